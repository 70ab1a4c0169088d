/*
 * Hosts the bound-device list and navigation, and drives start-up, Bluetooth permission checks,
 * scanning and periodic work through one main-thread Handler. onCreate posts message 6, which
 * polls SettingDataUtil.loadSettings every 300 ms until it succeeds and then posts 4. Message 4
 * runs initData if the night mode already matches the saved theme; otherwise it switches the mode
 * and recreates the activity. initData starts the 1 s and 10 s loops, registers EventBus and the
 * locale receiver, and calls dataInit, which wires the scan state observer whose updates lead to
 * connecting or scanning. The isInit and changingMode flags gate foreground-service start and stop
 * and the exit path, and permission-denial counters persist in SharedPreferences.
 */
package com.renvofen.thermopro.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.google.android.play.core.review.ReviewManagerFactory
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.adapter.DeviceCardBinder
import com.renvofen.thermopro.activity.adapter.MyDevicesRecyclerViewAdapter
import com.renvofen.thermopro.activity.services.ForegroundService
import com.renvofen.thermopro.activity.viewmodels.MainModel
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.ble.MyBleScanManager
import com.renvofen.thermopro.ble.scan_data.ScanState
import com.renvofen.thermopro.data.BoundDevicesListener
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.TempHistoryUtil
import com.renvofen.thermopro.databinding.ActivityMainBinding
import com.renvofen.thermopro.myutils.AppForegroundWatcher
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.ImageCacheUtil
import com.renvofen.thermopro.myutils.LanguageChangeEvent
import com.renvofen.thermopro.myutils.LocalManageUtil
import com.renvofen.thermopro.myutils.OtherUtils
import com.renvofen.thermopro.receiver.LocaleChangeReceiver
import ble.data.BlePermissionChecker
import app.device.DeviceData
import listener.DialogClickListener
import listener.DeviceStateListener
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {
    private var wakeLock: PowerManager.WakeLock? = null
    private var _binding: ActivityMainBinding? = null
    private var model: MainModel? = null
    /**
     * Throws until onCreate has inflated _binding, so no view access may happen before that point.
     */
    private val binding get() = _binding!!
    private var alarmManager: AlarmManager? = null
    /**
     * These request codes are matched again in onRequestPermissionsResult to choose which denial
     * counter to increase.
     */
    private val requestAccessFineLocation = 1086
    private val requestAccessBle = 1088
    private val requestAccessNotification = 105
    private var localReceiver: LocaleChangeReceiver = LocaleChangeReceiver()
    /**
     * Read once when the activity is constructed, which happens before attachBaseContext.
     * attachBaseContext creates and stores a new instance if this read returned null.
     */
    var localManageUtil: LocalManageUtil? = AppContext.getInstance().localManageUtil

    /**
     * Set when the user is sent to the app details page for location. The next checkState on pre-S
     * devices then asks for the permission once and clears it.
     */
    private var lastLocationFalse = false
    /**
     * Restored from SharedPreferences in dataInit and increased on every result for its request
     * code, whether granted or not. A value above 1 replaces the system prompt with the app
     * details settings page.
     */
    private var locationPermissionDenied = 0
    private var blePermissionDenied = 0
    /**
     * Kept only in memory, so it starts at 0 for every new activity instance. It is not restored
     * like the two counters above.
     */
    private var notificationDenied = 0
    private var lastScanState: ScanState? = null
    /**
     * True once initData has run. changeLanguage clears it and setInit can set it, and
     * foreground-service start/stop and the save-and-exit path all require it.
     */
    private var isInit: Boolean = false
    /**
     * Set from outside through setOnMainActivity. Only while it is true does the back key open the
     * exit dialog instead of the default back handling.
     */
    private var onMainActivity: Boolean = false

    private lateinit var sharedPreferences: SharedPreferences

    /**
     * Built on the looper of the constructing thread, which for an activity is the main thread, so
     * every case here already runs on the UI thread. The !! throws if that thread has no looper.
     */
    val timerHandler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Start-up gate posted by message 6. If the saved theme is 2 while the local mode
                // is MODE_NIGHT_NO, changeMode sets MODE_NIGHT_YES and recreate builds a new
                // instance whose onCreate starts polling again.
                4 -> {
                    runOnUiThread {
                        if (nightModeMatchesSetting()) {
                            // 初始化数据
                            initData()
                            //申请wakeLock持有
                            acquireWakeLock()
                            //申请忽略电池优化
                            if (!isIgnoringBatteryOptimizations()) {
                                requestIgnoreBatteryOptimizations()
                            }
                        } else {
                            // 模式与设置不一致---切换模式后重建
                            changeMode()
                            AppLogger.verbose("MainActivity", "recreate")
                            recreate()
                        }
                    }
                }

                5 -> {
                    runOnUiThread {
                        mainModel.resumeAlarmDialogs()
                    }
                }

                // Loop that posts itself every 1000 ms. initData starts it after first removing
                // any pending copy, and changeMode, changeLanguage and onDestroy stop it by
                // removing message 1.
                1 -> {
                    //每秒更新一次
                    if (model != null) {
                        mainModel.tickAlarmCooldowns()
                    }
                    AppLogger.info("timerHandler", "111")
                    sendEmptyMessageDelayed(1, 1000)
                }

                // The MAC address arrives as msg.obj's string form, and a message with a null obj
                // is ignored.
                3 -> {
                    if (msg.obj != null) {
                        val mac = msg.obj.toString()
                        mainModel.connectionManager.connectDevice(mac)
                    }
                }

                // Settings must be loaded before message 4 reads themeMode. Each failed attempt
                // retries after 300 ms with no upper bound, so start-up waits at least the 1100 ms
                // posted in onCreate.
                6 -> {
                    //设置数据加载完成后再初始化，否则300ms后重试
                    if (SettingDataUtil.loadSettings(application, AppContext.getInstance()._db)) {
                        sendEmptyMessageDelayed(4, 0)
                    } else {
                        sendEmptyMessageDelayed(6, 300)
                    }
                }

                // Ten-second loop. History is updated for every bound device, but alarm checks run
                // only for the connected ones and only once the model exists.
                2 -> {
                    //每10秒更新一次设备的历史数据
                    DeviceBounded.getDevices().forEach {
                        TempHistoryUtil.updateDeviceData(it)
                    }
                    if (model != null) {
                        DeviceBounded.getDevices().filter { it.isConnect }.forEach { mainModel.checkTempAlarm(it) }
                    }
                    AppLogger.info("timerHandler", "222")
                    sendEmptyMessageDelayed(2, 10000)
                }

                // Delayed start requested by startForegroundService. It takes effect only on API
                // 29 and higher, after initData, and when POST_NOTIFICATIONS is granted.
                10 -> {
                    //有通知权限时才启动前台服务
                    val canNotification = ContextCompat.checkSelfPermission(
                        application, android.Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (isInit && canNotification) {
                            startForegroundService(
                                Intent(
                                    application,
                                    ForegroundService::class.java
                                )
                            )
                        }
                    }
                }

                // Posted 1 s after changeMode. Until it runs, onBackground skips starting the
                // service and exitApp skips saving and exiting.
                8 -> {
                    //模式切换结束，清除切换标志
                    AppContext.getInstance().changingMode = false
                }

                // Posted 2 s after a device is deleted, which clears the scan-stopped flag set at
                // the start of the deletion.
                101 -> {
                    mainModel.isScanStopped = false
                }
            }
        }
    }
    /**
     * Registered under the key "mainActivity" in dataInit. Any device change rebuilds the list,
     * and changes to the current device are ignored here.
     */
    private val listener = object : DeviceStateListener {
        override fun curDeviceChange(changedDevice: DeviceData) {
        }

        override fun deviceChange(changedDevice: DeviceData) {
            // 设备变化了
            listRefresh()
        }
    }
    private val deviceItemListener = object : DeviceCardBinder.DeviceItemListener {
        override fun onItemClick(v: View, deviceItem: DeviceData) {
            // Deleting only happens through the confirmation dialog's allow action. That action
            // stops scanning, disconnects, removes the device and its history, and refreshes the
            // list, and message 101 lets scanning resume 2 s later.
            mainModel.showOthersDialog(
                "",
                getString(R.string.delete_tips),
                false,
                object : DialogClickListener {
                    override fun allowOnClick() {
                        mainModel.isScanStopped = true
                        mainModel.connectionManager.disconnectDevice(deviceItem)
                        timerHandler.sendEmptyMessageDelayed(101, 2000)
                        //移除设备及其历史数据
                        DeviceBounded.removeDevice(deviceItem)
                        TempHistoryUtil.removeDevice(deviceItem.deviceId)
                        listRefresh()
                    }

                    override fun refuseOnClick() {}
                }
            )
        }

        // Makes the pressed device current, sets its warn state to 0, stores a flat probe index
        // across all devices, and opens the detail screen.
        override fun onItemLongClick(v: View, deviceItem: DeviceData, position: Int, subIndex: Int) {
            DeviceBounded.setCurrentDevice(deviceItem)
            TempHistoryUtil.setWarnState(deviceItem, 0)
            //记住被点击的探针位置：前面设备的探针数之和加上当前设备中的位置
            if (position > 0) {
                var total = 0
                for (k in 0 until position) {
                    total += DeviceBounded.getDevices()[k].deviceProCount
                }
                SettingDataUtil.setCurrentProbe(total + subIndex)
            } else {
                SettingDataUtil.setCurrentProbe(subIndex)
            }

            //跳转到详情界面
            findNavController(R.id.nav_host_fragment_content_main).navigate(
                R.id.go_home
            )
        }
    }
    /**
     * Built at construction from the list returned at that moment. listRefresh later hands the
     * current list to submitDevices.
     */
    private val adapter: MyDevicesRecyclerViewAdapter =
        MyDevicesRecyclerViewAdapter(DeviceBounded.getDevices(), deviceItemListener)

    /**
     * Shares the activity monitor with releaseWakeLock. Each call creates a new partial wake lock
     * and stores it in the field, and the 600000 ms timeout releases it after 10 minutes if
     * nothing else does.
     */
    @Synchronized
    private fun acquireWakeLock() {
        val powerManager =
            application.getSystemService(Context.POWER_SERVICE) as PowerManager
        wakeLock =
            powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                "tempSpike:main"
            )
        wakeLock?.acquire(600000L)
    }

    /**
     * Does nothing until checkState has passed. Scanning starts only while fewer than 3 devices
     * are bound, so with 3 bound the over-limit dialog is shown instead.
     */
    private fun addDevices() {
        //添加设备的时候检查一下权限和蓝牙状态
        if (checkState()) {
            if (DeviceBounded.getDevices().size < 3) {
                DeviceBounded.clearScanned()
                mainModel.connectionManager.startScan()
                showDialog()
                listRefresh()
            } else {
                mainModel.showDevicesOverDialog()
            }
        }
    }

    /**
     * Runs only when the scan state reports Bluetooth on.
     */
    private fun checkNextPermissionsGranted(scanState: ScanState) {
        if (!scanState.isBluetoothEnabled) {
            return
        }
        // Kotlin binds && before ||, so this reads (location not required and location off) or no
        // fine-location permission.
        val locationUnavailable = BlePermissionChecker.isLocationNotRequired(this) &&
                !BlePermissionChecker.isLocationEnabled(this) ||
                !BlePermissionChecker.hasFineLocationPermission(application)
        //12以下定位不可用时，只连接列表中的部分设备
        if (locationUnavailable && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            DeviceBounded.getDevices().forEach {
                if (it.device != null) {
                    mainModel.connectionManager.connectDevice(it.deviceId)
                }
            }
            return
        }
        // In the background the code connects directly by deviceId, and in the foreground it
        // starts a scan.
        if (mainModel.isInBackground) {
            DeviceBounded.getDevices().forEach {
                if (it.device != null) {
                    mainModel.connectionManager.connectDevice(it.deviceId)
                }
            }
        } else {
            mainModel.connectionManager.startScan()
        }
    }

    /**
     * Returns true only when nothing is missing. Each failing branch opens a prompt or dialog and
     * returns false, so addDevices stops. From Android 12 the notification check runs but never
     * blocks.
     */
    private fun checkState(): Boolean {
        AppLogger.verbose("MainActivity", "checkState")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 检查所需的蓝牙权限
            if (!BlePermissionChecker.hasBluetoothPermissions(application)) {
                onGrantBluetoothPermissionClicked()
                return false
            }
            checkNotification()
        } else {
            //检查所需的位置权限
            if (!BlePermissionChecker.hasFineLocationPermission(application)) {
                mainModel.showLocationPermissionDialog(this, object : DialogClickListener {
                    override fun allowOnClick() {
                        onGrantLocationPermissionClicked()
                    }

                    override fun refuseOnClick() {}
                })
                return false
            }
            //从设置页返回后再申请一次定位权限
            if (lastLocationFalse) {
                lastLocationFalse = false
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                    requestAccessFineLocation
                )
            }
            //定位是否打开
            if (BlePermissionChecker.isLocationNotRequired(this) && !BlePermissionChecker.isLocationEnabled(
                    this
                )
            ) {
                mainModel.showOpenLocationDialog(this, object : DialogClickListener {
                    override fun allowOnClick() {
                        onEnableLocationClicked()
                    }

                    override fun refuseOnClick() {}
                })
                return false
            }
        }
        //蓝牙是否打开
        if (!BlePermissionChecker.isBluetoothEnabled(application)) {
            onEnableBluetoothClicked()
            return false
        }
        return true
    }

    /**
     * Same checks as checkState, but it never returns early, so a permission prompt and the
     * enable-Bluetooth intent can both be started. On Android 12 and later, the enable request is
     * only sent once the Bluetooth permissions are held.
     */
    private fun checkStateFirst() {
        AppLogger.verbose("MainActivity", "checkStateFirst")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // 检查所需的蓝牙权限
            if (!BlePermissionChecker.hasBluetoothPermissions(application)) {
                onGrantBluetoothPermissionClicked()
            }
        }

        if (!BlePermissionChecker.isBluetoothEnabled(application)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (BlePermissionChecker.hasBluetoothPermissions(application)) {
                    onEnableBluetoothClicked()
                }
            } else {
                onEnableBluetoothClicked()
            }
        }
        //首次启动时保存待绑定的设备
        val app = AppContext.getInstance()
        // On first launch only, pending devices are saved and the first flag is written as false,
        // so later launches skip this block and onResume resumes alarm dialogs.
        if (app.first) {
            if (DeviceBounded.getPendingDevices().size > 0) {
                DeviceBounded.savePending()
            }
            listRefresh()
            app.first = false
            sharedPreferences.edit().putBoolean("first", false).apply()
        }
    }

    /**
     * Must run before anything that reads sharedPreferences, because that lateinit field is first
     * assigned here.
     */
    private fun dataInit() {
        AppLogger.verbose("MainActivity", "dataInit")
        // 获取SharedPreferences实例
        sharedPreferences = getSharedPreferences(packageName, MODE_PRIVATE)
        // 读取数据
        locationPermissionDenied =
            sharedPreferences.getInt("locationPermissionDenied", 0)
        blePermissionDenied = sharedPreferences.getInt("blePermissionDenied", 0)
        val app = AppContext.getInstance()
        app.first = sharedPreferences.getBoolean("first", true)

        binding.layoutLocationPermission.btnGrantLocation.setOnClickListener {
            onGrantLocationPermissionClicked()
        }
        binding.layoutLocationDisabled.btnEnableLocation.setOnClickListener {
            onEnableLocationClicked()
        }

        // The activity is bound to the connection manager before the scan callback is set and the
        // scan state is observed. Observation uses this activity as lifecycle owner, so updates
        // stop when it is destroyed.
        mainModel.connectionManager.bindActivity(this)

        mainModel.connectionManager.scanManager.setCallback(object :
            MyBleScanManager.ScanCallback {
            override fun onScanResult(result: ScanResult) {
                mainModel.onScanResult(result)
            }
        })
        mainModel.connectionManager.scanManager.scanState.observe(this) { scanStateRefresh(it) }

        binding.appBarMain.recyclerDevices.adapter = adapter
        //增加设备按钮
        binding.appBarMain.btnAddDevice.setOnClickListener {
            addDevices()
        }
        //增加设备按钮
        binding.appBarMain.btnAddDeviceEmpty.setOnClickListener {
            addDevices()
        }

        binding.appBarMain.btnMenu.setOnClickListener {
            findNavController(R.id.nav_host_fragment_content_main)
                .navigate(R.id.go_menu)
        }

        setDeviceStateListener("mainActivity", listener)
        listRefresh()
        //再检查一下各项权限
        checkStateFirst()
        // 刷新Tips显示
        mainModel.refreshLanguage()
    }

    /**
     * Checks the mode again because it is public and can be called outside message 4. Removing
     * messages 1 and 2 first keeps each loop to a single pending copy.
     */
    private fun initData() {
        if (nightModeMatchesSetting()) {
            isInit = true
            //定时打开界面的更新
            timerHandler.removeMessages(1)
            timerHandler.sendEmptyMessageDelayed(1, 0)
            //定时更新历史数据
            timerHandler.removeMessages(2)
            timerHandler.sendEmptyMessageDelayed(2, 10000)

            EventBus.getDefault().register(this)

            //一些Dialog初始化
            mainModel.initDialogs(supportFragmentManager, this)

            // Coming to the foreground cancels or stops the service. Going to the background
            // starts it unless a mode change is in progress, because a mode change's recreate
            // could otherwise start it by mistake.
            mainModel.appStateCallback = object : AppForegroundWatcher.ForegroundListener {
                override fun onForeground() {
                    //切换到前台
                    AppLogger.debug("main", "onFront()")
                    stopForegroundService()
                }

                override fun onBackground() {
                    //切换到后台
                    AppLogger.debug("main", "onBack()")
                    if (!AppContext.getInstance().changingMode) {
                        startForegroundService()
                    }
                }
            }

            //初始化
            dataInit()

            //注册接收系统语言变化的广播
            val filter = IntentFilter()
            // The system broadcast for a locale change, received by LocaleChangeReceiver until
            // onDestroy unregisters it.
            filter.addAction("android.intent.action.LOCALE_CHANGED")
            //注册广播
            registerReceiver(localReceiver, filter)

            // 设置屏幕常亮
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            OtherUtils.setupStatusBar(this)
        }
    }

    /**
     * Returns false when no PowerManager is available, which leads message 4 to ask the user to
     * disable battery optimization.
     */
    private fun isIgnoringBatteryOptimizations(): Boolean {
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager?
        return pm?.isIgnoringBatteryOptimizations(packageName) ?: false
    }

    /**
     * With at least one device the list is shown and the empty layout hidden, and the reverse when
     * there are none. INVISIBLE keeps both views' space in the layout.
     */
    fun listRefresh() {
        if (DeviceBounded.getDevices().size > 0) {
            adapter.submitDevices(DeviceBounded.getDevices())
            binding.appBarMain.recyclerDevices.visibility = View.VISIBLE
            binding.appBarMain.layoutEmpty.root.visibility = View.INVISIBLE
        } else {
            binding.appBarMain.recyclerDevices.visibility = View.INVISIBLE
            binding.appBarMain.layoutEmpty.root.visibility = View.VISIBLE
        }
    }

    @SuppressLint("MissingPermission")
    private fun onEnableBluetoothClicked() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivity(enableBtIntent)
    }

    private fun onEnableLocationClicked() {
        val enableLocationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        startActivity(enableLocationIntent)
    }

    /**
     * Counters 0 and 1 lead to the system prompt, and from 2 onward the user goes to app details.
     * Below Android 12 this does nothing when the counter is 1 or less.
     */
    private fun onGrantBluetoothPermissionClicked() {
        // 系统弹窗拒绝超过1次----引导到设置里手动打开
        if (blePermissionDenied > 1) {
            gotoAppDetailIntent(this)
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        android.Manifest.permission.BLUETOOTH_SCAN,
                        android.Manifest.permission.BLUETOOTH_CONNECT
                    ),
                    requestAccessBle
                )
            }
        }
    }

    /**
     * Hides the enable-location button first. From the third attempt onward the user goes to
     * settings and lastLocationFalse is set so that checkState asks again on return.
     */
    private fun onGrantLocationPermissionClicked() {
        binding.layoutLocationDisabled.btnEnableLocation.visibility = View.GONE
        if (locationPermissionDenied > 1) {
            lastLocationFalse = true
            gotoAppDetailIntent(this)
        } else {
            BlePermissionChecker.markPermissionRequested(this)
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                requestAccessFineLocation
            )
        }
    }

    /**
     * The exception is caught so that a device without a handler for this settings intent does not
     * crash start-up.
     */
    private fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the latest state. It only acts when no scan is running and, from Android 12, only
     * once the Bluetooth permissions are granted.
     */
    private fun scanStateRefresh(scanState: ScanState) {
        lastScanState = scanState
        //没有在扫描时，检查权限与状态
        if (!scanState.isScanning) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!BlePermissionChecker.hasBluetoothPermissions(application)) {
                    return
                }
            }
            checkNextPermissionsGranted(scanState)
        }
    }

    /**
     * Allow always stops the foreground service. Saving, disconnecting, releasing the wake lock
     * and killing the process happen only after initData and outside a mode change; otherwise the
     * dialog simply closes.
     */
    fun exitApp() {
        mainModel.showOthersDialog(
            getString(R.string.exit),
            getString(R.string.exit_tips),
            false,
            object : DialogClickListener {
                override fun allowOnClick() {
                    stopForegroundService()
                    if (isInit && !AppContext.getInstance().changingMode
                    ) {
                        //退出前保存设置和历史数据
                        SettingDataUtil.saveSettings()
                        TempHistoryUtil.saveAll()
                        mainModel.connectionManager.disconnectAll()
                        releaseWakeLock()
                        exitProcess(0)
                    }
                }

                override fun refuseOnClick() {}
            })
    }

    /**
     * Releases only if the lock is held, because releasing an unheld wake lock throws, and then
     * clears the field so the next acquire starts fresh.
     */
    @Synchronized
    fun releaseWakeLock() {
        wakeLock?.let { if (it.isHeld) it.release() }
        wakeLock = null
    }

    fun changeTitleColorToBlack() {
        OtherUtils.setStatusBarColor(this, R.color.always_black)
    }

    fun changeTitleColorToGray() {
        OtherUtils.setStatusBarColor(this, R.color.home_bg)
    }

    /**
     * Listeners are kept in MainModel by tab key, so each caller removes its own with the same
     * key.
     */
    fun setDeviceStateListener(tab: String, listener: DeviceStateListener) {
        mainModel.addDeviceChangeListener(tab, listener)
    }

    fun removeDeviceStateListener(tab: String) {
        mainModel.removeDeviceChangeListener(tab)
    }

    fun setLeftTimeRunListener(listener: BoundDevicesListener?) {
        mainModel.boundDevicesListener = listener
    }

    fun setTimerRunListener(tab: String, listener: BoundDevicesListener) {
        mainModel.addBoundDevicesListener(tab, listener)
    }

    fun removeTimerRunListener(tab: String) {
        mainModel.removeBoundDevicesListener(tab)
    }

    fun changeTitleColorToRed() {
        OtherUtils.setStatusBarColor(this, R.color.tp960_red)
    }

    fun changeTitleColorToRedWithNight() {
        OtherUtils.setStatusBarColor(this, R.color.menu_title_bg)
    }

    fun changeTitleColorToTransparent(imgID: Int) {
        OtherUtils.setStatusBarImage(this, imgID)
    }

    fun showDialog() {
        mainModel.scanDeviceDialog.show(supportFragmentManager, "scanDialog")
    }

    /**
     * Sets changingMode, stops both loops and schedules message 8 to clear the flag after 1 s. It
     * then maps themeMode 0, 1 and 2 to unspecified, no and yes night mode, writing only when the
     * value differs; any other theme leaves the mode unchanged.
     */
    fun changeMode() {
        //上锁，防止更改mode时历史记录进行更新
        AppLogger.verbose("changeMode", "delegate.localNightMode:" + delegate.localNightMode)
        AppContext.getInstance().changingMode = true
        //更换时先把定时更新停掉
        timerHandler.removeMessages(1)
        timerHandler.removeMessages(2)
        timerHandler.removeMessages(8)
        timerHandler.sendEmptyMessageDelayed(8, 1000)
        //按设置切换到对应的夜间模式
        when (SettingDataUtil.settings.themeMode) {
            0 -> {
                if (delegate.localNightMode != MODE_NIGHT_UNSPECIFIED) {
                    delegate.localNightMode = MODE_NIGHT_UNSPECIFIED
                }
            }

            1 -> {
                if (delegate.localNightMode != MODE_NIGHT_NO) {
                    delegate.localNightMode = MODE_NIGHT_NO
                }
            }

            2 -> {
                if (delegate.localNightMode != MODE_NIGHT_YES) {
                    delegate.localNightMode = MODE_NIGHT_YES
                }
            }
        }
    }

    /**
     * Clearing isInit blocks foreground-service start and stop and the save-and-exit path until
     * setInit(true) or initData sets it again.
     */
    fun changeLanguage() {
        isInit = false
        timerHandler.removeMessages(1)
        timerHandler.removeMessages(2)
        //刷新界面显示的数据语言
        mainModel.refreshLanguage()
    }

    /**
     * Debounced: any pending start is removed before a new one is posted, so several calls within
     * 1 s lead to a single start in message 10.
     */
    fun startForegroundService() {
        AppLogger.debug("main", "startForegroundService")
        timerHandler.removeMessages(10)
        timerHandler.sendEmptyMessageDelayed(10, 1000)
    }

    fun setInit(init: Boolean) {
        isInit = init
    }


    /**
     * Always cancels a pending start. An actual stop needs API 29 or higher, isInit, and the
     * service present in the running-services list.
     */
    fun stopForegroundService() {
        timerHandler.removeMessages(10)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && isInit
        ) {
            if (isServiceRunning(
                    "com.renvofen.thermopro.activity.services.ForegroundService",
                    this@MainActivity
                )
            ) {
                stopService(
                    Intent(
                        this@MainActivity,
                        ForegroundService::class.java
                    )
                )
            }
        }
    }

    /**
     * Fetches the model before inflating the view and locks the screen to portrait. Initialization
     * is left to the 1100 ms message 6 chain instead of running here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model = ViewModelProvider(this)[MainModel::class.java]
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //输入窗口类型
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        //屏幕朝向
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        AppLogger.verbose("MainActivity", "onCreate")
        ImageCacheUtil.setPhotoCallback(this, object : ImageCacheUtil.PhotoCallback {
            //需要callback去操作bitmap
            override fun onBitmapReturn(bitmap: Bitmap?) {
                AppLogger.verbose("MainActivity", "photoBitmapReturn")
                mainModel.notifyPhotoChanged(bitmap)
            }
        })

        //等待设置数据加载后再初始化
        timerHandler.sendEmptyMessageDelayed(6, 1100)
    }

    /**
     * Any themeMode other than 0, 1 or 2 returns false, which sends message 4 down the
     * changeMode-and-recreate branch.
     */
    fun nightModeMatchesSetting(): Boolean {
        //当前的夜间模式是否与设置一致
        return when (SettingDataUtil.settings.themeMode) {
            0 -> delegate.localNightMode == MODE_NIGHT_UNSPECIFIED
            1 -> delegate.localNightMode == MODE_NIGHT_NO
            2 -> delegate.localNightMode == MODE_NIGHT_YES
            else -> false
        }
    }



    /**
     * Creates the ViewModel on first use and caches it in model, so callers can use it even before
     * onCreate has assigned it.
     */
    val mainModel: MainModel
        get() {
            var model = this.model
            if (model == null) {
                model = ViewModelProvider(this).get(MainModel::class.java)
                this.model = model
            }
            return model
        }

    /**
     * Looks through at most 1000 running services for an exact class-name match.
     */
    fun isServiceRunning(className: String, context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 获取当前正在运行的服务列表
        val runningServices = activityManager.getRunningServices(1000)
        for (serviceInfo in runningServices) {
            if (serviceInfo.service.className == className) {
                return true
            }
        }
        return false
    }

    fun getOnMainActivity(): Boolean {
        return onMainActivity
    }

    fun setOnMainActivity(onMainActivity: Boolean) {
        this.onMainActivity = onMainActivity
    }

    fun gotoAppDetailIntent(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:" + activity.packageName)
        activity.startActivity(intent)
    }

    /**
     * Asks Google Play for its in-app review card. Without a store the request fails and nothing
     * is shown.
     */
    fun requestInAppReview() {
        // The review card only launches if the request task succeeds, and any failure is just
        // logged.
        val manager = ReviewManagerFactory.create(this)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                manager.launchReviewFlow(this, request.result)
            } else {
                AppLogger.info("MainActivity", "review flow unavailable: ${request.exception}")
            }
        }
    }

    /**
     * Only the back key on the main screen is taken over, and returning true stops the default
     * handling so the activity is not closed directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && onMainActivity) {
            //实现返回事件
            exitApp()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun isInit(): Boolean {
        return this.isInit
    }

    /**
     * Each result increases the counter for its code, whether or not the permission was granted,
     * and the location and Bluetooth counters are saved. Resetting the scan state afterwards lets
     * the observer run the checks again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppLogger.info("onRequestPermissionsResult", "requestCode:$requestCode")
        if (requestCode == requestAccessFineLocation) {
            locationPermissionDenied++
            sharedPreferences.edit()
                .putInt("locationPermissionDenied", locationPermissionDenied).apply()
        }
        if (requestCode == requestAccessBle) {
            blePermissionDenied++
            sharedPreferences.edit().putInt("blePermissionDenied", blePermissionDenied).apply()
        }
        if (requestCode == requestAccessNotification) {
            notificationDenied++
        }
        mainModel.connectionManager.scanManager.resetScanState()
    }

    /**
     * Forces font scale back to the default. For example, with a system font scale of 1.3, the
     * configuration is rewritten with default values before resources are returned, so the layouts
     * keep their designed size.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        //字体缩放不是默认值时，恢复默认配置
        if (resources.configuration.fontScale != 1f) {
            val configuration = Configuration()
            configuration.setToDefaults()
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    /**
     * Refreshes the locale and on-screen tips. Reading resources here goes through getResources,
     * which resets a changed font scale before super handles the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        AppLogger.verbose("Locale", "onConfigurationChanged")
        if (localManageUtil == null) {
            localManageUtil = LocalManageUtil(application)
        }
        localManageUtil!!.refreshLocale()
        //刷新界面的tips
        mainModel.refreshLanguage()
        if (newConfig.fontScale != 1f) {
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Runs before onCreate. If no shared LocalManageUtil exists, one is created from the incoming
     * context, stored in AppContext and applied, and the activity then uses a context wrapped with
     * the chosen language.
     */
    override fun attachBaseContext(newBase: Context?) {
        AppLogger.verbose("Locale", "attachBaseContext")
        if (localManageUtil == null) {
            AppLogger.verbose("Locale", "localManageUtil==null")
            AppContext.getInstance().localManageUtil = LocalManageUtil(newBase!!)
            localManageUtil= AppContext.getInstance().localManageUtil
            localManageUtil!!.applyLanguage()
        }
        //得到对应的语言环境context
        super.attachBaseContext(localManageUtil!!.wrapContext())
    }

    /**
     * On the first launch alarm dialogs are not resumed. Exceptions, including any thrown by
     * super.onResume, are printed and not rethrown.
     */
    override fun onResume() {
        try {
            super.onResume()
            //非首次启动时刷新状态
            if (!AppContext.getInstance().first) {
                mainModel.resumeAlarmDialogs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.debug("onDestroy", "----------")
        // The 1 s and 10 s loops, EventBus and the locale receiver started in initData end here.
        timerHandler.removeMessages(1)
        timerHandler.removeMessages(2)
        // The receiver and EventBus are registered together in initData, so both are undone only
        // when EventBus shows that initData ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            unregisterReceiver(localReceiver)
        }
    }

    // 注册事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: LanguageChangeEvent) {
        // Delivered on the main thread because of ThreadMode.MAIN. Recreating rebuilds the views
        // in the new language through attachBaseContext.
        AppLogger.verbose("Locale", "Main got message:$event")
        recreate()
    }

    fun getLastLocationFalse(): Boolean {
        return lastLocationFalse
    }

    fun setLastLocationFalse(lastLocationFalse: Boolean) {
        this.lastLocationFalse = lastLocationFalse
    }

    fun getLocalReceiver(): LocaleChangeReceiver {
        return localReceiver
    }

    fun setLocalReceiver(localReceiver: LocaleChangeReceiver) {
        this.localReceiver = localReceiver
    }

    /**
     * Asks only while POST_NOTIFICATIONS is missing. After more than 2 results in this activity
     * instance, the request is handed to MainModel instead of the system prompt.
     */
    fun checkNotification() {
        val canNotification = ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        AppLogger.verbose("MainActivity", "canNotification:$canNotification")
        if (!canNotification) {
            if (notificationDenied > 2) {
                mainModel.requestNotificationPermission(this)
            } else {
                requestPermissions(
                    arrayOf(
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ),
                    requestAccessNotification
                )
            }
        }
    }
}
