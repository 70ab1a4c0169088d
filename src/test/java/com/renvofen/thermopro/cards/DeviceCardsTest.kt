/*
 * Starts MainActivity under Robolectric with the scan, connect, location and notification
 * permissions granted, binds one StandInThermometer and sends it one reading, so every test begins
 * with a connected device showing a 50 °C probe and 25 °C ambient. Tests reach views through card,
 * openPage and pageOf, drive them with clicks, built touch events and wheel taps, then check the
 * shown text, DeviceData fields and the frames the thermometer received. Some tests bind
 * MyDevicesRecyclerViewAdapter or ViewPagerAdapter holders by hand to mimic recycling. settle
 * pumps the main looper and its clock between steps, because readings and writes arrive from other
 * threads.
 */
package com.renvofen.thermopro.cards

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.device.DeviceData
import ble.device.ThermoScanConfig
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.adapter.DeviceCardBinder
import com.renvofen.thermopro.activity.adapter.MyDevicesRecyclerViewAdapter
import com.renvofen.thermopro.activity.adapter.ViewPagerAdapter
import com.renvofen.thermopro.activity.dialog.TempDetailDialog
import com.renvofen.thermopro.activity.widget.CircleProgressView
import com.renvofen.thermopro.activity.widget.wheel.WheelView
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.awaitDatabaseInit
import com.renvofen.thermopro.myutils.TempConverter
import command.CommandBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.thermometer.StandInThermometer
import java.time.Duration

/**
 * The device card, the probe detail pager, its switches, the ambient range screen and renaming,
 * through MainActivity with the stand-in thermometer connected.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceCardsTest {

    private lateinit var activity: MainActivity
    private lateinit var thermometer: StandInThermometer
    private lateinit var device: DeviceData

    @Before
    fun setUp() {
        // Enabled before the activity is built.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Granted before the activity is built, so no permission is missing when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS
        )
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The database is set up first, then the test waits until the settings can be read.
        awaitDatabaseInit()
        settle { runCatching { SettingDataUtil.settings }.isSuccess }
        // A single-probe thermometer, added as the scan dialog adds it and connected on its next
        // scan hit
        thermometer = StandInThermometer(ThermoScanConfig.deviceNames[3], "C0:00:00:00:07:01")
        add(thermometer)
        thermometer.advertise()
        // The wait ends when the thermometer receives its first command.
        settle { thermometer.commands.isNotEmpty() }
        device = DeviceBounded.findDevice(thermometer.address)!!
        // Celsius is set before the reading, so the expected texts below pass true as the Celsius
        // flag.
        SettingDataUtil.settings.setCelsius(true)
        // A probe at 50 °C and ambient at 25 °C, as the card test reads them.
        thermometer.sendReading(50.0, 25.0)
        settle()
    }

    /** Adds a thermometer as the scan dialog adds it; it connects on its next scan hit. */
    private fun add(thermometer: StandInThermometer) {
        thermometer.advertise()
        settle { DeviceBounded.scannedDevices.any { it.deviceId == thermometer.address } }
        DeviceBounded.addOrUpdateDevice(DeviceBounded.scannedDevices.first { it.deviceId == thermometer.address })
    }

    /** Runs the main looper (and its clock) while background threads do their part. */
    private fun settle(until: () -> Boolean = { false }) {
        // At most 80 rounds, each moving the looper clock 50 ms and sleeping 20 ms, about 4 s of
        // looper time.
        repeat(80) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun card(): View {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_devices)
        // Position 0 is the thermometer added in setUp; its holder may appear only after layout.
        settle { list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** Opens the detail pager from the card and returns its first page. */
    private fun openPage(): View {
        card().performClick()
        // Waits until the pager has bound its first page.
        settle { activity.findViewById<ViewPager2>(R.id.view_pager)?.let { pageOf(it) } != null }
        return pageOf(activity.findViewById(R.id.view_pager))!!
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView, its first child; the result is null
     * until page 0 is bound.
     */
    private fun pageOf(pager: ViewPager2) =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView

    /** A tap below a wheel's middle moves it down the list, to a higher value. */
    private fun tapBelowMiddle(wheel: WheelView) {
        val t = SystemClock.uptimeMillis()
        // The wheel's bottom row: DOWN and UP at the same point, 50 ms apart and with no MOVE
        // between them, make a tap rather than a drag.
        val y = wheel.height - 1f
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.width / 2f, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.width / 2f, y, 0))
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun cardShowsTheTemperatureItSends() {
        val tp960Card = card().findViewById<View>(R.id.ll_tp960)
        // The card section holding probe_temp and ambient_temp must be visible for this device
        // type.
        assertEquals(View.VISIBLE, tp960Card.visibility)
        assertEquals(TempConverter.formatTempRounded(50.0, true), text(tp960Card, R.id.probe_temp))
        assertEquals(TempConverter.formatTempRounded(25.0, true), text(tp960Card, R.id.ambient_temp))
    }

    @Test
    fun pagerShowsProbeTemperatureAndProgress() {
        val page = openPage()
        // The detail screen covers the device list behind it
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last().requireView()
        // Alpha 255 is fully opaque.
        assertEquals(255, Color.alpha((screen.background as ColorDrawable).color))
        assertEquals(TempConverter.formatTempRounded(50.0, true), text(page, R.id.tv_temp))
        // Without a target, 100 °C is the full scale
        assertEquals(50, page.findViewById<CircleProgressView>(R.id.cp_single_temp).progress)
        thermometer.sendReading(75.0, 25.0)
        // Waits for the page to show 75 before reading the progress, which is then 75 of 100.
        settle { text(pageOf(activity.findViewById(R.id.view_pager))!!, R.id.tv_temp) == TempConverter.formatTempRounded(75.0, true) }
        val page2 = pageOf(activity.findViewById(R.id.view_pager))!!
        assertEquals(75, page2.findViewById<CircleProgressView>(R.id.cp_single_temp).progress)
        // Each refresh rebuilds the wheel's 0..300 °C items instead of adding to them
        assertEquals(301, page2.findViewById<WheelView>(R.id.wv_high_temp).viewAdapter.itemsCount)
    }

    @Test
    fun multiSensorCardShowsTheLowestCoreSensorAsTheAlarmReadsIt() {
        val probes = StandInThermometer(ThermoScanConfig.deviceNames[14], "C0:00:00:00:07:02")
        add(probes)
        probes.advertise()
        // Bound like setUp's device, it becomes the list's second card, at position 1.
        settle { probes.commands.isNotEmpty() }
        // Core sensors at 140, 149 and 158 °F: 60, 65 and 70 °C
        probes.sendSensorReading(0, 77.0, 140.0, 149.0, 158.0)
        val list = activity.findViewById<RecyclerView>(R.id.recycler_devices)
        val shown = { list.findViewHolderForAdapterPosition(1)?.itemView?.let { text(it, R.id.probe1_temp) } }
        // Skips both the unbound holder and the "--" shown before a reading arrives.
        settle { shown() != null && shown() != "--" }
        // The lowest of 60, 65 and 70 °C, formatted with formatTemp rather than formatTempRounded.
        assertEquals(TempConverter.formatTemp(60.0, true), shown())
    }

    /** The device list's adapter over these devices, reporting each card tap as "id/position". */
    private fun listAdapter(vararg devices: DeviceData, taps: MutableList<String> = mutableListOf()) =
        MyDevicesRecyclerViewAdapter(arrayListOf(*devices), object : DeviceCardBinder.DeviceItemListener {
            // The adapter gets a copied list and no RecyclerView; onItemClick does nothing, so
            // only onItemLongClick calls reach taps.
            override fun onItemClick(view: View, deviceItem: DeviceData) {}
            override fun onItemLongClick(view: View, deviceItem: DeviceData, position: Int, subIndex: Int) {
                taps.add("${deviceItem.deviceId}/$position")
            }
        })

    /**
     * The id follows type and probes, so deviceOf(3, 2) is C0:00:00:00:03:02; each device has
     * eight readings of 50.0 and four 45-second countdowns, and its settings default to four "--".
     */
    private fun deviceOf(type: Int, probes: Int, vararg setting: String = arrayOf("--", "--", "--", "--")) =
        DeviceData(deviceId = "C0:00:00:00:0$type:0$probes", deviceType = type, deviceProCount = probes,
            deviceTemps = ArrayList(List(8) { 50.0 }), boxConnectState = arrayListOf(0, 0),
            meatTempSetting = arrayListOf(*setting), leftTime = arrayListOf(45, 45, 45, 45))

    @Test
    fun recycledTwoProbeCardOpensNoOtherDevice() {
        // Both device types must behave the same way.
        for (type in listOf(3, 4)) {
            val taps = mutableListOf<String>()
            val adapter = listAdapter(deviceOf(type, 1), deviceOf(type, 2), taps = taps)
            // A plain FrameLayout serves as the parent the holder is inflated against.
            val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
            adapter.onBindViewHolder(holder, 0)
            // The single-probe card's holder now shows the two-probe card
            adapter.onBindViewHolder(holder, 1)
            // A tap on the rebound holder must report nothing, neither the first device nor the
            // second.
            holder.root.performClick()
            assertEquals(emptyList<String>(), taps)
        }
    }

    @Test
    fun countdownUnderAMinuteShowsItsSeconds() {
        // The second device gets "60" targets on its first two probes; the first keeps "--".
        val adapter = listAdapter(deviceOf(1, 1), deviceOf(0, 2, "60", "60", "--", "--"))
        for (position in 0..1) {
            val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
            // A fresh holder for each position, so each layout is bound exactly once.
            adapter.onBindViewHolder(holder, position)
            val card = if (position == 0) holder.tp901Tp902Layout else holder.otherDeviceBinding.root
            // leftTime 45 is under a minute, so both layouts show seconds with an S suffix.
            assertEquals("45 S", text(card, R.id.left_time_text))
        }
    }

    @Test
    fun unsetAmbientRangeReadsZero() {
        // Index 1 holds the ambient range as "low_high"; "--" means unset.
        device.meatTempSetting[1] = "--"
        // An unset range is shown as 0 in the current unit.
        assertEquals(TempConverter.formatTempWithUnitAlt(0.0, true), text(openPage(), R.id.tv_high))
    }

    @Test
    fun lowLimitWheelMovedAboveAZeroHighLimitStopsAtItsFirstItem() {
        // Both limits are at 0, so any higher low limit would pass the high one.
        device.meatTempSetting[1] = "0.0_0.0"
        val wheel = openPage().findViewById<WheelView>(R.id.wv_high_temp)
        tapBelowMiddle(wheel)
        settle()
        // The wheel goes back to item 0 instead of keeping the tapped value.
        assertEquals(0, wheel.currentItem)
    }

    @Test
    fun recycledPageOpensTheDetailOnlyForMultiSensorModels() {
        // A second, multi-sensor device gives the pager a page 1; it is only added, not advertised
        // again.
        add(StandInThermometer(ThermoScanConfig.deviceNames[13], "C0:00:00:00:07:03"))
        val list = openPage().parent as RecyclerView
        val adapter = list.adapter as ViewPagerAdapter
        // A holder created by hand, bound first to page 1 and then to page 0, as recycling would
        // do.
        val holder = adapter.onCreateViewHolder(list, 0)
        adapter.onBindViewHolder(holder, 1)
        // The multi-sensor page's holder now shows the first thermometer's page
        adapter.onBindViewHolder(holder, 0)
        holder.binding.contentLayout.performClick()
        settle()
        // Page 0's device is not multi-sensor, so no detail dialog may be added.
        assertNull(activity.supportFragmentManager.findFragmentByTag("tempDetailDialog"))
    }

    @Test
    fun detailDialogTakesReadingsBeforeItsViewAndAfterBackClosedIt() {
        val dialog = TempDetailDialog()
        dialog.setTempsWithIndex(-13, arrayListOf(60.0, 65.0, 70.0, 25.0))
        dialog.show(activity.supportFragmentManager, "tempDetailDialog")
        // Called before settle, while the dialog's view does not exist yet; 61 must still reach
        // tv_temp1.
        dialog.updateTempsIfShowing(arrayListOf(61.0, 65.0, 70.0, 25.0))
        settle()
        val unit = activity.getString(R.string.t_unit)
        // The text is formatTemp's value followed by the t_unit string.
        assertEquals(TempConverter.formatTemp(61.0, true) + unit, text(dialog.requireView(), R.id.tv_temp1))
        // Closed with back, it lets the next reading pass and opens again
        dialog.requireDialog().cancel()
        settle()
        // 62 is sent after back has closed the dialog and before it is shown again.
        dialog.updateTempsIfShowing(arrayListOf(62.0, 65.0, 70.0, 25.0))
        dialog.show(activity.supportFragmentManager, "tempDetailDialog")
        settle()
        assertTrue(dialog.requireDialog().isShowing)
    }

    @Test
    fun switchingProbeAlarmOffUpdatesSettings() {
        // Switched on before the page opens, so the button starts in the on state.
        device.deviceAlarmsSwitch[0] = 1
        val button = openPage().findViewById<ImageView>(R.id.ibt_alarm_switch)
        button.performClick()
        settle()
        assertEquals(0, device.deviceAlarmsSwitch[0])
        // The icon is checked by its resource id: device_off after switching off.
        assertEquals(R.mipmap.device_off, shadowOf(button.drawable).createdFromResId)
    }

    @Test
    fun savingAmbientRangeSendsRangeCommand() {
        device.meatTempSetting[1] = "20.0_80.0"
        openPage().findViewById<View>(R.id.ll_ambient_low).performClick()
        // The range screen is ready once its seek bar has a width.
        settle { activity.findViewById<View>(R.id.seek_bar)?.width ?: 0 > 0 }
        // Drag the high thumb (at 80 of 0..300) to the right end
        val bar = activity.findViewById<View>(R.id.seek_bar)
        // 18 dp above the bar's padded bottom, converted with the screen density.
        val y = bar.height - bar.paddingBottom - 18f * bar.resources.displayMetrics.density
        // On the 0..300 scale, 80 lies at 80/300 of the width, which is 160 px on a 600 px bar.
        val highX = bar.width * 80f / 300f
        val t = SystemClock.uptimeMillis()
        // DOWN on the high thumb, MOVE to the middle, UP at the right end, which is 300.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to highX, MotionEvent.ACTION_MOVE to bar.width / 2f,
            MotionEvent.ACTION_UP to bar.width.toFloat())) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        // Counts the commands before saving, so the check below sees a new write.
        val sent = thermometer.commands.size
        activity.findViewById<View>(R.id.btn_save).performClick()
        settle()
        val range = device.meatTempSetting[1].split("_").map { it.toDouble() }
        // Low stays 20 and high moves to 300, stored as "20.0_300.0".
        assertEquals(listOf(20.0, 300.0), range)
        assertTrue(thermometer.commands.size > sent)
        // The last frame is probe 0's ambient range, with high 300 and low 20.
        assertArrayEquals(rangeCommand(300, 20), thermometer.commands.last())
    }

    /**
     * Uses isOver300C as the flag byte, the same value the tests expect the app to send.
     */
    private fun rangeCommand(high: Int, low: Int) =
        CommandBuilder.ambientAlarmCommand(0, SettingDataUtil.settings.isOver300C, high, low).value

    @Test
    fun ambientWheelStopSetsDeviceRange() {
        device.meatTempSetting[1] = "20.0_80.0"
        val wheel = openPage().findViewById<WheelView>(R.id.wv_low_temp)
        // A tap below the middle moves the high-limit wheel down the list to a higher value
        tapBelowMiddle(wheel)
        settle()
        val range = device.meatTempSetting[1].split("_").map { it.toDouble() }
        assertEquals(20.0, range[0], 0.0)
        // Only the high limit moves: low stays 20 and high ends above 80.
        assertTrue(range[1] > 80.0)
        // The frame must carry the stored high value, truncated to an int.
        assertArrayEquals(rangeCommand(range[1].toInt(), 20), thermometer.commands.last())
        // The page stays on the detail screen
        assertTrue(activity.findViewById<View>(R.id.view_pager) != null)
    }

    @Test
    fun detailScreenOpensTheProbeTimerAndTheDeviceSettings() {
        val nav = activity.findNavController(R.id.nav_host_fragment_content_main)
        // Under Robolectric the ringtone list the settings screen indexes holds one title
        device.alarmToneIndex.fill(0)
        openPage().findViewById<View>(R.id.ll_est).performClick()
        settle()
        assertEquals(R.id.ClockFragment, nav.currentDestination!!.id)
        // A default of -1 makes a missing proSelect fail; 0 is the first probe.
        assertEquals(0, nav.currentBackStackEntry!!.arguments!!.getInt("proSelect", -1))
        activity.findViewById<View>(R.id.iv_back).performClick()
        // Back from the timer, then wait for the detail screen's settings button.
        settle { activity.findViewById<View>(R.id.btn_setting) != null }
        activity.findViewById<View>(R.id.btn_setting).performClick()
        settle()
        assertEquals(R.id.HomeSettingFragment, nav.currentDestination!!.id)
    }

    @Test
    fun renamingShowsTheNewName() {
        openPage()
        activity.findViewById<View>(R.id.btn_edit_name).performClick()
        // The dialog is found by the tag "EditNameDialog"; its view exists only after some looper
        // rounds.
        settle { activity.supportFragmentManager.findFragmentByTag("EditNameDialog")?.view != null }
        val dialogView = activity.supportFragmentManager.findFragmentByTag("EditNameDialog")!!.requireView()
        dialogView.findViewById<EditText>(R.id.ed_name).setText("Brisket")
        dialogView.findViewById<View>(R.id.tv_conform).performClick()
        settle()
        // The new name must reach both the screen title and deviceShowName.
        assertTrue(text(activity.window.decorView, R.id.tv_device_name).contains("Brisket"))
        assertEquals("Brisket", device.deviceShowName)
        // The test expects the index label to be hidden once a name is set.
        assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_device_index).visibility)
    }
}
