package com.renvofen.thermopro.presets

import androidx.core.os.bundleOf
import app.device.DeviceData
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.fragments.ClockFragment
import com.renvofen.thermopro.activity.fragments.HomeSettingFragment
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.FragmentClockBinding
import com.renvofen.thermopro.databinding.FragmentHomeSettingBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/** Issue 9: the probe timer and the per-device settings screen. */
@RunWith(RobolectricTestRunner::class)
class TimerAndDeviceSettingsTest {
    private lateinit var app: PresetsTestSupport

    @Before
    fun setUp() {
        app = PresetsTestSupport("C0:00:00:00:09:01")
    }

    @Test
    fun startedTimerCountsDownOnTheTickAndResetClearsIt() {
        // proSelect 0 goes with index 0 of timerSet, timerSecond and isCurrentAlarmSet, which the
        // asserts below read.
        app.open(R.id.ClockFragment, bundleOf("proSelect" to 0))
        val clock = FragmentClockBinding.bind(app.current<ClockFragment>().requireView())
        clock.pickerMinute.setCurrentItem(2)
        clock.pickerSecond.setCurrentItem(30)
        // Ticks before the start keep what the pickers show
        app.settle()
        clock.btnStart.performClick()
        // The pickers read 2 minutes and 30 seconds, so 2 * 60 + 30 = 150 seconds is stored as the
        // set time.
        assertEquals(150, DeviceBounded.currentDevice!!.timerSet[0])
        assertTrue(DeviceBounded.isCurrentAlarmSet(0))

        app.settle()
        // The remaining time is rebuilt from the pickers. A default settle advances the looper 80
        // * 50 ms = 4 s, so about 146 is expected, and the range allows for tick timing.
        val left = clock.pickerMinute.getCurrentSelected() * 60 + clock.pickerSecond.getCurrentSelected()
        assertTrue("left $left", left in 1 until 150)
        assertEquals(false, clock.pickerSecond.isEnabled)

        clock.btnReset.performClick()
        app.settle()
        // Reset clears both the set time and the running seconds on the bound device object.
        assertEquals(0, app.device.timerSet[0])
        assertEquals(0, app.device.timerSecond[0])
    }

    @Test
    fun startWithNoTimeLeavesThePickersFreeAfterTheTick() {
        app.open(R.id.ClockFragment, bundleOf("proSelect" to 0))
        val clock = FragmentClockBinding.bind(app.current<ClockFragment>().requireView())
        // Both pickers are still at zero, so after the tick the button must read start again with
        // the pickers enabled.
        clock.btnStart.performClick()
        app.settle()
        assertEquals(app.activity.getString(R.string.start), clock.btnStart.text.toString())
        assertTrue(clock.pickerSecond.isEnabled)
    }

    @Test
    fun disconnectNoticeAndPreAlarmLevelAreStoredForTheDevice() {
        // The probe's tone (1) is the phone's first ringtone; Robolectric lists none
        SettingDataUtil.settings.ringtoneNames.add("Tone")
        // Level 3 is set before the screen opens, so the first OK below shows that the level is
        // kept.
        DeviceBounded.setCurrentLevel(3)
        app.open(R.id.HomeSettingFragment, bundleOf())
        val setting = FragmentHomeSettingBinding.bind(app.current<HomeSettingFragment>().requireView())
        // The notice is read before the toggle, so the test holds whichever way it starts.
        val notice = DeviceBounded.currentDevice!!.isDisconnectNotice
        setting.ibtConnection.performClick()
        // OK without scrolling keeps the device's level
        setting.rlPreAlarm.performClick()
        setting.btWvPreOk.performClick()
        assertEquals(3, app.device.preAlarmLevel)
        setting.rlPreAlarm.performClick()
        setting.wvPreAlarm.currentItem = 2
        setting.btWvPreOk.performClick()

        // Room answers off the main thread
        val stored = {
            var row: DeviceData? = null
            thread { row = AppContext.getInstance().db.deviceDao().getAll().first { it.deviceId == app.device.deviceId } }.join()
            row!!
        }
        // This polls until the pre-alarm write reaches the database; each poll queries on a fresh
        // thread and joins it.
        app.settle { stored().preAlarmLevel == 2 }
        assertEquals(!notice, stored().isDisconnectNotice)
        assertEquals(2, stored().preAlarmLevel)
        // The toggle must show both in the stored row and on the in-memory device.
        assertEquals(!notice, app.device.isDisconnectNotice)
    }
}
