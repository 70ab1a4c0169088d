/*
 * Keeps the app-wide state behind the main screen: it turns BLE scan results and device updates
 * into connections, alarm dialogs, notifications and listener callbacks. Each device update flows
 * from the connection manager into deviceChangeListener. That listener tracks probe connect
 * changes, stores the device, runs checkTempAlarm and checkLowBattery, then hands the device to
 * the registered tab listeners. Alarms are held in curAlarm and curOverTempAlarm, and dismissing
 * one writes alarmMark into a per-device state array, so the same slot stays quiet until that
 * entry is cleared or counted down by tickAlarmCooldowns. initDialogs must run before any alarm,
 * dialog or notification path, because it sets the Activity context, the fragment manager and the
 * dialog instances those paths use. A handler delays disconnect prompts by ten seconds so that a
 * quick reconnect can cancel them.
 */
package com.renvofen.thermopro.activity.viewmodels

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.SpannableString
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.AndroidViewModel

import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.dialog.AddDeviceNoticeDialog
import com.renvofen.thermopro.activity.dialog.DevicesOverDialog
import com.renvofen.thermopro.activity.dialog.LowBatteryDialog
import com.renvofen.thermopro.activity.dialog.OthersDialog
import com.renvofen.thermopro.activity.dialog.RecordTipDialog
import com.renvofen.thermopro.activity.dialog.ScanDeviceDialog
import com.renvofen.thermopro.activity.dialog.Tp96xAmbientDialog
import com.renvofen.thermopro.activity.dialog.Tp96xOverTempDialog
import com.renvofen.thermopro.activity.dialog.Tp96xProDialog
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.data.AlarmData
import com.renvofen.thermopro.data.BoundDevicesListener
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.TempHistoryUtil
import com.renvofen.thermopro.myutils.AppForegroundWatcher
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.OtherUtils
import com.renvofen.thermopro.myutils.TempConverter
import com.renvofen.thermopro.myutils.TempTrendTracker

import listener.DialogClickListener
import ble.device.ThermoScanConfig
import app.ble.BleConnectionManager
import app.device.DeviceData
import listener.DeviceAlarmListener
import app.listener.DeviceConnectionListener
import listener.DeviceStateListener
import ble.data.BleDataParser
import ble.data.ProBleDataParser
import ble.data.ReadingHandler
import listener.PhotoChangeListener

import java.util.Date
import java.util.HashMap

import no.nordicsemi.android.support.v18.scanner.ScanResult

/**
 * 应用主ViewModel，负责管理设备连接、蓝牙扫描、警报处理和UI交互
 * 核心功能包括：设备状态监控、温度警报管理、对话框显示、权限请求等
 */
class MainModel(application: Application) : AndroidViewModel(application) {

    // 各种警报对话框实例
    private var proDialog: Tp96xProDialog? = null           // 温度警报对话框
    /**
     * Shown for alarms on odd slots; the dialog instances are created in initDialogs, so they are
     * null before it runs and every use goes through a safe call.
     */
    private var ambientDialog: Tp96xAmbientDialog? = null   // 环境温度对话框
    /**
     * Shown for type 4 alarms held in curOverTempAlarm; its confirm only dismisses and masks the
     * slot, it sends nothing to the device.
     */
    private var overTempDialog: Tp96xOverTempDialog? = null // 过温警报对话框
    /**
     * Shared by the start and stop record tips; setRecording picks the wording and setRecordTarget
     * picks what the confirm acts on.
     */
    private var recordTipDialog: RecordTipDialog? = null    // 记录提示对话框
    
    // 当前活跃的警报数据（nullable）
    var curAlarm: AlarmData? = null                         // 当前温度警报
        /**
         * Only this class changes it: showTempAlarmDialog sets it to a type 1 or 2 alarm, and
         * stopAlarmNotifying or the clear functions reset it to null, which means no high or
         * preset alarm is current.
         */
        private set
    var curOverTempAlarm: AlarmData? = null                 // 当前过温警报
        /**
         * Set by showOverTempAlarmDialog to a type 4 alarm and reset by stopAlarmNotifying; the
         * alarm sound stops only when both this and curAlarm are null.
         */
        private set
    
    /**
     * Assigned at the end of initDialogs; showing any fragment dialog before that throws because
     * the property is still uninitialised.
     */
    private lateinit var fragmentManager: FragmentManager    // Fragment管理器
    /**
     * Null until initDialogs, so cancelNotifications and sendNotification do nothing before then,
     * while requestNotificationPermission throws on its non-null assertion.
     */
    private var notificationManager: NotificationManagerCompat? = null  // 通知管理器
    
    // 对话框构建器和实例
    private var locationDialog: AlertDialog? = null         // 位置权限对话框
    /**
     * Kept together with locationDialog so repeated location prompts reuse one builder and do not
     * open a second dialog while the first is showing.
     */
    private var locationDialogBuilder: AlertDialog.Builder? = null  // 位置对话框构建器

    
    // ===== 记录温度相关状态 =====
    private var pendingProIndex = 0                         // 当前处理的探针索引
    /**
     * Chosen by setRecordTarget: true makes the record tip's confirm start cooking for the pending
     * probe, false makes it cancel that probe's record.
     */
    private var recordStart = false                         // 是否开始记录
    /**
     * Set once the notification prompt has been offered, so requestNotificationPermission asks at
     * most once per model instance.
     */
    private var notificationPromptShown = false             // 通知权限提示是否已显示
    
    // ===== 对话框实例 =====
    private var othersDialog: OthersDialog? = null          // 其他提示对话框
    /**
     * Created on first use and then reused; each later show first dismisses the previous showing.
     */
    private var devicesOverDialog: DevicesOverDialog? = null  // 设备过多提示
    
    // ===== 通知相关 =====
    private var notificationId = 0                          // 通知ID计数器

    
    // 过温提示的门限，不大于3时才提示
    private var tempLevel = 0
    
    // ===== 设备绑定监听 =====
    var boundDevicesListener: BoundDevicesListener? = null  // 设备绑定监听器
    
    // ===== 上下文 =====
    private lateinit var context: Activity                  // Activity上下文
    
    // ===== 配置常量 =====
    private val alarmMark = 9999                           // 警报处理后写入的屏蔽计数
    /**
     * Both channel ids are registered as channels in initDialogs and passed with each
     * notification; the device disconnect notification also goes out on this low battery channel.
     */
    private val lowBatteryChannelId = "low_battery_channel_id"    // 低电量通知渠道ID
    /**
     * Used for high, preset, ambient and over-temperature notifications, on the channel created
     * with high importance.
     */
    private val tempChannelId = "temp_channel_id"          // 温度警报通知渠道ID
    
    // 预设的探针颜色数组
    private val proColors = intArrayOf(
        R.color.pro1,
        R.color.pro2,
        R.color.pro3,
        R.color.pro4,
        R.color.pro5,
        R.color.pro6
    )

    // ===== 应用生命周期管理 =====
    private val appStateMonitor = AppForegroundWatcher()    // 应用前后台状态监控
    /**
     * Flipped only by the foreground watcher registered in init; while true, alarm paths send
     * notifications instead of showing dialogs, and dismiss calls are skipped.
     */
    var isInBackground = false                              // 是否在后台
    /**
     * Receives the same foreground and background events after isInBackground has already been
     * updated.
     */
    var appStateCallback: AppForegroundWatcher.ForegroundListener? = null        // 应用状态变化回调
    
    // ===== 扫描控制 =====
    var isScanStopped = false                               // 是否已停止扫描
    
    // ===== 设备连接状态跟踪 =====
    val lastConnectStates = HashMap<String, ArrayList<Int>>()   // 上次的连接状态（deviceId -> 各探针连接状态列表）
    
    /**
     * Built once with a fixed message and no-op buttons, then dismissed and shown again on each
     * later call.
     */
    private var proDisconnectDialog: OthersDialog? = null  // 探针断开提示对话框
    
    // ===== 监听器集合 =====
    private val deviceChangeListeners = LinkedHashMap<String, DeviceStateListener>()    // 设备状态变化监听
    /**
     * Keyed by tab name; adding under an existing tab replaces that listener and keeps its place
     * in the notification order.
     */
    private val boundDevicesListeners = LinkedHashMap<String, BoundDevicesListener>()   // 设备绑定监听
    private val photoChangeListeners = LinkedHashMap<String, PhotoChangeListener>()     // 照片变化监听
    
    // ===== 警报状态跟踪 =====
    private val highTempAlarmStates = LinkedHashMap<String, IntArray>()      // 高温警报状态（deviceId -> 各探针状态）
    /**
     * Same layout and mask rule as the high alarm map: a positive entry blocks type 2 alarms for
     * that slot until clearPreTempAlarm sets it back to zero.
     */
    private val preTempAlarmStates = LinkedHashMap<String, IntArray>()       // 预设温度警报状态
    /**
     * Entries are set to alarmMark on dismissal and counted down by tickAlarmCooldowns, so a
     * dismissed over-temperature slot stays quiet until it reaches zero or the reading drops below
     * the limit.
     */
    private val overTempAlarmStates = LinkedHashMap<String, IntArray>()      // 过温警报状态
    /**
     * Per device, four slots holding the unit temperature recorded when a target was reached; a
     * value at or above the slot's target marks it as reached and blocks the preset alarm until
     * the reading falls back.
     */
    private val lastTempValues = LinkedHashMap<String, IntArray>()           // 上次温度值（用于比较变化）
    /**
     * Written at the end of each checkTempAlarm and read on the next one as the last reading;
     * slots without a setting hold -999.9, so a slot whose setting was just entered is compared
     * against a very low last reading.
     */
    private val previousTemps = LinkedHashMap<String, DoubleArray>()         // 前一次温度记录
    /**
     * Index 0 is the base unit and index i + 1 is probe i; a zero entry allows a prompt, alarmMark
     * is written after one, and tickAlarmCooldowns counts it down.
     */
    private val lowBatteryFlags = LinkedHashMap<String, IntArray>()          // 低电量标志

    /**
     * 设备变化监听器，处理设备状态更新、连接状态变化、电量监控等
     * 
     * 主要功能:
     * - 监听设备状态变化并更新UI
     * - 检查探针连接状态
     * - 检查温度警报和电量
     * - 处理当前选中设备的变化
     */
    private val deviceChangeListener = object : DeviceStateListener {
        // Left empty: this model does all of its work in deviceChange and forwards current-device
        // changes to the registered listeners there.
        override fun curDeviceChange(dev: DeviceData) {
        }

        // Runs for every device update from the connection manager, and also when this class calls
        // it directly to refresh screens after record or threshold changes.
        override fun deviceChange(dev: DeviceData) {
            // While scanning is stopped, updates are dropped entirely: nothing is stored, checked
            // or forwarded to listeners.
            if (isScanStopped) return
            
            // 与上次记录的连接状态比较
            val flags = lastConnectStates[dev.deviceId]
            // No comparison happens on the first update of a device, since there is no earlier
            // connection list yet; the list is stored below for the next update.
            if (flags != null) {
                if (dev.isConnect) {
                    // 设备已连接：检查各个探针的连接状态
                    for (i in dev.boxConnectState.indices) {
                        // Each slot compares its current state with the previous update's state at
                        // the same index.
                        val connect = dev.boxConnectState[i]
                        if (connect != 0) {
                            // 探针已连接，移除断开连接提示
                            handler.removeMessages(2)
                            dismissProDisconnectDialog()
                        } else {
                            val flag = flags[i]
                            // Only a change from 1 to 0 starts the delay, so a slot that was
                            // already 0 does not restart the countdown.
                            if (flag == 1) {
                                // 探针刚断开，延时提示
                                handler.removeMessages(2)
                                // Message 2 makes the handler call showProDisconnectDialog;
                                // removing it first keeps at most one prompt pending.
                                handler.sendEmptyMessageDelayed(2, 10000)
                            }
                        }
                    }
                } else {
                    // 设备断开连接：清除断开提示
                    handler.removeMessages(2)
                    // When the whole device is disconnected, the probe prompt is cancelled; device
                    // disconnects are prompted through message 1 from onDeviceDisconnect instead.
                    dismissProDisconnectDialog()
                }
            }
        
        // A copy is stored so the next update compares against this snapshot rather than a list
        // the device object may still change.
        lastConnectStates[dev.deviceId] = ArrayList(dev.boxConnectState)

        // 将变化的设备添加或更新到全局设备列表中
        DeviceBounded.addOrUpdateDevice(dev)
        
        // 更新历史记录
        TempHistoryUtil.updateDeviceData(dev)

        // 查找本地设备数据副本
        val device = DeviceBounded.findDevice(dev.deviceId)
        // Alarm and battery checks run only for connected devices and use the bound copy returned
        // by findDevice.
        if (device != null && dev.isConnect) {
            // 设备已连接：检查温度警报和电量
            checkTempAlarm(device)
            // checkLowBattery returns at once while curAlarm is set, so an alarm raised by
            // checkTempAlarm just above suppresses battery prompts for this update.
            checkLowBattery(device)
        }
        
        // 检查变化的设备是否为当前选中设备
        val isCurrentDevice = DeviceBounded.getCurrentDevice()?.let { dev.deviceId == it.deviceId } ?: false
        
        // 通知所有注册的监听器设备变化
        for (entry in deviceChangeListeners.entries) {
            // Listeners are called in registration order, and curDeviceChange is added only for
            // the selected device.
            entry.value.deviceChange(dev)
            if (isCurrentDevice) {
                entry.value.curDeviceChange(dev)
            }
        }
        }
    }

    /**
     * 设备连接管理器，设备数据变化时回调设备变化监听器
     */
    val connectionManager = BleConnectionManager(application, deviceChangeListener)

    /**
     * 设备警报回调：解除当前温度警报
     */
    private val alarmEventListener = object : DeviceAlarmListener {
        // Any alarm change reported by the parsers dismisses whichever high or preset alarm is
        // current, whatever device and index are passed.
        override fun onAlarmChanged(deviceData: DeviceData, index: Int) {
            if (null != curAlarm) {
                dismissAlarmDialog(curAlarm!!)
            }
        }

        // Ambient alarm changes are handled the same way: the current alarm is dismissed and its
        // slot masked.
        override fun onAmbientAlarmChanged(deviceData: DeviceData, index: Int) {
            if (null != curAlarm) {
                dismissAlarmDialog(curAlarm!!)
            }
        }
    }

    /**
     * 处理蓝牙扫描结果
     * 已绑定的设备直接连接，否则更新扫描列表
     */
    @Synchronized
    fun onScanResult(result: ScanResult) {
        // Scan results are ignored while scanning is stopped.
        if (isScanStopped) {
            return
        }
        // A null device from the scan result is skipped.
        val device = DeviceBounded.createDeviceFromScan(result, result.rssi)
        if (device != null) {
            val hadDev = DeviceBounded.onDeviceScanned(device)
            AppLogger.info("scanListAdd", "d:$device  has:$hadDev")
            // A known bound device is connected directly; anything else only refreshes the scan
            // dialog.
            if (hadDev) {
                connectionManager.connectDevice(device)
            } else {
                // The dialog gets a copy of the scanned list, so later scan callbacks that change
                // the list do not alter what it holds.
                scanDeviceDialog.updateDevices(java.util.ArrayList(DeviceBounded.scannedDevices))
            }
        }
    }

    /**
     * 清除高温警报状态
     * 若该警报正在显示则同时解除
     */
    private fun clearHighTempAlarm(deviceId: String, probeIndex: Int) {
        // Resets the mask for this slot so the next crossing may alarm again; a device with no
        // state array is left alone.
        val states = highTempAlarmStates[deviceId]
        if (states != null && states[probeIndex] != 0) {
            states[probeIndex] = 0 // 清除警报状态
        }

        // 如果该警报是当前显示的警报，则立即解除对话框
        if (curAlarm != null && curAlarm?.device == deviceId && curAlarm?.probeIndex == probeIndex && curAlarm?.alarmType == 1) {
            dismissAlarmDialog(curAlarm!!)
            curAlarm = null
        }
    }

    /**
     * 清除过温警报状态
     * 若该警报正在显示则同时解除
     */
    private fun clearOverTempAlarm(deviceId: String, probeIndex: Int) {
        val states = overTempAlarmStates[deviceId]
        if (states != null && states[probeIndex] != 0) {
            states[probeIndex] = 0 // 清除警报状态
        }

        // 如果该过温警报是当前显示的警报，则立即解除对话框
        if (curOverTempAlarm != null && curOverTempAlarm?.device == deviceId && curOverTempAlarm?.probeIndex == probeIndex && curOverTempAlarm?.alarmType == 4) {
            dismissAlarmDialog(curOverTempAlarm!!)
        }
    }

    /**
     * 清除预设温度警报状态
     * 若该警报正在显示则同时解除
     */
    private fun clearPreTempAlarm(deviceId: String, probeIndex: Int) {
        val states = preTempAlarmStates[deviceId]
        // Zeroing the mask lets a later entry into the preset range raise the preset alarm again.
        if (states != null && states[probeIndex] != 0) {
            states[probeIndex] = 0
        }

        // 如果该预设温度警报是当前显示的警报，则立即解除对话框
        if (curAlarm != null && curAlarm?.device == deviceId && curAlarm?.probeIndex == probeIndex && curAlarm?.alarmType == 2) {
            dismissAlarmDialog(curAlarm!!)
            curAlarm = null
        }
    }

    /**
     * 显示温度警报对话框
     * 根据警报类型和条件决定显示哪种对话框（探针温度、环境温度等）
     */
    private fun showTempAlarmDialog(alarmData: AlarmData) {
        AppLogger.debug("showTp96xAlarmDialog","alarm:$alarmData --------------  curAlarm:$curAlarm")
        // An alarm equal to the current one is dropped, so repeated updates above the target do
        // not reshow the dialog or restart the sound.
        if (curAlarm != null && alarmData == curAlarm) {
            AppLogger.debug("showTp96xAlarmDialog","alarm==curAlarm")
            return
        }
        when (alarmData.alarmType) {
            1 -> {
                // 该探针仍处于屏蔽期则不提示
                if (highTempAlarmStates.containsKey(alarmData.device)) {
                    val state = highTempAlarmStates[alarmData.device]?.get(alarmData.probeIndex)
                    if ((state ?: 0) > 0) {
                        return
                    }
                }
                val deviceData = DeviceBounded.findDevice(alarmData.device) ?: return

                // 检查该探针的警报是否启用
                val isAlarm = deviceData.deviceAlarmsSwitch[alarmData.probeIndex]
                if (isAlarm != 1) {
                    val isVibrate = deviceData.deviceVibrationSwitch[alarmData.probeIndex]
                    if (isVibrate != 1) {
                        return
                    }
                }

                // The new alarm replaces the old one, and the device is first told to stop
                // alarming for the old slot.
                if (null != curAlarm && curAlarm != alarmData) {
                    // 新警报优先于旧警报
                    connectionManager.setNoAlarm(
                        curAlarm!!.device,
                        curAlarm!!.probeIndex
                    )
                    // The old dialog is closed only when the two slots use different dialogs: e.g.
                    // slot 0 replacing slot 2 keeps the probe dialog open and just loads new data,
                    // while slot 1 replacing slot 0 closes the probe dialog.
                    if (curAlarm!!.probeIndex % 2 != alarmData.probeIndex % 2) {
                        dismissAlarmDialog(curAlarm!!)
                    }
                }
                curAlarm = alarmData
                // Odd slots go to the ambient dialog and even slots to the probe dialog.
                if (alarmData.probeIndex % 2 != 0) {
                    // 奇数索引：环境温度探针
                    ambientDialog?.setAmbientText(TempConverter.formatTempWithUnitAlt(
                        alarmData.curTemp,
                        SettingDataUtil.getSettingData().isCelsius()
                    ))
                    // In the background a notification replaces the dialog, and curAlarm stays set
                    // so resumeAlarmDialogs can show the dialog on return.
                    if (isInBackground) {
                        sendNotification(
                            context, context.getString(R.string.app_name),
                            context.getString(R.string.over_ambient_temp_tips0), tempChannelId
                        )
                    } else {
                        if (ambientDialog?.isShowing == false) {
                            ambientDialog?.show(fragmentManager, "AmbientDialog")
                        }
                    }
                } else {
                    // 偶数索引：肉类探针
                    var deviceName = deviceData.deviceShowName
                    // An empty display name falls back to a string chosen by probe count and by
                    // whether the model name equals entry 10 or 11 of
                    // ThermoScanConfig.deviceNames.
                    if (deviceName.isEmpty()) {
                        if (deviceData.deviceProCount <= 1) {
                            deviceName = if (deviceData.deviceName == ThermoScanConfig.deviceNames[10]) {
                                context.getString(R.string.app_name_970)
                            } else {
                                context.getString(R.string.app_name)
                            }
                        } else {
                            deviceName = if (deviceData.deviceName == ThermoScanConfig.deviceNames[11]) {
                                context.getString(R.string.app_name_972)
                            } else {
                                context.getString(R.string.app_name3)
                            }
                        }
                    }
                    val deviceNameSpan: SpannableString = OtherUtils.getDeviceNameSpan(deviceName)
                    proDialog?.setDeviceName(deviceNameSpan)
                    proDialog?.setAlarmData(alarmData)

                    // 在后台显示通知
                    if (isInBackground) {
                        sendNotification(
                            context, context.getString(R.string.app_name),
                            context.getString(R.string.over_temp_tips0), tempChannelId
                        )
                    } else {
                        // The isShowing check keeps a visible dialog from being shown a second
                        // time; setAlarmData above has already given it the new data.
                        if (proDialog?.isShowing == false) {
                            proDialog?.show(fragmentManager, "ProDialog")
                        }
                    }
                }
            }

            2 -> {
                // 预设温度警报处理
                if (preTempAlarmStates.containsKey(alarmData.device)) {
                    val state = preTempAlarmStates[alarmData.device]?.get(alarmData.probeIndex)
                    if ((state ?: 0) > 0) {
                        return
                    }
                }
                // A different current alarm is always closed here, whichever dialog it used,
                // before the preset alarm takes its place.
                if (null != curAlarm && curAlarm != alarmData) {
                    connectionManager.setNoAlarm(
                        curAlarm!!.device,
                        curAlarm!!.probeIndex
                    )
                    dismissAlarmDialog(curAlarm!!)
                }
                AppLogger.debug("showTp96xAlarmDialog","alarmData.tempAlarmType==2")
                curAlarm = alarmData
                val device = DeviceBounded.findDevice(alarmData.device) ?: return
                // Same name fallback as in the high alarm branch.
                var deviceName = device.deviceShowName
                if (deviceName.isEmpty()) {
                    if (device.deviceProCount <= 1) {
                        deviceName = if (device.deviceName == ThermoScanConfig.deviceNames[10]) {
                            context.getString(R.string.app_name_970)
                        } else {
                            context.getString(R.string.app_name)
                        }
                    } else {
                        deviceName = if (device.deviceName == ThermoScanConfig.deviceNames[11]) {
                            context.getString(R.string.app_name_972)
                        } else {
                            context.getString(R.string.app_name3)
                        }
                    }
                }
                val deviceNameSpan: SpannableString = OtherUtils.getDeviceNameSpan(deviceName)
                proDialog?.setDeviceName(deviceNameSpan)
                proDialog?.setPreAlarmData(alarmData)
                if (isInBackground) {
                    sendNotification(
                        context, context.getString(R.string.app_name),
                        context.getString(R.string.over_pre_temp_tips), tempChannelId
                    )
                } else {
                    proDialog?.show(fragmentManager, "ProDialog")
                }
            }

            else -> return
        }
        // Sound and vibration start only for alarms that passed every check above; each early
        // return skips this.
        applyAlarmSetting(alarmData)
    }

    /**
     * 显示过温警报对话框
     * 处理温度超过安全阈值的警报
     */
    private fun showOverTempAlarmDialog(alarmData: AlarmData) {
        // Same duplicate check as for high alarms, made against the separate over-temperature
        // field.
        if (curOverTempAlarm != null && alarmData == curOverTempAlarm) {
            return
        }
        if (alarmData.alarmType == 4) {
            if (overTempAlarmStates.containsKey(alarmData.device)) {
                val overTemp = overTempAlarmStates[alarmData.device]?.get(alarmData.probeIndex)
                if ((overTemp ?: 0) > 0) {
                    return
                }
            }
            curOverTempAlarm = alarmData
            // 判断是否为环境温度探针
            overTempDialog?.setAmbient(alarmData.probeIndex % 2 == 1)
            if (tempLevel <= 3) {
                // No sound is started in this method; only a notification or the dialog is shown.
                if (isInBackground) {
                    val sendTitle = context.getString(R.string.app_name)
                    // The notification text depends on parity: odd slots use the ambient wording.
                    val sendDesc = if (alarmData.probeIndex % 2 == 1) {
                        context.getString(R.string.over_ambient_temp_tips1)
                    } else {
                        context.getString(R.string.over_temp_tips1)
                    }
                    sendNotification(context, sendTitle, sendDesc, tempChannelId)
                } else {
                    overTempDialog?.show(fragmentManager, "OverTempDialog")
                }
            }
        }
    }

    /**
     * 应用警报设置
     * 根据警报类型启动相应的提示音和振动
     */
    private fun applyAlarmSetting(alarmData: AlarmData) {
        // Unknown devices produce no sound.
        val deviceData = DeviceBounded.findDevice(alarmData.device) ?: return
        val proIndex = alarmData.probeIndex / 2 // 探针索引
        // Parity picks the voice: even slots use getAlarmVoices()[0] and odd slots use [1].
        val ambientIndex = alarmData.probeIndex % 2 // 探针/环境索引
        when (alarmData.alarmType) {
            0 -> { // 设备断开连接
                // The disconnect case records the device and plays the disconnect voice only when
                // the disconnect alarm setting is on.
                if (!SettingDataUtil.getSettingData().isDisconnectAlarmOn()) return
                disconnectedDeviceId = alarmData.device
                // 设置断开连接时的系统警报
                SettingDataUtil.startAlarm(context, SettingDataUtil.getSettingData().getDisconnectVoice(), true, true)
            }
            1, 2 -> { // 高温警报和预警
                // The per-slot switches decide sound and vibration separately, e.g. alarm switch 0
                // and vibration switch 1 gives vibration without sound.
                val vibrate = deviceData.deviceVibrationSwitch[alarmData.probeIndex] == 1
                val alarm = deviceData.deviceAlarmsSwitch[alarmData.probeIndex] == 1
                // 获取该探针对应的提示音设置
                val voice = SettingDataUtil.getSettingData().getAlarmVoices()[ambientIndex]
                SettingDataUtil.startAlarm(context, voice , alarm, vibrate)
            }
            // Type 3 always plays with sound and vibration, whatever the slot switches say.
            3 -> {
                val voice = SettingDataUtil.getSettingData().getAlarmVoices()[ambientIndex]
                SettingDataUtil.startAlarm(context, voice, true, true)
            }
        }
    }

    /**
     * 隐藏警报对话框
     * 关闭指定警报的对话框并写入屏蔽计数
     */
    private fun dismissAlarmDialog(alarmData: AlarmData) {
        AppLogger.debug("dialogDismiss","alarmData:$alarmData")
        // Each branch closes its dialog only in the foreground but writes the mask even in the
        // background, so a dismissal triggered while in the background still silences the slot.
        when (alarmData.alarmType) {
            1 -> { // 高温警报对话框
                if (proDialog?.isShowing == true) {
                    if (!isInBackground) proDialog?.dismiss()
                }
                if (ambientDialog?.isShowing == true) {
                    if (!isInBackground) ambientDialog?.dismiss()
                }
                // An existing array is reused; otherwise one is created for the device with the
                // dismissed slot masked and all others at zero.
                if (highTempAlarmStates.containsKey(alarmData.device)) {
                    highTempAlarmStates[alarmData.device]?.let {
                        it[alarmData.probeIndex] = alarmMark
                    }
                } else {
                    DeviceBounded.findDevice(alarmData.device)?.let {
                        if (it.deviceType == 3 || it.deviceType == 4) {
                            // Device types 3 and 4 keep two slots per probe, e.g. two probes give
                            // an array of 4; other types get one entry per probe.
                            highTempAlarmStates[alarmData.device] = IntArray(it.deviceProCount * 2)
                            highTempAlarmStates[alarmData.device]?.let { state ->
                                state[alarmData.probeIndex] = alarmMark
                            }
                        } else {
                            highTempAlarmStates[alarmData.device] = IntArray(it.deviceProCount)
                            highTempAlarmStates[alarmData.device]?.let { state ->
                                state[alarmData.probeIndex] = alarmMark
                            }
                        }
                    }
                }
            }

            2 -> { // 预设温度警报对话框
                if (proDialog?.isShowing == true) {
                    if (!isInBackground) proDialog?.dismiss()
                }
                if (preTempAlarmStates.containsKey(alarmData.device)) {
                    preTempAlarmStates[alarmData.device]?.let {
                        it[alarmData.probeIndex] = alarmMark
                    }
                } else {
                    DeviceBounded.findDevice(alarmData.device)?.let {
                        // The preset mask array has a fixed size of 4 slots for every device.
                        preTempAlarmStates[alarmData.device] = IntArray(4)
                        preTempAlarmStates[alarmData.device]?.let { state ->
                            state[alarmData.probeIndex] = alarmMark
                        }
                    }
                }
            }

            4 -> { // 过温警报对话框
                if (overTempDialog?.isShowing == true) {
                    if (!isInBackground) overTempDialog?.dismiss()
                }
                if (overTempAlarmStates.containsKey(alarmData.device)) {
                    overTempAlarmStates[alarmData.device]?.let {
                        it[alarmData.probeIndex] = alarmMark
                    }
                } else {
                    DeviceBounded.findDevice(alarmData.device)?.let {
                        if (it.deviceType == 3 || it.deviceType == 4) {
                            // For types 3 and 4 the over-temperature array is fixed at 4 slots
                            // rather than sized by probe count.
                            overTempAlarmStates[alarmData.device] = IntArray(4)
                            overTempAlarmStates[alarmData.device]?.let { state ->
                                state[alarmData.probeIndex] = alarmMark
                            }
                        } else {
                            overTempAlarmStates[alarmData.device] = IntArray(it.deviceProCount)
                            overTempAlarmStates[alarmData.device]?.let { state ->
                                state[alarmData.probeIndex] = alarmMark
                            }
                        }
                    }
                }
            }
        }
        // Clears the current alarm field for this type and stops the sound if no alarm remains.
        stopAlarmNotifying(alarmData)
    }



    /**
     * 关闭探针断开提示对话框
     */
    fun dismissProDisconnectDialog() {
        // Closed only in the foreground; in the background the dialog is left as it is.
        if (!isInBackground) {
            proDisconnectDialog?.dismiss()
        }
    }

    /**
     * 定时器任务：更新警报计数器
     * 用于跟踪警报解除后的冷却期，防止频繁显示警报
     */
    fun tickAlarmCooldowns() {
        // Each call counts positive entries down by one, e.g. a slot masked with 9999 allows a new
        // prompt after 9999 calls unless it is cleared earlier; high and preset masks are not
        // counted here and are reset to zero only by the clear functions.
        if (overTempAlarmStates.isNotEmpty()) {
            for ((_, value) in overTempAlarmStates.entries) {
                for (i in value.indices) {
                    if (value[i] > 0) {
                        value[i]--
                    }
                }
            }
        }

        if (lowBatteryFlags.isNotEmpty()) {
            for ((_, value) in lowBatteryFlags.entries) {
                for (i in value.indices) {
                    if (value[i] > 0) {
                        value[i]--
                    }
                }
            }
        }

        // Trends are tracked only for connected devices. The listeners get the full bound list,
        // and only when the list is non-empty; registered ones also get the current device.
        if (DeviceBounded.devices.size > 0) {
            for (device in DeviceBounded.devices) {
                if (device.isConnect) {
                    TempTrendTracker.processDeviceData(device)
                }
                // A started probe timer counts its seconds left down on this one-second tick.
                for (i in device.timerSet.indices) {
                    if (device.timerSet[i] > 0 && device.timerSecond[i] > 0) device.timerSecond[i]--
                }
            }
            // boundDevicesListener is called before the tab listeners.
            boundDevicesListener?.boundDevicesTimerRun(DeviceBounded.devices)
            for ((_, value) in boundDevicesListeners) {
                value.boundDevicesTimerRun(DeviceBounded.devices)
                DeviceBounded.getCurrentDevice()?.let { value.curDeviceTimerRun(it) }
            }
        }
    }


    /**
     * 提示用户评价应用
     * 尚未评价且提示次数少于2次时才提示
     */
    fun promptForComment(activity: Activity) {
        // The counters live in preferences named after the package, so they survive restarts.
        val prefs = activity.getSharedPreferences(
            activity.packageName,
            Context.MODE_PRIVATE
        )
        val hadComment = prefs.getBoolean("hadComment", false)
        var commentCount = prefs.getInt("commentCount", 0)
        // The query runs only while no comment has been recorded and fewer than two prompts have
        // been counted.
        if (!hadComment && commentCount < 2) {
            TempHistoryUtil.getHistoryCount(object : TempHistoryUtil.HistoryQueryListener {
                override fun onHistoryDeleted(success: Boolean) {}
                override fun onHistoryInserted(success: Boolean) {
                    // The count steps up once per call: the first success stores 1 and requests a
                    // review; a later call reads 1, reaches 2, stores hadComment and requests
                    // again, after which the check above blocks further prompts.
                    if (success) {
                        commentCount++
                        if (commentCount == 1) {
                            prefs.edit().putInt("commentCount", commentCount).apply()
                            // The cast requires activity to be a MainActivity; any other Activity
                            // throws here.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                (activity as MainActivity).requestInAppReview()
                            }
                        } else {
                            prefs.edit().putBoolean("hadComment", true).apply()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                (activity as MainActivity).requestInAppReview()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 关闭其他对话框
     * 用于清理杂项对话框显示
     */
    fun dismissOthersDialog() {
        // Closed only in the foreground.
        if (othersDialog?.isShowing == true && !isInBackground) {
            othersDialog?.dismiss()
        }
    }

    /**
     * 标记温度记录完成
     */
    fun saveTempRecord(deviceId: String, proIndex: Int) {
        // pauseRecording routes here, so pausing marks the probe's record as completed.
        TempHistoryUtil.markCompleted(deviceId, proIndex)
    }

    /**
     * 刷新语言设置
     * 当用户更改应用语言时重新加载设置并更新设备的肉类名称
     */
    fun refreshLanguage() {
        // Language and settings are reloaded first, because the loop below reads meat names from
        // the reloaded settings.
        SettingDataUtil.loadLanguage(context)
        SettingDataUtil.reloadSetting(context)
        AppLogger.debug("main", "refreshLanguage:${context.getString(R.string.meat1)}")
        for (device in DeviceBounded.devices) {
            for (proIndex in 0 until device.deviceProCount) {
                // Only even slots (proIndex * 2) are renamed, and only when their meat choice is 1
                // through 9: e.g. meatIndex 3 takes getMeatNames()[3], while 0 or 10 and above
                // keep their current name.
                val meatChoice = device.meatIndex[proIndex * 2]
                if (meatChoice in 1..<10) {
                    device.meatNames[proIndex * 2] = SettingDataUtil.getSettingData().getMeatNames()[meatChoice]
                }
            }
        }
    }

    /**
     * 删除设备变化监听器
     * 注销监听器以防止内存泄漏
     */
    fun removeDeviceChangeListener(tab: String) {
        // Removing an unknown tab does nothing.
        deviceChangeListeners.remove(tab)
    }

    /**
     * 删除照片变化监听器
     * 清理照片变化事件的监听器注册
     */
    fun removePhotoChangeListener(tab: String) {
        photoChangeListeners.remove(tab)
    }

    /**
     * 删除已绑定设备监听器
     * 清理已绑定设备相关的监听器注册
     */
    fun removeBoundDevicesListener(tab: String) {
        boundDevicesListeners.remove(tab)
    }

    /**
     * 显示加入设备限制对话框
     * 当达到最大连接设备数量时显示警告
     */
    fun showDevicesOverDialog() {
        // An existing instance is dismissed first so the following show starts fresh; in the
        // background the instance is only created.
        if (devicesOverDialog != null) {
            if (!isInBackground) devicesOverDialog?.dismiss()
        } else {
            devicesOverDialog = DevicesOverDialog()
        }
        if (!isInBackground) devicesOverDialog?.show(fragmentManager, "DevicesOverDialog")
    }

    /**
     * 恢复警报对话框
     * 应用从后台返回前台时重新显示活跃的警报对话框
     */
    fun resumeAlarmDialogs() {
        // Reshows the current alarm after a return to the foreground, because in the background
        // the alarm paths sent notifications instead.
        if (curAlarm != null) {
            when(curAlarm!!.alarmType) {
                1 -> { // 高温警报
                    // Even slots reload the alarm into the probe dialog; odd slots rebuild the
                    // ambient text from the stored reading in the current unit.
                    if (curAlarm!!.probeIndex % 2 == 0) {
                        proDialog?.setAlarmData(curAlarm!!)
                        proDialog?.show(fragmentManager, "ProDialog")
                    } else {
                        // 环境温度警报
                        ambientDialog?.setAmbientText(TempConverter.formatTempWithUnitAlt(
                            curAlarm!!.curTemp,
                            SettingDataUtil.getSettingData().isCelsius()
                        ))
                        ambientDialog?.show(fragmentManager, "AmbientDialog")
                    }
                }
                2 -> { // 预设温度警报
                    // The preset dialog already holds its data from showTempAlarmDialog, so it is
                    // only shown again.
                    proDialog?.show(fragmentManager, "ProDialog")
                }
            }
        }
        // A recorded disconnect reopens its prompt; confirming clears the record, closes the
        // dialog and stops the sound.
        if (disconnectedDeviceId.isNotEmpty()) {
            showOthersDialog(
                context.getString(R.string.disconnection),
                context.getString(R.string.disconnection_tips), true,
                object : DialogClickListener {
                    override fun allowOnClick() {
                        disconnectedDeviceId = ""
                        dismissOthersDialog()
                        SettingDataUtil.stopAlarm()
                    }

                    override fun refuseOnClick() {
                    }

                })
        }
        // Notifications sent while in the background are removed once the dialogs are back.
        cancelNotifications()
    }

    /**
     * 请求位置权限
     * 显示对话框提示用户授权位置访问权限（用于蓝牙扫描）
     */
    fun showLocationPermissionDialog(activity: Activity, clickListener: DialogClickListener) {
        // A new dialog is built on every call, and both buttons only forward to clickListener.
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(activity.getString(R.string.location_permission_tip))
        builder.setPositiveButton(
            activity.getString(R.string.allow)
        ) { dialog, which -> clickListener.allowOnClick() }
        builder.setNegativeButton(
            activity.getString(R.string.not_allow)
        ) { dialog, which -> clickListener.refuseOnClick() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * 显示打开位置服务对话框
     * 提示用户开启设备的位置服务（蓝牙扫描所需）
     */
    fun showOpenLocationDialog(activity: Activity, clickListener: DialogClickListener) {
        // Only the first call creates the builder; later calls reuse it and return early while the
        // previous dialog is still showing.
        if (locationDialog == null || locationDialogBuilder == null) {
            locationDialogBuilder = AlertDialog.Builder(activity)
        } else {
            if (locationDialog!!.isShowing) return
        }
        locationDialogBuilder?.setMessage(activity.getString(R.string.open_location_tips0))
        locationDialogBuilder?.setPositiveButton(
            activity.getString(R.string.allow)
        ) { dialog, which -> clickListener.allowOnClick() }
        locationDialogBuilder?.setNegativeButton(
            activity.getString(R.string.not_allow)
        ) { dialog, which -> clickListener.refuseOnClick() }
        // A new dialog is created from the reused builder each time, carrying the listener passed
        // to this call.
        locationDialog = locationDialogBuilder?.create()
        locationDialog?.show()
    }

    /**
     * 显示通知权限对话框
     */
    fun showNotificationDialog(activity: Activity, clickListener: DialogClickListener) {
        // Same shape as the location permission prompt, with the notification message.
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(activity.getString(R.string.notification_tips))
        builder.setPositiveButton(
            activity.getString(R.string.allow)
        ) { dialog, which -> clickListener.allowOnClick() }
        builder.setNegativeButton(
            activity.getString(R.string.not_allow)
        ) { dialog, which -> clickListener.refuseOnClick() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * 显示其他提示对话框
     * 可配置标题、内容和按钮
     */
    fun showOthersDialog(
        title: String,
        content: String,
        singleBtn: Boolean,
        clickListener: DialogClickListener?
    ) {
        // One OthersDialog is shared by every caller, including the disconnect prompt; new data
        // replaces whatever it showed before.
        if (othersDialog != null) {
            if (!isInBackground) othersDialog?.dismiss()
        } else {
            othersDialog = OthersDialog()
        }
        othersDialog?.setData(title, content, singleBtn,clickListener)
        // In the background the data is stored but the dialog is not shown; resumeAlarmDialogs
        // shows the disconnect prompt later.
        if (!isInBackground) othersDialog?.show(fragmentManager, "OthersDialog")
    }

    /**
     * 添加设备变化监听器
     * 注册监听器以接收设备状态更新
     */
    fun addDeviceChangeListener(tab: String, listener: DeviceStateListener) {
        // A second listener under the same tab replaces the first.
        deviceChangeListeners[tab] = listener
    }

    /**
     * 显示探针断开对话框
     */
    fun showProDisconnectDialog() {
        // Later calls dismiss and re-show the same instance instead of building another.
        if (proDisconnectDialog != null) {
            if (!isInBackground) proDisconnectDialog?.dismiss()
        } else {
            proDisconnectDialog = OthersDialog()
            val msgText = context.getString(R.string.pro_disconnect_tips)
            proDisconnectDialog?.setData("", msgText, true,
                object : DialogClickListener {
                    override fun allowOnClick() {
                    }

                    override fun refuseOnClick() {
                    }
                })
        }
        if (!isInBackground) proDisconnectDialog?.show(fragmentManager, "OthersDialog")
    }

    /**
     * 添加照片变化监听器
     */
    fun addPhotoChangeListener(tab: String, listener: PhotoChangeListener) {
        // Same tab keying as the other listener maps.
        photoChangeListeners[tab] = listener
    }

    /**
     * 切换温度记录
     * 未在记录时弹出开始记录提示
     */
    fun handleRecordToggle(deviceId: String, proIndex: Int) {
        // Record changes are ignored in the background, where the start tip cannot be shown.
        if (isInBackground) return
        val status = TempHistoryUtil.getHistoryStatus(deviceId, proIndex)
        // Status 0 opens the start tip; confirming it in the record tip listener set in
        // initDialogs starts cooking for this device and probe.
        if (status == 0) {
            setRecordTarget(deviceId, proIndex, true)
            recordTipDialog?.setRecording(false)
            recordTipDialog?.show(fragmentManager, "RecordDialog")
        } else {
            // This branch acts on the probe the user toggled, then refreshes the listeners.
            TempHistoryUtil.toggleHistory(deviceId, proIndex)
            val dev = DeviceBounded.findDevice(deviceId)
            if (dev != null) {
                // Re-running the update path refreshes every listener with the toggled record
                // state.
                deviceChangeListener.deviceChange(dev)
            }
        }
    }

    /**
     * 添加已绑定设备监听器
     * 注册监听器以接收已绑定设备相关事件
     */
    fun addBoundDevicesListener(tab: String, listener: BoundDevicesListener) {
        boundDevicesListeners[tab] = listener
    }

    /**
     * 显示结束记录提示对话框
     */
    fun showStopRecordDialog(deviceId: String, proIndex: Int) {
        // The stop tip's confirm cancels the record for this device and probe.
        setRecordTarget(deviceId, proIndex, false)
        recordTipDialog?.setRecording(true)
        recordTipDialog?.show(fragmentManager, "RecordDialog")
    }

    // The names the probe screens use: start resumes a paused record or opens the start tip, pause
    // keeps the record as completed, stop opens the stop tip.
    fun startRecording(deviceId: String, proIndex: Int) =
        if (TempHistoryUtil.getHistoryStatus(deviceId, proIndex) == 2) TempHistoryUtil.markStarted(deviceId, proIndex)
        else handleRecordToggle(deviceId, proIndex)

    fun pauseRecording(deviceId: String, proIndex: Int) = saveTempRecord(deviceId, proIndex)

    fun stopRecording(deviceId: String, proIndex: Int) = showStopRecordDialog(deviceId, proIndex)

    /**
     * 通知所有照片变化监听器
     */
    fun notifyPhotoChanged(photo: Bitmap?) {
        // Every photo listener receives the same bitmap, which may be null.
        for ((_, value) in photoChangeListeners) {
            value.photoChange(photo)
        }
    }

    /**
     * 检查低电量状态
     * 监控设备电池和探针电池电量，低电量时显示警告和通知
     */
    fun checkLowBattery(dev: DeviceData) {
        // No battery prompt is raised while a temperature alarm is current; the check repeats on
        // the next update.
        if (null != curAlarm) {
            return
        }
        // The first update of a device only creates a zeroed flag array, so prompts start with the
        // following update.
        if (lowBatteryFlags.containsKey(dev.deviceId)) {
            var flag = lowBatteryFlags[dev.deviceId]?.get(0)

            // 下标0为设备本身，其余为各探针
            if (flag == 0) {
                // Levels from 0 to 20 inclusive count as low, and negative values are skipped.
                if (dev.deviceBattery >= 0 && dev.deviceBattery <= 20) {
                    val lowBatteryDialog = LowBatteryDialog()
                    lowBatteryFlags[dev.deviceId]?.let {
                        // The mask is written before the prompt, so later updates do not prompt
                        // again until tickAlarmCooldowns has counted it back to zero.
                        it[0] = alarmMark
                    }
                    lowBatteryDialog.setBox(true)
                    if (isInBackground) {
                        sendNotification(
                            context,
                            context.getString(R.string.app_name),
                            context.getString(R.string.low_battery_box),
                            lowBatteryChannelId
                        )
                    } else {
                        if (!lowBatteryDialog.isShowing) {
                            lowBatteryDialog.show(
                                fragmentManager,
                                "LowBatteryDialogBox"
                            )
                        }
                    }
                }
            }

            // Probe i reads flag i + 1 because index 0 belongs to the base unit.
            for (i in 0 until dev.deviceProCount) {
                flag = lowBatteryFlags[dev.deviceId]?.get(i + 1)

                if (flag == 0) {
                    if (dev.proBattery[i] >= 0 && dev.proBattery[i] <= 20) {
                        val lowBatteryDialog = LowBatteryDialog()
                        lowBatteryFlags[dev.deviceId]?.let {
                            it[i + 1] = alarmMark
                        }
                        lowBatteryDialog.setBox(false)
                        if (isInBackground) {
                            sendNotification(
                                context,
                                context.getString(R.string.app_name),
                                context.getString(R.string.low_battery_pro),
                                lowBatteryChannelId
                            )
                        } else {
                            if (!lowBatteryDialog.isShowing) {
                                // Each probe gets its own tag, e.g. LowBatteryDialogPro1 for the
                                // second probe.
                                lowBatteryDialog.show(
                                    fragmentManager,
                                    "LowBatteryDialogPro$i"
                                )
                            }
                        }
                    }
                }
            }
        } else {
            lowBatteryFlags[dev.deviceId] = IntArray(dev.deviceProCount + 1)
        }
    }

    /**
     * 请求通知权限
     * 通知未开启且尚未提示过时显示提示对话框
     */
    fun requestNotificationPermission(activity: Activity) {
        // Requires initDialogs to have set notificationManager; the prompt is offered at most
        // once.
        if (!notificationManager!!.areNotificationsEnabled() && !notificationPromptShown) {
            notificationPromptShown = true
            showNotificationDialog(activity, object : DialogClickListener {
                override fun allowOnClick() {
                    // Allowing opens the app's system settings page, where notifications can be
                    // enabled.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    activity.startActivity(intent)
                }

                override fun refuseOnClick() {
                }
            })
        }
    }

    /**
     * 检查温度警报
     * 比较当前温度、上次温度与设置温度，触发或解除过温、目标温度和预设温度警报
     */
    fun checkTempAlarm(dev: DeviceData) {
        // index walks the meat settings, so each setting is one alarm slot.
        var index = 0
        var temp: Double

        for (setting in dev.meatTempSetting) {
            // 根据设备类型取该探针的温度值
            if (dev.deviceType == 4) {
                // Type 4 reads four values per probe: an even slot takes the lowest of the first
                // three and an odd slot takes the fourth, e.g. slot 2 uses the minimum of
                // deviceTemps[4], [5] and [6], and slot 3 uses deviceTemps[7].
                if (index % 2 == 0) {
                    temp = minOf(dev.deviceTemps[index * 2], dev.deviceTemps[index * 2 + 1], dev.deviceTemps[index * 2 + 2])
                } else {
                    temp = dev.deviceTemps[index * 2 + 1]
                }
            } else {
                temp = dev.deviceTemps[index]
            }
            // 检查过温警报
            if ((index % 2 == 0 && temp >= 100) || (index % 2 == 1 && temp >= 300)) {
                showOverTempAlarmDialog(
                    AlarmData(
                        dev.deviceId,
                        index,
                        4,
                        1,
                        temp,
                        Date().time, ""
                    )
                )
            } else if ((index % 2 == 0 && temp < 100) || (index % 2 == 1 && temp < 300)) {
                clearOverTempAlarm(
                    dev.deviceId,
                    index
                )
            }
            // Target checks need a setting other than empty or "--" and a reading above -300.
            if (setting.isNotEmpty() && setting != "--" && temp > -300) {
                val isCelsius = SettingDataUtil.getSettingData().isCelsius()
                var maxInt: Int
                var preInt: Int
                val curInt: Int
                val lastInt: Int
                // A setting with an underscore is a range "low_high", e.g. "60_70"; a setting
                // without one is a single target.
                if (setting.split("_").size > 1) {
                    // 温度范围设置："下限_上限"
                    val maxTemp = setting.split("_")[1].toDouble()
                    val preTemp = setting.split("_")[0].toDouble()
                    // Without a previous record the current reading stands in for the last one, so
                    // nothing counts as a crossing on the first pass.
                    lastInt = if (previousTemps.containsKey(dev.deviceId)) {
                        TempConverter.toUnitInt(previousTemps[dev.deviceId]!![index], isCelsius)
                    } else {
                        TempConverter.toUnitInt(temp, isCelsius)
                    }
                    // Celsius bounds are rounded with ceilToInt and Fahrenheit bounds converted
                    // with toFahrenheit, so all comparisons are integers in the display unit.
                    if (isCelsius) {
                        maxInt = TempConverter.ceilToInt(maxTemp)
                        preInt = TempConverter.ceilToInt(preTemp)
                        curInt = TempConverter.ceilToInt(temp)
                    } else {
                        maxInt = TempConverter.toFahrenheit(maxTemp)
                        preInt = TempConverter.toFahrenheit(preTemp)
                        curInt = TempConverter.toFahrenheit(temp)
                    }
                    AppLogger.debug("checkTempAlarm", "index:$index last:$lastInt cur:$curInt setting:$setting ")
                    // Inside the range, the setting is re-sent to the device if the last reading
                    // was outside it, and the high mask is reset so that a later exit can alarm.
                    if (preInt <= curInt && curInt < maxInt) {
                        if (lastInt < preInt || lastInt >= maxInt) {
                            connectionManager.setTemp(index, dev)
                        }
                        clearHighTempAlarm(dev.deviceId, index)
                    } else if (preInt <= lastInt && lastInt < maxInt && (curInt >= maxInt || curInt < preInt)
                        && (dev.deviceType == 3 || dev.deviceType == 4)) {
                        // 温度离开设置范围
                        val alarmData = if (dev.deviceName != ThermoScanConfig.deviceNames[11] && dev.deviceName != ThermoScanConfig.deviceNames[14]) {
                            AlarmData(
                                dev.deviceId,
                                index,
                                1,
                                dev.deviceProCount,
                                temp,
                                Date().time,
                                dev.meatNames[index]
                            )
                        } else {
                            // For the models at entries 11 and 14 of deviceNames, the alarm also
                            // carries the probe colour, one colour per two slots.
                            AlarmData(
                                dev.deviceId,
                                index,
                                1,
                                dev.deviceProCount,
                                temp,
                                Date().time,
                                dev.meatNames[index],
                                dev.proColors[index / 2]
                            )
                        }
                        // Leaving the range from inside, upward or downward, raises a type 1 alarm
                        // for device types 3 and 4; e.g. with bounds 60 and 70, a move from 65 to
                        // 71 or to 58 fires.
                        showTempAlarmDialog(alarmData)
                    }
                } else {
                    // 单一目标温度设置
                    val setTemp = setting.toDouble()
                    // 处理摄氏度/华氏度单位转换
                    if (isCelsius) {
                        // The preset margin is getPreAlarmLevel() * 5 below the target; it is
                        // subtracted in Celsius before rounding but in Fahrenheit after
                        // conversion, so level 1 means 5 degrees in whichever unit is displayed.
                        preInt = TempConverter.ceilToInt(setTemp - SettingDataUtil.getSettingData().getPreAlarmLevel() * 5)
                    } else {
                        preInt = TempConverter.toFahrenheit(setTemp) - SettingDataUtil.getSettingData().getPreAlarmLevel() * 5
                    }
                    maxInt = TempConverter.toUnitInt(setTemp, isCelsius)
                    // minInt, from setTemp - 10 converted to the display unit, is the re-arm point
                    // for a target that was already reached.
                    val minInt = TempConverter.toUnitInt(setTemp - 10, isCelsius)
                    curInt = TempConverter.toUnitInt(temp, isCelsius)
                    lastInt = if (previousTemps.containsKey(dev.deviceId)) {
                        TempConverter.toUnitInt(previousTemps[dev.deviceId]!![index], isCelsius)
                    } else {
                        TempConverter.toUnitInt(temp, isCelsius)
                    }
                    AppLogger.info(
                        "checkTempAlarm",
                        "index:$index preInt:$preInt  maxInt:$maxInt curInt:$curInt lastInt:$lastInt"
                    )

                    // 温度到达目标值时触发警报
                    if (curInt >= maxInt && lastInt < maxInt) {
                        if (dev.deviceType == 3 || dev.deviceType == 4) {
                            if (dev.deviceName != ThermoScanConfig.deviceNames[11] && dev.deviceName != ThermoScanConfig.deviceNames[14]) {
                                showTempAlarmDialog(
                                    AlarmData(
                                        dev.deviceId,
                                        index,
                                        1,
                                        dev.deviceProCount,
                                        temp,
                                        Date().time,
                                        dev.meatNames[index]
                                    )
                                )
                            } else {
                                showTempAlarmDialog(
                                    AlarmData(
                                        dev.deviceId,
                                        index,
                                        1,
                                        dev.deviceProCount,
                                        temp,
                                        Date().time,
                                        dev.meatNames[index],
                                        dev.proColors[index / 2]
                                    )
                                )
                            }
                            // 记录触发时的温度
                            if (lastTempValues.containsKey(dev.deviceId)) {
                                // The reading at the moment of the alarm is kept; it later marks
                                // this slot as reached and blocks the preset alarm.
                                lastTempValues[dev.deviceId]!![index] = curInt
                            } else {
                                lastTempValues[dev.deviceId] = IntArray(4)
                                lastTempValues[dev.deviceId]!![index] = curInt
                            }
                        }
                    } else if (preInt <= curInt && curInt < maxInt && (lastInt < preInt || lastInt >= maxInt)) {
                        // 温度进入预设提醒区间
                        if (dev.deviceType == 3 || dev.deviceType == 4) {
                            // This branch covers entering the preset band from below it or from at
                            // or above the target, e.g. preInt 65 and maxInt 70 with a move from
                            // 64 to 66.
                            if (!lastTempValues.containsKey(dev.deviceId)) {
                                lastTempValues[dev.deviceId] = IntArray(4)
                                lastTempValues[dev.deviceId]!![index] = curInt
                            }
                            val values = lastTempValues[dev.deviceId]
                            if (values != null) {
                                // A stored value below the target means the target has not been
                                // reached yet, so the preset alarm fires; otherwise the target was
                                // hit earlier and no preset alarm is raised.
                                if (values[index] < maxInt) {
                                    val alarmData = if (dev.deviceName != ThermoScanConfig.deviceNames[11] && dev.deviceName != ThermoScanConfig.deviceNames[14]) {
                                        AlarmData(
                                            dev.deviceId,
                                            index,
                                            2,
                                            dev.deviceProCount,
                                            temp,
                                            Date().time,
                                            dev.meatNames[index]
                                        )
                                    } else {
                                        AlarmData(
                                            dev.deviceId,
                                            index,
                                            2,
                                            dev.deviceProCount,
                                            temp,
                                            Date().time,
                                            dev.meatNames[index],
                                            dev.proColors[index / 2]
                                        )
                                    }
                                    showTempAlarmDialog(alarmData)
                                } else {
                                    // The target was already reached here. Falling below minInt
                                    // re-arms the slot, cancels the record of this slot's probe
                                    // (two slots per probe) and refreshes listeners.
                                    if (curInt < minInt) {
                                        lastTempValues[dev.deviceId]!![index] = curInt
                                        TempHistoryUtil.cancelHistory(dev.deviceId, index / 2)
                                        // This re-enters the whole update path, including
                                        // checkTempAlarm for the same device, before this pass has
                                        // saved previousTemps.
                                        deviceChangeListener.deviceChange(dev)
                                    }
                                    clearHighTempAlarm(
                                        dev.deviceId,
                                        index
                                    )
                                    // The setting is sent to the device again on every such pass,
                                    // whether or not the slot was re-armed above.
                                    connectionManager.setTemp(index, dev)
                                }
                            }
                        }
                    } else if (curInt < preInt) {
                        // Below the preset band both masks are reset, so the next rise can alarm
                        // again.
                        if (!lastTempValues.containsKey(dev.deviceId)) {
                            lastTempValues[dev.deviceId] = IntArray(4)
                            lastTempValues[dev.deviceId]!![index] = curInt
                        }
                        clearPreTempAlarm(
                            dev.deviceId,
                            index
                        )
                        clearHighTempAlarm(
                            dev.deviceId,
                            index
                        )
                        val values = lastTempValues[dev.deviceId]
                        // A reached target is re-armed only once the reading falls below minInt;
                        // e.g. with minInt 60, a reading of 59 re-arms it while 62 keeps it marked
                        // as reached.
                        if (values != null && values[index] >= maxInt) {
                            if (curInt < minInt) {
                                lastTempValues[dev.deviceId]!![index] = curInt
                                connectionManager.setTemp(index, dev)
                                deviceChangeListener.deviceChange(dev)
                            } else if (lastInt >= preInt) {
                                connectionManager.setTemp(index, dev)
                            }
                        }
                    }
                }
            }
            index++
        }
        // 保存本次各探针温度，供下次比较
        val temps = DoubleArray(4)
        var i = 0
        // Only deviceProCount * 2 slots are filled; the remaining entries of the four-slot array
        // stay 0.0.
        while (i < dev.deviceProCount * 2) {
            val setting = dev.meatTempSetting[i]
            if (setting.isNotEmpty() && setting != "--") {
                // deviceType 4 uses the four-readings-per-probe layout from the loop above. Every
                // other type stores one reading per slot. Slots without a setting get -999.9.
                if (dev.deviceType != 4) {
                    temps[i] = dev.deviceTemps[i]
                } else {
                    if(i % 2 == 0){
                        temps[i] = minOf(dev.deviceTemps[i * 2], dev.deviceTemps[i * 2 + 1], dev.deviceTemps[i * 2 + 2])
                    }else{
                        temps[i] = dev.deviceTemps[i * 2 + 1]
                    }
                }
            } else {
                temps[i] = -999.9
            }
            i++
        }
        // Replaces the previous snapshot for this device.
        previousTemps[dev.deviceId] = temps
    }

    /**
     * 停止警报通知
     * 清除对应的当前警报，全部清除后停止提示音
     */
    fun stopAlarmNotifying(alarmData: AlarmData) {
        AppLogger.debug("----", "------------stopNoting------------")
        // Types other than 1, 2 and 4 clear neither field.
        when (alarmData.alarmType) {
            1, 2 -> {
                curAlarm = null
            }
            4 -> {
                curOverTempAlarm = null
            }
        }
        // The sound stops only when both alarm fields are empty, e.g. closing an over-temperature
        // alarm while a high alarm is current keeps the sound playing.
        if (curAlarm == null && curOverTempAlarm == null) SettingDataUtil.stopAlarm()
    }

    /**
     * 清除所有通知
     */
    fun cancelNotifications() {
        notificationManager?.cancelAll()
    }

    /**
     * 清除所有设备的预设温度警报
     */
    fun clearAllPreTempAlarms() {
        for (dev in DeviceBounded.devices) {
            // Only even slots are cleared: slot 0 for a one-probe device, and slots 0 and 2
            // otherwise.
            if (dev.deviceProCount == 1) {
                clearPreTempAlarm(
                    dev.deviceId,
                    0
                )
            } else {
                clearPreTempAlarm(
                    dev.deviceId,
                    0
                )
                clearPreTempAlarm(
                    dev.deviceId,
                    2
                )
            }
        }
    }

    /**
     * 发送通知
     * 仅在应用处于后台时发送
     */
    fun sendNotification(
        context: Context,
        eventTitle: String,
        eventText: String,
        channelId: String
    ) {
        AppLogger.debug("createNotification","notificationId:$notificationId isBg:$isInBackground")
        // In the foreground nothing is sent; the callers show a dialog instead.
        if (isInBackground) {
            // A new id for each notification, so earlier notifications are not replaced.
            notificationId++
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("id", notificationId)
            // Recent Android versions require the mutability flag to be stated; tapping the
            // notification opens MainActivity with the id as an extra.
            val pendingIntent = PendingIntent.getActivity(
                this.context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            // The channel id given to the builder is replaced by setChannelId below.
            val notificationBuilder = NotificationCompat.Builder(context, "com.example.notify")
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(eventTitle)
                .setContentText(eventText)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setChannelId(channelId)
            notificationManager?.notify(notificationId, notificationBuilder.build())
        }
    }

    /**
     * Clears the same preset slot on every bound device.
     */
    fun clearPreTempAlarmAt(proIndex: Int) {
        for (dev in DeviceBounded.devices) {
            clearPreTempAlarm(dev.deviceId, proIndex)
        }
    }

    /**
     * 同步温度设置
     * 将设备的温度设置同步到设备
     */
    fun syncTempSetting(proIndex: Int, dev: DeviceData) {
        AppLogger.info("synTempSetting", "proIndex:$proIndex  deviceId:${dev.deviceId}")
        // The high mask is reset before the new setting goes to the device, so a crossing of the
        // new target can alarm.
        clearHighTempAlarm(dev.deviceId, proIndex)
        connectionManager.setTemp(proIndex, dev)

        // A slot value of 0 marks the target as not yet reached, so the preset alarm may fire
        // again; a missing array is created with all four slots at 0.
        if (lastTempValues.containsKey(dev.deviceId)) {
            lastTempValues[dev.deviceId]?.let { it[proIndex] = 0 }
        } else {
            lastTempValues[dev.deviceId] = IntArray(4)
        }
    }

    /**
     * Alias for callers that change a meat target; it does exactly what syncTempSetting does.
     */
    fun updateMeatTempSetting(proIndex: Int, dev: DeviceData) = syncTempSetting(proIndex, dev)

    /**
     * 初始化对话框和通知渠道
     */
    fun initDialogs(manager: FragmentManager, activity: Activity) {
        // The Activity is stored first because channel creation below and every later dialog or
        // notification path read context.
        this.context = activity
        proDialog = Tp96xProDialog()
        ambientDialog = Tp96xAmbientDialog()
        overTempDialog = Tp96xOverTempDialog()
        notificationManager = NotificationManagerCompat.from(activity)
        recordTipDialog = RecordTipDialog()
        // Confirming the record tip acts on the target stored by setRecordTarget: it starts
        // cooking and asks for a review, or it cancels the record; then the listeners are
        // refreshed.
        recordTipDialog?.setClickListener(object : DialogClickListener {
            override fun allowOnClick() {
                val dev = DeviceBounded.findDevice(pendingDeviceId)
                if (dev != null) {
                    if (recordStart) {
                        TempHistoryUtil.startCooking(dev, pendingProIndex)
                        promptForComment(context)
                    } else {
                        TempHistoryUtil.cancelHistory(pendingDeviceId, pendingProIndex)
                    }
                    deviceChangeListener.deviceChange(dev)
                }
            }

            override fun refuseOnClick() {
            }
        })
        // Create the NotificationChannels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O onward; the battery channel uses default
            // importance and the temperature channel high importance, and registering them again
            // keeps the user's existing channel choices.
            val lowBatteryName = context.getString(R.string.low_battery_channel_id)
            var importance = NotificationManager.IMPORTANCE_DEFAULT
            val lowBatteryChannel = NotificationChannel(
                lowBatteryChannelId,
                lowBatteryName,
                importance
            )
            lowBatteryChannel.setShowBadge(true)
            lowBatteryChannel.setDescription(context.getString(R.string.low_battery_channel_description))
            val tempName = context.getString(R.string.temp_channel_id)
            importance = NotificationManager.IMPORTANCE_HIGH
            val tempChannel = NotificationChannel(
                tempChannelId,
                tempName,
                importance
            )
            tempChannel.setShowBadge(true)
            tempChannel.setDescription(context.getString(R.string.temp_channel_description))
            notificationManager?.createNotificationChannels(listOf(lowBatteryChannel, tempChannel))
        }
        // Confirming a high or preset alarm tells the device to stop alarming for that slot, then
        // closes the dialog and masks the slot.
        proDialog?.setListener(object : DialogClickListener {
            override fun allowOnClick() {
                if (null != curAlarm) {
                    connectionManager.setNoAlarm(
                        curAlarm!!.device,
                        curAlarm!!.probeIndex
                    )
                    dismissAlarmDialog(curAlarm!!)
                }
            }

            override fun refuseOnClick() {
            }
        })
        ambientDialog?.setListener(object : DialogClickListener {
            override fun allowOnClick() {
                if (null != curAlarm) {
                    connectionManager.setNoAlarm(
                        curAlarm!!.device,
                        curAlarm!!.probeIndex
                    )
                    dismissAlarmDialog(curAlarm!!)
                }
            }

            override fun refuseOnClick() {
            }
        })
        // The over-temperature confirm only closes the dialog and masks the slot; nothing is sent
        // to the device.
        overTempDialog?.setListener(object : DialogClickListener {
            override fun allowOnClick() {
                if (curOverTempAlarm != null) {
                    dismissAlarmDialog(curOverTempAlarm!!)
                }
            }

            override fun refuseOnClick() {
            }
        })
        // Set last; any dialog shown before this call throws.
        fragmentManager = manager
    }

    /**
     * When the model is cleared, MainActivity reports isInit and the app is not changing mode,
     * state is saved, connections are shut down and the process exits.
     */
    override fun onCleared() {
        AppLogger.error("mainModel","--onCleared--")
        try {
            // A context that is not a MainActivity, or one never set, throws here and is caught
            // below, so super.onCleared still runs.
            val activity = context as MainActivity
            activity.stopForegroundService()
            if (activity.isInit() && !AppContext.getInstance().changingMode) {
                SettingDataUtil.saveSetting()
                TempHistoryUtil.close()
                connectionManager.shutdown()
                activity.releaseWakeLock()
                // Saving, closing history and shutting down BLE come first because System.exit
                // ends the process at once.
                System.exit(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onCleared()
    }

    /**
     * Forwards to the connection manager, which applies the current settings to connected devices.
     */
    fun applySettingsToConnected() {
        connectionManager.applySettingsToConnected()
    }

    /**
     * Runs after connectionManager is built, since property initialisers and init blocks run in
     * source order.
     */
    init {
        BleDataParser.setListener(alarmEventListener)
        ProBleDataParser.setListener(alarmEventListener)
        ReadingHandler.setListener(alarmEventListener)

        // Start app lifecycle monitoring
        appStateMonitor.startWatching(application, object : AppForegroundWatcher.ForegroundListener {
            // isInBackground is updated before the callback, so callbacks see the new state.
            override fun onForeground() {
                isInBackground = false
                appStateCallback?.onForeground()
            }

            override fun onBackground() {
                isInBackground = true
                appStateCallback?.onBackground()
            }
        })
    }

    /**
     * Must run before the record tip is shown, because its confirm reads these three fields.
     */
    private fun setRecordTarget(deviceId: String, proIndex: Int, forStart: Boolean) {
        pendingDeviceId = deviceId
        pendingProIndex = proIndex
        recordStart = forStart
    }

    /**
     * Empty until a record tip is requested.
     */
    private var pendingDeviceId = ""
    /**
     * Holds the device whose disconnect prompt is pending or showing; empty means none.
     */
    var disconnectedDeviceId = ""
    val deviceConnectionListener: DeviceConnectionListener = object : DeviceConnectionListener {
        override fun onDeviceConnected(deviceId: String) {
            // Any connection cancels a pending disconnect prompt, even one for another device.
            handler.removeMessages(1)
            // Only the recorded device closes the prompt and stops the disconnect sound.
            if (disconnectedDeviceId.isNotEmpty() && deviceId == disconnectedDeviceId) {
                dismissOthersDialog()
                SettingDataUtil.stopAlarm()
                disconnectedDeviceId = ""
            }
        }

        override fun onDeviceDisconnect(deviceId: String, reason: Int) {
            AppLogger.info("onDeviceDisconnect","deviceId:${deviceId}  reason:${reason}")
            // Only the latest disconnect within ten seconds is kept; e.g. if A drops at 0 s and B
            // at 3 s, only B's message fires, at 13 s, unless a connect cancels it.
            handler.removeMessages(1)
            val msg = Message()
            msg.what = 1
            msg.obj = deviceId
            handler.sendMessageDelayed(msg, 10000)
        }
    }

    init {
        // The connection manager reports connects and disconnects here; this init comes after the
        // listener property so the listener is not null when assigned.
        connectionManager.listener = deviceConnectionListener
    }

    /**
     * Bound to the looper of the thread that creates the model; that thread must have one, or the
     * non-null assertion throws.
     */
    val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> { // 设备连接超时，提示设备断开连接
                    val deviceId = msg.obj.toString()
                    // With the disconnect alarm off, the delayed message does nothing.
                    if (SettingDataUtil.getSettingData().isDisconnectAlarmOn()) {
                        // Current alarms are closed and masked first, so the disconnect prompt and
                        // sound replace them.
                        if (curAlarm != null) {
                            dismissAlarmDialog(curAlarm!!)
                        }
                        if (curOverTempAlarm != null) {
                            dismissAlarmDialog(curOverTempAlarm!!)
                        }
                        // The first disconnect records the device, shows a dialog or sends a
                        // notification, and starts the disconnect sound; while one is recorded, a
                        // later disconnect only replaces the device id.
                        if (disconnectedDeviceId.isEmpty() || disconnectedDeviceId == "") {
                            disconnectedDeviceId = deviceId
                            if (isInBackground) {
                                sendNotification(
                                    context,
                                    context.getString(R.string.disconnection),
                                    context.getString(R.string.disconnection_tips),
                                    lowBatteryChannelId
                                )
                            } else {
                                showOthersDialog(
                                    context.getString(R.string.disconnection),
                                    context.getString(R.string.disconnection_tips),
                                    true, object : DialogClickListener {
                                        override fun allowOnClick() {
                                            disconnectedDeviceId = ""
                                            dismissOthersDialog()
                                            SettingDataUtil.stopAlarm()
                                        }

                                        override fun refuseOnClick() {
                                        }
                                    }
                                )
                            }
                            // The sound starts in both foreground and background, and stops when
                            // the prompt is confirmed or the device reconnects.
                            SettingDataUtil.startAlarm(
                                context,
                                SettingDataUtil.getSettingData().getDisconnectVoice(), true, true
                            )
                        } else {
                            disconnectedDeviceId = deviceId
                        }
                    }
                }

                // Sent ten seconds after a probe slot goes from 1 to 0, unless a later connect
                // state cancels it first.
                2 -> {
                    showProDisconnectDialog()
                }
            }
        }
    }

    /**
     * Declared above scanDeviceDialog because initialisers run in source order and the dialog
     * receives this listener in its constructor.
     */
    private val scanDialogListener = object : ScanDeviceDialog.DeviceSelectListener {
        override fun onDeviceSelected(clickDevice: DeviceData) {
            try {
                // With exactly one bound device, a notice naming the old and the new device is
                // shown; its buttons do nothing.
                if (DeviceBounded.devices.size == 1) {
                    val oldName: String =
                        DeviceBounded.getDeviceName(context, DeviceBounded.devices[0])
                    val newName = DeviceBounded.getDeviceName(
                        context,
                        clickDevice
                    )
                    addDeviceNoticeDialog.setContent(
                        oldName, newName,
                        object : DialogClickListener {
                            override fun allowOnClick() {
                            }

                            override fun refuseOnClick() {
                            }
                        }
                    )
                    addDeviceNoticeDialog.show(fragmentManager, "addDeviceNoticeDialog")
                }
                // The new device starts with both probe slots at 0 before it is stored.
                clickDevice.boxConnectState = arrayListOf(0, 0)
                DeviceBounded.addOrUpdateDevice(clickDevice)
                // Only deviceChange is sent, so the selection skips alarm checks and
                // curDeviceChange.
                for ((_, value) in deviceChangeListeners.entries) {
                    value.deviceChange(clickDevice)
                }
                scanDeviceDialog.dismiss()
                DeviceBounded.clearScanned()
            } catch (e: Exception) {
                // Any exception is shown to the user as a long toast with its message.
                Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
            }
        }

        override fun onClose() {
            scanDeviceDialog.dismiss()
        }
    }

    val addDeviceNoticeDialog = AddDeviceNoticeDialog()
    /**
     * Shares DeviceBounded.scannedDevices at construction, and onScanResult later hands it fresh
     * copies.
     */
    val scanDeviceDialog: ScanDeviceDialog =
        ScanDeviceDialog(
            DeviceBounded.scannedDevices,
            scanDialogListener
        )
}
