/*
 * Keeps temperature history records in memory, one per probe of each device, and writes them to
 * the app database on background threads. The first connected report for a device builds its
 * records through addDeviceHistory. Later reports go through updateDeviceData, which copies
 * readings, targets and names into the records. For records whose startCooking is 1, it also
 * appends a sample for each elapsed 10-second step or raises the newest sample. startCooking swaps
 * in a fresh started record, and markStarted, markCompleted, cancelHistory and toggleHistory move
 * startCooking among 0, 1 and 2. historyList holds database records that callers address from its
 * end, and trendListener is told whenever plotted data changes.
 */
package com.renvofen.thermopro.data

import app.device.DeviceData
import app.device.HistoryData
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.myutils.AppLogger
import java.util.Date
import kotlin.concurrent.thread

object TempHistoryUtil {

    /**
     * Filled by loadDeviceHistory from the dao; callers count positions from the end, so position
     * 0 is the last element.
     */
    val historyList = ArrayList<HistoryData>()
    /**
     * Keyed by deviceId; each list holds one record per probe in proIndex order, which lets
     * markStarted, markCompleted, cancelHistory and startCooking index it by proIndex directly.
     */
    private val historyByDevice = LinkedHashMap<String, ArrayList<HistoryData>>()
    /**
     * Records started by startCooking; deleteHistoryAt keeps these in the database even when it
     * drops them from historyList.
     */
    val cookingHistory = ArrayList<HistoryData>()
    var historyMode = false
    /**
     * Set by selectHistory; findHistory uses only its deviceId to reach the device's records.
     */
    private var selectedHistory: HistoryData? = null
    /**
     * The stored record picked from historyList by selectCurrentHistory; getCurrentNote and
     * saveCurrentNote work on it.
     */
    private var currentHistory: HistoryData? = null
    private var trendListener: TrendListener? = null


    fun getCurrentNote(): String? {
        return currentHistory?.historyNote
    }

    /**
     * Builds a new record stamped with the current Date whose sample list starts with one copy of
     * curTemp; the other fields are handed over as they are.
     */
    private fun copyHistory(history: HistoryData): HistoryData {
        val temps = history.curTemp.copyOf()
        return HistoryData(
            history.deviceId, history.proIndex, history.tempNames, history.meatIndex,
            history.meatRareIndex, history.curTemp, Date(), history.targetTemp, arrayListOf(temps),
            history.historyNote, 1
        )
    }

    /**
     * Records with no samples are not written; the dao save of history.copy() runs on a new thread
     * so the caller never waits on the database.
     */
    private fun saveHistory(history: HistoryData) {
        if (history.minuteTempData.size <= 0) {
            return
        }
        val copy = history.copy()
        thread(start = true) {
            AppContext.instance.db.historyDao.save(copy)
        }
    }

    /**
     * A connected device with records gets them refreshed and sampled, a connected device without
     * records gets them built, and a disconnected device only updates curTemp of existing records.
     */
    fun updateDeviceData(dd: DeviceData) {
        if (dd.isConnect) {
            if (historyByDevice.containsKey(dd.deviceId)) {
                val historyDataList = historyByDevice[dd.deviceId]!!
                historyDataList.forEach {
                    // Types 3 and 4 carry a pair per probe, so 2 probes give 4 slots; other types
                    // carry one slot per probe, so 3 probes give 3.
                    val tempCount = if (dd.deviceType == 3 || dd.deviceType == 4) dd.deviceProCount * 2 else dd.deviceProCount
                    // Reallocated on every update so its length follows the device's current probe
                    // count.
                    it.curTemp = DoubleArray(tempCount)
                    // Settings are copied only for indices inside targetTemp and only when target
                    // or name differs; meat and rare indices follow along.
                    it.curTemp.indices.forEach { index ->
                        if (index < it.targetTemp.size && (it.targetTemp[index] != dd.meatTempSetting[index]
                                    || it.tempNames[index] != dd.meatNames[index])
                        ) {
                            it.targetTemp[index] = dd.meatTempSetting[index]
                            it.tempNames[index] = dd.meatNames[index]
                            it.meatIndex[index] = dd.meatIndex[index]
                            it.meatRareIndex[index] = dd.meatRareIndex[index]
                        }
                        it.curTemp[index] = dd.deviceTemps[index]
                    }

                    // Only records in recording state 1 receive samples.
                    if (it.startCooking == 1) {
                        //绘制历史MinuteTempData 开始
                        //当前时间距离开始时间相隔的秒数
                        val delis = ((Date().time - it.startTime.time) / 1000).toInt()
                        //当前已经记录的时间
                        val reali = (it.minuteTempData.size - 1) * 10
                        //大于当前记录时间
                        if (delis > reali) {
                            //时间差，相隔多少10秒
                            val td = (delis - reali) / 10
                            // At least one 10-second step has passed since the newest sample.
                            // Example: start 65 s ago with 4 samples gives reali 30 and td (65 -
                            // 30) / 10 = 3, so three samples of the same reading are appended.
                            if (td >= 1) {
                                // Types 3 and 4 keep a (probe, ambient) pair, others one slot per probe.
                                val datas = DoubleArray(if (dd.deviceType == 3 || dd.deviceType == 4) 2 else 1)
                                AppLogger.debug("TempHistoryUtil", "td:$td")
                                //大于24小时
                                val loops = if (td > (24 * 60 * 6)) {
                                    // 8640 steps are 24 hours of 10-second steps, the most that
                                    // one update appends.
                                    24 * 60 * 6
                                } else td
                                for (loop in 0 until loops) {
                                    // Type 4 has four slots per probe: the first three are reduced
                                    // to their maximum for datas[0] and the fourth goes to
                                    // datas[1]; proIndex 1 reads slots 4, 5, 6 and 7.
                                    if (dd.deviceType == 4) {
                                        val value1 = dd.deviceTemps[it.proIndex * 4]
                                        val value2 = dd.deviceTemps[it.proIndex * 4 + 1]
                                        val value3 = dd.deviceTemps[it.proIndex * 4 + 2]
                                        val max = value1.coerceAtLeast(value2).coerceAtLeast(value3)
                                        // A reading below -20 counts as no reading, so the
                                        // previous sample's value is repeated; with no samples yet
                                        // the raw value is kept.
                                        if (it.minuteTempData.size > 0 && max < -20) {
                                            datas[0] = it.minuteTempData.last()[0]
                                        } else {
                                            datas[0] = max
                                        }

                                        val value = dd.deviceTemps[it.proIndex * 4 + 3]
                                        if (it.minuteTempData.size > 0 && value < -20) {
                                            datas[1] = it.minuteTempData.last()[1]
                                        } else {
                                            datas[1] = value
                                        }

                                    } else {
                                        // Other types read slot proIndex * datas.size +
                                        // valueIndex; for type 3, proIndex 2 reads slots 4 and 5,
                                        // and single-value types read slot proIndex.
                                        datas.indices.forEach { valueIndex ->
                                            var value = dd.deviceTemps[it.proIndex * datas.size + valueIndex]
                                            if (it.minuteTempData.size > 0 && value < -20) {
                                                value = it.minuteTempData.last()[valueIndex]
                                            }
                                            datas[valueIndex] = value
                                        }
                                    }
                                    // datas is reused across iterations, so each appended sample
                                    // needs its own copy or all of them would share one array.
                                    it.minuteTempData.add(datas.copyOf())
                                }
                                // One notification covers all samples appended in this update.
                                trendListener?.trendChange()
                            } else {
                                // Less than 10 seconds since the newest sample, so that sample is
                                // updated in place instead of a new one being added.
                                val last = it.minuteTempData.last()
                                if (last.size > 1) {
                                    //多个
                                    var change = false
                                    // For pairs the first value only rises, keeping the maximum,
                                    // while the second follows the latest reading; both ignore
                                    // readings at or below -20.
                                    val value1 = if (dd.deviceType == 4) {
                                        val value1 = dd.deviceTemps[it.proIndex * 4]
                                        val value2 = dd.deviceTemps[it.proIndex * 4 + 1]
                                        val value3 = dd.deviceTemps[it.proIndex * 4 + 2]
                                        value1.coerceAtLeast(value2).coerceAtLeast(value3)
                                    } else {
                                        dd.deviceTemps[it.proIndex * 2]
                                    }
                                    //实际温度
                                    val value2 = if (dd.deviceType == 4) {
                                        dd.deviceTemps[it.proIndex * 4 + 3]
                                    } else {
                                        dd.deviceTemps[it.proIndex * 2 + 1]
                                    }
                                    //取最大的温度
                                    if (last[0] < value1 && value1 > -20) {
                                        change = true
                                        last[0] = value1
                                    }
                                    //取实际温度
                                    if (last[1] != value2 && value2 > -20) {
                                        change = true
                                        last[1] = value2
                                    }
                                    if (change) {
                                        trendListener?.trendChange()
                                    }

                                } else {
                                    //单个
                                    val value = dd.deviceTemps[it.proIndex]
                                    // A single value only rises, and no -20 filter applies here.
                                    if (last[0] < value) {
                                        last[0] = value
                                        trendListener?.trendChange()
                                    }
                                }
                            }
                        }
                        //绘制历史MinuteTempData 结束
                    }
                }
                // Records in state 1 or 2 are written on every connected update; state 0 is not.
                historyDataList.forEach {
                    if (it.startCooking != 0) {
                        saveHistory(it)
                    }
                }
            } else {
                // The first connected report only builds records; sampling starts with the next
                // report.
                addDeviceHistory(dd)
            }
        } else {
            var update = false
            //历史记录-非连接数据
            if (historyByDevice.containsKey(dd.deviceId)) {
                // Disconnected readings are applied only when DeviceBounded.findDevice returns a
                // device.
                val dl = DeviceBounded.findDevice(dd.deviceId)
                if (dl != null) {
                    val dhList = historyByDevice[dd.deviceId]!!
                    if (dhList.size > 0) {
                        dhList.forEach {
                            // Walks the existing curTemp length, so deviceTemps must hold at least
                            // that many entries.
                            it.curTemp.indices.forEach { index ->
                                val ctemp = dd.deviceTemps[index]
                                if (it.curTemp[index] != ctemp) {
                                    it.curTemp[index] = ctemp
                                    update = true
                                }
                            }
                        }
                    }
                    if (update) {
                        trendListener?.trendChange()
                    }
                }
            }

        }
    }


    /**
     * Creates one record per probe, each with its own copies of all probes' names, meat settings,
     * targets and current readings.
     */
    fun addDeviceHistory(dd: DeviceData) {
        val tp = dd.deviceProCount
        for (i in 0 until tp) {
            val history = HistoryData()
            history.deviceId = dd.deviceId
            history.proIndex = i
            history.tempNames = ArrayList(dd.meatNames)
            history.meatIndex = ArrayList(dd.meatIndex)
            history.meatRareIndex = ArrayList(dd.meatRareIndex)
            val temps = ArrayList<String>()
            // Same slot count as in updateDeviceData: type 3 or 4 with 2 probes gives 4.
            val tempLength = if (dd.deviceType == 3 || dd.deviceType == 4) dd.deviceProCount * 2 else dd.deviceProCount
            history.curTemp = DoubleArray(tempLength)
            for (index in history.curTemp.indices) {
                temps.add(dd.meatTempSetting[index])
                history.curTemp[index] = dd.deviceTemps[index]
            }
            history.targetTemp = temps
            if (i == 0) {
                // The device's list is replaced at the first probe, so calling again drops earlier
                // in-memory records; with deviceProCount 0 no list is created.
                historyByDevice[dd.deviceId] = ArrayList()
            }
            val hds = historyByDevice[dd.deviceId]
            hds?.add(history)
        }
    }

    /**
     * Both lookups return the same record as long as the selection does not change between them.
     */
    fun saveNote(note: String, index: Int) {
        findHistory(index).historyNote = note
        saveHistory(findHistory(index))
    }

    fun saveCurrentNote(note: String) {
        currentHistory?.historyNote = note
        currentHistory?.let { saveHistory(it) }
    }


    /**
     * Gives -1 when the device has no records; proIndex must lie inside the list because get is
     * not range-checked here.
     */
    fun getHistoryStatus(deviceId: String, proIndex: Int): Int {
        val records = historyByDevice[deviceId]
        return records?.get(proIndex)?.startCooking ?: return -1
    }


    fun clearSelected() {
        selectedHistory = null
    }

    /**
     * 删除历史纪录
     */
    fun deleteHistoryAt(positions: ArrayList<Int>) {
        // Each position is reversed against historyList, so with 5 entries position 0 names
        // element 4.
        if (positions.isEmpty()) return
        if (positions.size > 0) {
            // Records are collected before the thread starts, so positions resolve against the
            // list as it is at call time.
            val deleteList = ArrayList<HistoryData>()
            positions.forEach {
                deleteList.add(historyList[historyList.size - 1 - it])
            }

            thread(start = true) {
                val historyDao = AppContext.instance.db.historyDao
                deleteList.forEach { deleteHistory ->
                    historyList.remove(deleteHistory)
                    if (!cookingHistory.contains(deleteHistory)) {
                        historyDao.delete(deleteHistory)
                    }
                }
            }
        }
    }


    /**
     * Searches the selected device's records by proIndex; with nothing selected or no match it
     * returns a new empty HistoryData that is in no list.
     */
    fun findHistory(index: Int): HistoryData {
        if (selectedHistory != null) {
            val hds = historyByDevice[selectedHistory!!.deviceId]
            hds?.forEach {
                if (it.proIndex == index) {
                    return it
                }
            }
        }
        return HistoryData()
    }

    /**
     * historyList is cleared and refilled on the worker thread, so it stays empty until the dao
     * query returns.
     */
    fun loadDeviceHistory(deviceId: String, index: Int) {
        thread(start = true) {
            historyList.clear()
            val historyDao = AppContext.instance.db.historyDao
            val list = historyDao.getByDevice(deviceId, index)
            historyList.addAll(list)
        }
    }

    /**
     * onCount runs on the worker thread, not the caller's.
     */
    fun getHistoryCount(listener: CountListener) {
        thread(start = true) {
            val historyDao = AppContext.instance.db.historyDao
            val count = historyDao.count()
            listener.onCount(count)
        }
    }

    /**
     * Gives an empty HistoryData instead of null when nothing is selected.
     */
    fun getCurrentHistory(): HistoryData {
        return currentHistory ?: HistoryData()
    }

    /**
     * An unknown device or an out-of-range proIndex is ignored.
     */
    fun markCompleted(deviceId: String, proIndex: Int) {
        val list = historyByDevice[deviceId]
        list?.let {
            if (proIndex < it.size) {
                it[proIndex].startCooking = 2
            }
        }
    }

    fun markStarted(deviceId: String, proIndex: Int) {
        val list = historyByDevice[deviceId]
        list?.let {
            if (proIndex < it.size) {
                it[proIndex].startCooking = 1
            }
        }
    }

    /**
     * Every in-memory record goes to saveHistory whatever its status; records without samples are
     * skipped there.
     */
    fun saveAll() {
        historyByDevice.forEach { (_, v) ->
            v.forEach {
                saveHistory(it)
            }
        }
    }


    /**
     * Builds records first for an unseen device; if no record matches index, the previous
     * selection stays.
     */
    fun selectHistory(device: DeviceData, index: Int) {
        if (!historyByDevice.containsKey(device.deviceId)) {
            addDeviceHistory(device)
        }
        val lists = historyByDevice[device.deviceId]!!
        for (history in lists) {
            if (history.proIndex == index) {
                selectedHistory = history
                break
            }
        }
    }

    /**
     * index counts from the end of historyList, as in deleteHistoryAt.
     */
    fun selectCurrentHistory(index: Int) {
        historyMode = true
        currentHistory = historyList[historyList.size - 1 - index]
    }

    fun setTrendListener(listener: TrendListener) {
        this.trendListener = listener
    }

    /**
     * Needs a connected device whose records exist. It saves the probe's current record, then
     * builds a started copy from the latest settings and readings.
     */
    fun startCooking(curDeviceData: DeviceData, proIndex: Int) {
        if (curDeviceData.isConnect) {
            AppLogger.info("startCooking", "curDeviceData:" + curDeviceData + "  proIndex:" + proIndex)
            val historyDataList = historyByDevice[curDeviceData.deviceId]!!
            historyDataList.firstOrNull { it.proIndex == proIndex }?.let { history ->
                saveHistory(history)
                val record = history.copy()
                record.tempNames = ArrayList(curDeviceData.meatNames)
                record.meatIndex = ArrayList(curDeviceData.meatIndex)
                record.meatRareIndex = ArrayList(curDeviceData.meatRareIndex)
                val temps = ArrayList<String>()
                val tempLength = when (curDeviceData.deviceType) {
                    3, 4 -> curDeviceData.deviceProCount * 2
                    else -> curDeviceData.deviceProCount
                }
                record.curTemp = DoubleArray(tempLength)
                for (index in record.curTemp.indices) {
                    temps.add(curDeviceData.meatTempSetting[index])
                    record.curTemp[index] = curDeviceData.deviceTemps[index]
                }
                record.targetTemp = temps
                val datas = when (curDeviceData.deviceType) {
                    3, 4 -> DoubleArray(2)
                    else -> DoubleArray(1)
                }
                if (datas.size > 1) {
                    for (temp in datas.indices) {
                        // Type 3 or 4 reads the pair at proIndex * 2, so proIndex 1 reads slots 2
                        // and 3.
                        datas[temp] = curDeviceData.deviceTemps[record.proIndex * 2 + temp]
                    }
                } else {
                    datas[0] = curDeviceData.deviceTemps[proIndex]
                }
                val started = copyHistory(record)
                // Replaces the first sample, which copyHistory made from all of curTemp, with this
                // probe's own one or two values.
                started.minuteTempData[0] = datas
                // Relies on list position equal to proIndex, as addDeviceHistory builds it.
                historyByDevice[history.deviceId]?.set(proIndex, started)
                cookingHistory.add(started)
            }

        }

    }


    /**
     * Returns the record to state 0 and removes it from cookingHistory, so deleteHistoryAt may
     * later delete it from the database, then writes it.
     */
    fun cancelHistory(deviceId: String, proIndex: Int) {
        val list = historyByDevice[deviceId]
        list?.let {
            if (proIndex < it.size) {
                it[proIndex].startCooking = 0
                cookingHistory.remove(it[proIndex])
                saveHistory(it[proIndex])
            }
        }
    }

    /**
     * Drops only the in-memory records; stored history stays in the database.
     */
    fun removeDevice(deviceDataId: String) {
        if (historyByDevice.containsKey(deviceDataId)) {
            historyByDevice.remove(deviceDataId)
        }
    }

    interface TrendListener {
        fun trendChange()
    }


    /**
     * Deletes deleteHistory through the dao unless it is in cookingHistory; deleteHistory must be
     * assigned before invoke.
     */
    private class DeleteDeviceHistory : () -> Unit {
        lateinit var deleteHistory: HistoryData

        override fun invoke() {
            val cookingList = cookingHistory
            val historyDao = AppContext.instance.db.historyDao
            if (!cookingList.contains(deleteHistory)) {
                historyDao.delete(deleteHistory)
            }
        }


    }

    interface CountListener {
        fun onCount(count: Int)
    }

    interface HistoryQueryListener {
        fun onHistoryDeleted(success: Boolean)
        fun onHistoryInserted(success: Boolean)
    }

    // ---- other names callers use for the members above ----

    val instance get() = this
    /**
     * JvmName gives Java callers names that do not clash with the property accessors below.
     */
    @JvmName("historyListValue")
    fun getHistoryList() = historyList
    @get:JvmName("historyModeOn")
    val isHistoryMode get() = historyMode
    fun isHistoryMode() = historyMode
    @JvmName("changeHistoryMode")
    fun setHistoryMode(mode: Boolean) {
        historyMode = mode
    }

    /**
     * Reports through onHistoryInserted whether any history is stored.
     */
    fun getHistoryCount(listener: HistoryQueryListener) {
        // Reports count > 0 through onHistoryInserted on the worker thread; onHistoryDeleted is
        // not called here.
        getHistoryCount(object : CountListener {
            override fun onCount(count: Int) {
                listener.onHistoryInserted(count > 0)
            }
        })
    }

    /**
     * Recording (1) stops and is kept as completed (2); a completed record is released (0).
     */
    fun toggleHistory(deviceId: String, proIndex: Int) {
        // An unknown device gives -1 and falls through to cancelHistory, which ignores it.
        if (getHistoryStatus(deviceId, proIndex) == 1) {
            markCompleted(deviceId, proIndex)
        } else {
            cancelHistory(deviceId, proIndex)
        }
    }

    /**
     * At shutdown: every record is written.
     */
    fun close() = saveAll()

    /**
     * Nothing in the history keeps a warning state for a device, so there is nothing to set.
     */
    fun setWarnState(device: DeviceData, state: Int) {
    }
}
