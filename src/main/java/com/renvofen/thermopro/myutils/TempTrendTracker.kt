/*
 * Estimates, per probe, how many more updates remain before the probe reaches its target
 * temperature, and writes the result into DeviceData.leftTime: -1 when unknown, 0 once the target
 * is reached, otherwise a count of samples. processDeviceData runs once per device update and
 * drives a three-stage state machine for each probe. The stage, baseline temperature and sample
 * history live in maps keyed by device id. Stage 2 feeds predictSteps, a least-squares line fit
 * over the collected readings. Each call counts as one step of the countdown, so updates must
 * arrive in order.
 */
package com.renvofen.thermopro.myutils

import app.device.DeviceData
import com.renvofen.thermopro.data.SettingDataUtil

object TempTrendTracker {
    private val stageMap = mutableMapOf<String, IntArray>()
    private val lastValueMap = mutableMapOf<String, IntArray>()
    private val historyListMap = mutableMapOf<String, Array<ArrayList<Int>>>()
    private val flagMap = mutableMapOf<String, BooleanArray>()

    /**
     * 线性回归预测剩余时间
     */
    private fun predictSteps(target: Int, data: ArrayList<out Number>): Int {
        val n = data.size
        var sumXY = 0.0
        var sumX = 0.0
        var sumY = 0.0
        var sumX2 = 0.0

        data.forEachIndexed { index, y ->
            val x = index + 1
            sumXY += x * y.toInt()
            sumX += x
            sumY += y.toDouble()
            sumX2 += x * x
        }

        val slope = (n * sumXY - sumX * sumY) / (n * sumX2 - sumX * sumX)
        if (slope <= 0.0) return -1
        val intercept = (sumY / n) - (slope * sumX / n)
        val xFuture = (target - intercept) / slope
        val steps = xFuture.toInt() - n

        return if (steps > 0) steps else -1
    }

    /**
     * 核心逻辑：基于 DeviceData 的会话状态管理
     */
    fun processDeviceData(deviceData: DeviceData) {
        val id = deviceData.deviceId

        // 初始化状态 Map
        if (!stageMap.containsKey(id)) {
            // Each new device gets two-entry arrays, indexed by probe number.
            stageMap[id] = intArrayOf(0, 0)
            lastValueMap[id] = intArrayOf(0, 0)
            historyListMap[id] = arrayOf(arrayListOf(), arrayListOf())
            flagMap[id] = booleanArrayOf(false, false)
        }
        // lastValue is the same array as lastValueMap[id], so writes through the map show in
        // lastValue within the same call.
        val lastValue = lastValueMap[id]!!
        val histories = historyListMap[id]!!

        // 遍历所有探针
        for (i in 0 until deviceData.deviceProCount) {
            // 状态判定：是否处于“可追踪”会话中？
            // 逻辑：已设置目标温度 AND 探针温度 > 0 且已连接(boxConnectState == 1)
            val isSetThisProbe = deviceData.meatTempSetting[i * 2].isNotEmpty() && deviceData.meatTempSetting[i * 2] != "--"
            // Probe i reads slot i * 2 of deviceTemps and of meatTempSetting.
            val isConnected = deviceData.deviceTemps[i * 2].toDouble()>0 && deviceData.boxConnectState[i] == 1
            val isActive = isSetThisProbe && isConnected

            if (!isActive) {
                // 异常状态：未设置目标温度或未连接。重置计数，回到 State 0
                deviceData.leftTime[i] = -1
                stageMap[id]!![i] = 0
                lastValueMap[id]!![i] = 0
                histories[i].clear()
                continue
            }

            // 获取当前温度
            val serialId = i * 2
            // Stage logic and the fit work in whole Fahrenheit degrees whatever the display unit,
            // and only the reached-target check below uses the unit setting.
            val currentTemp = TempConverter.toUnitInt(deviceData.deviceTemps[serialId].toDouble(),false)
            val targetTemp = TempConverter.parseTempInt(deviceData.meatTempSetting[serialId].split("_")[0],false)

            // The first active reading becomes the baseline, so stage 0 cannot advance on that
            // reading.
            if (lastValue[i] == 0) {
                lastValueMap[id]!![i] = currentTemp
            }
            //正常到达目标温度
            if (TempConverter.toUnitInt(deviceData.deviceTemps[serialId].toDouble(),SettingDataUtil.getUnitSetting().isCelsius())>=TempConverter.parseTempInt(deviceData.meatTempSetting[serialId].split("_")[0],SettingDataUtil.getUnitSetting().isCelsius())){
                deviceData.leftTime[i] = 0
                stageMap[id]!![i] = 0
                lastValueMap[id]!![i] = 0
                histories[i].clear()
                continue
            }
            // 按阶段估算剩余时间
            val stage = stageMap[id]!![i]

            AppLogger.log("refreshTp960LeftTime","estSize-$i :${stage}")
            when (stage) {
                0 -> { // 阶段 1: 监控首次涨幅
                    if (currentTemp > lastValue[i]) {
                        stageMap[id]!![i] = 1
                    } else {
                        lastValueMap[id]!![i] = currentTemp // 更新水位以捕捉缓慢攀升
                    }
                    deviceData.leftTime[i] = -1
                }

                1 -> { // 阶段 2: 确认 5 度跳变
                    // Leaving with continue keeps leftTime as it was; for example, baseline 100
                    // and reading 105 enter stage 2 with 105 as the new baseline.
                    if (currentTemp - lastValue[i] >= 5) {
                        stageMap[id]!![i] = 2
                        lastValueMap[id]!![i] = currentTemp
                        continue
                    }
                    if (currentTemp <= lastValue[i] - 5) {
                        // 温度回落：更新基准值
                        lastValueMap[id]!![i] = currentTemp
                    }
                }

                2 -> { // 阶段 3: 采集线性回归数据
                    // The baseline stays fixed while collecting: with baseline 150, a reading of
                    // 146 is recorded, but 145 drops back to stage 1.
                    if (currentTemp > lastValue[i] - 5) {
                        // 数据滚动窗口：超过 420 条时裁剪到 360 条
                        if (histories[i].size >= 60 * 7) {
                            while (histories[i].size > 60 * 6) {
                                histories[i].removeAt(0)
                            }
                        }
                        histories[i].add(currentTemp)

                        // 每新增 30 条数据执行一次预测
                        if (histories[i].size >= 60*2 && histories[i].size % 30 == 0) {
                            // Predictions start at 120 samples and repeat every 30 samples, and
                            // between them a positive estimate counts down by one per call.
                            deviceData.leftTime[i] = predictSteps(targetTemp, histories[i])
                        } else if (deviceData.leftTime[i] > 0) {
                            // 剩余时间倒计时
                            deviceData.leftTime[i] = deviceData.leftTime[i] - 1
                        }
                    } else {
                        // 温度回落 5 度：回到阶段 2 等待新的 5 度跳变
                        stageMap[id]!![i] = 1
                        lastValueMap[id]!![i] = currentTemp
                        histories[i].clear()
                    }
                }
            }
        }
    }
}
