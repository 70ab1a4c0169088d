/*
 * Runs MainActivity's history, trend and live-recording screens under Robolectric. Finished cooks
 * are saved straight into historyDao for a bound device that is not connected, loaded into
 * TempHistoryUtil and opened through the navigation graph. The live tests instead bind a
 * thermometer object found by scan and start recording from the detail screen. Saves, exports and
 * readings finish on other threads while views update on the main looper, so the tests poll with
 * settle, which advances the looper clock between reads, and with waitFor for database state.
 * Devices bound in one test stay in DeviceBounded for the whole process, so the live tests clear
 * them before and after.
 */
package com.renvofen.thermopro.history

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.device.HistoryData
import com.github.mikephil.charting.charts.LineChart
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.dialog.OthersDialog
import com.renvofen.thermopro.activity.fragments.HistoryListFragment
import com.renvofen.thermopro.activity.fragments.HistoryTrendFragment
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.TempHistoryUtil
import com.renvofen.thermopro.data.awaitDatabaseInit
import com.renvofen.thermopro.data.offMain
import com.renvofen.thermopro.data.twoProbeDevice
import com.renvofen.thermopro.data.waitFor
import com.renvofen.thermopro.databinding.ItemHistoryListBinding
import com.renvofen.thermopro.myutils.TempConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.time.Duration
import stubs.thermometer.StandInThermometer

@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {
    /**
     * Read each time so it follows the application that Robolectric sets up for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as AppContext
    /**
     * Three (internal, ambient) samples shared by every stored cook and by the chart asserts; with
     * 10-second spacing the last one sits at 20 s.
     */
    private val samples = listOf(doubleArrayOf(40.0, 25.0), doubleArrayOf(45.0, 26.0), doubleArrayOf(50.0, 27.0))
    private lateinit var activity: MainActivity
    private lateinit var cook: HistoryData

    /**
     * Runs what is queued on the main looper now, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper (and its clock) while background threads do their part. */
    private fun <T> settle(read: () -> T, until: (T) -> Boolean): T {
        // Runs at most 100 rounds, each moving the looper clock 50 ms and sleeping 20 ms of real
        // time. If until never holds, the last read is returned anyway, so callers using !! fail
        // on a null and the others fail on the assert that follows.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val value = read()
            if (until(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    /** Stores one finished cook of probe proSelect and opens the app on its device's history list. */
    private fun openHistoryList(
        deviceId: String, proSelect: Int = 0, start: Date = Date(1_700_000_000_000),
        meatIndex: ArrayList<Int> = arrayListOf(1, 0, 0, 0), rareIndex: ArrayList<Int> = arrayListOf(-1, -1, -1, -1),
    ): HistoryListFragment {
        awaitDatabaseInit()
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The screens are used only after the activity reports isInit.
        settle({ activity.isInit() }) { it }
        // Cooks are looked back on with the thermometer off: a bound device that is not connected.
        val device = twoProbeDevice(deviceId, arrayListOf(50.0, 27.0, 20.0, 21.0)).apply { isConnect = false }
        DeviceBounded.addOrUpdateDevice(device)
        DeviceBounded.currentDevice = device
        // Names, meat and doneness indexes and targets hold four slots, two per probe as in type
        // 3. ArrayList(samples) gives the record its own list, while the sample arrays stay shared
        // with the test.
        cook = HistoryData(
            deviceId, proSelect, arrayListOf("Brisket", "--", "Brisket", "--"), meatIndex, rareIndex,
            doubleArrayOf(50.0, 27.0, 20.0, 21.0), start, arrayListOf("63", "--", "71", "--"),
            ArrayList(samples), "", 2
        )
        // Saved straight through historyDao, off the main thread, rather than through the
        // recording path.
        offMain { app.db.historyDao.save(cook) }
        TempHistoryUtil.loadDeviceHistory(deviceId, proSelect)
        // Waiting for the loaded list before navigating means the screen opens with the cook
        // already there.
        waitFor({ TempHistoryUtil.historyList.size }) { it == 1 }
        activity.findNavController(R.id.nav_host_fragment_content_main)
            .navigate(R.id.HistoryListFragment, bundleOf("proSelect" to proSelect))
        idle()
        // Drops what the start itself opened (e.g. the battery-optimisation request).
        while (shadowOf(app).nextStartedActivity != null) continue
        return currentFragment()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> currentFragment(): T =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as T

    private fun firstRow(list: HistoryListFragment): ItemHistoryListBinding {
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rl_history_list)
        // Position 0 must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null and !! fails.
        return ItemHistoryListBinding.bind(rows.findViewHolderForAdapterPosition(0)!!.itemView)
    }

    private fun openHistoryTrend(deviceId: String, list: HistoryListFragment = openHistoryList(deviceId)): HistoryTrendFragment {
        // Tapping the row navigates to the trend screen for that cook.
        firstRow(list).root.performClick()
        idle()
        return currentFragment()
    }

    @Test
    fun historyListShowsTheCookAndDeletesItAfterConfirm() {
        val list = openHistoryList("AA:00:00:00:01:01")
        val row = firstRow(list)
        assertEquals("Brisket", row.tvMeatName.text.toString())
        // The row shows the start time to the minute, in the default locale.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(cook.startTime), row.tvStartTime.text.toString())

        // The mark button selects the row; the delete button then asks for confirmation through an
        // OthersDialog before anything is removed.
        row.ibtMark.performClick()
        list.requireView().findViewById<android.view.View>(R.id.ibt_delete).performClick()
        idle()
        val confirm = activity.supportFragmentManager.findFragmentByTag("OthersDialog") as OthersDialog
        confirm.getBinding().conformBtn.performClick()

        // The row is deleted in the background, so the database is polled first and the adapter,
        // which updates on the main looper, after it.
        waitFor({ app.db.historyDao.getByDevice(cook.deviceId, 0) }) { it.isEmpty() }
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rl_history_list)
        assertEquals(0, settle({ rows.adapter!!.itemCount }) { it == 0 })
    }

    @Test
    fun historyTrendChartsTheCookAndATapShowsTheMarker() {
        val trend = openHistoryTrend("AA:00:00:00:01:02")
        val isC = SettingDataUtil.getSettings().isCelsius()
        val chart = trend.binding.chart
        // Data set 0 holds internal readings and set 1 ambient ones, each converted with
        // toUnitInt; for example, 40.0 °C plots as 40 in Celsius and as 104 in Fahrenheit.
        val sets = chart.data.dataSets
        assertEquals(samples.map { TempConverter.toUnitInt(it[0], isC).toFloat() }, sets[0].entries.map { it.y })
        assertEquals(samples.map { TempConverter.toUnitInt(it[1], isC).toFloat() }, sets[1].entries.map { it.y })

        // The samples sit at x 0..2 of a 72-step axis, so a tap at the right end picks the last one.
        val t = SystemClock.uptimeMillis()
        // One pixel inside the right edge, so the touch still lands on the chart.
        val x = chart.width - 1f
        val y = chart.height / 2f
        // A down and an up 50 ms apart at the same point make a tap, which highlights the nearest
        // sample and fills the marker.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        val marker = chart.marker
        // The marker shows the last sample, 50.0 internal and 27.0 ambient, formatted the way
        // formatTempWithUnitAlt does.
        assertEquals(
            activity.getString(R.string.internal) + " " + TempConverter.formatTempWithUnitAlt(50.0, isC),
            marker.findViewById<TextView>(R.id.tv_internal).text.toString()
        )
        assertEquals(
            activity.getString(R.string.ambient) + " " + TempConverter.formatTempWithUnitAlt(27.0, isC),
            marker.findViewById<TextView>(R.id.tv_ambient).text.toString()
        )
    }

    /** Taps the chart at its right end, which picks the last sample, and returns the marker. */
    private fun tapRightEnd(chart: LineChart): View {
        // The same gesture as in the trend test above; the marker is returned as a View so that
        // its text fields can be looked up.
        val t = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, chart.width - 1f, chart.height / 2f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, chart.width - 1f, chart.height / 2f, 0))
        return chart.marker as View
    }

    @Test
    fun aCookFromBeforeTheTenSecondSamplesIsTimedPerMinute() {
        // Recorded in 2020, at one sample per minute: three samples span two minutes.
        val list = openHistoryList("AA:00:00:00:01:06", start = Date(1_600_000_000_000))
        // Three samples a minute apart end at 2 minutes, and the duration is shown in hours and
        // minutes.
        assertEquals("0H:02M", firstRow(list).tvTime.text.toString())
        val trend = openHistoryTrend("AA:00:00:00:01:06", list)
        assertEquals("0H:02M", trend.binding.tvDuration.text.toString())
        // The axis limit and label format follow the per-minute spacing: a label value of 125
        // reads 02:05.
        assertEquals(12f, trend.binding.chart.xAxis.axisMaximum)
        assertEquals("02:05", trend.binding.chart.xAxis.getFormattedLabel(125f))
        // In the marker, the last sample's time reads 2 minutes with no seconds part.
        assertEquals(activity.getString(R.string.time) + " 0H02M",
            tapRightEnd(trend.binding.chart).findViewById<TextView>(R.id.tv_time).text.toString())

        // A cook from 2023 on holds one sample per 10 s.
        val recent = openHistoryTrend("AA:00:00:00:01:07")
        assertEquals("0H:00M", recent.binding.tvDuration.text.toString())
        assertEquals(activity.getString(R.string.time) + " 0H00M20s",
            tapRightEnd(recent.binding.chart).findViewById<TextView>(R.id.tv_time).text.toString())
    }

    @Test
    fun theSecondProbesTrendShowsItsOwnDoneness() {
        // Probe 1 is steak (meat 6, whose doneness names start two further on) at doneness 0; probe 0 has no preset.
        val list = openHistoryList("AA:00:00:00:01:08", proSelect = 1,
            meatIndex = arrayListOf(0, 0, 6, 0), rareIndex = arrayListOf(-1, -1, 0, -1))
        val trend = openHistoryTrend("AA:00:00:00:01:08", list)
        // Probe 1's preset sits in slot 2 of the four-slot lists; doneness 0 plus the two-name
        // offset gives name 2.
        assertEquals(SettingDataUtil.getSettings().meatRareNames!![2], trend.binding.tvMeatRareName.text.toString())
    }

    @Test
    fun csvExportWritesTheSamplesAndHandsThemToAnEmail() {
        val trend = openHistoryTrend("AA:00:00:00:01:03")
        // Send opens the email dialog, and the address typed into its field decides whether an
        // export starts.
        trend.binding.ibtSend.performClick()
        idle()
        trend.enterEmailDialog.getBinding().edEmail.setText("cook@example.com")
        trend.enterEmailDialog.getBinding().tvConform.performClick()
        // The user goes back before the export (which hands its email over on the main thread) ends.
        activity.findNavController(R.id.nav_host_fragment_content_main).popBackStack()
        idle()
        assertNull(trend.context)

        // The chooser wraps an ACTION_SEND intent that carries the typed address and a stream Uri
        // for the file.
        val chooser = settle({ shadowOf(app).nextStartedActivity }) { it?.action == Intent.ACTION_CHOOSER }!!
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals(listOf("cook@example.com"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(email.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java) != null)
        // The CSV is named after the cook's start day and is written to filesDir.
        val name = "Your Exported Temperature Data " + SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(cook.startTime)
        val lines = File(activity.filesDir, "$name.csv").readLines()
        assertEquals(samples.size + 1, lines.size)
        assertTrue(lines[3].startsWith(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(cook.startTime.time + 20_000))))
        val done = activity.getString(R.string.export_success)
        // The success toast appears only once the export ends, so it is polled for.
        assertEquals(done, settle({ ShadowToast.getTextOfLatestToast() }) { it == done })
    }

    @Test
    fun aMalformedAddressShowsTheErrorTipInstead() {
        val trend = openHistoryTrend("AA:00:00:00:01:04")
        trend.binding.ibtSend.performClick()
        idle()
        // An address with nothing after the @ is rejected: only the error toast appears, and no
        // activity is started.
        trend.enterEmailDialog.getBinding().edEmail.setText("cook@")
        trend.enterEmailDialog.getBinding().tvConform.performClick()

        val tip = activity.getString(R.string.email_error_tips)
        assertEquals(tip, settle({ ShadowToast.getTextOfLatestToast() }) { it == tip })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Connects a stand-in TP960R reading 50 °C (target 63) and records its probe from the detail screen. */
    private fun recordingThermometer(address: String): StandInThermometer {
        // Bluetooth is switched on and the scan, connect, location and notification permissions
        // are granted, so the activity's start can scan and connect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS
        )
        // Earlier tests' devices stay in the process-wide list; this one must be the only one.
        DeviceBounded.getDevices().toList().forEach { DeviceBounded.removeDevice(it) }
        awaitDatabaseInit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle({ activity.isInit() }) { it }
        // The thermometer is bound from its scan hit and connects on the next one.
        val thermometer = StandInThermometer("TP960R", address)
        // The first advertisement only makes the thermometer appear among scannedDevices. Once it
        // is bound from there, the second advertisement lets it connect, and commands sent to it
        // are the sign that the link is up.
        thermometer.advertise()
        settle({ DeviceBounded.scannedDevices.any { it.deviceId == thermometer.address } }) { it }
        DeviceBounded.addOrUpdateDevice(DeviceBounded.scannedDevices.first { it.deviceId == thermometer.address })
        thermometer.advertise()
        settle({ thermometer.commands.isNotEmpty() }) { it }
        val device = DeviceBounded.findDevice(thermometer.address)!!
        // Probe 0's target is set to 63 and synced to the device; the live chart later draws it as
        // its limit line.
        device.meatTempSetting[0] = "63"
        activity.mainModel.syncTempSetting(0, device)
        // A first reading, so that the device row and the record have values to show.
        thermometer.sendReading(50.0, 25.0)
        // The device row opens the detail screen, where the record button is.
        settle({ activity.findViewById<RecyclerView>(R.id.recycler_devices).findViewHolderForAdapterPosition(0) }) { it != null }!!
            .itemView.performClick()
        // Recording starts from the detail screen's record button and its tip.
        allowRecordTip()
        return thermometer
    }

    /** Taps the detail screen's record button and allows its tip (start or stop). */
    private fun allowRecordTip() {
        // The button is polled for because the detail screen may still be attaching.
        settle({ activity.findViewById<View>(R.id.btn_record) }) { it != null }!!.performClick()
        // RecordDialog must be showing before its allow button is tapped; the same dialog confirms
        // both starting and stopping.
        val tip = settle({ activity.supportFragmentManager.findFragmentByTag("RecordDialog") as DialogFragment? }) { it?.dialog?.isShowing == true }!!
        tip.requireDialog().findViewById<View>(R.id.bt_allow).performClick()
        idle()
    }

    @Test
    fun liveTrendChartsTheRecordingProbeWithItsTargetAndATapShowsTheMarker() {
        val thermometer = recordingThermometer("C0:00:00:00:10:01")
        activity.findViewById<View>(R.id.btn_trend).performClick()
        val chart = settle({ activity.findViewById<LineChart>(R.id.chart1) }) { it != null }!!
        // A live reading reaches the open chart; each sample is (internal, ambient).
        thermometer.sendReading(55.0, 26.0)
        val isC = SettingDataUtil.getSettings().isCelsius()
        // The record's last sample must become the new reading before the chart is checked, and
        // the samples read here are what both data sets must match.
        val samples = settle({ TempHistoryUtil.findHistory(0).minuteTempData.toList() }) { it.last().toList() == listOf(55.0, 26.0) }
        // The chart updates on the main looper after the record does, so it is polled until it
        // holds as many entries as there are samples and its last y is 55.0 in the current unit.
        val sets = settle({ chart.data?.dataSets }) { it != null && it[0].entries.size == samples.size && it[0].entries.last().y == TempConverter.toUnitInt(55.0, isC).toFloat() }!!
        assertEquals(samples.map { TempConverter.toUnitInt(it[0], isC).toFloat() }, sets[0].entries.map { it.y })
        assertEquals(samples.map { TempConverter.toUnitInt(it[1], isC).toFloat() }, sets[1].entries.map { it.y })
        // The only limit line is probe 0's target: 63 in Celsius, or 145 in Fahrenheit (63 × 1.8 +
        // 32 = 145.4).
        assertEquals(TempConverter.toUnitInt(63.0, isC).toFloat(), chart.axisLeft.limitLines.single().limit)

        // A tap at the left end picks the first sample, at 0 s.
        val t = SystemClock.uptimeMillis()
        // One pixel from the left edge highlights the first sample, whose marker shows 0 s.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, chart.height / 2f, 0))
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, chart.height / 2f, 0))
        val marker = chart.marker
        assertEquals(activity.getString(R.string.time) + " 0H00M0s", marker.findViewById<TextView>(R.id.tv_time).text.toString())
        assertEquals(
            activity.getString(R.string.internal) + " " + TempConverter.formatTempWithUnitAlt(samples[0][0], isC),
            marker.findViewById<TextView>(R.id.tv_internal).text.toString()
        )
        assertEquals(
            activity.getString(R.string.ambient) + " " + TempConverter.formatTempWithUnitAlt(samples[0][1], isC),
            marker.findViewById<TextView>(R.id.tv_ambient).text.toString()
        )

        // Leaving the live trend lets the record be stopped and a new one started.
        activity.findViewById<View>(R.id.back).performClick()
        idle()
        allowRecordTip()
        // Status 0 after the first tip means recording stopped; the second tip starts a new
        // record, with status 1.
        assertEquals(0, TempHistoryUtil.getHistoryStatus(thermometer.address, 0))
        allowRecordTip()
        assertEquals(1, TempHistoryUtil.getHistoryStatus(thermometer.address, 0))
        // Removes the device so that later tests start with an empty bound list.
        DeviceBounded.getDevices().toList().forEach { DeviceBounded.removeDevice(it) }
    }

    @Test
    fun thePagersPauseHoldsTheRecordAndASecondTapRecordsOn() {
        val thermometer = recordingThermometer("C0:00:00:00:10:02")
        // The pause button lives on the detail screen's pager.
        val pause = settle({ activity.findViewById<View>(R.id.ibt_pause) }) { it != null }!!
        // The paused button blinks for as long as it is paused; frames then run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        pause.performClick()
        idle()
        // With the record paused, settle is expected to use up its rounds without seeing 60.0.
        // Status 2 marks the pause, and the last sample stays at the 50.0 taken before it.
        thermometer.sendReading(60.0, 25.0)
        settle({ TempHistoryUtil.findHistory(0).minuteTempData.last()[0] }) { it == 60.0 }
        assertEquals(2, TempHistoryUtil.getHistoryStatus(thermometer.address, 0))
        assertEquals(50.0, TempHistoryUtil.findHistory(0).minuteTempData.last()[0], 0.0)

        // A second tap resumes recording: the next reading lands in the record and the status goes
        // back to 1.
        pause.performClick()
        idle()
        thermometer.sendReading(65.0, 25.0)
        assertEquals(65.0, settle({ TempHistoryUtil.findHistory(0).minuteTempData.last()[0] }) { it == 65.0 }, 0.0)
        assertEquals(1, TempHistoryUtil.getHistoryStatus(thermometer.address, 0))
        DeviceBounded.getDevices().toList().forEach { DeviceBounded.removeDevice(it) }
    }

    @Test
    fun shareHandsAPictureOfTheTrendToTheChooser() {
        openHistoryTrend("AA:00:00:00:01:05").binding.ibtShare.performClick()
        val chooser = settle({ shadowOf(app).nextStartedActivity }) { it?.action == Intent.ACTION_CHOOSER }!!
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", share.type)
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java) != null)
    }
}
