/*
 * Drives MainActivity end to end under Robolectric, with a StandInThermometer advertising,
 * connecting and sending readings over the shadow Bluetooth stack. Every test starts from the
 * package's launch intent with Bluetooth permissions granted and the adapter enabled, then waits
 * until the device list is on screen. Tests act through real buttons, dialogs and the main model,
 * built up in layers: addThermometer binds the advertised device through the scan dialog,
 * connectThermometer then waits for the GATT link and a first reading, and connectWithAlarmAt60
 * adds an alarmed target on top. A dialog counts only while its fragment is added and showing, and
 * time moves through the paused main looper. Bound devices, their history and the settings live in
 * shared static state, so the @After step unbinds everything and the recording tests allow for
 * choices left over from earlier tests.
 */
package com.renvofen.thermopro.main

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.app.NotificationManager
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.adapter.ScanDeviceAdapter
import com.renvofen.thermopro.activity.fragments.StartFragment
import com.renvofen.thermopro.activity.services.ForegroundService
import app.device.DeviceData
import ble.device.ThermoScanConfig
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.data.BoundDevicesListener
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.TempHistoryUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.thermometer.StandInThermometer
import java.time.Duration

/**
 * The main screen's jobs, through MainActivity launched from the manifest with the real
 * AppContext and the stand-in thermometer on Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Kept so tests can drive the lifecycle themselves: pause, stop, resume and recreate.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    /**
     * The one address every helper advertises and looks up, so assertions on DeviceBounded and
     * TempHistoryUtil are keyed by it.
     */
    private val address = "C0:FF:EE:00:00:01"

    @Before
    fun launch() {
        // AndroidViewModelFactory keeps the first test's Application in a static; MainModel must
        // get this test's one.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // Confirms that Robolectric built the manifest's AppContext as the application instead of
        // a plain Application.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppContext)
        // Granted before setup, so the activity's permission checks already pass on its first
        // start.
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS
        )
        // Marks the shadow adapter as enabled so that scanning and connecting can go ahead.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Starting from the launch intent also checks that the manifest names MainActivity as the
        // launcher entry.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)
        // setup() takes the activity through create, start, resume and visible before any test
        // body runs.
        controller = Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        activity = controller.get()
        // Initialization and the move from the splash to DevicesFragment partly run on background
        // threads, so this polls instead of idling just once.
        waitUntil { activity.isInit() && currentDestination() == R.id.DevicesFragment }
    }

    @After
    fun unbindAll() {
        // As the delete button does: the device and its records
        DeviceBounded.getDevices().toList().forEach {
            // The list was copied with toList() first, so removing devices from DeviceBounded does
            // not disturb the loop over them.
            DeviceBounded.removeDevice(it)
            TempHistoryUtil.removeDevice(it.deviceId)
        }
    }

    @Test
    fun launchShowsTheEmptyDeviceList() {
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_empty).visibility)
        // With nothing bound, the list is INVISIBLE rather than GONE, and the empty layout shows
        // in its place.
        assertEquals(View.INVISIBLE, recycler().visibility)
    }

    @Test
    fun closingOnTheSplashStopsItsPolling() {
        // A second activity built without the launch intent, still on StartFragment right after
        // setup; it is destroyed before its polling can finish.
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup()
        val start = splash.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.single() as StartFragment
        splash.pause().stop().destroy()
        // Three seconds of looper time pass after destroy, so a poll still queued would either
        // have run or have posted itself again.
        idle(3000)
        // The handler is private, so it is read through reflection; no message with what 0 may
        // remain on it.
        val poll = StartFragment::class.java.getDeclaredField("timerHandler").apply { isAccessible = true }
        assertFalse((poll.get(start) as Handler).hasMessages(0))
    }

    @Test
    fun addButtonAndScanDialogBindTheThermometer() {
        addThermometer()
        assertEquals(listOf(address), DeviceBounded.getDevices().map { it.deviceId })
        assertEquals(1, recycler().adapter!!.itemCount)
        assertEquals(View.VISIBLE, recycler().visibility)
    }

    @Test
    fun scanRowReusedForAnotherGroupShowsAndSelectsItsOwnDevice() {
        // Two devices of different deviceType, so they fall in different groups of the scan list.
        val top = DeviceData(deviceId = "C0:FF:EE:00:00:02", deviceName = ThermoScanConfig.deviceNames[10], deviceType = 3, deviceProCount = 1)
        val bottom = DeviceData(deviceId = "C0:FF:EE:00:00:03", deviceName = ThermoScanConfig.deviceNames[1], deviceType = 1)
        val picked = mutableListOf<String>()
        val adapter = ScanDeviceAdapter(arrayListOf(top, bottom), object : ScanDeviceAdapter.OnDeviceClickListener {
            override fun onDeviceClick(deviceData: DeviceData) {
                picked.add(deviceData.deviceId)
            }
        })
        // One holder is created and bound twice, the way RecyclerView reuses a row for another
        // position.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        // The top row's holder now shows the bottom group's device
        adapter.onBindViewHolder(holder, 1)
        // The second bind has to reset ivSingle for the bottom device rather than keep what the
        // first bind set.
        assertEquals(View.GONE, holder.binding.ivSingle.visibility)
        holder.binding.layoutItem.performClick()
        holder.binding.tvName.performClick()
        // Both the row and its name must report the device from the latest bind, never the first
        // one.
        assertEquals(listOf(bottom.deviceId, bottom.deviceId), picked)
    }

    @Test
    fun deleteConfirmRemovesTheThermometer() {
        addThermometer()
        // Found with visible() because the cards keep hidden layouts that carry the same ids.
        visible(recycler(), R.id.delete_button).performClick()
        idle(100)
        clickInDialog("OthersDialog", R.id.conform_btn)
        // The confirm both unbinds the device and brings the empty layout back.
        assertTrue(DeviceBounded.getDevices().isEmpty())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_empty).visibility)
    }

    @Test
    fun readingAtTargetShowsAlarmAndConfirmSilencesIt() {
        val thermometer = connectWithAlarmAt60()
        // 52 stays below the 60 target, so no ProDialog yet; the later reading of 61 crosses the
        // target and raises it.
        thermometer.sendReading(52.0, 25.0)
        idle(200)
        assertNull(dialog("ProDialog"))
        thermometer.sendReading(61.0, 25.0)
        idle(200)
        assertNotNull(dialog("ProDialog"))
        // Command count before confirming; the confirm must write at least one more command to the
        // thermometer.
        val sent = thermometer.commands.size
        clickInDialog("ProDialog", R.id.btn_confirm)
        assertTrue("silence command written", thermometer.commands.size > sent)
        assertNull(activity.mainModel.curAlarm)
        assertNull(dialog("ProDialog"))
    }

    @Test
    fun alarmDialogClosedWithBackShowsAgainOnReturn() {
        val thermometer = connectWithAlarmAt60()
        thermometer.sendReading(61.0, 25.0)
        idle(200)
        // cancel() closes the dialog the way back does, without confirming, so curAlarm stays set.
        dialog("ProDialog")!!.requireDialog().cancel()
        idle(200)
        assertNull(dialog("ProDialog"))
        // The alarm still rings, so coming back to the app shows it to be confirmed
        controller.pause().resume()
        // After pause and resume, the alarm that is still ringing has to bring the ProDialog back.
        idle(200)
        assertNotNull(dialog("ProDialog"))
    }

    @Test
    fun lostConnectionShowsDisconnectDialog() {
        val thermometer = connectThermometer()
        thermometer.dropConnection()
        // Eleven seconds of looper time cover the wait before the lost connection is reported.
        idle(11_000)
        val others = dialog("OthersDialog")
        assertNotNull(others)
        val title = others!!.requireDialog().findViewById<android.widget.TextView>(R.id.tv_title)
        // The disconnect dialog is an OthersDialog, told apart from the others by its title text.
        assertEquals(activity.getString(R.string.disconnection), title.text.toString())
    }

    @Test
    fun unpluggedProbeShowsPromptAfterTenSeconds() {
        val thermometer = connectThermometer()
        // A null first temperature models a probe with no reading, while the second value stays at
        // 25.
        thermometer.sendReading(null, 25.0)
        idle(11_000)
        val others = dialog("OthersDialog")
        assertNotNull(others)
        val msg = others!!.requireDialog().findViewById<android.widget.TextView>(R.id.tv_msg)
        assertEquals(activity.getString(R.string.pro_disconnect_tips), msg.text.toString())
    }

    @Test
    fun timerTicksReachEveryRegisteredListener() {
        addThermometer()
        // A current device has to be set so that curDeviceTimerRun has a device to report.
        DeviceBounded.setCurrentDevice(DeviceBounded.findDevice(address)!!)
        val ticked = mutableListOf<String>()
        // Listeners are held under a key; this one is registered as "test".
        activity.setTimerRunListener("test", object : BoundDevicesListener {
            override fun curDeviceTimerRun(deviceData: DeviceData) {
                ticked.add(deviceData.deviceId)
            }

            override fun boundDevicesTimerRun(devices: ArrayList<DeviceData>) {}
        })
        // 1100 ms of looper time must produce at least one tick that reaches the listener.
        idle(1100)
        assertTrue(ticked.contains(address))
    }

    @Test
    fun tappingADeviceOpensItsDetailAndBackReturnsToTheList() {
        addThermometer()
        // Tapping the first row opens that device's detail screen.
        recycler().getChildAt(0).performClick()
        idle(500)
        assertEquals(R.id.TP960HomeFragment, currentDestination())
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.home_go_back)
        idle(500)
        assertEquals(R.id.DevicesFragment, currentDestination())
        // Going back with home_go_back has to pop the detail screen rather than push the list
        // again, so the list is the root with no entry before it.
        assertNull(activity.findNavController(R.id.nav_host_fragment_content_main).previousBackStackEntry)
        // getOnMainActivity() being true again means the next back press asks to exit.
        assertTrue("back on the list asks to exit again", activity.getOnMainActivity())
    }

    @Test
    fun menuButtonOpensTheMenu() {
        activity.findViewById<View>(R.id.btn_menu).performClick()
        idle(500)
        assertEquals(R.id.MenuFragment, currentDestination())
    }

    @Test
    fun backOnTheListAsksToExit() {
        // Back is sent through onKeyDown directly, the path the exit prompt listens on.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle(200)
        val msg = dialog("OthersDialog")!!.requireDialog().findViewById<android.widget.TextView>(R.id.tv_msg)
        assertEquals(activity.getString(R.string.exit_tips), msg.text.toString())
    }

    @Test
    fun inBackgroundTheServiceRunsAndAlarmsBecomeNotifications() {
        val thermometer = connectWithAlarmAt60()
        // Pause and stop move the app to the background, and 1100 ms later ForegroundService must
        // have been started.
        controller.pause().stop()
        idle(1100)
        assertEquals(ForegroundService::class.java.name, shadowOf(activity).nextStartedService.component!!.className)
        thermometer.sendReading(61.0, 25.0)
        idle(200)
        // In the background the alarm raises no dialog; instead it posts exactly one notification
        // whose "android.text" extra is over_temp_tips0.
        assertNull(dialog("ProDialog"))
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(activity.getString(R.string.over_temp_tips0), notifications.single().extras.getString("android.text"))
    }

    @Test
    fun dontShowAgainSkipsTheStartRecordingTip() {
        connectThermometer()
        // Each start or stop shows a RecordDialog until "don't show again" is ticked; status 1
        // follows a start and 0 follows a stop.
        activity.mainModel.startRecording(address, 0)
        idle(200)
        // ll_skip is the "don't show again" choice; it has to be ticked before bt_allow is
        // clicked.
        visible(dialog("RecordDialog")!!.requireDialog().window!!.decorView, R.id.ll_skip).performClick()
        clickInDialog("RecordDialog", R.id.bt_allow)
        assertEquals(1, TempHistoryUtil.getHistoryStatus(address, 0))
        activity.mainModel.stopRecording(address, 0)
        idle(200)
        // Stopping still asks for confirmation here, and the status returns to 0.
        clickInDialog("RecordDialog", R.id.bt_allow)
        assertEquals(0, TempHistoryUtil.getHistoryStatus(address, 0))
        activity.mainModel.startRecording(address, 0)
        idle(200)
        // With the skip stored, starting goes straight to status 1 without any dialog.
        assertNull(dialog("RecordDialog"))
        assertEquals(1, TempHistoryUtil.getHistoryStatus(address, 0))
    }

    /** A two-probe thermometer recording on both probes, probe 1 started last. */
    private fun recordBothProbes(): StandInThermometer {
        // The named model has two probes, so probes 0 and 1 both exist.
        val thermometer = connectThermometer("TP962R")
        for (probe in 0..1) {
            activity.mainModel.startRecording(address, probe)
            idle(200)
            // The tip is skipped once an earlier test ticked "don't show again"
            if (dialog("RecordDialog") != null) clickInDialog("RecordDialog", R.id.bt_allow)
        }
        // Both probes are recording, each at status 1.
        assertEquals(listOf(1, 1), (0..1).map { TempHistoryUtil.getHistoryStatus(address, it) })
        return thermometer
    }

    @Test
    fun startOnARecordingProbeCompletesThatProbesRecord() {
        recordBothProbes()
        // Starting probe 0 again while it records moves it to status 2 and leaves probe 1 at 1.
        activity.mainModel.startRecording(address, 0)
        idle(200)
        assertEquals(listOf(2, 1), (0..1).map { TempHistoryUtil.getHistoryStatus(address, it) })
    }

    @Test
    fun coolingBelowTheRearmPointCancelsThatProbesRecord() {
        val thermometer = recordBothProbes()
        val settings = SettingDataUtil.settings
        // Saved so that the finally block can restore them, because the settings outlive this
        // test.
        val (celsius, level) = settings.isCelsius to settings.level
        try {
            settings.setCelsius(true)
            settings.setLevel(3) // pre-alarm 15° below the target, re-armed 10° below it
            val device = DeviceBounded.findDevice(address)!!
            device.meatTempSetting[0] = "60"
            device.deviceAlarmsSwitch[0] = 1
            activity.mainModel.syncTempSetting(0, device)
            // With a 60 target at level 3, the pre-alarm sits at 45 and re-arming at 50: 52 and 61
            // rise through both, then 48 falls below 50, which cancels probe 0's record (status 0)
            // while probe 1 stays at 1.
            for (t in listOf(52.0, 61.0, 48.0)) {
                thermometer.sendProbeReading(0, t, 25.0)
                idle(200)
            }
            assertEquals(listOf(0, 1), (0..1).map { TempHistoryUtil.getHistoryStatus(address, it) })
        } finally {
            settings.setCelsius(celsius)
            settings.setLevel(level)
        }
    }

    @Test
    fun recreatingEndsTheOldTimerLoopsAndLanguageEvents() {
        // recreate() builds a new instance, but the activity field still points at the old one,
        // which is the instance checked here.
        controller.recreate()
        // The old instance's timerHandler must hold no messages with what 1 or 2, and it must be
        // unregistered from the default EventBus.
        assertFalse(activity.timerHandler.hasMessages(1))
        assertFalse(activity.timerHandler.hasMessages(2))
        assertFalse(EventBus.getDefault().isRegistered(activity))
    }

    private fun addThermometer(name: String = "TP960R"): StandInThermometer {
        val thermometer = StandInThermometer(name, address)
        // Opens the scan dialog; 1500 ms of looper time let scanning start before the thermometer
        // advertises.
        activity.findViewById<View>(R.id.btn_add_device).performClick()
        idle(1500)
        thermometer.advertise()
        // Waits until the adapter has exactly one device and that row is laid out, so the tap
        // below lands on it.
        waitUntil { rvDevices()?.adapter?.itemCount == 1 && rvDevices()!!.childCount == 1 }
        visible(rvDevices()!!, R.id.tv_name).performClick()
        idle(200)
        // Choosing the device binds it and closes the scan dialog.
        assertNull(dialog("scanDialog"))
        return thermometer
    }

    private fun connectThermometer(name: String = "TP960R"): StandInThermometer {
        val thermometer = addThermometer(name)
        // The second advertisement lets the app find the now-bound device and connect to it.
        thermometer.advertise()
        // The connection counts as ready once a GATT exists and the app has written at least one
        // command.
        waitUntil { thermometer.gatt != null && thermometer.commands.isNotEmpty() }
        thermometer.sendReading(50.0, 25.0)
        idle(200)
        // The first reading marks the bound device as connected.
        assertTrue(DeviceBounded.findDevice(address)!!.isConnect)
        return thermometer
    }

    /** The connected thermometer with a 60 °C target on its probe and the probe's alarm on. */
    private fun connectWithAlarmAt60(): StandInThermometer {
        val thermometer = connectThermometer()
        val device = DeviceBounded.findDevice(address)!!
        device.meatTempSetting[0] = "60"
        device.deviceAlarmsSwitch[0] = 1
        // syncTempSetting pushes probe 0's target and alarm switch to the connected thermometer.
        activity.mainModel.syncTempSetting(0, device)
        return thermometer
    }

    private fun currentDestination() =
        activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id

    private fun recycler() = activity.findViewById<RecyclerView>(R.id.recycler_devices)

    /**
     * A fragment that is still in the manager but removed or no longer showing yields null, so a
     * dismissed dialog counts as absent.
     */
    private fun dialog(tag: String): DialogFragment? =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)
            ?.takeIf { it.isAdded && it.dialog?.isShowing == true }

    /**
     * The list of scanned devices inside the scan dialog, or null while that dialog is not
     * showing.
     */
    private fun rvDevices() = dialog("scanDialog")?.requireDialog()?.findViewById<RecyclerView>(R.id.rv_devices)

    private fun clickInDialog(tag: String, id: Int) {
        // Searching from the dialog window's decorView keeps the search within that dialog.
        visible(dialog(tag)!!.requireDialog().window!!.decorView, id).performClick()
        idle(200)
    }

    /** The first shown view with this id under root (cards keep hidden layouts with the same ids). */
    private fun visible(root: View, id: Int): View {
        // Depth-first in child order; isShown requires the view and all of its ancestors to be
        // visible, so ids in hidden layouts are skipped.
        fun find(v: View): View? {
            if (v.id == id && v.isShown) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // Fails with the resource name of the id to make the failure readable.
        return find(root) ?: throw AssertionError("no shown view ${activity.resources.getResourceName(id)}")
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs everything that falls due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Settings and bound devices load on background threads, so real time passes too. */
    private fun waitUntil(condition: () -> Boolean) {
        // Up to 100 rounds of a 20 ms real sleep plus 100 ms of looper time, about two seconds of
        // real time and ten of looper time, before the last check fails.
        repeat(100) {
            if (condition()) return
            Thread.sleep(20)
            idle(100)
        }
        assertTrue("condition not met in time", condition())
    }
}
