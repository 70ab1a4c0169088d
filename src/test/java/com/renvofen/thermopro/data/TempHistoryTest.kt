/*
 * Drives TempHistoryUtil by hand to check cook recording. startCooking opens a record for one
 * probe, and each updateDeviceData call adds the 10-second samples that have come due since
 * startTime. The record then reaches historyDao in the background. Time is moved by shifting the
 * record's startTime back instead of sleeping, and database reads are polled with waitFor.
 */
package com.renvofen.thermopro.data

import com.renvofen.thermopro.app.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TempHistoryTest {

    @Test
    fun startedCookIsRecordedPerDeviceAndProbe() {
        val app = RuntimeEnvironment.getApplication() as AppContext
        awaitDatabaseInit()
        val a = twoProbeDevice("AA:00:00:00:00:21", arrayListOf(30.0, 25.0, 40.0, 26.0))
        val b = twoProbeDevice("AA:00:00:00:00:22", arrayListOf(50.0, 27.0, 60.0, 28.0))
        DeviceBounded.addOrUpdateDevice(a)
        DeviceBounded.addOrUpdateDevice(b)
        // The current readings are fed in before starting, so the first sample comes from them.
        TempHistoryUtil.updateDeviceData(a)
        TempHistoryUtil.updateDeviceData(b)

        TempHistoryUtil.startCooking(a, 1)
        TempHistoryUtil.startCooking(b, 1)
        // Probe 1's first sample is its own pair: [probe, ambient].
        TempHistoryUtil.selectHistory(a, 1)
        // findHistory returns the record that selectHistory picked for probe 1 of device a.
        val cook = TempHistoryUtil.findHistory(1)
        // Type 3 keeps two slots per probe, so probe 1 reads slots 2 and 3: 40.0 and 26.0.
        assertEquals(listOf(40.0, 26.0), cook.minuteTempData.single().toList())

        // 25 s later two 10-second samples are due; then a higher reading within the same slot
        // raises the last sample's peak only.
        cook.startTime = Date(cook.startTime.time - 25_000)
        TempHistoryUtil.updateDeviceData(a)
        a.deviceTemps[2] = 45.0
        TempHistoryUtil.updateDeviceData(a)
        // Device b is updated too, showing that its readings stay out of a's record.
        TempHistoryUtil.updateDeviceData(b)

        waitFor({ app.db.historyDao.getByDevice(a.deviceId, 1) }) {
            it.size == 1 && it[0].minuteTempData.size == 3 && it[0].minuteTempData[2][0] == 45.0
        }
        // loadDeviceHistory fills historyList asynchronously, hence the second poll.
        TempHistoryUtil.loadDeviceHistory(a.deviceId, 1)
        val records = waitFor({ ArrayList(TempHistoryUtil.historyList) }) { it.size == 1 && it[0].deviceId == a.deviceId }
        val samples = records[0].minuteTempData.map { it.toList() }
        assertEquals(listOf(listOf(40.0, 26.0), listOf(40.0, 26.0), listOf(45.0, 26.0)), samples)
        assertEquals(a.deviceId, records[0].deviceId)
        assertEquals(1, records[0].proIndex)
        // The record keeps the device's target settings as they were when the cook started.
        assertEquals(arrayListOf("63", "--", "71", "--"), records[0].targetTemp)

        // Probe 0 of the same device was never started, so nothing of it is stored.
        assertTrue(offMain { app.db.historyDao.getByDevice(a.deviceId, 0) }.isEmpty())
        val other = offMain { app.db.historyDao.getByDevice(b.deviceId, 1) }.single()
        // b's record starts with its own probe-1 pair, [60.0, 28.0].
        assertEquals(listOf(60.0, 28.0), other.minuteTempData[0].toList())
    }

    @Test
    fun aOneSlotProbeIsSampledFromItsOwnSlot() {
        awaitDatabaseInit()
        // Types other than 3 and 4 keep one slot per probe: probe 1 reads 40.
        val d = twoProbeDevice("AA:00:00:00:00:23", arrayListOf(30.0, 40.0)).apply {
            // With type 0 each probe has one slot, so samples hold the probe reading only.
            deviceType = 0
            meatTempSetting = arrayListOf("63", "71")
        }
        DeviceBounded.addOrUpdateDevice(d)
        TempHistoryUtil.updateDeviceData(d)
        TempHistoryUtil.startCooking(d, 1)
        TempHistoryUtil.selectHistory(d, 1)
        val cook = TempHistoryUtil.findHistory(1)

        // 15 s back means one 10-second sample is due, added after the starting one.
        cook.startTime = Date(cook.startTime.time - 15_000)
        TempHistoryUtil.updateDeviceData(d)
        assertEquals(listOf(listOf(40.0), listOf(40.0)), cook.minuteTempData.map { it.toList() })
    }
}
