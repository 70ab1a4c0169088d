/*
 * Stores one cooking record as a Room row, with meat names, doneness and target settings, the
 * latest probe temperature and a per-minute temperature log. The getter renames let explicit get
 * functions return the same lists. Equality uses fewer fields than the three-column primary key.
 */
package app.device

import androidx.room.Entity
import androidx.room.Ignore
import java.util.ArrayList
import java.util.Date

/**
 * Each probe of one device can have its own row for the same start time.
 */
@Entity(tableName = "history_data", primaryKeys = ["deviceId", "proIndex", "startTime"])
data class HistoryData(
    var deviceId : String = "",          //关联的蓝牙id

    var proIndex : Int = 0,              //探针index
    @get:JvmName("tempNamesValue") var tempNames : ArrayList<String> = arrayListOf<String>(),      //肉类的名称
    @get:JvmName("meatIndexValue") var meatIndex : ArrayList<Int> = arrayListOf<Int>(),            //肉类列表 index
    @get:JvmName("meatRareIndexValue") var meatRareIndex : ArrayList<Int> = arrayListOf<Int>(),        //熟度 index
    var curTemp : DoubleArray = doubleArrayOf() ,                 //每一个探针实时温度

    @get:JvmName("startTimeValue") var startTime : Date = Date(),                   //开始时间
    @get:JvmName("targetTempValue") var targetTemp : ArrayList<String> = arrayListOf<String>(),         //目标温度

    @get:JvmName("minuteTempDataValue") var minuteTempData : ArrayList<DoubleArray> = arrayListOf<DoubleArray>(),     //每分钟温度

    var historyNote : String = "",                 //历史记录信息
    var startCooking : Int = 0,                    //烹饪状态
){
    // Callers read these fields both as properties and through their getter names.
    @Ignore fun getTempNames() = tempNames
    @Ignore fun getMeatIndex() = meatIndex
    @Ignore fun getMeatRareIndex() = meatRareIndex
    @Ignore fun getStartTime() = startTime
    @Ignore fun getTargetTemp() = targetTemp
    @Ignore fun getMinuteTempData() = minuteTempData

    // Shallow copy of every property into a new instance
    fun duplicate() : HistoryData{
        // The lists, curTemp and startTime's Date object are shared with this instance.
        return HistoryData(deviceId, proIndex, tempNames, meatIndex, meatRareIndex, curTemp, startTime,
            targetTemp, minuteTempData, historyNote, startCooking)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HistoryData

        // proIndex is not compared, so records for probes 0 and 1 with the same deviceId and
        // startTime are equal. Date equality compares millisecond values.
        if (deviceId != other.deviceId) return false
        if (startTime != other.startTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = deviceId.hashCode()
        // Combines exactly the two fields equals checks, so equal records hash alike.
        result = 31 * result + startTime.hashCode()
        return result
    }

    override fun toString() : String{
        return "HistoryData(deviceId=$deviceId, proIndex=$proIndex, tempNames=$tempNames, " +
                "meatIndex=$meatIndex, meatRareIndex=$meatRareIndex, curTemp=${curTemp.contentToString()}, " +
                "startTime=$startTime, targetTemp=$targetTemp, minuteTempData=$minuteTempData, " +
                "historyNote=$historyNote, startCooking=$startCooking)"
    }
}
