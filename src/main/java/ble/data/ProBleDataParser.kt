/*
 * Decodes packets from the multi-probe device into DeviceData and also drives its command
 * sequence, using deviceState.bleIndex as a step counter. Reading packets move bleIndex from 0 to
 * 1 to 2, and each step sends the next request. Setup acknowledgements move it from 10 through 13,
 * sending one alarm setting per step, and -1 ends the sequence. The chunked-transfer state and the
 * alarm listener are singleton fields shared by every call. onDataReceived picks a handler by byte
 * 0.
 */
package ble.data

import app.ble.ThermoBleManager
import listener.DeviceAlarmListener
import app.device.DeviceData
import command.CommandBuilder
import ble.device.ThermoScanConfig
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.TempConverter
import no.nordicsemi.android.ble.data.Data

object ProBleDataParser {
    /**
     * Sized to expectedCount * 6 bytes by startChunkedTransfer and filled by appendChunk up to its
     * end.
     */
    private var buffer = ByteArray(0)
    private var expectedCount = 0
    private var writeOffset = 0
    /**
     * While true, every packet is treated as chunk data and no opcode is read.
     */
    private var receiving = false
    private var listener: DeviceAlarmListener? = null

    fun setListener(listener: DeviceAlarmListener?) {
        this.listener = listener
    }

    /**
     * 环境报警状态
     */
    private fun parseAmbientAlarmState(deviceState: DeviceData, data: Data): DeviceData {
        deviceState.deviceAmbientAlarms = data.getIntValue(17, 1)!!
        listener?.onAmbientAlarmChanged(deviceState, data.getIntValue(17, 1)!!)
        return deviceState
    }

    /**
     * 采集多设备温度
     */
    private fun parseProTemperatures(deviceState: DeviceData, data: Data): DeviceData {
        // Byte 1 is the probe index, bytes 2-3 and 6-7 are the temperatures, and bytes 4-5 are the
        // battery. The probe owns slots index*2 and index*2+1.
        val index = data.getIntValue(17, 1)!!
        val tempValue0 =
            parseTemperature(data.getIntValue(17, 2), data.getIntValue(17, 3))
        val tempValue1 =
            parseTemperature(data.getIntValue(17, 6), data.getIntValue(17, 7))
        deviceState.proBattery[index] =
            parseBattery(data.getIntValue(17, 4), data.getIntValue(17, 5))
        // A high reading is skipped up to three times in a row and stored on the fourth. The
        // connect flag is set only where over300C resets, so a stored high reading leaves
        // boxConnectState as it was.
        if (tempValue0 > -300) {
            if (tempValue0 >= 300 || tempValue1 >= 300) {
                if (deviceState.over300C < 3) {
                    deviceState.over300C++
                    return deviceState
                }
            } else {
                deviceState.over300C = 0
                deviceState.boxConnectState[index] = 1
            }
            deviceState.deviceTemps[index * 2] = tempValue0
            deviceState.deviceTemps[index * 2 + 1] = tempValue1
        } else {
            deviceState.boxConnectState[index] = 0
        }
        return deviceState
    }

    /**
     * 记录数据返回
     */
    private fun appendChunk(deviceState: DeviceData, data: Data): DeviceData {
        val bytes = data.value!!
        // The copy is capped at the room left in buffer, so surplus bytes are dropped.
        val length = minOf(bytes.size, (buffer.size - writeOffset).coerceAtLeast(0))
        System.arraycopy(bytes, 0, buffer, writeOffset, length)
        writeOffset += length
        // The transfer ends once expectedCount * 6 bytes have arrived; the counters reset but
        // buffer keeps its data.
        if (writeOffset >= expectedCount * 6 || writeOffset >= buffer.size) {
            receiving = false
            expectedCount = 0
            writeOffset = 0
        }
        return deviceState
    }

    private fun startChunkedTransfer(deviceState: DeviceData, data: Data): DeviceData {
        // Byte 4 is the record count. A count of 0 arms nothing.
        expectedCount = data.getIntValue(17, 4)!!
        if (expectedCount > 0) {
            buffer = ByteArray(expectedCount * 6)
            val bytes = data.value!!
            // The payload starts at byte 5, so a 20-byte packet contributes 15 bytes. receiving
            // stays false if this first packet already fills the buffer.
            val length = minOf((bytes.size - 5).coerceAtLeast(0), buffer.size)
            System.arraycopy(bytes, 5.coerceAtMost(bytes.size), buffer, 0, length)
            if (length < expectedCount * 6) {
                writeOffset = length
                receiving = true
            }
        }
        return deviceState
    }

    /**
     * 电量
     */
    private fun parseBattery(low: Int?, high: Int?): Int {
        // The sum is masked to 16 bits before mapping. For example, low 160 and high 9 give 2464,
        // which falls in 2451..2600 and maps to 66.
        val voltage = low!! + (high!! shl 8)
        val battery = when (voltage and 0xFFFF) {
            in 0 until 2311 -> 0
            in 2311 until 2451 -> 33
            in 2451 until 2601 -> 66
            else -> 100
        }
        AppLogger.log("getBattery", "voltage:${voltage and 0xFFFF}   battery:$battery")
        return battery
    }

    /**
     * 计算温度
     */
    private fun parseTemperature(low: Int?, high: Int?): Double {
        // Both bytes 255 mean no reading. Otherwise the result is the 16-bit value minus 30, and a
        // raw 0 also maps to -999.9.
        if (low == 255 && high == 255) return -999.9
        var r = ((low!! + (high!! shl 8)) and 0xFFFF) * 1.0
        r -= 30
        if (r <= -30) return -999.9
        return r
    }

    /**
     * 设备电量，必要时发送亮度设置
     */
    private fun parseDeviceBattery(deviceState: DeviceData, data: Data, myBleManager: ThermoBleManager): DeviceData {
        // Byte 1 is scaled by 33, so 3 gives 99. From bleIndex 2 on, the stored brightness setting
        // is sent after clearPending.
        deviceState.deviceBattery = data.getIntValue(17, 1)!! * 33
        if (deviceState.bleIndex >= 2) {
            myBleManager.clearPending()
            myBleManager.send(CommandBuilder.brightnessCommand(SettingDataUtil.settings.brightness))
        }
        return deviceState
    }

    private fun parseProConnectState(deviceState: DeviceData, data: Data, myBleManager: ThermoBleManager): DeviceData {
        val index = data.getIntValue(17, 1)!!
        val state = data.getIntValue(17, 2)!!
        // Every connect-state packet, whatever its state, resets the probe's two slots to -999.9
        // until a new temperature arrives.
        deviceState.deviceTemps[index * 2] = -999.9
        deviceState.deviceTemps[index * 2 + 1] = -999.9
        // An index past the end appends one element, which lands at index only when index equals
        // the current size.
        if (deviceState.boxConnectState.size > index) {
            deviceState.boxConnectState[index] = state
        } else {
            deviceState.boxConnectState.add(state)
        }
        return deviceState
    }

    /**
     * 报警状态
     */
    private fun parseAlarmState(deviceState: DeviceData, data: Data): DeviceData {
        deviceState.deviceAlarms = data.getIntValue(17, 1)!!
        listener?.onAlarmChanged(deviceState, data.getIntValue(17, 1)!!)
        return deviceState
    }

    /**
     * 探针状态
     */
    private fun parseProChargeState(deviceState: DeviceData, data: Data, myBleManager: ThermoBleManager): DeviceData {
        val index = data.getIntValue(17, 1)!!
        // Pads with 0 until index is a valid position, so any index from the device can be
        // written.
        while (deviceState.proChargeState.size <= index) {
            deviceState.proChargeState.add(0)
        }
        val proChargeFlag = data.getIntValue(17, 2)!!
        deviceState.proChargeState[index] = proChargeFlag
        // Flag 1 schedules a timeout for the probe, marks it disconnected and clears its
        // temperatures.
        if (proChargeFlag == 1) {
            myBleManager.scheduleTimeout(index)
            deviceState.boxConnectState[index] = 0
            deviceState.deviceTemps[index * 2] = -999.9
            deviceState.deviceTemps[index * 2 + 1] = -999.9
        }
        return deviceState
    }

    /**
     * 探针颜色
     */
    private fun parseProColor(deviceState: DeviceData, data: Data): DeviceData {
        // Nullable reads: a packet too short for either byte leaves proColors untouched.
        val index = data.getIntValue(17, 1)
        val color = data.getIntValue(17, 2)
        if (index != null && color != null) {
            deviceState.proColors[index] = color
        }
        return deviceState
    }

    private fun clearConnectStates(deviceState: DeviceData): DeviceData {
        // Marks every known probe disconnected; the list keeps its size.
        for (i in 0 until deviceState.boxConnectState.size) {
            deviceState.boxConnectState[i] = 0
        }
        return deviceState
    }

    /**
     * 读取当前探针温度，随后请求下一个
     */
    private fun parseProReading(myBleManager: ThermoBleManager, deviceState: DeviceData, data: Data): DeviceData {
        // At bleIndex -1 decoding is skipped, but requestNextProTemp is still called and then does
        // nothing.
        if (deviceState.bleIndex >= 0) {
            // The remainder maps setup states 10..13 to slots 0..3 and leaves 0..2 unchanged.
            val index = deviceState.bleIndex % 10
            val tempValue0 = parseTemperature(data.getIntValue(17, 1), data.getIntValue(17, 2))
            val tempValue1 = parseTemperature(data.getIntValue(17, 5), data.getIntValue(17, 6))
            deviceState.proBattery[index] = parseBattery(data.getIntValue(17, 3), data.getIntValue(17, 4))
            if (tempValue0 < 300 && tempValue1 < 300) {
                deviceState.over300C = 0
            } else {
                if (deviceState.over300C < 3) {
                    // A skipped high reading still advances the polling step, so the request chain
                    // continues.
                    deviceState.over300C++
                    requestNextProTemp(myBleManager, deviceState)
                    return deviceState
                }
            }
            deviceState.deviceTemps[index * 2] = tempValue0
            deviceState.deviceTemps[index * 2 + 1] = tempValue1
        }
        requestNextProTemp(myBleManager, deviceState)
        return deviceState
    }

    /**
     * Opcode 25 is accepted and leaves the state as it was.
     */
    private fun ignoreMessage(deviceState: DeviceData, data: Data, myBleManager: ThermoBleManager): DeviceData {
        return deviceState
    }

    /**
     * 轮询请求：index 0→1→2
     */
    private fun requestNextProTemp(myBleManager: ThermoBleManager, deviceState: DeviceData): DeviceData {
        AppLogger.log("readNextProTemp", "index:${deviceState.bleIndex}  deviceProCount:${deviceState.deviceProCount}")
        // With deviceProCount 1 or less, bleIndex is never moved here. requestProSetup then never
        // sees bleIndex above 0 from this path.
        if (deviceState.deviceProCount > 1) {
            when (deviceState.bleIndex) {
                0 -> {
                    deviceState.bleIndex = 1
                    myBleManager.clearPending()
                    // The device named deviceNames[10] moves to step 1 without being sent
                    // indexCommand(1).
                    if (deviceState.deviceName != ThermoScanConfig.deviceNames[10]) {
                        myBleManager.send(CommandBuilder.indexCommand(1))
                    }
                }
                1 -> {
                    deviceState.bleIndex = 2
                    myBleManager.clearPending()
                    // Its reply, opcode 6 or 22, finds bleIndex at 2, so parseDeviceBattery also
                    // sends the brightness setting.
                    myBleManager.send(CommandBuilder.batteryCommand())
                }
            }
        }
        return deviceState
    }

    /**
     * 发送首个报警设置及设备设置命令
     */
    private fun requestProSetup(myBleManager: ThermoBleManager, deviceState: DeviceData): DeviceData {
        // Setup starts only once polling has moved past 0. bleIndex jumps to 10 and the type-0
        // alarm is sent, and later acknowledgements reach requestTempReturn.
        if (deviceState.bleIndex > 0) {
            deviceState.bleIndex = 10
            myBleManager.clearPending()
            sendAlarmTemperature(0, deviceState, myBleManager)
        }

        // Probe color requests go out on every call whatever bleIndex is: two probes for
        // deviceNames[11], one for deviceNames[10], none for other names.
        when (deviceState.deviceName) {
            ThermoScanConfig.deviceNames[11] -> {
                myBleManager.send(CommandBuilder.probeColorCommand(0))
                myBleManager.send(CommandBuilder.probeColorCommand(1))
            }
            ThermoScanConfig.deviceNames[10] ->  myBleManager.send(CommandBuilder.probeColorCommand(0))
        }
        return deviceState
    }

    /**
     * 设置报警温度
     */
    fun sendAlarmTemperature(
        type: Int, device: DeviceData, myBleManager: ThermoBleManager
    ) {
        val alarmCommand = if (device.meatTempSetting[type].isNotEmpty()
            && device.meatTempSetting[type] != "--") {
            if (type % 2 == 0) {
                val infoTemp = TempConverter.ceilToInt(
                    device.meatTempSetting[type].toDouble()
                )
                CommandBuilder.meatAlarmCommand((type / 2), SettingDataUtil.settings.centigrade, infoTemp)
            } else {
                // Example: type 3 set to 100_250 sends an ambient alarm for probe 1 with high 250
                // and low 100, each passed through ceilToInt. An odd-type string needs an
                // underscore, or index 1 throws.
                val highRange = device.meatTempSetting[type].split("_")[1].toDouble()
                val lowRange = device.meatTempSetting[type].split("_")[0].toDouble()
                AppLogger.log("setAmbientTemperatureAlarm", "AmbientTemperature2")
                CommandBuilder.ambientAlarmCommand(
                    ((type - 1) / 2),
                    SettingDataUtil.settings.centigrade,
                    TempConverter.ceilToInt(highRange),
                    TempConverter.ceilToInt(lowRange)
                )
            }
        } else {
            // 清空报警温度
            if (type % 2 == 0) {
                // An unset type still sends a command, with fixed values and the centigrade flag
                // false instead of the stored setting.
                CommandBuilder.meatAlarmCommand((type / 2), false, 100)
            } else {
                AppLogger.log("setAmbientTemperatureAlarm", "AmbientTemperature3")
                CommandBuilder.ambientAlarmCommand(((type - 1) / 2), false, 176, 215)
            }
        }
        myBleManager.send(alarmCommand)
    }

    /**
     * 依次发送其余报警设置（bleIndex 10→13）
     */
    private fun requestTempReturn(myBleManager: ThermoBleManager, deviceState: DeviceData): DeviceData {
        AppLogger.log("setTempReturn", "index:${deviceState.bleIndex}  deviceProCount:${deviceState.deviceProCount}")
        // Handles opcodes 4 and 132. Each step sends the next alarm type, from 10 sending type 1
        // up to 12 sending type 3, and 13 ends the sequence at -1. Outside 10..13, or with one
        // probe, nothing changes.
        if (deviceState.bleIndex >= 10 && deviceState.deviceProCount > 1) {
            when (deviceState.bleIndex) {
                10 -> {
                    deviceState.bleIndex = 11
                    myBleManager.clearPending()
                    sendAlarmTemperature(1, deviceState, myBleManager)
                }
                11 -> {
                    deviceState.bleIndex = 12
                    myBleManager.clearPending()
                    sendAlarmTemperature(2, deviceState, myBleManager)
                }
                12 -> {
                    deviceState.bleIndex = 13
                    myBleManager.clearPending()
                    sendAlarmTemperature(3, deviceState, myBleManager)
                }
                13 -> {
                    deviceState.bleIndex = -1
                    myBleManager.clearPending()
                }
            }
        }
        return deviceState
    }

    // ========================================
    // 数据包解析主入口
    // ========================================

    fun onDataReceived(myBleManager: ThermoBleManager, deviceState: DeviceData, data: Data): DeviceData {
        // An open transfer takes priority, so chunk bytes are never read as opcodes.
        if (receiving) {
            return appendChunk(deviceState, data)
        }
        // Several opcodes share a handler: 4 and 132, 6 and 22, 9 and 137. Anything unlisted
        // returns the state unchanged.
        return when (data.getIntValue(17, 0)) {
            // 采集当前温度
            1 -> parseProReading(myBleManager, deviceState, data)
            // 分块数据
            2 -> startChunkedTransfer(deviceState, data)
            4, 132 -> requestTempReturn(myBleManager, deviceState)
            6, 22 -> parseDeviceBattery(deviceState, data, myBleManager)
            9, 137 -> requestProSetup(myBleManager, deviceState)
            // 采集当前温度
            16 -> parseProTemperatures(deviceState, data)
            18 -> parseProConnectState(deviceState, data, myBleManager)
            19 -> parseAlarmState(deviceState, data)
            20 -> parseAmbientAlarmState(deviceState, data)
            23 -> parseProChargeState(deviceState, data, myBleManager)
            24 -> clearConnectStates(deviceState)
            25 -> ignoreMessage(deviceState, data, myBleManager)
            26 -> parseProColor(deviceState, data)
            // Opcode 129 advances polling without a reading; for example, bleIndex 0 becomes 1 and
            // indexCommand(1) is sent.
            129 -> requestNextProTemp(myBleManager, deviceState)
            else -> deviceState
        }
    }
}
