/*
 * Converts the entity fields Room cannot store directly into TEXT or INTEGER columns and back;
 * each from function has a to partner that reads its output. Int lists are parsed by hand. Double
 * and string lists go through org.json arrays, a DoubleArray becomes one JSON array, and a list of
 * them becomes a JSON array of arrays, built by the two private helpers. Dates are stored as epoch
 * milliseconds.
 */
package converter

import androidx.room.TypeConverter
import org.json.JSONArray
import java.util.Date

/**
 * Room column forms of the list, array and date fields. Int lists use the "value,_;" form the
 * migrations' defaults are written in ('' is an empty list); the others are JSON arrays.
 */
class Converters {

    /**
     * [5, 12] becomes "5,_;12,_;", each value followed by its ",_;" suffix; an empty list gives
     * ''.
     */
    @TypeConverter
    fun fromIntList(list: ArrayList<Int>): String {
        val sb = StringBuilder()
        for (v in list) {
            sb.append(v).append(",_;")
        }
        return sb.toString()
    }

    @TypeConverter
    fun toIntList(value: String): ArrayList<Int> {
        val list = ArrayList<Int>()
        // Splitting "5,_;12,_;" leaves a trailing empty piece, which is skipped below; a piece
        // without a comma is read whole, and a non-numeric one makes toInt throw
        // NumberFormatException.
        for (item in value.split(";")) {
            val v = item.substringBefore(",").trim()
            if (v.isNotEmpty()) {
                list.add(v.toInt())
            }
        }
        return list
    }

    @TypeConverter
    fun fromDoubleList(list: ArrayList<Double>): String = JSONArray(list).toString()

    @TypeConverter
    fun toDoubleList(value: String): ArrayList<Double> {
        val json = JSONArray(value)
        val list = ArrayList<Double>()
        for (i in 0 until json.length()) {
            list.add(json.getDouble(i))
        }
        return list
    }

    @TypeConverter
    fun fromStringList(list: ArrayList<String>): String = JSONArray(list).toString()

    @TypeConverter
    fun toStringList(value: String): ArrayList<String> {
        val json = JSONArray(value)
        val list = ArrayList<String>()
        for (i in 0 until json.length()) {
            list.add(json.getString(i))
        }
        return list
    }

    @TypeConverter
    fun fromDoubleArray(array: DoubleArray): String = doubleArrayJson(array).toString()

    @TypeConverter
    fun toDoubleArray(value: String): DoubleArray = jsonDoubleArray(JSONArray(value))

    @TypeConverter
    fun fromDoubleArrayList(list: ArrayList<DoubleArray>): String {
        val json = JSONArray()
        for (row in list) {
            json.put(doubleArrayJson(row))
        }
        return json.toString()
    }

    @TypeConverter
    fun toDoubleArrayList(value: String): ArrayList<DoubleArray> {
        val json = JSONArray(value)
        val list = ArrayList<DoubleArray>()
        // Each element must itself be an array, or getJSONArray throws JSONException.
        for (i in 0 until json.length()) {
            list.add(jsonDoubleArray(json.getJSONArray(i)))
        }
        return list
    }

    @TypeConverter
    fun fromDate(date: Date): Long = date.time

    @TypeConverter
    fun toDate(time: Long): Date = Date(time)

    private fun doubleArrayJson(array: DoubleArray): JSONArray {
        val json = JSONArray()
        for (v in array) {
            // JSON has no NaN or infinity; such a reading is kept as a string.
            if (v.isNaN() || v.isInfinite()) json.put(v.toString()) else json.put(v)
        }
        return json
    }

    private fun jsonDoubleArray(json: JSONArray): DoubleArray {
        return DoubleArray(json.length()) { json.getDouble(it) }
    }
}
