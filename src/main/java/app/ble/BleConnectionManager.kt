/*
 * Keeps up to three ThermoBleManager instances in an insertion-ordered map keyed by device id,
 * creating them on connect and tearing them down on disconnect or removal. Every manager shares
 * one ConnectionObserver: a ready device goes to handleConnected, which works out its type from
 * its name and writes the index, settings, notification, alarm and unit commands. Disconnects and
 * failed connects go to handleDisconnect, which marks the device disconnected and notifies, then
 * reconnects it if it is still bound. Alarm values come from each device's meatTempSetting list,
 * where even slots are meat probes and odd slots are ambient. setTemp turns each slot into a
 * command.
 */
package app.ble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import command.CommandBuilder
import ble.device.ThermoScanConfig
import app.device.DeviceData
import app.listener.DeviceConnectionListener
import listener.DeviceStateListener
import app.listener.DfuDeviceCallback
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.ble.MyBleScanManager
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.TempConverter
import no.nordicsemi.android.ble.observer.ConnectionObserver

class BleConnectionManager(
    application: Application,
    allDeviceChangeListener: DeviceStateListener
) {
    val scanManager: MyBleScanManager
    /**
     * The nested object declared at the end of this class, passed on to DfuController.
     */
    private val dfuCallback: DfuDeviceCallback = NoOpDfuCallback
    private val dfuController: DfuController = DfuController(application, dfuCallback)
    var listener: DeviceConnectionListener? = null

    val deviceChangeListener: DeviceStateListener = allDeviceChangeListener // 设备状态监听器
    /**
     * Nothing shown here sets this. While it is false, onDeviceReady runs handleConnected, and
     * handleDisconnect updates state and notifies before it reconnects.
     */
    private var reconnectEnabled = false

    private val application: Application
    private var mainActivity: MainActivity? = null
    /**
     * Taken from the application at construction; bindActivity replaces it with the adapter from
     * the activity's BluetoothManager.
     */
    private var bluetoothAdapter: BluetoothAdapter? =
        (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /**
     * Keyed by DeviceData.deviceId, and looked up in the callbacks by BluetoothDevice.address, so
     * the two must match for events to reach a manager. isDeviceLimitReached caps it at three
     * entries.
     */
    private val deviceMap = LinkedHashMap<String, ThermoBleManager>()

    private val bleEventListener: ConnectionObserver = object : ConnectionObserver {
        override fun onDeviceConnecting(device: BluetoothDevice) {
            AppLogger.logLong("Connecting", "device:" + device.address)
        }

        override fun onDeviceReady(device: BluetoothDevice) {
            AppLogger.logLong("onDeviceReady", "device:" + device.address)
            if (!reconnectEnabled) handleConnected(device)
        }

        override fun onDeviceDisconnecting(device: BluetoothDevice) {
            AppLogger.logLong("Disconnecting", "device:" + device.address)
        }

        override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
            AppLogger.logLong(
                "Disconnected",
                "device:" + device.address + "   reason:" + reason
            )
            // Only a change of slot 0 from 1 to 0 fires onDeviceDisconnect. A second disconnect
            // for the same device sees 0 and does not notify again, and neither does one after
            // disconnectDevice has zeroed the slot.
            if (deviceMap.containsKey(device.address)) {
                if (deviceMap[device.address]!!.deviceData.boxConnectState.size > 0) {
                    val cs =
                        deviceMap[device.address]!!.deviceData.boxConnectState[0]
                    AppLogger.logLong(
                        "Disconnected",
                        "device:" + device.address + " cs:" + cs
                    )
                    if (cs == 1) {
                        deviceMap[device.address]!!.deviceData.boxConnectState[0] = 0
                        listener?.onDeviceDisconnect(device.address, reason)
                    }
                }
                // The manager is reset before handleDisconnect decides whether to reconnect it.
                deviceMap[device.address]?.resetState()
            }

            handleDisconnect(device)
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            AppLogger.logLong("Connected", "device:" + device.address)
        }

        override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
            AppLogger.logLong("FailedToConnect", "device:" + device.address)
            handleDisconnect(device)
        }
    }

    /**
     * Handed to each new manager; it passes deviceChange on to the constructor's listener and
     * drops curDeviceChange.
     */
    private val forwardingListener = object : DeviceStateListener {
        override fun deviceChange(changedDevice: DeviceData) {
            deviceChangeListener.deviceChange(changedDevice)
        }

        override fun curDeviceChange(changedDevice: DeviceData) {
        }
    }

    init {
        this.application = application
        scanManager = MyBleScanManager(application)
        // Paired with unregisterReceivers in shutdown.
        scanManager.registerReceivers()
    }

    /**
     * 断开所有连接
     *
     */
    fun disconnectAll() {
        // Every manager is disconnected, reset and closed before clear() below drops it.
        deviceMap.forEach { (_, manager) ->
            manager.disconnectDevice() // 断开连接
            manager.resetState() // 重置状态
            manager.close() // 关闭连接
        }
        // Clearing after the loop, not inside it, keeps the map from changing while it is
        // iterated.
        deviceMap.clear() // 清空管理器列表
        scanManager.stopScan() // 停止扫描
    }

    /**
     * Sends the current unit mode only to connected managers of type 3 or 4; other types are
     * skipped.
     */
    fun applySettingsToConnected() {
        for (manager in deviceMap.values) {
            when (manager.deviceData.deviceType) {
                3, 4 -> {
                    if (!manager.deviceData.isConnect) continue
                    manager.writeData(CommandBuilder.unitCommand(SettingDataUtil.settings.unitMode))
                }
            }
        }
    }

    /**
     * 根据ID连接设备
     *
     * @param deviceId 设备ID
     */
    fun connectDevice(deviceId: String) {
        if (deviceId.isEmpty()) return // 如果ID为空，直接返回
        val device = DeviceBounded.findDevice(deviceId) // 查找设备
        if (device == null || device.isConnect || device.deviceId.isEmpty()) return
        // 如果设备为空或已连接或ID为空，直接返回

        if (device.device == null && isValidMacAddress(device.deviceId)) {
            bluetoothAdapter?.let {
                device.device = it.getRemoteDevice(device.deviceId) // 获取远程设备
            }
        }
        connectDevice(device) // 连接设备
    }

    fun shutdown() {
        disconnectAll() // 断开所有连接
        scanManager.unregisterReceivers() // 取消注册广播接收器
    }

    /**
     * 连接设备
     *
     * @param device 设备信息
     */
    @Synchronized
    fun connectDevice(device: DeviceData) {
        // A new manager is made only below the limit and only if none exists for this id. At the
        // limit, an unknown id gets no manager, the check below fails, and nothing connects.
        if (!isDeviceLimitReached() && deviceMap[device.deviceId] == null) {
            deviceMap[device.deviceId] =
                ThermoBleManager(application, device, forwardingListener)
            // The shared observer is attached before connectDevice, so the first connection events
            // already reach it.
            deviceMap[device.deviceId]?.setConnectionObserver(bleEventListener)
        }
        // An existing manager that is already connected is left alone.
        if (deviceMap[device.deviceId] != null && !deviceMap[device.deviceId]!!.isConnected) {
            deviceMap[device.deviceId]?.connectDevice(device) // 连接设备
        }
    }

    /**
     * 处理连接成功的设备
     */
    fun handleConnected(
        device: BluetoothDevice
    ) {
        // The listener hears of the connection before the name is checked, so a device that is
        // removed below has still been reported as connected.
        listener?.onDeviceConnected(device.address) // 通知监听器

        val bleManager = deviceMap[device.address] // 获取蓝牙管理器
        val deviceData =
            DeviceBounded.findDevice(device.address) // 获取设备数据
        if (bleManager != null && deviceData != null) {
            val deviceName = deviceData.deviceName // 设备数据名称
            val deviceNames = ThermoScanConfig.deviceNames
            // Names at indexes 3 and 5 to 12 make type 3, names at 13 and 14 make type 4, and any
            // other name drops the manager at once.
            if (deviceName == deviceNames[3] || deviceName == deviceNames[5] ||
                deviceName == deviceNames[6] || deviceName == deviceNames[7] ||
                deviceName == deviceNames[8] || deviceName == deviceNames[9] ||
                deviceName == deviceNames[10] || deviceName == deviceNames[11] ||
                deviceName == deviceNames[12]
            ) {
                deviceData.deviceType = 3
                // With more than one probe, only probe index 0 is selected here, and the rest of
                // the setup below is not run in this call.
                if (deviceData.deviceProCount > 1) {
                    bleManager.deviceData.bleIndex = 0
                    bleManager.writeData(CommandBuilder.indexCommand(0))
                    return
                }
            } else if (deviceName == deviceNames[13] || deviceName == deviceNames[14]) {
                deviceData.deviceType = 4
                if (deviceData.deviceProCount > 1) {
                    bleManager.deviceData.bleIndex = 0
                    bleManager.writeData(CommandBuilder.indexCommand(0))
                    return
                }
            } else {
                removeDeviceById(device.address)
                return
            }

            // Single-probe path: bleIndex -1, index 0, base settings, notifications, every alarm
            // slot, then the unit mode, in that order.
            bleManager.deviceData.bleIndex = -1
            bleManager.writeData(CommandBuilder.indexCommand(0))
            bleManager.writeData(CommandBuilder.baseSettingsCommand())

            bleManager.enableNotifications()
            setAllTemps(deviceData)
            bleManager.writeData(CommandBuilder.unitCommand(
                SettingDataUtil.settings.unitMode)
            )
        } else {
            AppLogger.logLong("connectSuccessFul", "bleManager||deviceData is null")
        }
    }

    fun disconnectDevice(device: DeviceData) {
        if (deviceMap.containsKey(device.deviceId)) {
            val manager = deviceMap[device.deviceId]!!
            // Zeroing both slots before disconnecting means onDeviceDisconnected does not report
            // it. After removal it finds no manager, so handleDisconnect does not reconnect it.
            if (manager.deviceData.boxConnectState.size > 0) manager.deviceData.boxConnectState[0] =
                0
            if (manager.deviceData.boxConnectState.size > 1) manager.deviceData.boxConnectState[1] =
                0
            manager.disconnectDevice()
            manager.close()
            deviceMap.remove(device.deviceId)
        }
    }

    /**
     * Same teardown as disconnectDevice, but keyed by a raw id or address.
     */
    fun removeDeviceById(deviceId: String) {
        if (deviceMap.containsKey(deviceId)) {
            val manager = deviceMap[deviceId]!!
            if (manager.deviceData.boxConnectState.size > 0) manager.deviceData.boxConnectState[0] =
                0
            if (manager.deviceData.boxConnectState.size > 1) manager.deviceData.boxConnectState[1] =
                0
            manager.disconnectDevice()
            manager.close()
            deviceMap.remove(deviceId)
        }
    }

    /**
     * 处理断开连接
     */
    fun handleDisconnect(device: BluetoothDevice) {
        AppLogger.logLong("disconnectOrConnectFail", "device:$device")
        // Clears pending work and tells the listener that the device is disconnected. A device no
        // longer in DeviceBounded is dropped from the map, so it is not reconnected.
        if (!reconnectEnabled) {
            var manager = deviceMap[device.address]
            if (manager != null) {
                manager.deviceData.isConnect = false
                manager.clearPending()
                deviceChangeListener.deviceChange(manager.deviceData)
            }
            if (DeviceBounded.findDevice(device.address) == null) {
                deviceMap.remove(device.address);
                return
            }
        }
        // Reached when reconnectEnabled is true, or when the device is still bound; a manager
        // present in the map is told to reconnect.
        var manager = deviceMap[device.address]
        if (manager != null) {
            manager.reconnectDevice()
        }
    }

    /**
     * 初始化
     *
     * @param mContext 上下文
     */
    fun bindActivity(mContext: Context) {
        // The cast needs a MainActivity; any other Context throws ClassCastException.
        mainActivity = mContext as MainActivity

        val bluetoothManager =
            mContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        bluetoothAdapter = bluetoothManager.adapter
        AppLogger.info(
            "initialization",
            "mBluetoothAdapter.isEnabled:" + bluetoothAdapter?.isEnabled
        )
    }

    fun sendBaseSettings() {
        for ((_, value) in deviceMap) {
            // Base settings go only to connected type-3 devices with exactly one probe.
            if (value.deviceData.isConnect && value.deviceData.deviceType == 3 && value.deviceData.deviceProCount == 1) {
                value.writeData(CommandBuilder.baseSettingsCommand())
            }
        }
    }


    fun sendTempsToAll() {
        deviceMap.entries.forEach { (_, v) ->
            if (v.deviceData.isConnect) setAllTemps(v.deviceData)
        }
    }

    fun sendAmbientTempsToAll() {
        deviceMap.entries.forEach { (_, v) ->
            // 获取设备数据
            val deviceData = v.deviceData
            if (deviceData.isConnect) {
                // 调用 setAmbientTemps 方法设置环境温度
                setAmbientTemps(deviceData)
            }
        }
    }

    fun sendInTempsToAll() {
        for ((_, value) in deviceMap) {
            if (value.deviceData.isConnect) {
                setInTemps(value.deviceData)
            }
        }
    }

    fun setAllTemps(device: DeviceData) {
        AppLogger.info("setAllTemp", "d:$device")
        var i = 0
        // Two slots per probe: with deviceProCount 2, slots 0 to 3 are sent, where 0 and 2 are
        // meat and 1 and 3 are ambient.
        val len = device.deviceProCount * 2
        while (i < len) {
            setTemp(i, device)
            ++i
        }
    }


    fun setAmbientTemps(device: DeviceData) {
        AppLogger.info("setAllTempAmbient", "d:$device")
        val len = device.deviceProCount * 2
        var i = 0
        while (i < len) {
            // Odd slots only; with two probes that is slots 1 and 3.
            if (i % 2 != 0) setTemp(i, device)
            i++
        }
    }

    fun setInTemps(device: DeviceData) {
        AppLogger.info("setAllTempIn", "d:$device")
        val len = device.deviceProCount * 2
        var i = 0
        while (i < len) {
            // Even slots only; with two probes that is slots 0 and 2.
            if (i % 2 == 0) setTemp(i, device)
            i++
        }
    }

    fun setNoAlarm(deviceId: String, proIndex: Int) {
        AppLogger.info("setNoAlarm", "proIndex:$proIndex")
        if (deviceMap.containsKey(deviceId)) {
            // Even index sends the disabled meat alarm and odd sends the disabled ambient one.
            // With one probe, the probe index is always 0. Otherwise it is proIndex / 2, so
            // proIndex 3 targets probe 1. An unknown deviceId writes nothing.
            if (proIndex % 2 == 0) {
                if (deviceMap[deviceId]!!.deviceData.deviceProCount == 1) deviceMap[deviceId]!!.writeData(
                    CommandBuilder.meatAlarmCommand(
                        0,
                        false,
                        100
                    )
                )
                else deviceMap[deviceId]!!.writeData(
                    CommandBuilder.meatAlarmCommand(
                        (proIndex / 2),
                        false,
                        100
                    )
                )
            } else {
                AppLogger.info("setAmbientTemperatureAlarm", "AmbientTemperature1")
                if (deviceMap[deviceId]!!.deviceData.deviceProCount == 1) deviceMap[deviceId]!!.writeData(
                    CommandBuilder.ambientAlarmCommand(
                        0,
                        false,
                        176,
                        215
                    )
                )
                else deviceMap[deviceId]!!.writeData(
                    CommandBuilder.ambientAlarmCommand(
                        (proIndex / 2),
                        false,
                        176,
                        215
                    )
                )
            }
        }
    }

    /**
     * meatTempSetting must hold at least deviceProCount * 2 entries. A meat slot holds a number,
     * and an ambient slot holds "min_max". An empty or "--" slot sends the disabled alarm. Nothing
     * is written unless a manager exists and is connected.
     */
    fun setTemp(proIndex: Int, device: DeviceData) {
        AppLogger.info(
            "setTemp",
            "proIndex:$proIndex,DeviceData:" + device.meatTempSetting
        )
        // setTemp writes nothing unless the device has a connected manager, whichever caller it
        // comes from.
        if (deviceMap.containsKey(device.deviceId)
            && deviceMap[device.deviceId]!!.isConnected
        ) {
            // Types other than 3 and 4 write nothing.
            when (device.deviceType) {
                3, 4 -> {
                    // A slot that is empty or "--" goes to the disabled branch below, which sends
                    // the same commands for type 3 and type 4.
                    if (device.meatTempSetting[proIndex].isNotEmpty() && device.meatTempSetting[proIndex] != "--") {
                        if (proIndex % 2 == 0) {   // Meat设置
                            // Only the text before the first "_" is read. Text that is not a
                            // number throws NumberFormatException. Slot 4 targets probe 2, and
                            // type 3 rounds up with ceilToInt while type 4 converts with
                            // toFahrenheit.
                            val temp = device.meatTempSetting[proIndex].split("_")[0].toDouble()
                            if (device.deviceType == 3)
                                deviceMap[device.deviceId]!!.writeData(
                                    CommandBuilder.meatAlarmCommand(
                                        proIndex / 2,
                                        SettingDataUtil.settings.isCentigrade,
                                        TempConverter.ceilToInt(temp)
                                    )
                                )
                            else
                                deviceMap[device.deviceId]!!.writeData(
                                    CommandBuilder.meatAlarmCommandType4(
                                        proIndex / 2,
                                        SettingDataUtil.settings.isCentigrade,
                                        TempConverter.toFahrenheit(temp)
                                    )
                                )
                        } else {
                            // An ambient slot must hold "min_max": "100_250" gives min 100.0 and
                            // max 250.0, and a value with no "_" throws at index 1. Slot 5 targets
                            // probe (5 - 1) / 2 = 2. The max is passed before the min, and this
                            // branch uses isOver300C where the meat branch uses isCentigrade.
                            val tempMin =
                                device.meatTempSetting[proIndex].split("_")[0].toDouble()
                            val tempMax =
                                device.meatTempSetting[proIndex].split("_")[1].toDouble()
                            if (device.deviceType == 3)
                                deviceMap[device.deviceId]!!.writeData(
                                    CommandBuilder.ambientAlarmCommand(
                                        (proIndex - 1) / 2,
                                        SettingDataUtil.settings.isOver300C,
                                        TempConverter.ceilToInt(tempMax),
                                        TempConverter.floorToInt(tempMin)
                                    )
                                )
                            else
                                deviceMap[device.deviceId]!!.writeData(
                                    CommandBuilder.ambientAlarmCommandType4(
                                        (proIndex - 1) / 2,
                                        SettingDataUtil.settings.isOver300C,
                                        TempConverter.toFahrenheit(tempMax),
                                        TempConverter.toFahrenheitFloor(tempMin)
                                    )
                                )
                        }
                    } else {
                        if (proIndex % 2 == 0) {  // Meat NO setting
                            deviceMap[device.deviceId]!!.writeData(CommandBuilder.meatAlarmCommand(
                                proIndex / 2,
                                false,
                                100
                            ))
                        } else {
                            AppLogger.info("setAmbientTemperatureAlarm", "AmbientTemperature3")
                            deviceMap[device.deviceId]!!.writeData(CommandBuilder.ambientAlarmCommand(
                                (proIndex - 1) / 2,
                                false,
                                176,
                                215
                            ))
                        }
                    }
                }
            }
        } else {
            AppLogger.info("setTemp", "!myBleManagerList.containsKey(device.device_id)")
        }
    }

    fun startScan() {
        // Calling while a scan is running does not start a second one.
        if (!scanManager.scanState.isScanning) scanManager.startScan()
    }

    /**
     * 验证MAC地址是否有效
     */
    private fun isValidMacAddress(value: String): Boolean {
        val splitResults = value.split(":")
        return splitResults.size == 6 // 如果分割结果长度为6，则认为MAC地址有效
    }

    /**
     * 检查设备连接数是否达上限
     */
    private fun isDeviceLimitReached(): Boolean {
        // Counts map entries, including managers that are not connected yet or are reconnecting.
        return deviceMap.size >= 3 // 如果已连接设备数大于等于3，则认为已达连接数上限
    }

    private object NoOpDfuCallback : DfuDeviceCallback
}
