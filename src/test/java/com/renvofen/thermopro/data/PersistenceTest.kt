/*
 * Writes a bound device and changed settings through the app's own utilities. It then opens a
 * second Room instance on the same file and checks what that instance reads, so only values that
 * reached disk pass. The device save is awaited through a marker task on AsyncRunner, and the
 * settings save by polling the stored row.
 */
package com.renvofen.thermopro.data

import androidx.room.Room
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.sql.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import worker.AsyncRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PersistenceTest {

    @Test
    fun boundDeviceAndSettingsSurviveReopen() {
        val app = RuntimeEnvironment.getApplication() as AppContext
        awaitDatabaseInit()

        // Bind a device from the scan list and rename it.
        val device = twoProbeDevice("AA:00:00:00:00:01", arrayListOf(20.0, 21.0, 22.0, 23.0))
        device.proColors = arrayListOf(1, 2, 0, 0)
        DeviceBounded.addOrUpdateDevice(device)
        DeviceBounded.renameDevice(device.deviceId, "Smoker")
        DeviceBounded.saveDeviceData(DeviceBounded.findDevice(device.deviceId)!!)
        val written = CountDownLatch(1)
        // The test waits on a task queued after the save rather than on the save itself.
        AsyncRunner.execute(true) { written.countDown() }
        assertTrue(written.await(10, TimeUnit.SECONDS))

        // Settings: unit switched, a custom range added.
        SettingDataUtil.ensureSettings(app, null)
        // The returned value is the new unit, which decides below which numbers the range is
        // stored as.
        val celsius = SettingDataUtil.toggleFifthOption()
        SettingDataUtil.addMeatRange("Brisket", 90, 95)
        // Polled because the settings row is written in the background.
        waitFor({ app.db.proTemperatureRecordDao().load() }) { it?.getMeatNames()?.contains("Brisket") == true }

        app.db.close()
        // A fresh instance bypasses app.db and anything it holds in memory.
        val reopened = Room.databaseBuilder(app, AppDatabase::class.java, "Thermopro").build()

        val stored = offMain { reopened.deviceStateDao().getAll() }.single { it.deviceId == device.deviceId }
        assertEquals("Smoker", stored.deviceShowName)
        assertEquals(arrayListOf(1, 2, 0, 0), stored.proColors)
        assertEquals(arrayListOf("63", "--", "71", "--"), stored.meatTempSetting)
        // The device reference is not part of the stored row, so a reloaded record has none.
        assertNull(stored.device)

        // Loading the stored row into SettingDataUtil makes getSettings report what was persisted.
        SettingDataUtil.init(app, offMain { reopened.proTemperatureRecordDao().load() })
        val settings = SettingDataUtil.getSettings()
        assertEquals(celsius, settings.isCelsius())
        val i = settings.getMeatNames().indexOf("Brisket")
        // The range is given in the current unit and kept in Celsius with one decimal. In
        // Fahrenheit, 90 becomes (90 - 32) / 1.8 = 32.2 and 95 becomes 35.0.
        val low = if (celsius) "90.0" else "32.2"
        val high = if (celsius) "95.0" else "35.0"
        assertEquals("${low}_$high", settings.getMeatTemps()[i])
        reopened.close()
    }
}
