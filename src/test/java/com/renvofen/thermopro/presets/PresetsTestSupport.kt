package com.renvofen.thermopro.presets

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.device.DeviceData
import ble.device.ThermoScanConfig
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.thermometer.StandInThermometer
import java.time.Duration

/**
 * MainActivity with the stand-in thermometer bound, connected and chosen as the current device,
 * as the presets and timer screens expect it.
 */
class PresetsTestSupport(address: String) {
    val activity: MainActivity
    val thermometer = StandInThermometer(ThermoScanConfig.deviceNames[3], address)
    val device: DeviceData

    init {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Settings load in the background and reading them fails until then, so this polls until a
        // read succeeds before Celsius is set.
        settle { runCatching { SettingDataUtil.settings }.isSuccess }
        SettingDataUtil.settings.setCelsius(true)
        device = bind(thermometer)
    }

    /** Binds and connects a thermometer as the scan dialog does and makes it the current device. */
    fun bind(thermometer: StandInThermometer): DeviceData {
        val address = thermometer.address
        thermometer.advertise()
        // The first advertise lets the scan list the device; once the device is added as bound,
        // the second advertise lets the app connect to it.
        settle { DeviceBounded.scannedDevices.any { it.deviceId == address } }
        DeviceBounded.addOrUpdateDevice(DeviceBounded.scannedDevices.first { it.deviceId == address })
        thermometer.advertise()
        // Waiting for commands as well as the connect flag means the app has already begun writing
        // to the thermometer.
        settle { DeviceBounded.findDevice(address)?.isConnect == true && thermometer.commands.isNotEmpty() }
        return DeviceBounded.findDevice(address)!!.also { DeviceBounded.selectDevice(it.index) }
    }

    /** Runs the main looper (and its clock) while background threads do their part. */
    fun settle(until: () -> Boolean = { false }) {
        // Runs at most 80 rounds of 50 ms looper time plus a 20 ms sleep, which is about 4 s of
        // looper clock. It returns quietly when the condition never holds, so callers assert
        // afterwards.
        repeat(80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(20)
        }
    }

    fun open(destination: Int, args: Bundle) {
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(destination, args)
        settle()
    }

    /**
     * The nav host's child fragment manager holds the shown destination last. The cast is
     * unchecked, so a wrong T fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> current(): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as T
}
