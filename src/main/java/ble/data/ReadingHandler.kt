/*
 * Decodes notification packets from a BLE thermometer into one mutable DeviceData and drives the
 * follow-up commands the device expects. dispatch reads the first byte as the message type and
 * routes each packet to one handler; each handler writes into the DeviceData it was given and
 * returns that same object. bleIndex acts as a step counter shared by the handlers:
 * readNextProTemp moves it from 0 to 1 to 2, and a settings message jumps it to 10.
 * handleTempReturn then moves it through 11, 12 and 13 and ends at -1, sending one alarm slot per
 * step. The chunk fields live on this singleton, so only one chunked read is tracked at a time
 * across all devices and callers.
 */
package ble.data

import listener.DeviceAlarmListener
import app.ble.ThermoBleManager
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.TempConverter
import command.CommandBuilder
import ble.device.ThermoScanConfig
import app.device.DeviceData
import no.nordicsemi.android.ble.data.Data
import util.TempMath

/**
 * Dispatcher that converts a BLE [Data] packet from a single device into an
 * updated [DeviceData].
 *
 * Chunked reads: a message of type 2 carries at byte 4 the number of six-byte
 * readings that follow, starting at byte 5. If the first packet alone does not
 * contain all of them, the following packets are appended to [buffer] from
 * [writeOffset] onwards until all [expectedCount] readings have arrived.
 */
object ReadingHandler {

    /**
     * True while a type 2 read still has readings outstanding; while set, dispatch routes every
     * packet to appendChunk.
     */
    private var receiving = false
    /**
     * Number of six-byte readings announced by the type 2 header; the buffer holds expectedCount *
     * 6 bytes.
     */
    private var expectedCount = 0
    /**
     * Next free byte in buffer; it is reset to 0 when the chunked read completes.
     */
    private var writeOffset = 0
    /**
     * Receives alarm callbacks from the alarm-state handlers; while it is null, those changes are
     * only stored on the device.
     */
    private var listener: DeviceAlarmListener? = null
    /**
     * Holds the readings of the latest chunked read; it is replaced only when a new type 2 header
     * arrives with a positive count.
     */
    private var buffer = ByteArray(0)

    /**
     * Parses a BLE [Data] payload and updates the device's temperature
     * readings, battery and connection state.
     *
     * @param myBleManager BLE manager used to send follow-up commands.
     * @param deviceState  Current device state to mutate.
     * @param data         Raw BLE packet.
     * @return Updated [DeviceData].
     */
    fun dispatch(myBleManager: ThermoBleManager, deviceState: DeviceData, data: Data): DeviceData {
        // During a chunked read, continuation packets carry raw reading bytes rather than a type
        // byte, so they must bypass the type switch.
        if (receiving) return appendChunk(deviceState, data)

        // Format 17 is the Nordic library's unsigned 8-bit format, so the type is byte 0 read as 0
        // to 255. Unmatched types fall through and return the state unchanged.
        when (data.getIntValue(17, 0)) {
            0x81 -> return readNextProTemp(myBleManager, deviceState)

            2 -> return startChunkedRead(deviceState, data)

            4, 132 -> return handleTempReturn(myBleManager, deviceState) // 0x84

            6, 22 -> return handleBattery(deviceState, data, myBleManager) // 0x16

            9, 137 -> return sendSettingsQuery(myBleManager, deviceState) // 0x89

            17 -> return handleMultiTemp(myBleManager, deviceState, data)

            18 -> return handleConnectState(deviceState, data, myBleManager) // 0x12

            19 -> return handleAlarmState(deviceState, data) // 0x13

            20 -> return handleAmbientAlarmState(deviceState, data) // 0x14

            23 -> return handleChargeState(deviceState, data, myBleManager)

            24 -> return clearConnectStates(deviceState) // 0x18

            25 -> return ignoreMessage(deviceState, data, myBleManager) // 0x19

            26 -> return handleProColor(deviceState, data)

            32 -> return handleTp980Reading(deviceState, data)
        }
        return deviceState
    }

    /** Registers an alarm state change listener that receives callbacks from this handler. */
    fun setListener(deviceAlarmListener: DeviceAlarmListener?) {
        listener = deviceAlarmListener
    }

    /**
     * Sends the temperature alarm stored in the device's setting slot
     * [selectedSetting] to the hardware.
     *
     * Even slots hold a single value `"X"`, odd slots a pair `"X_Y"`.
     * An empty or `"--"` entry sends the alarm switched off.
     *
     * @param selectedSetting Slot index in the device's temperature settings.
     * @param device          Device whose settings are sent.
     * @param myBleManager    BLE manager used to write the alarm command.
     */
    fun sendAlarmTemperature(selectedSetting: Int, device: DeviceData, myBleManager: ThermoBleManager) {
        // meatTempSetting must hold an entry at selectedSetting, or the lookup throws.
        val settingString: String = device.meatTempSetting[selectedSetting]
        if (settingString.isNotEmpty() && settingString != "--") {
            // Even slots map to meat alarm selectedSetting / 2; for example, slot 2 becomes meat
            // alarm 1.
            if (selectedSetting % 2 == 0) {
                // Settings are stored as Celsius text and sent in Fahrenheit; a non-numeric entry
                // throws NumberFormatException.
                val maxAlarmC = settingString.toDouble()
                val command = CommandBuilder.meatAlarmCommandType4(
                    selectedSetting / 2,
                    SettingDataUtil.settings().alarmEnabled(),
                    TempConverter.toFahrenheit(maxAlarmC)
                )
                myBleManager.send(command)
                return
            }
            // The pair is stored as "min_max": for "55_120" in slot 3, max is 120, min is 55, and
            // the ambient index is (3 - 1) / 2 = 1.
            val maxAlarmC = settingString.split("_")[1].toDouble()
            val minAlarmC = settingString.split("_")[0].toDouble()
            AppLogger.debug("setAmbientTemperatureAlarm", "AmbientTemperature2")
            val command = CommandBuilder.ambientAlarmCommandType4((selectedSetting - 1) / 2, SettingDataUtil.settings().alarmEnabled(),
                TempConverter.toFahrenheit(maxAlarmC),
                TempConverter.toFahrenheit(minAlarmC)
            )
            myBleManager.send(command)
            return
        }

        // Reached for an empty or "--" entry; the alarm is sent disabled with fixed values.
        if (selectedSetting % 2 == 0) {
            val command = CommandBuilder.meatAlarmCommand(selectedSetting / 2, false, 100)
            myBleManager.send(command)
            return
        }
        AppLogger.debug("setAmbientTemperatureAlarm", "AmbientTemperature3")
        val command = CommandBuilder.ambientAlarmCommand((selectedSetting - 1) / 2, false, 176, 215)
        myBleManager.send(command)
    }

    // ---- Packet append ---------------------------------------------------

    /** Appends a BLE chunk to the receive buffer; completes when all expected bytes arrive. */
    private fun appendChunk(deviceState: DeviceData, data: Data): DeviceData {
        // The Nordic Data value can be null, and the non-null assertion then throws.
        val chunk = data.value!!
        // Only the space left in the buffer is copied, so any bytes in a chunk beyond the
        // announced total are dropped.
        val count = minOf(chunk.size, buffer.size - writeOffset)
        if (count > 0) {
            System.arraycopy(chunk, 0, buffer, writeOffset, count)
            writeOffset += count
        }
        // expectedCount * 6 equals the buffer size, so the read completes once the buffer is full
        // and the next packet is parsed as a new message again.
        if (writeOffset >= expectedCount * 6) {
            receiving = false
            expectedCount = 0
            writeOffset = 0
        }
        return deviceState
    }

    /** Initialises the receive buffer from the first packet of a multi-packet response. */
    private fun startChunkedRead(deviceState: DeviceData, data: Data): DeviceData {
        // Byte 4 of the header is the reading count, read as an unsigned byte.
        expectedCount = data.getIntValue(17, 4)!!
        // A count of 0 leaves receiving off and keeps the previous buffer.
        if (expectedCount > 0) {
            buffer = ByteArray(expectedCount * 6)
            val header = data.value!!
            // Readings start at byte 5; the result is clamped to 0 for short packets. Example: a
            // count of 4 needs 24 bytes, and a 20-byte header supplies 15, so receiving stays on
            // with writeOffset 15.
            val available = minOf(maxOf(header.size - 5, 0), buffer.size)
            if (available > 0) {
                System.arraycopy(header, 5, buffer, 0, available)
            }
            // If the header alone filled the buffer, receiving is never set and the read finishes
            // in this single packet.
            if (available < expectedCount * 6) {
                writeOffset = available
                receiving = true
            }
        }
        return deviceState
    }

    // ---- Temperature decoding --------------------------------------------

    /**
     * Decodes a packed 16-bit temperature word, or returns -999.9 when both
     * bytes are 0xFF or the converted value is at or below -30.
     *
     * @param lowByte  Low byte of the packed temperature word.
     * @param highByte High byte of the packed temperature word.
     */
    private fun decodeTemperature(lowByte: Int?, highByte: Int?): Double {
        // Both bytes 0xFF mark a missing reading; the check runs before the non-null assertions,
        // so two nulls would still throw below.
        if (lowByte == 255 && highByte == 255) return -999.9
        // The word is little-endian, with an offset of 54 removed: bytes 0x2C and 0x01 give 300,
        // and 300 - 54 = 246 is passed on as Fahrenheit.
        val fahrenheit = (((highByte!! shl 8) + lowByte!!) and 0xFFFF) * 1.0 - 54.0
        val celsius = TempConverter.toCelsiusPrecise(fahrenheit)
        return if (celsius <= -30.0) -999.9 else celsius
    }

    /**
     * Converts a 32-bit IEEE 754 float (packed as an [Int]) to a temperature.
     *
     * Values at or below -30 after conversion are returned as -999.9.
     */
    fun decodeFloatTemp(raw: Int): Double {
        // Unpacks the sign, exponent and fraction fields by hand; the implicit leading 1 is always
        // added. Example: 0x43770000 has exponent 134 - 127 = 7 and fraction 119/128, so the value
        // is 128 * 1.9297 = 247, and 247 - 54 = 193 Fahrenheit.
        val sign = (raw shr 31) and 0x1
        val exp = ((raw shr 23) and 0xFF) - 127
        val mantissa = (raw and 0x7FFFFF) / Math.pow(2.0, 23.0)
        val fahrenheit = Math.pow(-1.0, sign.toDouble()) * Math.pow(2.0, exp.toDouble()) * (1.0 + mantissa) - 54.0
        val celsius = TempConverter.toCelsiusPrecise(fahrenheit)
        return if (celsius <= -30.0) -999.9 else celsius
    }

    /** Computes battery percentage (0, 33, 66 or 100) from two raw voltage bytes. */
    private fun calcBatteryLevel(lowByte: Int?, highByte: Int?): Int {
        // Little-endian millivolts: bytes 0x98 and 0x09 give 2456, which falls in 2451..2600 and
        // yields 66.
        val voltageMillivolts = (lowByte!! + (highByte!! shl 8)) and 0xFFFF
        val percent = if (voltageMillivolts in 0..2310) 0
        else if (voltageMillivolts in 2311..2450) 33
        else if (voltageMillivolts in 2451..2600) 66
        else 100
        AppLogger.debug("getBattery", "voltage:$voltageMillivolts   battery:$percent")
        return percent
    }

    // ---- Message handlers ------------------------------------------------

    private fun handleMultiTemp(bleManager: ThermoBleManager, deviceState: DeviceData, data: Data): DeviceData {
        // A negative bleIndex, as after the alarm upload ends, skips the store but still calls
        // readNextProTemp.
        if (deviceState.bleIndex >= 0) {
            // bleIndex selects a group of four slots: index 1 writes slots 4 to 7 and
            // proBattery[1]; step 11 also maps to group 1.
            val i = (deviceState.bleIndex % 10) * 4
            // Format 20 reads a 32-bit little-endian word, so the three float probes sit at bytes
            // 5, 9 and 13, and the packed word at bytes 1 and 2.
            deviceState.deviceTemps[i] = decodeFloatTemp(data.getIntValue(20, 5)!!)
            deviceState.deviceTemps[i + 1] = decodeFloatTemp(data.getIntValue(20, 9)!!)
            deviceState.deviceTemps[i + 2] = decodeFloatTemp(data.getIntValue(20, 13)!!)
            deviceState.deviceTemps[i + 3] = decodeTemperature(data.getIntValue(17, 1), data.getIntValue(17, 2))
            deviceState.proBattery[i / 4] = calcBatteryLevel(data.getIntValue(17, 3), data.getIntValue(17, 4))
        }
        // Each multi-temperature reply triggers the next request in the 0, 1, 2 step sequence.
        return readNextProTemp(bleManager, deviceState)
    }

    private fun handleTp980Reading(deviceState: DeviceData, data: Data): DeviceData {
        // Byte 1 selects the sensor group; it also indexes proBattery and boxConnectState, which
        // must already be large enough.
        val index = data.getIntValue(17, 1)!!
        val coreTemp = decodeTemperature(data.getIntValue(17, 2), data.getIntValue(17, 3))
        deviceState.proBattery[index] = calcBatteryLevel(data.getIntValue(17, 4), data.getIntValue(17, 5))
        val cp1 = decodeFloatTemp(data.getIntValue(20, 6)!!)
        val cp2 = decodeFloatTemp(data.getIntValue(20, 10)!!)
        val cp3 = decodeFloatTemp(data.getIntValue(20, 14)!!)
        val sensor1 = TempMath.max(TempMath.max(cp1, cp2), cp3)
        // -999.9 is below -300, so this branch runs only when the value combined by TempMath.max
        // from the three probes is not -999.9.
        if (sensor1 > -300.0) {
            // A reading at or above 300 on either side is dropped for three consecutive packets;
            // from the fourth on, over300C stays at 3 and the values are stored without changing
            // the connect state.
            if (sensor1 < 300.0 && coreTemp < 300.0) {
                deviceState.over300C = 0
                deviceState.boxConnectState[index] = 1
            } else if (deviceState.over300C < 3) {
                deviceState.over300C++
                AppLogger.info("tp980TempReturn", "device:" + deviceState)
                return deviceState
            }
            val base = index * 4
            deviceState.deviceTemps[base] = cp1
            deviceState.deviceTemps[base + 1] = cp2
            deviceState.deviceTemps[base + 2] = cp3
            deviceState.deviceTemps[base + 3] = coreTemp
        } else {
            // No valid probe reading means the sensor is treated as disconnected, and its
            // temperatures are left untouched.
            deviceState.boxConnectState[index] = 0
        }
        AppLogger.info("tp980TempReturn", "device:" + deviceState)
        return deviceState
    }

    private fun handleConnectState(deviceState: DeviceData, data: Data, bleManager: ThermoBleManager): DeviceData {
        val index = data.getIntValue(17, 1)!!
        val state = data.getIntValue(17, 2)!!
        // The first and last slots of the group are cleared so old readings do not linger across a
        // connect state change.
        deviceState.deviceTemps[index * 4] = -999.9
        deviceState.deviceTemps[index * 4 + 3] = -999.9
        // Only one entry is appended, so it lands at the requested index only when index equals
        // the current size.
        if (deviceState.boxConnectState.size <= index) {
            deviceState.boxConnectState.add(state)
        } else {
            deviceState.boxConnectState[index] = state
        }
        return deviceState
    }

    private fun handleBattery(deviceState: DeviceData, data: Data, bleManager: ThermoBleManager): DeviceData {
        // Byte 1 is a level step scaled by 33; for example, 3 gives 99.
        deviceState.deviceBattery = data.getIntValue(17, 1)!! * 33
        // Only once the step sequence has reached the battery stage or later is the brightness
        // setting pushed; clearPending drops queued commands first.
        if (deviceState.bleIndex >= 2) {
            bleManager.clearPending()
            bleManager.send(CommandBuilder.brightnessCommand(SettingDataUtil.settings().syncValue()))
        }
        return deviceState
    }

    private fun handleAmbientAlarmState(deviceState: DeviceData, data: Data): DeviceData {
        // The raw alarm byte is stored before the listener is told, so listeners see the updated
        // state.
        deviceState.deviceAmbientAlarms = data.getIntValue(17, 1)!!
        listener?.onAmbientAlarmChanged(deviceState, data.getIntValue(17, 1)!!)
        return deviceState
    }

    /**
     * Starts the alarm upload at step 10 when a step is running and sends the
     * query command for the device models at name indexes 13 and 14.
     */
    private fun sendSettingsQuery(bleManager: ThermoBleManager, deviceState: DeviceData): DeviceData {
        var probe = 0
        // A running step sequence is moved to 10, and slot 0 is sent; handleTempReturn sends the
        // remaining slots as each reply arrives.
        if (deviceState.bleIndex > 0) {
            deviceState.bleIndex = 10
            bleManager.clearPending()
            sendAlarmTemperature(0, deviceState, bleManager)
        }
        // The name at index 14 sends two color commands, 0 and then 1; the name at index 13 sends
        // only 0; any other name sends none.
        if (deviceState.deviceName == ThermoScanConfig.deviceNames[14]) {
            bleManager.send(CommandBuilder.probeColorCommand(0))
            probe = 1
        } else if (deviceState.deviceName != ThermoScanConfig.deviceNames[13]) {
            return deviceState
        }
        bleManager.send(CommandBuilder.probeColorCommand(probe))
        return deviceState
    }

    private fun handleAlarmState(deviceState: DeviceData, data: Data): DeviceData {
        deviceState.deviceAlarms = data.getIntValue(17, 1)!!
        listener?.onAlarmChanged(deviceState, data.getIntValue(17, 1)!!)
        return deviceState
    }

    private fun readNextProTemp(bleManager: ThermoBleManager, deviceState: DeviceData): DeviceData {
        AppLogger.debug("readNextProTemp", "index:" + deviceState.bleIndex + "  deviceProCount:" + deviceState.deviceProCount)
        // Single-probe devices never advance the step counter.
        if (deviceState.deviceProCount > 1) {
            when (deviceState.bleIndex) {
                0 -> {
                    deviceState.bleIndex = 1
                    bleManager.clearPending()
                    if (deviceState.deviceName != ThermoScanConfig.deviceNames[10] ||
                        deviceState.deviceName != ThermoScanConfig.deviceNames[13]) {
                        bleManager.send(CommandBuilder.indexCommand(1))
                    } else {
                        return deviceState
                    }
                }

                // Step 1 is reached after the index command's reply; it requests the battery,
                // which handleBattery answers.
                1 -> {
                    deviceState.bleIndex = 2
                    bleManager.clearPending()
                    bleManager.send(CommandBuilder.batteryCommand())
                }
            }
            return deviceState
        }
        return deviceState
    }

    /**
     * Advances the alarm upload sequence:
     *
     *  - step 10 → step 11, sends setting slot 1
     *  - step 11 → step 12, sends setting slot 2
     *  - step 12 → step 13, sends setting slot 3
     *  - step 13 → sequence ends (bleIndex = -1)
     */
    private fun handleTempReturn(bleManager: ThermoBleManager, deviceState: DeviceData): DeviceData {
        AppLogger.debug("setTempReturn", "index:" + deviceState.bleIndex + "  deviceProCount:" + deviceState.deviceProCount)
        // Replies outside the upload range of 10 to 13, or from single-probe devices, leave the
        // state untouched.
        if (deviceState.bleIndex < 10 || deviceState.deviceProCount <= 1) return deviceState
        when (deviceState.bleIndex) {
            10 -> {
                deviceState.bleIndex = 11
                bleManager.clearPending()
                sendAlarmTemperature(1, deviceState, bleManager)
            }

            11 -> {
                deviceState.bleIndex = 12
                bleManager.clearPending()
                sendAlarmTemperature(2, deviceState, bleManager)
            }

            12 -> {
                deviceState.bleIndex = 13
                bleManager.clearPending()
                sendAlarmTemperature(3, deviceState, bleManager)
            }

            13 -> {
                // -1 marks the upload as finished, so later temperature returns and multi-temp
                // stores are ignored.
                deviceState.bleIndex = -1
                bleManager.clearPending()
            }
        }
        return deviceState
    }

    private fun handleProColor(deviceState: DeviceData, data: Data): DeviceData {
        // Either byte may be null on a short packet; the update is then skipped rather than
        // throwing.
        val channel = data.getIntValue(17, 1)
        val color = data.getIntValue(17, 2)
        if (channel != null && color != null) {
            // Codes above 4 are folded down by 4: for example, 6 is stored as 2.
            val fixedColor = if (color > 4) color - 4 else color
            deviceState.proColors[channel] = fixedColor
        }
        return deviceState
    }

    private fun handleChargeState(deviceState: DeviceData, data: Data, bleManager: ThermoBleManager): DeviceData {
        val sensorIndex = data.getIntValue(17, 1)!!
        // The list is padded with zeros so the sensor index is always writable.
        while (deviceState.proChargeState.size <= sensorIndex) deviceState.proChargeState.add(0)
        val chargeFlag = data.getIntValue(17, 2)!!
        deviceState.proChargeState[sensorIndex] = chargeFlag
        // Flag 1 marks the sensor as disconnected, schedules a timeout for it and clears the first
        // two slots of its group.
        if (chargeFlag == 1) {
            bleManager.scheduleTimeout(sensorIndex)
            deviceState.boxConnectState[sensorIndex] = 0
            deviceState.deviceTemps[sensorIndex * 4] = -999.9
            deviceState.deviceTemps[sensorIndex * 4 + 1] = -999.9
        }
        return deviceState
    }

    private fun clearConnectStates(deviceState: DeviceData): DeviceData {
        // Sets every sensor to state 0 without changing the list length.
        for (i in deviceState.boxConnectState.indices) {
            deviceState.boxConnectState[i] = 0
        }
        return deviceState
    }

    /**
     * Type 25 packets are accepted and return the state unchanged.
     */
    private fun ignoreMessage(deviceState: DeviceData, data: Data, bleManager: ThermoBleManager): DeviceData {
        return deviceState
    }
}
