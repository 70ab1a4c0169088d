/*
 * This test drives a full app start in Robolectric with native graphics. It leaves a PNG of the
 * screen and prints the texts of the device list. The order matters: permissions and Bluetooth
 * come before the activity, and the add button is pressed only once the devices screen shows. One
 * advertise fills the scan dialog, a tap picks the row and a second advertise lets the app
 * connect. Readings then repeat until the device counts as connected. idle only moves the main
 * looper's clock, while waitUntil also sleeps in real time and throws when time runs out.
 */
package com.renvofen.thermopro.start

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.data.DeviceBounded
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import org.robolectric.annotation.GraphicsMode
import stubs.thermometer.StandInThermometer
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host, Robolectric, as README's start command says: Bluetooth on, the permissions granted as
 * at the prompts, the launcher activity with the real AppContext, a stand-in thermometer nearby (-Dname, -Dtemp),
 * added through the add button and the scan dialog as a user would; then saves a picture of the screen.
 * Run by the start command only (its name is not a test name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)

class AppStart {
    @Test
    fun start() {
        val name = System.getProperty("name") ?: "TP960R"
        val temp = (System.getProperty("temp") ?: "55").toDouble()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        // Waits for both the activity's init and the devices screen before the add button is
        // looked up and pressed.
        waitUntil { activity.isInit() && activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id == R.id.DevicesFragment }

        val address = "C0:FF:EE:00:00:01"
        val thermometer = StandInThermometer(name, address)
        activity.findViewById<View>(R.id.btn_add_device).performClick()
        idle(1500)
        thermometer.advertise()
        // The dialog is looked up on every call because it and its list appear only after the scan
        // starts; until then this gives null.
        val scan = { (activity.supportFragmentManager.findFragmentByTag("scanDialog") as DialogFragment?)
            ?.dialog?.findViewById<RecyclerView>(R.id.rv_devices) }
        waitUntil { (scan()?.childCount ?: 0) > 0 }
        scan()!!.getChildAt(0).findViewById<View>(R.id.tv_name).performClick()
        idle(500)
        thermometer.advertise()
        waitUntil { thermometer.gatt != null }
        // Readings for all three layouts are resent on each poll, so one arrives whenever the app
        // is ready to take it. The loop ends once the device shows as connected.
        waitUntil {
            // The reading in the layout of each family: single probe, multi probe, multi sensor (°F)
            thermometer.sendReading(temp, 25.0)
            thermometer.sendProbeReading(0, temp, 25.0)
            // This converts Celsius to Fahrenheit for the sensor family: 55 °C gives 55 * 9 / 5 +
            // 32 = 131 °F.
            val f = temp * 9 / 5 + 32
            thermometer.sendSensorReading(0, 77.0, f, f, f)
            DeviceBounded.findDevice(address)?.isConnect == true
        }
        idle(1500)

        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size. Drawing into it gives real pixels
        // because of the NATIVE graphics mode above.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, so target must exist there. use closes
        // the stream even if compress throws.
        val file = File("target/app-start.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to $file")
        val list = activity.findViewById<RecyclerView>(R.id.recycler_devices)
        println("The device list shows ${list.adapter?.itemCount ?: 0} device(s):")
        // Only the rows the RecyclerView has laid out are printed, which can be fewer than the
        // itemCount shown above.
        for (i in 0 until list.childCount) println("  " + texts(list.getChildAt(i)).joinToString(" | "))
    }

    /**
     * Collects the non-blank texts of shown TextViews depth first; a hidden view and all its
     * children are skipped.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Settings and bound devices load on background threads, so real time passes too. */
    private fun waitUntil(condition: () -> Boolean) {
        // Runs up to 150 rounds of a 20 ms sleep plus 100 ms of looper time, which is about 15 s
        // of looper clock. A final check then throws IllegalStateException.
        repeat(150) {
            if (condition()) return
            Thread.sleep(20)
            idle(100)
        }
        check(condition()) { "the app did not get there in time" }
    }
}
