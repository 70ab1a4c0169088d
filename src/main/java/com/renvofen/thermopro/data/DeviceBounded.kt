/*
 * Keeps the app's list of bound thermometers in memory, mirrors every change to the device
 * database on a background thread, and builds new device records from Bluetooth scan results. The
 * bound list `devices` and `deviceIndexMap` are kept in step so that each deviceId maps to its
 * position in the list, and each entry's `index` equals that position. `currentDevice` holds a
 * copy of one entry, so setters write to both it and the list entry, or pass it through
 * `addOrUpdateDevice` to merge it back. Scan results flow through `getScannedExistedDevice`, then
 * `onDeviceScanned`, which either refreshes a bound entry or collects the device in
 * `scannedDevices`.
 */
package com.renvofen.thermopro.data

import android.content.Context
import android.os.Build
import com.renvofen.thermopro.R
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.myutils.AppLogger
import app.device.DeviceData
import ble.device.ThermoScanConfig
import worker.AsyncRunner
import no.nordicsemi.android.support.v18.scanner.ScanResult

object DeviceBounded {
    /**
     * Devices seen in scans that are not bound; each is added once, judged by `contains`.
     */
    val scannedDevices = ArrayList<DeviceData>()
    /**
     * Bound devices in insertion order; a position here is the value stored in `deviceIndexMap`
     * and in each entry's `index`.
     */
    val devices = ArrayList<DeviceData>()
    /**
     * Maps deviceId to its position in `devices`; it is rebuilt whenever positions shift after a
     * removal.
     */
    private val deviceIndexMap = HashMap<String, Int>()

    /**
     * The selected device, held as a copy made by `selectDevice` or `updateExisting` rather than
     * as the list entry itself.
     */
    var currentDevice: DeviceData? = null

    /**
     * Records queued by `loadOrCreateDevice`; they reach `devices` and the database only when
     * `savePending` runs.
     */
    val pendingDevices = ArrayList<DeviceData>()

    private var ch1Flag = booleanArrayOf(false, false, false, false)
    private var ch2Flag = booleanArrayOf(false, false, false, false)
    private var ch3Flag = LongArray(4)
    private var ch4Flag = DoubleArray(4)

    private var ch4FlagIndex = intArrayOf(-1, -1, -1, -1)
    private var ch4FlagCount = intArrayOf(0, 0, 0, 0)
    private var s_ch4FlagLists = arrayOf<ArrayList<Any>>(ArrayList(), ArrayList(), ArrayList(), ArrayList())

    /**
     * For a bound id, queues the existing list entry; for an unknown id, queues a default
     * single-probe record with that id. Nothing is stored until `savePending` is called.
     */
    fun loadOrCreateDevice(deviceId: String) {
        val d = if (deviceIndexMap.containsKey(deviceId)) {
            findDevice(deviceId)!!
        } else {
            DeviceData(
                deviceId = deviceId,
                bleIndex = 0,
                deviceName = "TP960R",
                device = null,
                isConnect = false,
                boxConnectState = arrayListOf(0),
                deviceType = 3,
                deviceVersion = 1.0,
                deviceProCount = 1,
                deviceTemps = arrayListOf(-999.9, -999.9),
                index = 0,
                deviceRssi = -50,
                deviceBattery = 100,
                isCentigrade = false,
                isAlarmVibration = false,
                isDisconnectNotice = true,
                deviceAlarms = 0,
                meatIndex = arrayListOf(0, 0),
                deviceAlarmsSwitch = arrayListOf(0, 0),
                meatRareIndex = arrayListOf(-1, -1),
                meatNames = arrayListOf("--", "--"),
                meatTempSetting = arrayListOf("--", "107.2_121.1"),
                timerSet = arrayListOf(-1, -1),
                timerSecond = arrayListOf(-1, -1),
                leftTime = arrayListOf(0, 0),
                timerTips = arrayListOf("--", "--"),
                deviceAmbientAlarms = 0,
                alarmToneIndex = arrayListOf(1, 0),
                deviceVibrationSwitch = arrayListOf(1, 0),
                proBattery = arrayListOf(100),
                proChargeState = arrayListOf(0),
                preAlarmLevel = 0,
                over300C = 0,
                proColors = arrayListOf(0, 0, 0, 0),
            )
        }

        // A duplicate id queued twice is handled by `addOrUpdateDevice`, which merges the second
        // record into the first.
        pendingDevices.add(d)
    }




    @Synchronized
    fun onDeviceScanned(device: DeviceData): Boolean {
        if (deviceIndexMap.containsKey(device.deviceId)){
            // `contains` compares by equals, so a known id whose record differs from the stored
            // one takes the reload branch.
            if (devices.contains(device)){

                addOrUpdateDevice(device) //保存设备最新实时信息入库
                return true
            }else{
                // The index map and the list are cleared and the database rows are fed through
                // initBoundDevices. This branch returns false.
                deviceIndexMap.clear()
                devices.clear()
                // The reload runs in the background, so `devices` stays empty until
                // `initBoundDevices` refills it from the database rows.
                AsyncRunner.execute(true) {
                val dbList = AppContext.getInstance().db.deviceDao().getAll()
                initBoundDevices(dbList as ArrayList<DeviceData>)
                }
            }

        }else{
            // An unbound device is collected once; a later equal scan result is ignored.
            if (!scannedDevices.contains(device)) {
                scannedDevices.add(device)
            }
        }
        return false
    }

    /**
     * Sets both the timer setting and its countdown seconds for one slot of the selected device's
     * list entry. The selected id must be in the index map, or the `!!` throws.
     */
    fun updateCurrentAlarm(index: Int, seconds: Int) {
        if (DeviceBounded.currentDevice != null) {
            val udi = deviceIndexMap[DeviceBounded.currentDevice!!.deviceId]!!
            devices[udi].timerSet[index] = seconds
            devices[udi].timerSecond[index] = seconds
        }
    }

    /**
     * Sets only the slot's timer setting to 0 and leaves `timerSecond` as it was; `clearAlarm`
     * zeroes both values.
     */
    fun disableCurrentAlarm(type: Int) {
        if (DeviceBounded.currentDevice != null) {
            val udi = deviceIndexMap[DeviceBounded.currentDevice!!.deviceId]!!
            devices[udi].timerSet[type] = 0
        }
    }




    @Synchronized
    fun initBoundDevices(deviceDataList: ArrayList<DeviceData>) {
        for (device in deviceDataList) {
            while (device.meatTempSetting.size < device.deviceProCount) {
                device.meatTempSetting.add("--")
            }
            while (device.timerTips.size < device.deviceProCount) {
                device.timerTips.add("--")
            }

            // Every temperature slot and probe battery value is overwritten, so values read from
            // the database are not carried into the session.
            for (i in 0 until device.deviceTemps.size) {
                device.deviceTemps[i] = -999.9
            }
            for (i in 0 until device.proBattery.size) {
                device.proBattery[i] = -1
            }
            device.isConnect = false
            // Device types 3 and 4 get two connection-state slots; any other type gets an empty
            // list.
            device.boxConnectState = if (device.deviceType == 3 || device.deviceType == 4) {
                arrayListOf(0, 0)
            } else {
                ArrayList()
            }
            AppLogger.log("addOrUpdateDevice", "initBoundDevice-device:$device")
            // The copy goes through `addOrUpdateDevice`, which appends it or merges it and then
            // writes it back to the database.
            addOrUpdateDevice(device.copy())
        }
    }

    /**
     * Reads from the `currentDevice` copy, not from the list entry; a value of -1 or 0 both count
     * as not set.
     */
    fun isCurDevAlarmSet(type: Int): Boolean {
        return if (DeviceBounded.currentDevice != null) {
            DeviceBounded.currentDevice!!.timerSet[type] > 0
        } else {
            false
        }
    }

    /**
     * Returns the stored entry for a bound address after updating its BLE device and name. For a
     * listed name, returns a new unbound record, and otherwise returns null. The new record's
     * shape depends on the position of the name in `ThermoScanConfig.deviceNames`.
     */
    fun getScannedExistedDevice(scanDevice: ScanResult, rssi: Int): DeviceData? {
        val device = scanDevice.device
        val localName = extractName(scanDevice);

        if (localName.isNullOrEmpty()) {
            return null
        }

        // Bound devices are matched before the name check, so a bound device is returned even if
        // its name is not in the configured list.
        if (deviceIndexMap.containsKey(device.address)) {
            val existedDeviceData: DeviceData? =
                findDevice(scanDevice.device.address)
            existedDeviceData?.device = device
            existedDeviceData?.deviceName = localName
            return existedDeviceData
        }
        if (!ThermoScanConfig.deviceNames.contains(localName)) {
            return null
        }

        val s = ThermoScanConfig.deviceNames
        var type = 0
        // Maps the name's list position to a build case. For example, position 5, 11 or 12 gives
        // 32, position 13 gives 41, and positions 0, 1, 2 and 4 leave 0, so the method returns
        // null.
        for(j in s.indices){
            if (s[j] == localName) {
                when(j){
                    0 -> {
                    }
                    1 -> {
                    }
                    2 -> {
                    }
                    3 -> {
                        type = 3
                    }
                    4 -> {
                    }
                    5 -> {
                        type = 32
                    }
                    6 -> {
                        type = 3
                    }
                    7 -> {
                        type = 3
                    }
                    8 -> {
                        type = 3
                    }
                    9 -> {
                        type = 3
                    }
                    10 -> {
                        type = 3
                    }
                    11 -> {
                        type = 32
                    }
                    12 -> {
                        type = 32
                    }
                    13 -> {
                        type = 41
                    }
                    14 -> {
                        type = 42
                    }
                    else -> type = 0
                }
                break
            }
        }

        // The branches for 3, 32 and 41 return directly, while the 42 branch is the value of the
        // if-expression; both paths return the record built.
        return  if (type == 3) {
            return DeviceData(
                deviceId = device.address,
                bleIndex = 0,
                deviceName = localName,
                device = device,
                isConnect = false,
                boxConnectState = arrayListOf(1),
                deviceType = type,
                deviceVersion = 1.0,
                deviceProCount = 1,
                deviceTemps = arrayListOf(-999.9, -999.9),
                index = 0,
                deviceRssi = rssi,
                deviceBattery = 100,
                isCentigrade = SettingDataUtil.getSettings().isCelsius,
                isAlarmVibration = false,
                isDisconnectNotice = true,
                deviceAlarms = 0,
                meatIndex = arrayListOf(0, 0),
                deviceAlarmsSwitch = arrayListOf(0, 0),
                meatRareIndex = arrayListOf(-1, -1),
                meatNames = arrayListOf("--", "--"),
                meatTempSetting = arrayListOf("--", "107.2_121.1"),
                timerSet = arrayListOf(-1, -1),
                timerSecond = arrayListOf(-1, -1),
                leftTime = arrayListOf(0, 0),
                timerTips = arrayListOf("--", "--"),
                deviceAmbientAlarms = 0,
                alarmToneIndex = arrayListOf(1, 0),
                deviceVibrationSwitch = arrayListOf(1, 0),
                proBattery = arrayListOf(-1),
                proChargeState = arrayListOf(0),
                preAlarmLevel = 0,
                over300C = 0,
                proColors = arrayListOf(0,0,0,0),
            )
        }else if (type == 32) {
            // Case 32 stores `deviceType` 3 with two probes, so every per-slot list holds four
            // entries instead of two.
            return DeviceData(
                deviceId = device.address,
                bleIndex = 0,
                deviceName = localName,
                device = device,
                isConnect = false,
                boxConnectState = arrayListOf(1, 1),
                deviceType = 3,
                deviceVersion = 1.0,
                deviceProCount = 2,
                deviceTemps = arrayListOf(-999.9, -999.9, -999.9, -999.9),
                index = 0,
                deviceRssi = rssi,
                deviceBattery = 100,
                isCentigrade = SettingDataUtil.getSettings().isCelsius,
                isAlarmVibration = false,
                isDisconnectNotice = true,
                deviceAlarms = 0,
                meatIndex = arrayListOf(0, 0, 0, 0),
                deviceAlarmsSwitch = arrayListOf(0, 0, 0, 0),
                meatRareIndex = arrayListOf(-1, -1, -1, -1),
                meatNames = arrayListOf("--", "--", "--", "--"),
                meatTempSetting = arrayListOf("--", "107.2_121.1", "--", "107.2_121.1"),
                timerSet = arrayListOf(-1, -1, -1, -1),
                timerSecond = arrayListOf(-1, -1, -1, -1),
                leftTime = arrayListOf(0, 0, 0, 0),
                timerTips = arrayListOf("--", "--", "--", "--"),
                deviceAmbientAlarms = 0,
                alarmToneIndex = arrayListOf(1, 0, 1, 0),
                deviceVibrationSwitch = arrayListOf(1, 0, 1, 0),
                proBattery = arrayListOf(-1, -1),
                proChargeState = arrayListOf(0, 0),
                preAlarmLevel = 0,
                over300C = 0,
                proColors = arrayListOf(0, 0, 0, 0),
            )
        }else if (type == 41){
            // Case 41 stores `deviceType` 4 with one probe but four temperature slots.
            return DeviceData(
                deviceId = device.address,
                bleIndex = 0,
                deviceName = localName,
                device = device,
                isConnect = false,
                boxConnectState = arrayListOf(1),
                deviceType = 4,
                deviceVersion = 1.0,
                deviceProCount = 1,
                deviceTemps = arrayListOf(-999.9, -999.9, -999.9, -999.9),
                index = 0,
                deviceRssi = rssi,
                deviceBattery = 100,
                isCentigrade = SettingDataUtil.getSettings().isCelsius,
                isAlarmVibration = false,
                isDisconnectNotice = true,
                deviceAlarms = 0,
                meatIndex = arrayListOf(0, 0),
                deviceAlarmsSwitch = arrayListOf(0, 0),
                meatRareIndex = arrayListOf(-1, -1),
                meatNames = arrayListOf("--", "--"),
                meatTempSetting = arrayListOf("--", "107.2_121.1"),
                timerSet = arrayListOf(-1, -1),
                timerSecond = arrayListOf(-1, -1),
                leftTime = arrayListOf(0, 0),
                timerTips = arrayListOf("--", "--"),
                deviceAmbientAlarms = 0,
                alarmToneIndex = arrayListOf(1, 0),
                deviceVibrationSwitch = arrayListOf(1, 0),
                proBattery = arrayListOf(-1),
                proChargeState = arrayListOf(0),
                preAlarmLevel = 0,
                over300C = 0,
                proColors = arrayListOf(0,0,0,0),
            )
        }else if (type == 42){
            // Case 42 stores `deviceType` 4 with two probes and eight temperature slots.
            DeviceData(
                deviceId = device.address,
                bleIndex = 0,
                deviceName = localName,
                device = device,
                isConnect = false,
                boxConnectState = arrayListOf(1, 1),
                deviceType = 4,
                deviceVersion = 1.0,
                deviceProCount = 2,
                deviceTemps = arrayListOf(-999.9, -999.9, -999.9, -999.9, -999.9, -999.9, -999.9, -999.9),
                index = 0,
                deviceRssi = rssi,
                deviceBattery = 100,
                isCentigrade = SettingDataUtil.getSettings().isCelsius,
                isAlarmVibration = false,
                isDisconnectNotice = true,
                deviceAlarms = 0,
                meatIndex = arrayListOf(0, 0, 0, 0),
                deviceAlarmsSwitch = arrayListOf(0, 0, 0, 0),
                meatRareIndex = arrayListOf(-1, -1, -1, -1),
                meatNames = arrayListOf("--", "--", "--", "--"),
                meatTempSetting = arrayListOf("--", "107.2_121.1", "--", "107.2_121.1"),
                timerSet = arrayListOf(-1, -1, -1, -1),
                timerSecond = arrayListOf(-1, -1, -1, -1),
                leftTime = arrayListOf(0, 0, 0, 0),
                timerTips = arrayListOf("--", "--", "--", "--"),
                deviceAmbientAlarms = 0,
                alarmToneIndex = arrayListOf(1, 0, 1, 0),
                deviceVibrationSwitch = arrayListOf(1, 0, 1, 0),
                proBattery = arrayListOf(-1, -1),
                proChargeState = arrayListOf(0, 0),
                preAlarmLevel = 0,
                over300C = 0,
                proColors = arrayListOf(0, 0, 0, 0),
            )
        } else null
    }

    /**
     * Only bound devices are renamed. An empty name makes `getDeviceName` fall back to a resource
     * string.
     */
    fun renameDevice(deviceId: String, newName: String) {
        if (deviceIndexMap.containsKey(deviceId)) {
            val deviceIndex = deviceIndexMap[deviceId]!!
            devices[deviceIndex].deviceShowName = if (newName.isEmpty()) "" else newName
        }
    }

    /**
     * Looks up by the index map, so it sees only bound devices and returns the live list entry,
     * not a copy.
     */
    fun findDevice(deviceId: String): DeviceData? {
        return if (deviceIndexMap.containsKey(deviceId)) {
            devices[deviceIndexMap[deviceId]!!]
        } else {
            null
        }
    }

    fun updateCurrentSlot(
        channel: Int,
        meatIndex: Int,
        rareIndex: Int,
        tempName: String,
        tempValue: String
    ): DeviceData? {
        // Each channel owns two consecutive slots, and only the first is written; for example,
        // channel 1 writes slot 2.
        val tempIndex = channel * 2
        if (currentDevice != null) {
            // The list entry is edited rather than `currentDevice`, then reassigned to
            // `currentDevice`. After this call the selection is the live entry, not a copy.
            val device: DeviceData = findDevice(currentDevice!!.deviceId)!!

            device.meatIndex[tempIndex] = meatIndex
            device.meatRareIndex[tempIndex] = rareIndex

            device.meatNames[tempIndex] = tempName

            val tempValues = device.meatTempSetting

            // A non-negative `rareIndex` picks one part of the "_"-separated value; for example,
            // "x_y" with `rareIndex` 1 stores "y". An index past the parts throws.
            if (rareIndex >= 0) {
                val temp = tempValue.split("_")
                tempValues[tempIndex] = temp[rareIndex]

            } else {
                tempValues[tempIndex] = tempValue
            }
            currentDevice = device
            AppLogger.log("addOrUpdateDevice3", "deviceId:${device.deviceId} size:${devices.size}")
            saveDeviceData(device)
        }
        return currentDevice
    }

    @Synchronized
    fun unbindDevice(device: DeviceData) {
        val deleteDevice = device.deepCopy()
        if (deviceIndexMap.containsKey(deleteDevice.deviceId)) {
            AsyncRunner.execute(true) {
                AppContext.getInstance().db.deviceDao().delete(deleteDevice)
            }
            val deviceIndex = deviceIndexMap[deleteDevice.deviceId]!!
            // Removing an entry shifts later positions down, so the map and every `index` are
            // rebuilt. For example, removing B from [A,B,C] moves C from position 2 to 1.
            devices.removeAt(deviceIndex)
            deviceIndexMap.clear()
            for ((i, ei) in devices.withIndex()) {
                ei.index = i
                deviceIndexMap[ei.deviceId] = i
            }
        }
    }

    /**
     * Flushes the queue in order and then empties it; records queued during the loop are not
     * expected.
     */
    fun savePending(){
        for (pendingDevice in pendingDevices) {
            addOrUpdateDevice(pendingDevice)
        }
        pendingDevices.clear()
    }

    /**
     * The single entry point for adding or merging a record. A new device gets `index` equal to
     * its position and is saved at once.
     */
    fun addOrUpdateDevice(device: DeviceData) {
        if (deviceIndexMap.containsKey(device.deviceId)) {
            AppLogger.log("addOrUpdateDevice1", "deviceId:${device.deviceId} size:${devices.size}")
            updateExisting(device)
        } else {
            val deviceId = device.deviceId
            AppLogger.log("addOrUpdateDevice2", "deviceId:$deviceId size:${devices.size}")
            device.index = devices.size
            devices.add(device)
            deviceIndexMap[device.deviceId] = devices.size-1
            saveDeviceData(device)
        }
    }

    /**
     * Copies the incoming fields into the stored entry so that references to that entry stay
     * valid. If it is the selected device, `currentDevice` is replaced with a fresh copy of the
     * merged entry, and the entry is then saved.
     */
    private fun updateExisting(device: DeviceData) {
        val existedIndex = deviceIndexMap[device.deviceId]

        if (existedIndex != null) {

            val oldDevice = devices[existedIndex]
            oldDevice.copyFrom(device)
            if (currentDevice?.deviceId == device.deviceId) {
                currentDevice = oldDevice.copy()
            }
            saveDeviceData(oldDevice)
        }

    }

    /**
     * The record inserted is a `deepCopy` taken on the caller's thread before the background task
     * starts, so the task writes the state as it was at the time of the call.
     */
    fun saveDeviceData(d: DeviceData) {
        val saveDevice = d.deepCopy()
        AsyncRunner.execute(true) {
            AppLogger.log("saveDeviceData", "DeviceData:${d}")
            AppContext.getInstance().db.deviceDao().insert(saveDevice)
        }
    }

    /**
     * Zeroes both the timer setting and the countdown for one slot of the selected device's list
     * entry.
     */
    fun clearAlarm(type: Int) {
        if (DeviceBounded.currentDevice != null) {
            val udi = deviceIndexMap[DeviceBounded.currentDevice!!.deviceId]!!
            devices[udi].timerSet[type] = 0
            devices[udi].timerSecond[type] = 0
        }
    }

    fun clearScanned() {
        scannedDevices.clear()
    }

    /**
     * The toggle is all-or-nothing; for example, [1,0] becomes [0,0], and [0,0] becomes [1,1].
     */
    fun updateFlag() {
        if (currentDevice != null) {
            val list = currentDevice!!.alarmToneIndex

            // Toggle the state of alarmToneIndex for all channels together
            val anyOn = list.any { it > 0 } // Check if any channel is on

            if (anyOn) {
                // If any are on, turn all off
                for (index in list.indices) {
                    list[index] = 0
                }
            } else {
                // If all are off, turn all on
                for (index in list.indices) {
                    list[index] = 1
                }
            }

            // Merges the edited copy back into the list entry and saves it, which also refreshes
            // `currentDevice`.
            addOrUpdateDevice(currentDevice!!)
        }
    }

    fun updateSwitch() {
        if (currentDevice != null) {
            // `currentDevice` is a copy, so the flag is written to both it and the list entry
            // before merging and saving.
            currentDevice!!.isDisconnectNotice = !currentDevice!!.isDisconnectNotice
            findDevice(currentDevice!!.deviceId)?.isDisconnectNotice = currentDevice!!.isDisconnectNotice
            addOrUpdateDevice(currentDevice!!)
        }
    }
    /**
     * Toggles the vibration flag using the same copy-then-merge sequence as `updateSwitch`.
     */
    fun updateMode() {
        if (currentDevice != null) {
            currentDevice!!.isAlarmVibration = !currentDevice!!.isAlarmVibration
            findDevice(currentDevice!!.deviceId)?.isAlarmVibration = currentDevice!!.isAlarmVibration
            addOrUpdateDevice(currentDevice!!)
        }
    }
    /**
     * Stores the pre-alarm level in both the selected copy and the list entry, then saves.
     */
    fun updateLevel(preAlarm : Int) {
        if (currentDevice != null) {
            currentDevice!!.preAlarmLevel = preAlarm
            findDevice(currentDevice!!.deviceId)?.preAlarmLevel = preAlarm
            addOrUpdateDevice(currentDevice!!)
        }
    }



    /**
     * A non-empty custom name wins. Otherwise the resource is chosen by probe count and then by
     * the device name's position in `ThermoScanConfig.deviceNames`.
     */
    fun getDeviceName(context: Context, showDevice: DeviceData): String {
        var shape = showDevice.deviceShowName
        if (shape.isEmpty()) {
            shape = context.getString(if (showDevice.deviceProCount > 1) {
                if (showDevice.deviceName == ThermoScanConfig.deviceNames[11]) {
                    R.string.app_name_972
                } else {
                    R.string.app_name3
                }
            } else {
                if (showDevice.deviceName == ThermoScanConfig.deviceNames[7] || showDevice.deviceName == ThermoScanConfig.deviceNames[10]) {
                    R.string.app_name_970
                } else {
                    R.string.app_name
                }
            })
        }
        return shape
    }



    /**
     * Tries the BLE device's name first and then the scan record's parsed name. On SDK levels
     * below TIRAMISU it stops there; on newer levels it checks the parsed name again and then
     * parses the raw advertisement bytes.
     */
    private fun extractName(result: ScanResult): String? {
        var localName: String?
        val info = result.device

        localName = info.name
        if (localName != null) {
            return localName
        }
        // A scan record's parsed name comes next; without one the raw bytes are tried below.
        if (result.scanRecord?.deviceName != null) {
            localName = result.scanRecord?.deviceName
            return localName
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return null
        } else if (result.scanRecord != null && result.scanRecord!!.deviceName != null) {
            return result.scanRecord!!.deviceName
        } else if (result.scanRecord != null && result.scanRecord!!.bytes != null) {
            // Fall back to parsing the name from the raw advertisement bytes
            val localName = parseLocalName(result.scanRecord!!.bytes!!, 31)
            return localName.name
        } else {
            return null
        }
    }

    /**
     * Changes the tone for one slot of the selected copy and merges it into the list entry. The
     * method does nothing when no device is selected.
     */
    fun setCurrentDataValue(index: Int, toneIndex: Int) {
        val device = currentDevice ?: return
        device.alarmToneIndex[index]=toneIndex
        addOrUpdateDevice(device)
    }

    /**
     * Indices at or beyond the list size are ignored; a valid index selects a copy of that entry.
     */
    fun selectDevice(index: Int) {
        if (devices.size > index) {
            currentDevice = devices[index].copy()
        }
    }


    // ---- other names callers use for the members above ----

    @JvmName("devicesList")
    fun getDevices() = devices
    @JvmName("currentDeviceValue")
    fun getCurrentDevice() = currentDevice
    @JvmName("pendingDevicesList")
    fun getPendingDevices() = pendingDevices
    /**
     * Selection goes through the record's stored `index`, so it selects whatever entry currently
     * sits at that position.
     */
    @JvmName("selectCurrentDevice")
    fun setCurrentDevice(device: DeviceData) = selectDevice(device.index)
    fun removeDevice(device: DeviceData) = unbindDevice(device)
    fun toggleCurrentSwitch() = updateSwitch()
    fun toggleCurrentFlags() = updateFlag()
    fun toggleCurrentMode() = updateMode()
    fun setCurrentLevel(preAlarm: Int) = updateLevel(preAlarm)
    fun isCurrentAlarmSet(type: Int) = isCurDevAlarmSet(type)
    fun resetCurrentAlarm(type: Int) = disableCurrentAlarm(type)
    fun setCurrentAlarmValue(index: Int, seconds: Int) = updateCurrentAlarm(index, seconds)
    fun clearCurrentAlarms(type: Int) = clearAlarm(type)
    fun createDeviceFromScan(scanDevice: ScanResult, rssi: Int) = getScannedExistedDevice(scanDevice, rssi)

    /**
     * Holds the parsed name, which stays null when no name is found.
     */
    class LocalName {
        var name: String? = null
    }

    /**
     * Walks the advertising structures from `offset`, each a length byte, a type byte and then
     * data. The Bluetooth local-name types 0x08 and 0x09 set the name, and a later name structure
     * overwrites an earlier one.
     */
    fun parseLocalName(bytes: ByteArray, offset: Int): LocalName {
        // Arrays shorter than 60 bytes return an empty result without parsing.
        if (bytes.size < 60)
            return LocalName()
        try {
            val info = LocalName()
            var pos = offset
            // A length byte of 0 ends the walk, including when it is the first byte read.
            var length = bytes[pos].toInt() and 0xFF

            // Each structure: length byte, type byte, then (length - 1) data bytes
            while (length > 0) {
                val type = bytes[++pos].toInt() and 0xFF
                val tmpData = ByteArray(length - 1)
                // For example, bytes 0x05, 0x09 followed by four name bytes copy 4 data bytes, and
                // the next length is read 6 bytes after the start of the structure.
                System.arraycopy(bytes, ++pos, tmpData, 0, tmpData.size)
                when (type) {
                    0x08, 0x09 -> {
                        val localName = String(tmpData, Charsets.UTF_8)
                        println("localName: $localName")
                        info.name = localName
                    }

                    else -> println(
                        "Data Type: 0x" + String.format(
                            "%02X",
                            type
                        ) + ", Data: " + tmpData
                    )
                }
                pos = pos + tmpData.size
                length = bytes[pos].toInt() and 0xFF
            }

            return info
        } catch (ex: Exception) {
            ex.printStackTrace()
            return LocalName()
        }
    }
}
