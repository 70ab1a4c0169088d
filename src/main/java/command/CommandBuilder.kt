/*
 * Builds the byte frames the app writes to a thermometer, each wrapped in the BLE library's Data.
 * Every public builder hands its values to command, which keeps each one's low 8 bits in order.
 * Alarm builders add a slot number, a 0/1 byte from flag and temperatures split by temp. Only
 * baseSettingsCommand reads shared state: the current settings at the moment it is called.
 */
package command

import com.renvofen.thermopro.data.SettingDataUtil
import no.nordicsemi.android.ble.data.Data

/**
 * Commands written to a thermometer. Byte 0 is the command type; a device answers a command with
 * the same type, or with the type plus 0x80 (0x81, 0x84, 0x89), or with 0x16 for 0x06.
 * Temperatures travel as uint16 little endian, °C + 30 or °F + 54, as in the readings.
 */
object CommandBuilder {

    /** 01 probe: selects a probe and asks for its reading. */
    fun indexCommand(probe: Int): Data = command(0x01, probe)

    /** 03 unit: 1 Celsius, 0 Fahrenheit. */
    fun unitCommand(unitMode: Int): Data = command(0x03, unitMode)

    /** 06: asks for the battery level, answered by 16 level. */
    fun batteryCommand(): Data = command(0x06)

    /** 09 value: the screen mode shown on the device, answered by 89. */
    fun brightnessCommand(value: Int): Data = command(0x09, value)

    /** 0A flag: the base settings, the booster alarm on (1) or off (0). */
    fun baseSettingsCommand(): Data = command(0x0A, flag(SettingDataUtil.settings.isBoosterAlarmOn))

    /** 1A probe: asks for a probe's colour, answered by 1A probe colour. */
    fun probeColorCommand(probe: Int): Data = command(0x1A, probe)

    /** 04 slot flag temp: the meat alarm of a probe (slot probe * 2), °C. */
    fun meatAlarmCommand(probe: Int, enabled: Boolean, tempC: Int): Data =
        command(0x04, probe * 2, flag(enabled), *temp(tempC + 30))

    /** 04 slot flag temp: the meat alarm of a probe, °F. */
    fun meatAlarmCommandType4(probe: Int, enabled: Boolean, tempF: Int): Data =
        command(0x04, probe * 2, flag(enabled), *temp(tempF + 54))

    /** 04 slot flag high low: the ambient range alarm of a probe (slot probe * 2 + 1), °C. */
    fun ambientAlarmCommand(probe: Int, enabled: Boolean, highC: Int, lowC: Int): Data =
        command(0x04, probe * 2 + 1, flag(enabled), *temp(highC + 30), *temp(lowC + 30))

    /** 04 slot flag high low: the ambient range alarm of a probe, °F. */
    fun ambientAlarmCommandType4(probe: Int, enabled: Boolean, highF: Int, lowF: Int): Data =
        command(0x04, probe * 2 + 1, flag(enabled), *temp(highF + 54), *temp(lowF + 54))

    private fun flag(enabled: Boolean): Int = if (enabled) 1 else 0

    /**
     * Splits a value into its low byte then its high byte, so 330 (300 °C + 30) gives 0x4A, 0x01;
     * bits above 16 are dropped.
     */
    private fun temp(value: Int): IntArray = intArrayOf(value and 0xFF, (value shr 8) and 0xFF)

    /**
     * Each argument becomes one byte through toByte, so 256 becomes 0; meatAlarmCommand(1, true,
     * 60) yields 04 02 01 5A 00.
     */
    private fun command(vararg values: Int): Data =
        Data(ByteArray(values.size) { values[it].toByte() })
}
