/*
 * Room database over the device state, probe temperature record and history tables, with
 * Converters for column types Room cannot store directly. Version 8 must be raised whenever an
 * entity's schema changes.
 */
package com.renvofen.thermopro.sql

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import converter.Converters
import dao.DeviceStateDao
import dao.HistoryDao
import dao.ProTemperatureRecordDao
import app.device.DeviceData
import app.device.HistoryData
import app.device.ProTemperatureRecord

@Database(entities = [DeviceData::class, ProTemperatureRecord::class, HistoryData::class], version = 8)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun deviceStateDao(): DeviceStateDao
    abstract fun proTemperatureRecordDao(): ProTemperatureRecordDao
    abstract fun temperatureRecordDao(): HistoryDao

    // Other names callers use for the DAOs above.
    fun deviceDao(): DeviceStateDao = deviceStateDao()
    /**
     * Property alias that returns the same HistoryDao as temperatureRecordDao.
     */
    val historyDao: HistoryDao get() = temperatureRecordDao()
}
