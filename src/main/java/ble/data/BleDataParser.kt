/*
 * Decodes notification packets from the thermometer into the DeviceData it is given, choosing a
 * parser by the first byte of each packet. onDataReceived is the only entry point. It either hands
 * the packet to a private parser, which writes temperatures, probe battery, connect state or alarm
 * state into the passed object and returns it, or, while a chunked transfer is open, appends the
 * raw packet to a buffer. The transfer state and the alarm listener live in this singleton, so
 * every caller shares them. reset() closes an unfinished transfer.
 */
package ble.data

import app.ble.ThermoBleManager
import listener.DeviceAlarmListener
import app.device.DeviceData
import com.renvofen.thermopro.myutils.AppLogger
import no.nordicsemi.android.ble.data.Data

object BleDataParser {
    /**
     * Holds the payload of the current chunked transfer. startChunkedTransfer sizes it to
     * expectedCount * 6 bytes, and appendChunk never writes past its end.
     */
    private var buffer = ByteArray(0)
    private var expectedCount = 0
    private var writeOffset = 0
    /**
     * While true, onDataReceived skips the opcode dispatch and treats every packet as more chunk
     * data.
     */
    private var receiving = false
    /**
     * Optional. The alarm parsers update DeviceData even when no listener is set.
     */
    private var listener: DeviceAlarmListener? = null

    fun setListener(listener: DeviceAlarmListener?) {
        this.listener = listener
    }

    /**
     * 环境报警状态
     */
    private fun parseAmbientAlarmState(deviceState: DeviceData, data: Data): DeviceData {
        // Format 17 is the Nordic library's unsigned 8-bit read, so byte 1 arrives as 0..255. It
        // is stored before the listener receives the updated state.
        deviceState.deviceAmbientAlarms = data.getIntValue(17, 1)!!
        listener?.onAmbientAlarmChanged(deviceState, data.getIntValue(17, 1)!!)
        return deviceState
    }

    /**
     * 设备电量
     */
    private fun parseDeviceBattery(deviceState: DeviceData, data: Data): DeviceData {
        // Only two levels come out: a nonzero byte 1 gives 0 and a zero byte gives 100.
        deviceState.deviceBattery =
            if (data.getIntValue(17, 1)!! > 0) 0 else 100
        return deviceState
    }

    /**
     * 当前温度
     */
    private fun parseTemperatures(deviceState: DeviceData, data: Data): DeviceData {
        // Packet layout: byte 1 is the probe index, bytes 2-3 and 6-7 are the two little-endian
        // temperatures, and bytes 4-5 are the probe battery. The probe owns temperature slots
        // index*2 and index*2+1.
        val index = data.getIntValue(17, 1)!!
        val tempValue0 = parseTemperature(data.getIntValue(17, 2), data.getIntValue(17, 3))
        val tempValue1 = parseTemperature(data.getIntValue(17, 6), data.getIntValue(17, 7))
        deviceState.proBattery[index] =
            parseBattery(data.getIntValue(17, 4), data.getIntValue(17, 5))
        // A value above -300 is a real reading, because parseTemperature returns -999.9 for none.
        // Readings of 300 or more are dropped while over300C counts up: three such packets in a
        // row are skipped and the fourth is stored, and any lower reading resets the count.
        if (tempValue0 > -300) {
            deviceState.boxConnectState[index] = 1
            if (tempValue0 >= 300 || tempValue1 >= 300) {
                if (deviceState.over300C < 3) {
                    deviceState.over300C++
                    return deviceState
                }
            } else {
                deviceState.over300C = 0
            }
            deviceState.deviceTemps[index * 2] = tempValue0
            deviceState.deviceTemps[index * 2 + 1] = tempValue1
        } else {
            deviceState.boxConnectState[index] = 0
        }
        return deviceState
    }

    /**
     * 当前温度
     */
    private fun parseSingleTemperature(deviceState: DeviceData, data: Data): DeviceData {
        // Same checks as parseTemperatures, but there is no index byte, so every field sits one
        // byte earlier and the result always goes to probe 0.
        val tempValue0 = parseTemperature(data.getIntValue(17, 1), data.getIntValue(17, 2))
        val tempValue1 = parseTemperature(data.getIntValue(17, 5), data.getIntValue(17, 6))
        deviceState.proBattery[0] =
            parseBattery(data.getIntValue(17, 3), data.getIntValue(17, 4))
        if (tempValue0 > -300) {
            deviceState.boxConnectState[0] = 1
            if (tempValue0 >= 300 || tempValue1 >= 300) {
                if (deviceState.over300C < 3) {
                    deviceState.over300C++
                    return deviceState
                }
            } else {
                deviceState.over300C = 0
            }
            deviceState.deviceTemps[0] = tempValue0
            deviceState.deviceTemps[1] = tempValue1
        } else {
            deviceState.boxConnectState[0] = 0
        }
        return deviceState
    }

    /**
     * 电量
     */
    private fun parseBattery(low: Int?, high: Int?): Int {
        // Little-endian 16-bit value. For example, low 16 and high 9 give 16 + 2304 = 2320, which
        // falls in 2311..2450 and maps to 33.
        val voltage = (low!! + (high!! shl 8)) and 0xFFFF
        val battery = when (voltage) {
            in 0 until 2311 -> 0
            in 2311 until 2451 -> 33
            in 2451 until 2601 -> 66
            else -> 100
        }
        AppLogger.log("getBattery", "voltage:$voltage   battery:$battery")
        return battery
    }

    /**
     * 计算温度
     */
    private fun parseTemperature(low: Int?, high: Int?): Double {
        // Both bytes 255 mark an absent reading. Otherwise the little-endian value minus 30 is
        // returned: low 44 and high 1 give 300 - 30 = 270.0. A raw value of 0 also maps to -999.9.
        if (low == 255 && high == 255) return -999.9
        // Infix and binds looser than +, so the mask applies to the whole sum.
        var r = (low!! + (high!! shl 8) and 0xFFFF) * 1.0
        r -= 30
        if (r <= -30) return -999.9
        return r
    }

    /**
     * 报警状态
     */
    private fun parseAlarmState(deviceState: DeviceData, data: Data): DeviceData {
        deviceState.deviceAlarms = data.getIntValue(17, 1)!!
        listener?.onAlarmChanged(deviceState, data.getIntValue(17, 1)!!)
        return deviceState
    }

    private fun parseProConnectState(deviceState: DeviceData, data: Data, myBleManager: ThermoBleManager): DeviceData {
        val index = data.getIntValue(17, 1)!!
        val state = data.getIntValue(17, 2)!!
        if (state == 0) {
            deviceState.deviceTemps[0] = -999.9
            deviceState.deviceTemps[1] = -999.9
        }
        // An index past the end appends one element, which lands at position index only when index
        // equals the current size.
        if (deviceState.boxConnectState.size > index) {
            deviceState.boxConnectState[index] = state
        } else {
            deviceState.boxConnectState.add(state)
        }
        return deviceState
    }

    /**
     * 记录数据返回
     */
    private fun appendChunk(deviceState: DeviceData, data: Data): DeviceData {
        val bytes = data.value!!
        // Copies at most the room left in buffer. The coerce keeps the length from going negative,
        // so surplus bytes are dropped rather than written past the end.
        val length = minOf(bytes.size, (buffer.size - writeOffset).coerceAtLeast(0))
        System.arraycopy(bytes, 0, buffer, writeOffset, length)
        writeOffset += length
        // Example: expectedCount 4 needs 24 bytes. After 15 bytes from the start packet, a 20-byte
        // packet adds 9 and ends the transfer. Only the counters are reset; buffer keeps its
        // contents.
        if (writeOffset >= expectedCount * 6 || writeOffset >= buffer.size) {
            receiving = false
            expectedCount = 0
            writeOffset = 0
        }
        return deviceState
    }

    private fun startChunkedTransfer(deviceState: DeviceData, data: Data): DeviceData {
        // Byte 4 is the record count, at 6 bytes per record. A count of 0 leaves receiving false,
        // so nothing is buffered.
        expectedCount = data.getIntValue(17, 4)!!
        if (expectedCount > 0) {
            buffer = ByteArray(expectedCount * 6)
            val bytes = data.value!!
            // The payload starts at byte 5, so a 20-byte packet copies 15 bytes. A packet shorter
            // than 5 bytes gives length 0, and its source offset is clamped to the packet size.
            val length = minOf((bytes.size - 5).coerceAtLeast(0), buffer.size)
            System.arraycopy(bytes, 5.coerceAtMost(bytes.size), buffer, 0, length)
            if (length < expectedCount * 6) {
                writeOffset = length
                receiving = true
            }
        }
        return deviceState
    }

    // ========================================
    // 数据包解析主入口
    // ========================================

    fun onDataReceived(myBleManager: ThermoBleManager, deviceState: DeviceData, data: Data): DeviceData {
        if (receiving) {
            return appendChunk(deviceState, data)
        }
        // Byte 0 is the opcode. Unknown opcodes return the state unchanged.
        return when (data.getIntValue(17, 0)) {
            1 -> parseSingleTemperature(deviceState, data)
            // 分块数据
            2 -> startChunkedTransfer(deviceState, data)
            5, 17 -> parseDeviceBattery(deviceState, data)
            // 当前温度
            16 -> parseTemperatures(deviceState, data)
            18 -> parseProConnectState(deviceState, data, myBleManager)
            19 -> parseAlarmState(deviceState, data)
            20 -> parseAmbientAlarmState(deviceState, data)
            else -> deviceState
        }
    }

    /**
     * Closes an open transfer. Without it, a transfer cut short would leave receiving true, and
     * every later packet would be swallowed as chunk data.
     */
    fun reset() {
        receiving = false
        expectedCount = 0
        writeOffset = 0
    }
}
