/*
 * Checks two upgrade paths that the app runs at start. In the first, a version-1 database rebuilt
 * from the current schema is migrated to version 8 with its defaults filled in. In the second,
 * legacy device and probe-history entries kept in Hawk are moved or stay readable. Each test first
 * lets the start-up init finish, closes app.db and prepares the old data, then calls
 * app.onCreate() again so the real start path runs over that data.
 */
package com.renvofen.thermopro.data

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.orhanobut.hawk.Hawk
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.bean.DeviceBean
import com.renvofen.thermopro.bean.ProbeHistoryBean
import com.renvofen.thermopro.bean.ProfileBean
import com.renvofen.thermopro.sql.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    // Columns added by AppContext's migrations 1->2 ... 7->8.
    private val migrated = listOf("pro_charge_state", "device_name", "ambient_alarm_switch", "device_show_name",
        "start_recording_switch", "stop_recording_switch", "pro_color_s", "running_bg_switch")

    @Test
    fun version1DatabaseOpensAtVersion8WithDefaults() {
        val app = RuntimeEnvironment.getApplication() as AppContext
        awaitDatabaseInit()
        // Closed so the file can be deleted and rewritten below while Room no longer holds it
        // open.
        app.db.close()

        // The version-8 tables as Room creates them, less the migrated columns, make version 1.
        val probe = Room.databaseBuilder(app, AppDatabase::class.java, "schema_probe").build()
        val schema = ArrayList<String>()
        // Opening the helper goes through offMain because of Room's main-thread check; the raw
        // query on the returned database then runs on the test thread.
        offMain { probe.openHelper.readableDatabase }.query("SELECT sql FROM sqlite_master WHERE type='table' AND name IN " +
                "('device_data','setting_data','history_data')").use { while (it.moveToNext()) schema.add(it.getString(0)) }
        probe.close()
        assertEquals(3, schema.size)

        val file = app.getDatabasePath("Thermopro")
        SQLiteDatabase.deleteDatabase(file)
        val v1 = SQLiteDatabase.openOrCreateDatabase(file, null)
        for (sql in schema) {
            var create = sql
            // The pattern takes a leading comma, the quoted column and everything up to the next
            // comma or closing paren, so a definition such as , `device_name` TEXT NOT NULL is
            // removed together with the comma before it.
            for (column in migrated) create = create.replace(Regex(",\\s*`$column`[^,)]*"), "")
            v1.execSQL(create)
        }
        // The row fills only version-1 columns, using the list and delimited-string encodings that
        // the converters read; the later asserts expect meatTempSetting to survive as ["--",
        // "107.2_121.1"].
        v1.execSQL("INSERT INTO device_data (device_id, `index`, isConnect, boxConnectState, deviceType, deviceVersion, " +
                "deviceProCount, deviceTemps, deviceAlarms, deviceRssi, deviceBattery, isCentigrade, isDisconnectNotice, " +
                "isAlarmVibration, preAlarmLevel, alarmToneIndex, meatIndex, meatRareIndex, meatNames, meatTempSetting, " +
                "leftTime, timerSet, timerSecond, timerTips, deviceAmbientAlarms, deviceAlarmsSwitch, " +
                "deviceVibrationSwitch, proBattery, bleIndex, over300C) VALUES ('AA:00:00:00:00:09', 0, 0, '', 3, 1.0, " +
                "1, '[-999.9,-999.9]', -1, 0, 100, 1, 1, 0, 0, '1,_;0,_;', '0,_;0,_;', '-1,_;-1,_;', '[\"--\",\"--\"]', " +
                "'[\"--\",\"107.2_121.1\"]', '0,_;0,_;', '-1,_;-1,_;', '-1,_;-1,_;', '[\"--\",\"--\"]', -1, '0,_;0,_;', " +
                "'0,_;0,_;', '100,_;', 0, 0)")
        v1.execSQL("INSERT INTO setting_data (id, meatNames, meatTemps, doneLevelNames, alertModes, maxTemp, minTemp, " +
                "celsius, firstOptionEnabled, alertIndex, secondOptionEnabled, meatLevels, fourthOptionEnabled, level, " +
                "count) VALUES (0, '[]', '[]', '[]', '2,_;2,_;2,_;2,_;', 300, -40, 1, 1, 3, 1, '0,_;1,_;0,_;0,_;', 1, 2, 1)")
        // Sets SQLite's user_version, which Room compares with its own version to decide that
        // migrations 1 to 8 must run.
        v1.version = 1
        v1.close()

        // The app's own start: Room with AppContext's migrations.
        app.onCreate()
        awaitDatabaseInit()

        // single() also shows that the migration kept exactly the one device row.
        val device = offMain { app.db.deviceStateDao().getAll() }.single()
        // deviceName, deviceShowName, proChargeState and proColors did not exist in version 1, so
        // these values are the defaults the migrations give them, with proColors coming out as
        // four zeros.
        assertEquals("TP960R", device.deviceName)
        assertEquals("", device.deviceShowName)
        assertEquals(ArrayList<Int>(), device.proChargeState)
        assertEquals(arrayListOf(0, 0, 0, 0), device.proColors)
        assertEquals(arrayListOf("--", "107.2_121.1"), device.meatTempSetting)
        // The file itself now reports version 8, the version the migrated schema was built for.
        assertEquals(8, app.db.openHelper.readableDatabase.version)

        // celsius and alertIndex are read back as inserted, while option flags absent from the
        // version-1 row come from the migrations' defaults: third and eighth off, sixth and
        // seventh on.
        val settings = SettingDataUtil.getSettings()
        assertTrue(settings.isCelsius())
        assertEquals(3, settings.getAlertIndex())
        assertFalse(settings.isThirdOptionEnabled())
        assertTrue(settings.isSixthOptionEnabled())
        assertTrue(settings.isSeventhOptionEnabled())
        assertFalse(settings.isEighthOptionEnabled())
    }

    @Test
    fun legacyProbeHistoryOutlivesTheCopyOfTheLegacyDeviceList() {
        val app = RuntimeEnvironment.getApplication() as AppContext
        awaitDatabaseInit()
        val address = "AA:00:00:00:00:31"
        // Hawk holds the legacy data: the device list under deviceList, a probe's cook ids under
        // <address>_<probe>_history, and each cook under that key plus _<id>. Here probe 0 has one
        // cook, with id 3.
        Hawk.put("deviceList", arrayListOf(DeviceBean(name = "TP960R", address = address, humidityNum = "")))
        Hawk.put("${address}_0_history", arrayListOf(3))
        Hawk.put("${address}_0_history_3", arrayListOf(
            ProbeHistoryBean(0, address, "55", "12:00", ProfileBean("Brisket", "90", mutableListOf()), 3)))
        // Closing app.db lets the second onCreate build its own database instance.
        app.db.close()

        // The next start copies the legacy device list into the bound devices.
        app.onCreate()
        awaitDatabaseInit()
        // The legacy device ends up among the pending bound devices, and its Hawk list is removed.
        assertTrue(DeviceBounded.pendingDevices.any { it.deviceId == address })
        assertFalse(Hawk.contains("deviceList"))
        // Probe history is still read by address and probe index after the device list has moved,
        // with the stored profile intact.
        val history = app.getProbeHistoryList(address, 0).single()
        assertEquals("Brisket", history.itemList.single().profile.name)
    }
}
