/*
 * Stores ProTemperatureRecord as a row of setting_data; save replaces a row with the same primary
 * key, and load reads only the first row.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.device.ProTemperatureRecord

@Dao
interface ProTemperatureRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(record: ProTemperatureRecord)

    /**
     * The settings row, or null before the first save.
     */
    @Query("SELECT * FROM setting_data LIMIT 1")
    fun load(): ProTemperatureRecord?
}
