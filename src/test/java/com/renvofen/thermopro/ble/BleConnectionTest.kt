/*
 * Drives MainModel under Robolectric, with StandInThermometer on the other end of the link. setUp
 * enables the shadow Bluetooth adapter, waits for the settings, builds the model, routes scan
 * results into it and starts a scan. Tests then advertise a thermometer, bind it, push readings or
 * a dropped link through it, and check DeviceData fields or the bytes it received, compared with
 * CommandBuilder's frames. Work crosses threads, so each step is followed by settle, which pumps
 * the paused main looper until a condition holds.
 */
package com.renvofen.thermopro.ble

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import app.device.DeviceData
import ble.device.ThermoScanConfig
import com.renvofen.thermopro.activity.viewmodels.MainModel
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import command.CommandBuilder
import no.nordicsemi.android.support.v18.scanner.ScanResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.thermometer.StandInThermometer
import java.time.Duration

/**
 * Scan, connect, readings, commands and link loss through MainModel and the BLE layer, against
 * the stand-in thermometer.
 */
@RunWith(RobolectricTestRunner::class)
class BleConnectionTest {

    private lateinit var model: MainModel

    @Before
    fun setUp() {
        // Turned on first, before MainModel or the scan look at the adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // SettingDataUtil.settings throws until it is available; runCatching turns that into
        // false, so settle keeps waiting.
        settle { runCatching { SettingDataUtil.settings }.isSuccess }
        model = MainModel(RuntimeEnvironment.getApplication())
        // As MainActivity.dataInit wires it
        model.connectionManager.scanManager.setCallback(object : MyBleScanManager.ScanCallback {
            override fun onScanResult(scanResult: ScanResult) = model.onScanResult(scanResult)
        })
        model.connectionManager.startScan()
        // Moves the looper clock two seconds ahead so the tasks posted by startScan run before any
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** Runs the main looper while the BLE library's timer thread does its part. */
    private fun settle(until: () -> Boolean = { false }) {
        // At most 60 rounds, about 3 s of sleep; with the default condition it always runs all of
        // them, and the sleeps give other threads time to post to the looper.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /** Found by a scan, added as the scan dialog adds it, connected on its next scan hit. */
    private fun bind(thermometer: StandInThermometer): DeviceData {
        thermometer.advertise()
        settle { DeviceBounded.scannedDevices.any { it.deviceId == thermometer.address } }
        DeviceBounded.addOrUpdateDevice(DeviceBounded.scannedDevices.first { it.deviceId == thermometer.address })
        // The first advert only lists the device among the scanned ones; this second one, for a
        // now bound device, starts the connection, and the wait ends on the first command the
        // thermometer receives.
        thermometer.advertise()
        settle { thermometer.commands.isNotEmpty() }
        // The !! fails the test if addOrUpdateDevice did not bind the device.
        return DeviceBounded.findDevice(thermometer.address)!!
    }

    @Test
    fun scanListsNewThermometer() {
        val thermometer = StandInThermometer(ThermoScanConfig.deviceNames[7], "C0:00:00:00:00:01")
        thermometer.advertise()
        settle { DeviceBounded.scannedDevices.any { it.deviceId == thermometer.address } }
        assertTrue(DeviceBounded.scannedDevices.any { it.deviceId == thermometer.address })
        // Being scanned is not being bound: findDevice knows only added devices.
        assertNull(DeviceBounded.findDevice(thermometer.address))
    }

    @Test
    fun singleProbeReadingSetsTemperaturesAndBattery() {
        val thermometer = StandInThermometer(ThermoScanConfig.deviceNames[3], "C0:00:00:00:00:02")
        val device = bind(thermometer)
        // The first frame received selects probe 0: bytes 01 00.
        assertArrayEquals(CommandBuilder.indexCommand(0).value, thermometer.commands[0])
        thermometer.batteryMillivolts = 2500
        thermometer.sendReading(55.0, 120.0)
        settle()
        assertTrue(device.isConnect)
        assertEquals(listOf(55.0, 120.0), device.deviceTemps.take(2))
        // The test expects 2500 mV to read as battery 66 for probe 0.
        assertEquals(66, device.proBattery[0])
    }

    @Test
    fun multiProbeReadingSetsTemperaturesAndBattery() {
        val thermometer = StandInThermometer(ThermoScanConfig.deviceNames[5], "C0:00:00:00:00:03")
        val device = bind(thermometer)
        thermometer.batteryMillivolts = 2400
        thermometer.sendProbeReading(1, 62.0, 180.0)
        thermometer.sendBatteryLevel(2)
        settle()
        // Probe 1's pair sits at indexes 2 and 3, two slots per probe.
        assertEquals(listOf(62.0, 180.0), device.deviceTemps.subList(2, 4))
        assertEquals(33, device.proBattery[1])
        // proBattery[1] comes from the millivolts; deviceBattery comes from the separate level 2,
        // which the test expects to read as 66.
        assertEquals(66, device.deviceBattery)
    }

    @Test
    fun sensorProbeReadingSetsTemperaturesAndBattery() {
        val thermometer = StandInThermometer(ThermoScanConfig.deviceNames[13], "C0:00:00:00:00:04")
        val device = bind(thermometer)
        // °F on the wire: 122, 140, 158 and 212 are 50, 60, 70 and 100 °C
        thermometer.sendSensorReading(0, 212.0, 122.0, 140.0, 158.0)
        settle()
        // The first value sent, 212 °F, lands fourth as 100 °C; rounding to one decimal absorbs
        // the error of the unit conversion.
        assertEquals(listOf(50.0, 60.0, 70.0, 100.0), device.deviceTemps.take(4).map { Math.round(it * 10) / 10.0 })
        assertEquals(100, device.proBattery[0])
    }

    @Test
    fun temperatureCheckOfAnotherDeviceTypeReadsOneReadingPerSlot() {
        // Built directly and never connected; the test passes when checkTempAlarm returns without
        // throwing.
        val device = DeviceData(
            deviceId = "C0:00:00:00:00:07", deviceType = 1, deviceProCount = 1,
            deviceTemps = arrayListOf(50.0, 25.0), meatTempSetting = arrayListOf("60", "--")
        )
        // Threw IndexOutOfBoundsException while storing the readings for the next check
        model.checkTempAlarm(device)
    }

    @Test
    fun unitChangeSendsUnitCommand() {
        val thermometer = StandInThermometer(ThermoScanConfig.deviceNames[3], "C0:00:00:00:00:05")
        bind(thermometer)
        thermometer.sendReading(30.0, 40.0)
        settle()
        // Flipping the unit, whichever it was, guarantees a change to send.
        SettingDataUtil.settings.setCelsius(!SettingDataUtil.settings.isCelsius)
        model.applySettingsToConnected()
        settle()
        // The expected frame is built from unitMode after the flip, so the test passes in either
        // direction.
        assertArrayEquals(CommandBuilder.unitCommand(SettingDataUtil.settings.unitMode).value, thermometer.commands.last())
    }

    @Test
    fun lostConnectionMarksDeviceAndReachesMainModel() {
        val thermometer = StandInThermometer(ThermoScanConfig.deviceNames[3], "C0:00:00:00:00:06")
        val device = bind(thermometer)
        thermometer.sendReading(30.0, 40.0)
        settle()
        thermometer.dropConnection()
        settle()
        // Checked on the same DeviceData that bind returned, so the flag is cleared on that
        // object.
        assertFalse(device.isConnect)
        // The connection listener schedules the disconnect prompt
        assertTrue(model.handler.hasMessages(1))
    }
}
