/*
 * Writes a history recording to a CSV file in the app's private files directory, then passes the
 * file to the email sender and returns its result. The file has a header row with three column
 * titles, the last two tagged with the current temperature unit. After that comes one row per
 * entry of the history's minute data: a timestamp, then the entry's first two values as formatted
 * temperatures.
 */
package com.renvofen.thermopro.myutils

import android.content.Context
import android.os.Environment

import com.renvofen.thermopro.R
import com.renvofen.thermopro.data.SettingDataUtil

import app.device.HistoryData

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date

object HistoryCsvExporter {

    private var exportDirName = "temp_spike_forms"
    private val exportDirPath = Environment.getExternalStorageDirectory().toString() + "/" + exportDirName

    fun exportAndEmail(
        historyData: HistoryData,
        fileName: String,
        context: Context,
        toEmail: String,
    ): Boolean {
        val dir = context.filesDir
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // An existing file with the same name is deleted and recreated, so each export starts
        // empty.
        var file = File(dir, "$fileName.csv")
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()

        val temType = if (SettingDataUtil.getSettingData().isCelsius()) "(Celsius)" else "(Fahrenheit)"

        val fw = FileWriter(file)
        val bw = BufferedWriter(fw)
        val col1 = context.getString(R.string.email_csv_title1)
        val col2 = context.getString(R.string.email_csv_title2) + temType
        val col3 = context.getString(R.string.email_csv_title3) + temType
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        val firstTime: Long = historyData.getStartTime().time
        bw.write("$col1, $col2, $col3")
        bw.newLine()

        // 第一行到最后一行
        for ((index, data) in historyData.getMinuteTempData().withIndex()) {
            // Row times are the start time plus index × 10 000 ms. For example, index 2 is written
            // 20 seconds after the start.
            val time = simpleDateFormat.format(Date(firstTime + index * 10000))
            bw.write(time + ", "
                    + TempConverter.formatTempWithUnit(data[0], SettingDataUtil.getSettingData().isCelsius()) + ","
                    + TempConverter.formatTempWithUnit(data[1], SettingDataUtil.getSettingData().isCelsius())
            )
            bw.newLine()
        }
        // 关闭文件写入流
        bw.flush()
        bw.close()

        return EmailSender.sendFile(context, file,toEmail)
    }


}
