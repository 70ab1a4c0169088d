/*
 * Room access to history_data: save replaces a row with the same primary key, delete removes one,
 * getByDevice returns one device probe's records sorted by startTime, and count totals the rows of
 * all devices.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.device.HistoryData

@Dao
interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(historyData: HistoryData)

    @Delete
    fun delete(historyData: HistoryData)

    /**
     * Oldest first, so the newest record is the last one.
     */
    @Query("SELECT * FROM history_data WHERE deviceId = :deviceId AND proIndex = :proIndex ORDER BY startTime")
    fun getByDevice(deviceId: String, proIndex: Int): List<HistoryData>

    @Query("SELECT COUNT(*) FROM history_data")
    fun count(): Int
}
