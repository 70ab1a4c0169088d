/*
 * Room access to device_data: lists all saved devices, deletes one, or inserts one, replacing any
 * row with the same primary key.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.device.DeviceData

@Dao
interface DeviceStateDao {
    @Query("SELECT * FROM device_data")
    fun getAll(): List<DeviceData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(deviceData: DeviceData)

    @Delete
    fun delete(deviceData: DeviceData)
}
