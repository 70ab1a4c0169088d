/*
 * Sets up the app-wide Room database and local storage when the process starts. onCreate stores
 * the instance, builds the database with column-adding migrations and then calls databaseInit.
 * databaseInit, on a background thread, loads bound devices and settings from Room, initialises
 * Hawk, copies devices from the legacy Hawk list into DeviceBounded and deletes that list.
 * getProbeHistoryList reads the per-probe history still kept in Hawk, so Hawk must be initialised
 * before it is called. The order matters: _application and _db must be set before databaseInit
 * runs.
 */
package com.renvofen.thermopro.app

import android.app.Application
import android.util.Log
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.orhanobut.hawk.Hawk
import com.orhanobut.hawk.LogInterceptor
import com.renvofen.thermopro.bean.DeviceBean
import com.renvofen.thermopro.bean.ProbeHistoryBean
import com.renvofen.thermopro.bean.ProbeHistoryWrapper
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.myutils.LocalManageUtil
import com.renvofen.thermopro.sql.AppDatabase
import app.device.DeviceData
import kotlin.concurrent.thread

class AppContext : Application() {

    /**
     * Each migration only adds a column. SQLite requires a non-null default when a NOT NULL column
     * is added, and existing rows take that default.
     */
    private val migration1To2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE device_data  ADD COLUMN pro_charge_state TEXT NOT NULL DEFAULT ''")
        }
    }

    private val migration2To3: Migration = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE device_data  ADD COLUMN device_name TEXT NOT NULL DEFAULT 'TP960R'")
        }
    }

    private val migration3To4: Migration = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE setting_data  ADD COLUMN ambient_alarm_switch INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val migration4To5: Migration = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE device_data  ADD COLUMN device_show_name TEXT NOT NULL DEFAULT ''")
        }
    }

    private val migration5To6: Migration = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE setting_data  ADD COLUMN start_recording_switch INTEGER NOT NULL DEFAULT 1")
            // Both new switches start at 1 for existing rows.
            database.execSQL("ALTER TABLE setting_data  ADD COLUMN stop_recording_switch INTEGER NOT NULL DEFAULT 1")
        }
    }

    private val migration6To7: Migration = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE device_data  ADD COLUMN pro_color_s TEXT NOT NULL DEFAULT '0,_;0,_;0,_;0,_;'")
        }
    }

    private val migration7To8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE setting_data  ADD COLUMN running_bg_switch INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Set in onCreate; db reads it with !!, so any access before onCreate throws.
     */
    var _db: AppDatabase? = null

    var localManageUtil: LocalManageUtil? = null

    /**
     * Renamed for the JVM because the property's generated setter already has the signature
     * setLocalManageUtil(LocalManageUtil).
     */
    @JvmName("changeLocalManageUtil")
    fun setLocalManageUtil(util: LocalManageUtil?) {
        localManageUtil = util
    }
    var changingMode = false
    var first = true
    private fun getDeviceList(): List<DeviceBean> {
        // Returns an empty list when the key is absent.
        return Hawk.get("deviceList", ArrayList())
    }

    val db get() = _db!!

     fun databaseInit() {
         // Room refuses queries on the main thread by default, hence the thread. The steps inside
         // run in order.
         thread(start = true) {
             val storedDevices = db.deviceStateDao().getAll()
             DeviceBounded.initBoundDevices(storedDevices as ArrayList<DeviceData>)
             SettingDataUtil.init(instance, db.proTemperatureRecordDao().load())

             // Hawk is set up only here, after the Room reads and before the legacy list below is
             // read.
             Hawk.init(this@AppContext)
                 .setLogInterceptor(LogInterceptor { message -> Log.d("databaseInit", "Hawk.msg:$message") })
                 .build()

             val oldDevices = this@AppContext.getDeviceList()
             // An exception stops the copy at that device. Later devices are skipped, but the key
             // below is still deleted.
             try {
                 for (oldDevice in oldDevices) {
                     Log.d("databaseInit", "oldDevice:$oldDevice")
                     DeviceBounded.loadOrCreateDevice(oldDevice.address)
                 }
             } catch (e:Exception) {
                 Log.e("databaseInit", e.message, e)
             }
             // Removes the legacy device list after the copy, so later launches find it empty. The
             // legacy history keys stay for getProbeHistoryList.
             Hawk.delete("deviceList")
        }// end of thread
    }// end of databaseInit()

    fun getProbeHistoryList(address: String, probeIndex: Int):List<ProbeHistoryWrapper> {
        // For address AA, probe 1 and a stored index list [3, 7], this reads AA_1_history, then
        // AA_1_history_3 and AA_1_history_7.
        val key = "${address}_${probeIndex}"
        val indexList = Hawk.get("${key}_history",ArrayList<Int>())
        val historyList = ArrayList<ProbeHistoryWrapper>()

        println(" indexList   =====>$indexList")
        if (indexList.isNotEmpty()) {
            for (index in indexList.indices) {
                val listHistory = Hawk.get("${key}_history_${indexList[index]}", ArrayList<ProbeHistoryBean>())
                // Empty or missing lists are skipped, so the result can be shorter than the index
                // list.
                if (listHistory.isEmpty()) {
                    continue
                }
                // The wrapper takes probe index, profile and time from the last bean and keeps the
                // full list.
                listHistory.last().let {
                    historyList.add(ProbeHistoryWrapper(it.probeIndex,it.profile,it.tempTime,listHistory))
                }
            }
        }

        println(" historyList   =====>$historyList")
        return historyList
    }

    override fun onCreate() {
        super.onCreate()
        // Set before databaseInit because the background thread reads instance.
        _application = this

        // The migrations let Room upgrade a stored database from any version between 1 and 7, one
        // step at a time.
        _db = Room.databaseBuilder(
            this,
            AppDatabase::class.java,
            "Thermopro"
        ).addMigrations(migration1To2)
            .addMigrations(migration2To3)
            .addMigrations(migration3To4)
            .addMigrations(migration4To5)
            .addMigrations(migration5To6)
            .addMigrations(migration6To7)
            .addMigrations(migration7To8)
            .build()

        databaseInit()
    }

    companion object {
        private lateinit var _application: AppContext
        val instance get() = _application

        /**
         * Java sees this as getApplicationInstance because the instance property's getter already
         * takes getInstance. Both throw if read before onCreate.
         */
        @JvmName("getApplicationInstance")
        fun getInstance() = _application
    }

}
