/*
 * Fills device-list cards from a DeviceData, with one binder per card shape. The TP901 and TP902
 * binders inflate a new binding, put sub-layouts into its containers and return it unattached, so
 * the caller must add its root to the holder. The other binders write straight into bindings the
 * ViewHolder already owns, so anything they set stays on that binding until the next bind
 * overwrites it. On the TP901, TP902 and other-model cards, each probe's meatTempSetting entry
 * picks its sub-layout: current temperature with a timer, a low/high range, or a target with a
 * timer. Every temperature goes through TempConverter with the isCelsius flag, which is read from
 * SettingDataUtil on each bind.
 */
package com.renvofen.thermopro.activity.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ble.device.ThermoScanConfig
import com.renvofen.thermopro.R
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.LayoutTp901Binding
import com.renvofen.thermopro.databinding.LayoutTp902Binding
import com.renvofen.thermopro.databinding.TempLayoutTp901RangeBinding
import com.renvofen.thermopro.databinding.TempLayoutTp901TargetBinding
import com.renvofen.thermopro.databinding.TempLayoutTp902RangeBinding
import com.renvofen.thermopro.databinding.TempLayoutTp902TargetBinding
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.TempConverter
import app.device.DeviceData
import math.MathHelper

/**
 * 设备卡片渲染工具类：按机型把设备数据绑定到 ViewHolder 的各个布局上。
 */
object DeviceCardBinder {

    /**
     * 设备卡片的回调。
     */
    interface DeviceItemListener {
        /**
         * Defines the callback only; no binder in this object calls it, so whoever owns the
         * adapter decides when it fires and which card's view and DeviceData it receives.
         */
        fun onItemClick(view: View, deviceItem: DeviceData)
        /**
         * Long-press variant that also carries an adapter position and a subIndex; no binder here
         * reads or passes them, so their meaning comes from the code that invokes it.
         */
        fun onItemLongClick(view: View, deviceItem: DeviceData, position: Int, subIndex: Int)
    }

    // ==================== 通用：电量 / 蓝牙 / 信号 / 设备 图标计算 ====================
    private fun getBatteryIcon(deviceItem: DeviceData): Int = when (deviceItem.deviceBattery) {
        in 0..30 -> R.mipmap.battery_low
        in 31..60 -> R.mipmap.battery_mid
        else -> R.mipmap.battery_full
    }

    /**
     * Callers pass deviceItem.isConnect, so this icon always agrees with the signal icon, which
     * reads the same flag.
     */
    private fun getBleIcon(online: Boolean): Int =
        if (online) R.mipmap.ble_online else R.mipmap.ble_offline

    /**
     * Only a connected device gets a strength icon; a disconnected one shows signal_disconnected
     * whatever deviceRssi holds.
     */
    private fun getSignalIcon(deviceItem: DeviceData): Int =
        if (deviceItem.isConnect) {
            // RSSI bands are inclusive and checked in order: -50..0 gives signal_5, -70..-51
            // signal_4, -90..-71 signal_3 and -110..-91 signal_2. Anything else, including -111 or
            // lower and any positive value, falls to signal_1; so -65 gives signal_4 and -120
            // gives signal_1.
            when (deviceItem.deviceRssi) {
                in -50..0 -> R.mipmap.signal_5
                in -70..-51 -> R.mipmap.signal_4
                in -90..-71 -> R.mipmap.signal_3
                in -110..-91 -> R.mipmap.signal_2
                else -> R.mipmap.signal_1
            }
        } else {
            R.mipmap.signal_disconnected
        }

    /**
     * Maps deviceType to a small product icon, with two codes per image: 4 or 14 give tp920_small,
     * 5 or 15 give tp930_small, and 0, 10 and every other code give tp25_small, so the icon is
     * always set.
     */
    private fun getDeviceIcon(deviceItem: DeviceData): Int = when (deviceItem.deviceType) {
        0, 10 -> R.mipmap.tp25_small
        4, 14 -> R.mipmap.tp920_small
        5, 15 -> R.mipmap.tp930_small
        else -> R.mipmap.tp25_small
    }

    // ==================== 通用单探针布局（TP901 等） ====================
    fun bindTp901Layout(holder: MyDevicesRecyclerViewAdapter.ViewHolder, deviceItem: DeviceData): LayoutTp901Binding {
        // Inflating with attachToRoot false uses holder.tp901Tp902Layout only for layout
        // parameters; the returned root is not in the view hierarchy until the caller adds it.
        // Each call builds a new tree, so nothing from an earlier card is reused or cleared here.
        val layoutRoot = LayoutTp901Binding.inflate(
            LayoutInflater.from(holder.tp901Tp902Layout.context),
            holder.tp901Tp902Layout, false
        )
        // Battery bands are inclusive: deviceBattery 0..30 gives battery_low and 31..60
        // battery_mid. Every other value, whether above 60, above 100 or negative, gives
        // battery_full; for example 45 yields battery_mid.
        val batteryImageRes = getBatteryIcon(deviceItem)
        // Bluetooth and signal icons both follow isConnect, so an offline device shows ble_offline
        // and signal_disconnected together.
        val bleImageRes = getBleIcon(deviceItem.isConnect)
        val signalImageRes = getSignalIcon(deviceItem)

        layoutRoot.batteryImage.setImageResource(batteryImageRes)
        layoutRoot.bleImage.setImageResource(bleImageRes)
        layoutRoot.signalImage.setImageResource(signalImageRes)

        // Probe sub-layouts are appended to this container with addView and nothing is removed
        // first; the container belongs to the binding inflated at the top of this call.
        val parentLayout = layoutRoot.tempLayout
        // The unit flag is read from settings on every bind, so a unit change shows up the next
        // time the card is bound.
        val isCelsius = SettingDataUtil.getSettings().isCelsius()
        // A probe counts as configured only if meatTempSetting is non-empty and its first entry is
        // neither empty nor "--". The size test short-circuits, so an empty list is never indexed.
        // "150_180" and "160" count as configured; "" and "--" do not.
        val hasRange = deviceItem.meatTempSetting.size > 0 &&
            deviceItem.meatTempSetting[0].isNotEmpty() &&
            deviceItem.meatTempSetting[0] != "--"

        // Three card shapes follow from the setting: none (current temperature and timer), a
        // "_"-separated pair (range card) or a single value (target card with timer).
        if (!hasRange) {
            // 无目标温度区间：只显示当前温度 + 计时器
            val temp901TargetBinding = TempLayoutTp901TargetBinding.inflate(
                LayoutInflater.from(parentLayout.context), parentLayout, false
            )
            // With no setting, the target area is removed from the layout and only the current
            // temperature and the countdown remain.
            temp901TargetBinding.targetLayout.visibility = View.GONE

            // 显示当前温度
            val curTempF = deviceItem.deviceTemps[0]
            // Only deviceTemps[0] is read; this single-probe card never looks at further entries.
            temp901TargetBinding.currentTemp.text = TempConverter.formatTempWithUnitAlt(curTempF, isCelsius)

            // 处理剩余时间
            val leftTime = deviceItem.leftTime[0]
            // leftTime is split as whole seconds; any negative value switches to the dashed
            // placeholder instead of a countdown.
            if (leftTime >= 0) {
                // 如果剩余时间不小于0，则显示剩余时间
                val hours = leftTime / 3600
                // Integer division splits the seconds: 3725 gives hours 1, minutes (3725 % 3600) /
                // 60 = 2 and seconds 3725 % 60 = 5.
                val minutes = (leftTime % 3600) / 60
                val seconds = leftTime % 60

                // Hours and minutes are added only when non-zero, seconds always, and this branch
                // puts a colon after H and M: 3725 gives "1 H:2 M:5 S", 3605 gives "1 H:5 S" and 0
                // gives "0 S".
                var timeStr = ""
                if (hours > 0) timeStr += "$hours H:"
                if (minutes > 0) timeStr += "$minutes M:"
                timeStr += "$seconds S"
                temp901TargetBinding.leftTimeText.text = timeStr
            } else {
                // 如果剩余时间为负数，则显示--H--M--S
                temp901TargetBinding.leftTimeText.text = "--H--M--S"
            }

            // The inner binding was inflated with attachToRoot false, so this addView is what puts
            // it on screen; without it the temperature area stays empty.
            parentLayout.addView(temp901TargetBinding.root)
        } else {
            // 解析目标温度
            val temps = deviceItem.meatTempSetting[0].split("_")
            // split("_") on "150_180" gives two parts and picks the range card; "160" gives one
            // part and picks the target card. A third part, as in "150_180_200", is ignored.
            if (temps.size > 1) {
                // 有温度区间：显示区间范围 + 当前温度
                val temp901RangeBinding = TempLayoutTp901RangeBinding.inflate(
                    LayoutInflater.from(parentLayout.context), parentLayout, false
                )

                // The range card has no countdown field, so leftTime is not read on this path.
                val curTempF = deviceItem.deviceTemps[0]
                val bottomF = temps[0].toDouble()
                val topF = temps[1].toDouble()

                // 显示当前温度
                temp901RangeBinding.currentTemp.text = TempConverter.formatTempWithUnitAlt(curTempF, isCelsius)

                // 显示底部温度
                temp901RangeBinding.lowTemp.text = TempConverter.formatTempWithUnitAlt(bottomF, isCelsius)
                // 显示顶部温度
                temp901RangeBinding.highTemp.text = TempConverter.formatTempWithUnitAlt(topF, isCelsius)

                parentLayout.addView(temp901RangeBinding.root)
            } else {
                // 只有单一温度：显示目标温度 + 当前温度 + 计时器
                val temp901TargetBinding = TempLayoutTp901TargetBinding.inflate(
                    LayoutInflater.from(parentLayout.context), parentLayout, false
                )
                // The target area is shown here, the counterpart of the GONE set when no setting
                // exists.
                temp901TargetBinding.targetLayout.visibility = View.VISIBLE

                // 显示当前温度
                val curTempF = deviceItem.deviceTemps[0]
                // Current temperature is set before the target, so a NumberFormatException from
                // the target parse leaves this sub-layout unattached.
                temp901TargetBinding.currentTemp.text = TempConverter.formatTempWithUnitAlt(curTempF, isCelsius)

                // 显示目标温度
                if (temps[0] == "--") {
                    temp901TargetBinding.targetTemp.text = "--"
                } else {
                    val targetTempF = temps[0].toDouble()
                    temp901TargetBinding.targetTemp.text =
                        TempConverter.formatTempWithUnitAlt(targetTempF, isCelsius)
                }

                // 处理剩余时间
                val leftTime = deviceItem.leftTime[0]
                if (leftTime >= 0) {
                    // 如果剩余时间不小于0，则显示剩余时间
                    val hours = leftTime / 3600
                    val minutes = (leftTime % 3600) / 60
                    val seconds = leftTime % 60

                    // Unlike the no-target branch above, the parts are joined without colons: 3725
                    // seconds gives "1 H2 M5 S" and 65 gives "1 M5 S".
                    var timeStr = ""
                    if (hours > 0) timeStr += "$hours H"
                    if (minutes > 0) timeStr += "$minutes M"
                    timeStr += "$seconds S"
                    temp901TargetBinding.leftTimeText.text = timeStr
                } else {
                    // 如果剩余时间为负数，则显示--H--M--S
                    temp901TargetBinding.leftTimeText.text = "--H--M--S"
                }

                // Attached only after all its text is set, so a parse failure above leaves the
                // container without this sub-layout.
                parentLayout.addView(temp901TargetBinding.root)
            }
        }
        // The returned binding is still detached; its root must be attached by the caller before
        // anything appears.
        return layoutRoot
    }

    // ==================== TP902 双探针布局 ====================
    fun bindTp902Layout(holder: MyDevicesRecyclerViewAdapter.ViewHolder, deviceItem: DeviceData): LayoutTp902Binding {
        // Same detached inflation as bindTp901Layout: the caller attaches the returned root, and
        // each call starts from a fresh tree.
        val layoutRoot = LayoutTp902Binding.inflate(
            LayoutInflater.from(holder.tp901Tp902Layout.context),
            holder.tp901Tp902Layout, false
        )
        // Device-level icons are computed once per card, not per probe, and use the same bands as
        // the single-probe card.
        val batteryImageRes = getBatteryIcon(deviceItem)
        val bleImageRes = getBleIcon(deviceItem.isConnect)
        val signalImageRes = getSignalIcon(deviceItem)

        layoutRoot.batteryImage.setImageResource(batteryImageRes)
        layoutRoot.bleImage.setImageResource(bleImageRes)
        layoutRoot.signalImage.setImageResource(signalImageRes)

        // Index 0 and 1 pair the two containers with deviceTemps[i] and meatTempSetting[i], so
        // both lists need at least two entries when read. meatTempSetting may instead be empty,
        // because the size test short-circuits before indexing.
        val pairs = arrayOf(layoutRoot.tempLayout1, layoutRoot.tempLayout2)

        // Each iteration inflates and appends one sub-layout into its own container, so the two
        // probes never share views.
        for (i in 0 until 2) {
            val parentLayout = pairs[i]
            val curTempF = deviceItem.deviceTemps[i]
            val isCelsius = SettingDataUtil.getSettings().isCelsius()
            // Labels are 1-based: i = 0 gives "P1" and i = 1 gives "P2".
            val pLabel: String = "P${i + 1}"

            // Same configured test as the single-probe card, applied to this probe's own entry.
            val hasRange = deviceItem.meatTempSetting.size > 0 &&
                deviceItem.meatTempSetting[i].isNotEmpty() &&
                deviceItem.meatTempSetting[i] != "--"

            if (!hasRange) {
                // 无目标温度区间：只显示当前温度 + 计时器
                val temp902TargetBinding = TempLayoutTp902TargetBinding.inflate(
                    LayoutInflater.from(parentLayout.context), parentLayout, false
                )
                // Both the target label and the target area are hidden, leaving the probe label,
                // the current temperature and the countdown.
                temp902TargetBinding.targetLabel.visibility = View.GONE
                temp902TargetBinding.targetLayout.visibility = View.GONE
                temp902TargetBinding.probeLabel.text = pLabel

                // 显示当前温度
                temp902TargetBinding.currentTemp.text = TempConverter.formatTempWithUnitAlt(curTempF, isCelsius)

                // 处理剩余时间
                val leftTime = deviceItem.leftTime[0]
                // Countdown without colons; 125 seconds gives "2 M5 S", and any negative value
                // gives "--H--M--S".
                if (leftTime >= 0) {
                    // 如果剩余时间不小于0，则显示剩余时间
                    val hours = leftTime / 3600
                    val minutes = (leftTime % 3600) / 60
                    val seconds = leftTime % 60

                    var timeStr = ""
                    if (hours > 0) timeStr += "$hours H"
                    if (minutes > 0) timeStr += "$minutes M"
                    timeStr += "$seconds S"
                    temp902TargetBinding.leftTimeText.text = timeStr
                } else {
                    // 如果剩余时间为负数，则显示--H--M--S
                    temp902TargetBinding.leftTimeText.text = "--H--M--S"
                }

                // Appended to this probe's own container, so the next iteration cannot overwrite
                // it.
                parentLayout.addView(temp902TargetBinding.root)
            } else {
                // 解析目标温度
                val temps = deviceItem.meatTempSetting[i].split("_")
                // Two or more "_" parts select the range card; a lone value falls through to the
                // target card below.
                if (temps.size > 1) {
                    // 有温度区间：显示区间范围 + 当前温度
                    val temp902RangeBinding = TempLayoutTp902RangeBinding.inflate(
                        LayoutInflater.from(parentLayout.context), parentLayout, false
                    )
                    temp902RangeBinding.probeLabel.text = pLabel

                    // Both bounds are parsed before any text is set, so a non-numeric bound throws
                    // before this probe's sub-layout is added.
                    val bottomF = temps[0].toDouble()
                    val topF = temps[1].toDouble()

                    // 显示当前温度
                    temp902RangeBinding.currentTemp.text = TempConverter.formatTempWithUnitAlt(curTempF, isCelsius)

                    // 显示底部温度
                    temp902RangeBinding.lowTemp.text = TempConverter.formatTempWithUnitAlt(bottomF, isCelsius)

                    // 显示顶部温度
                    temp902RangeBinding.highTemp.text = TempConverter.formatTempWithUnitAlt(topF, isCelsius)

                    parentLayout.addView(temp902RangeBinding.root)
                } else {
                    // 只有单一温度：显示目标温度 + 当前温度 + 计时器
                    val temp902TargetBinding = TempLayoutTp902TargetBinding.inflate(
                        LayoutInflater.from(parentLayout.context), parentLayout, false
                    )
                    // Label and target area are both made visible, the reverse of the no-setting
                    // case.
                    temp902TargetBinding.targetLabel.visibility = View.VISIBLE
                    temp902TargetBinding.targetLayout.visibility = View.VISIBLE
                    temp902TargetBinding.probeLabel.text = pLabel

                    // 显示当前温度
                    temp902TargetBinding.currentTemp.text = TempConverter.formatTempWithUnitAlt(curTempF, isCelsius)

                    // 显示目标温度
                    if (temps[0] == "--") {
                        temp902TargetBinding.targetTemp.text = "--"
                    } else {
                        // A single-value setting is parsed as the target; non-numeric text throws
                        // NumberFormatException.
                        val targetTempF = temps[0].toDouble()
                        temp902TargetBinding.targetTemp.text = TempConverter.formatTempWithUnitAlt(targetTempF, isCelsius)
                    }

                    // 处理剩余时间
                    val leftTime = deviceItem.leftTime[0]
                    if (leftTime >= 0) {
                        // 如果剩余时间不小于0，则显示剩余时间
                        val hours = leftTime / 3600
                        val minutes = (leftTime % 3600) / 60
                        val seconds = leftTime % 60

                        // Hours and minutes appear only when non-zero: 7200 gives "2 H0 S" because
                        // minutes is 0.
                        var timeStr = ""
                        if (hours > 0) timeStr += "$hours H"
                        if (minutes > 0) timeStr += "$minutes M"
                        timeStr += "$seconds S"
                        temp902TargetBinding.leftTimeText.text = timeStr
                    } else {
                        // 如果剩余时间为负数，则显示--H--M--S
                        temp902TargetBinding.leftTimeText.text = "--H--M--S"
                    }

                    // Each probe's container receives exactly one sub-layout per call.
                    parentLayout.addView(temp902TargetBinding.root)
                }
            }
        }
        // Returned detached, like bindTp901Layout; both containers were filled inside this fresh
        // tree.
        return layoutRoot
    }

    // ==================== tp960Binding 布局 ====================
    fun bindTp960Item(position: Int, holder: MyDevicesRecyclerViewAdapter.ViewHolder, deviceItem: DeviceData) {
        // Writes straight into the holder's tp960Binding instead of inflating, so every visibility
        // and text set below overwrites what the previous bind of this holder left. deviceTemps
        // needs at least two entries: [0] feeds probeTemp and [1] feeds ambientTemp.
        val isCelsius = SettingDataUtil.getSettings().isCelsius()
        val probeTemp = deviceItem.deviceTemps[0]
        val ambientTemp = deviceItem.deviceTemps[1]

        // createFromAsset loads the font file from assets on every bind and throws a
        // RuntimeException if fonts/DS_DIGI.ttf cannot be found.
        val typeface =
            Typeface.createFromAsset(holder.tp960Binding.root.context.assets, "fonts/DS_DIGI.ttf")

        holder.tp960Binding.indexText.typeface = typeface
        holder.tp960Binding.probeTemp.typeface = typeface
        holder.tp960Binding.targetTemp.typeface = typeface
        holder.tp960Binding.ambientTemp.typeface = typeface

        // The index shown is the adapter position plus one, so position 0 reads "1".
        holder.tp960Binding.indexText.setText((position + 1).toString())

        val deviceName = deviceItem.deviceName
        // The name checks below use exact string equality against fixed indices up to 10, so
        // deviceNames must hold at least eleven entries.
        val deviceNames = ThermoScanConfig.deviceNames
        val alternateNames = ThermoScanConfig.alternateNames

        // 按设备名设置各图片的显示
        if (deviceName == deviceNames[6] || deviceName == deviceNames[9]) {
            // Each branch sets all five images, so a holder rebound to a different device never
            // keeps an image from the last bind. deviceNames[6] or [9] leave only singleProbeImage
            // visible.
            holder.tp960Binding.deviceImage.visibility = View.GONE
            holder.tp960Binding.colorProbeImage.visibility = View.GONE
            holder.tp960Binding.dualProbeImage.visibility = View.GONE
            holder.tp960Binding.singleProbeImage.visibility = View.VISIBLE
            holder.tp960Binding.proDeviceImage.visibility = View.GONE
        } else if (deviceName == deviceNames[7]) {
            // deviceNames[7] shows deviceImage together with dualProbeImage.
            holder.tp960Binding.deviceImage.visibility = View.VISIBLE
            holder.tp960Binding.colorProbeImage.visibility = View.GONE
            holder.tp960Binding.dualProbeImage.visibility = View.VISIBLE
            holder.tp960Binding.singleProbeImage.visibility = View.GONE
            holder.tp960Binding.proDeviceImage.visibility = View.GONE
        } else if (deviceName == deviceNames[10]) {
            // deviceNames[10] shows proDeviceImage alone.
            holder.tp960Binding.deviceImage.visibility = View.GONE
            holder.tp960Binding.colorProbeImage.visibility = View.GONE
            holder.tp960Binding.dualProbeImage.visibility = View.GONE
            holder.tp960Binding.singleProbeImage.visibility = View.GONE
            holder.tp960Binding.proDeviceImage.visibility = View.VISIBLE
        } else {
            // Any other name shows deviceImage together with colorProbeImage.
            holder.tp960Binding.deviceImage.visibility = View.VISIBLE
            holder.tp960Binding.colorProbeImage.visibility = View.VISIBLE
            holder.tp960Binding.dualProbeImage.visibility = View.GONE
            holder.tp960Binding.singleProbeImage.visibility = View.GONE
            holder.tp960Binding.proDeviceImage.visibility = View.GONE
        }

        // 根据设备名设置白色或默认设备图标
        if (alternateNames.contains(deviceItem.deviceName)) {
            // A name in alternateNames swaps both deviceImage and the singleProbeImage background
            // to the white variants; every other name gets the default pair.
            holder.tp960Binding.deviceImage.setImageResource(R.mipmap.tp962pro_white)
            holder.tp960Binding.singleProbeImage.setBackgroundResource(R.mipmap.i61_w)
        } else {
            holder.tp960Binding.deviceImage.setImageResource(R.mipmap.tp960pro_single)
            holder.tp960Binding.singleProbeImage.setBackgroundResource(R.mipmap.i61)
        }

        // 温度显示处理
        if (!deviceItem.isConnect || deviceItem.boxConnectState[0] != 1) {
            // 未连接或连接状态不为1
            holder.tp960Binding.probeTemp.text = "--"
            holder.tp960Binding.ambientTemp.text = "--"
        } else {
            // 连接状态
            holder.tp960Binding.probeTemp.text = TempConverter.formatTempRounded(probeTemp, isCelsius)
            // Reached only when isConnect is true and boxConnectState[0] is exactly 1; any other
            // state shows "--" for both readings.
            holder.tp960Binding.ambientTemp.text = TempConverter.formatTempRounded(ambientTemp, isCelsius)
        }

        // The timer row is hidden on every bind: GONE takes the row out of the layout, while
        // INVISIBLE keeps the icon's space.
        holder.tp960Binding.timeLayout.visibility = View.GONE
        holder.tp960Binding.timeIcon.visibility = View.INVISIBLE

        // 目标温度处理
        if (deviceItem.meatTempSetting.size > 0 && deviceItem.meatTempSetting[0].isNotEmpty() && deviceItem.meatTempSetting[0] != "--") {
            // Only the part before the first "_" is shown, so the range "150_180" displays 150
            // here; "" or "--" shows "--" instead.
            val targetTempStr = deviceItem.meatTempSetting[0].split("_")[0]
            // Must be numeric; a malformed setting throws NumberFormatException out of the bind.
            val targetTempF = targetTempStr.toDouble()

            holder.tp960Binding.targetTemp.text =
                TempConverter.formatTempRounded(targetTempF, isCelsius)
        } else {
            holder.tp960Binding.targetTemp.text = "--"
        }

        // 显示单位
        holder.tp960Binding.unitText.text =
            holder.root.context.getString(if (isCelsius) R.string.c else R.string.f)
    }

    // ==================== tp962Binding 双探针布局 ====================
    fun bindTp962Item(position: Int, holder: MyDevicesRecyclerViewAdapter.ViewHolder, deviceItem: DeviceData) {
        // Fills the holder's tp962Binding for a two-probe card. deviceTemps must hold four values,
        // [0] and [1] for probe 1's temperature and ambient and [2] and [3] for probe 2's.
        // boxConnectState needs two entries, and a non-empty meatTempSetting needs at least three,
        // because probe 2's target comes from index 2.
        val isCelsius = SettingDataUtil.getSettings().isCelsius()
        val deviceName = deviceItem.deviceName
        val probe1Temp = deviceItem.deviceTemps[0]
        val ambient1Temp = deviceItem.deviceTemps[1]
        val probe2Temp = deviceItem.deviceTemps[2]
        val ambient2Temp = deviceItem.deviceTemps[3]

        // Logs the name on each bind under the tag init962Layout, the same tag bindTp972Item uses.
        AppLogger.log("init962Layout", "deviceName:$deviceName")

        // Position plus one, as in the single-probe card.
        holder.tp962Binding.indexText.setText((position + 1).toString())

        val typeface =
            Typeface.createFromAsset(holder.tp962Binding.root.context.assets, "fonts/DS_DIGI.ttf")

        holder.tp962Binding.indexText.typeface = typeface
        holder.tp962Binding.probe1Temp.typeface = typeface
        holder.tp962Binding.probe1TargetTemp.typeface = typeface
        holder.tp962Binding.probe1AmbientTemp.typeface = typeface
        holder.tp962Binding.probe2Temp.typeface = typeface
        holder.tp962Binding.probe2TargetTemp.typeface = typeface
        holder.tp962Binding.probe2AmbientTemp.typeface = typeface

        // When offline, all four readings show "--" and both timer rows are hidden without
        // consulting boxConnectState.
        if (!deviceItem.isConnect) {
            // 未连接状态
            holder.tp962Binding.probe1Temp.text = "--"
            holder.tp962Binding.probe2Temp.text = "--"
            holder.tp962Binding.probe1AmbientTemp.text = "--"
            holder.tp962Binding.probe2AmbientTemp.text = "--"
            holder.tp962Binding.probe1TimeLayout.visibility = View.GONE
            holder.tp962Binding.probe1TimeIcon.visibility = View.INVISIBLE
            holder.tp962Binding.probe2TimeLayout.visibility = View.GONE
            holder.tp962Binding.probe2TimeIcon.visibility = View.INVISIBLE
        } else {
            // 连接状态
            if (deviceItem.boxConnectState[0] == 1) {
                // Each probe is gated by its own boxConnectState entry, [0] for probe 1 and [1]
                // for probe 2. A value other than 1 blanks only that probe's temperature and
                // ambient.
                holder.tp962Binding.probe1Temp.text = TempConverter.formatTempRounded(probe1Temp, isCelsius)
                holder.tp962Binding.probe1AmbientTemp.text = TempConverter.formatTempRounded(ambient1Temp, isCelsius)
            } else {
                holder.tp962Binding.probe1Temp.text = "--"
                holder.tp962Binding.probe1AmbientTemp.text = "--"
            }

            // Timer rows are hidden in the connected branch too, so neither connection state shows
            // them on this card.
            holder.tp962Binding.probe1TimeLayout.visibility = View.GONE
            holder.tp962Binding.probe1TimeIcon.visibility = View.INVISIBLE

            if (deviceItem.boxConnectState[1] == 1) {
                holder.tp962Binding.probe2Temp.text = TempConverter.formatTempRounded(probe2Temp, isCelsius)
                holder.tp962Binding.probe2AmbientTemp.text = TempConverter.formatTempRounded(ambient2Temp, isCelsius)
            } else {
                holder.tp962Binding.probe2Temp.text = "--"
                holder.tp962Binding.probe2AmbientTemp.text = "--"
            }

            holder.tp962Binding.probe2TimeLayout.visibility = View.GONE
            holder.tp962Binding.probe2TimeIcon.visibility = View.INVISIBLE
        }

        // 目标温度处理
        if (deviceItem.meatTempSetting.size > 0 && deviceItem.meatTempSetting[0].isNotEmpty() && deviceItem.meatTempSetting[0] != "--") {
            // Probe 1's target is the first "_" part of meatTempSetting[0]; "150_180" shows 150.
            val targetTempStr = deviceItem.meatTempSetting[0].split("_")[0]
            val targetTempF = targetTempStr.toDouble()

            holder.tp962Binding.probe1TargetTemp.text = TempConverter.formatTempRounded(targetTempF, isCelsius)
        } else {
            holder.tp962Binding.probe1TargetTemp.text = "--"
        }

        // 根据不同设备型号显示不同图片，及该设备图片上面的双探线的颜色
        when (deviceName) {
            // deviceName picks the device art and the probe colors. deviceNames[11] takes
            // per-probe colors from proColors, while deviceNames[12] and every other name use
            // fixed black and white probes with different device images.
            ThermoScanConfig.deviceNames[11] -> {
                holder.tp962Binding.deviceImage.setImageResource(R.mipmap.tp972_all)

                // Icons and labels are parallel arrays indexed by the same proColors value: 0
                // black, 1 yellow, 2 white, 3 red and 4 black again.
                val proColorIcons = intArrayOf(
                    R.mipmap.tp972_pro_black_hor,
                    R.mipmap.tp972_yellow_hor,
                    R.mipmap.tp972_white_hor,
                    R.mipmap.tp972_red_hor,
                    R.mipmap.tp972_pro_black_hor
                )
                val textIds = intArrayOf(
                    R.string.pro_black,
                    R.string.pro_yellow,
                    R.string.pro_white,
                    R.string.pro_red,
                    R.string.pro_black
                )

                // proColors[0] and [1] must be in 0..4: 3 gives tp972_red_hor and pro_red, while 5
                // or -1 throws ArrayIndexOutOfBoundsException.
                holder.tp962Binding.probe1ColorImage.setImageResource(proColorIcons[deviceItem.proColors[0]])
                holder.tp962Binding.probe2ColorImage.setImageResource(proColorIcons[deviceItem.proColors[1]])
                holder.tp962Binding.probe1ColorText.text =
                    holder.root.context.getString(textIds[deviceItem.proColors[0]])
                holder.tp962Binding.probe2ColorText.text =
                    holder.root.context.getString(textIds[deviceItem.proColors[1]])
            }

            // deviceNames[12] gets tp962_all_new with fixed probe_black and probe_white,
            // regardless of proColors.
            ThermoScanConfig.deviceNames[12] -> {
                holder.tp962Binding.deviceImage.setImageResource(R.mipmap.tp962_all_new)
                holder.tp962Binding.probe1ColorImage.setImageResource(R.mipmap.probe_black)
                holder.tp962Binding.probe2ColorImage.setImageResource(R.mipmap.probe_white)
                holder.tp962Binding.probe1ColorText.text = holder.root.context.getString(R.string.pro_black)
                holder.tp962Binding.probe2ColorText.text = holder.root.context.getString(R.string.pro_white)
            }

            else -> {
                // Any unmatched name falls back to the tp962_booster image with the same fixed
                // black and white probes.
                holder.tp962Binding.deviceImage.setImageResource(R.mipmap.tp962_booster)
                holder.tp962Binding.probe1ColorImage.setImageResource(R.mipmap.probe_black)
                holder.tp962Binding.probe2ColorImage.setImageResource(R.mipmap.probe_white)
                holder.tp962Binding.probe1ColorText.text = holder.root.context.getString(R.string.pro_black)
                holder.tp962Binding.probe2ColorText.text = holder.root.context.getString(R.string.pro_white)
            }
        }

        // 第二探针目标温度处理
        if (deviceItem.meatTempSetting.size > 0 && deviceItem.meatTempSetting[2].isNotEmpty() && deviceItem.meatTempSetting[2] != "--") {
            // Probe 2's target comes from meatTempSetting[2]. The size test only guards against an
            // empty list, so a non-empty list with fewer than three entries throws here.
            val targetTempStr = deviceItem.meatTempSetting[2].split("_")[0]
            val targetTempF = targetTempStr.toDouble()

            holder.tp962Binding.probe2TargetTemp.text = TempConverter.formatTempRounded(targetTempF, isCelsius)
        } else {
            // An empty or "--" entry blanks only probe 2's target; probe 1's was decided above.
            holder.tp962Binding.probe2TargetTemp.text = "--"
        }

        // 显示单位
        if (isCelsius) {
            // The unit label follows the same flag used to format every value on this card.
            holder.tp962Binding.unitText.text = holder.root.context.getString(R.string.c)
        } else {
            holder.tp962Binding.unitText.text = holder.root.context.getString(R.string.f)
        }
    }

    // ==================== tp960Binding 布局（多传感器取值） ====================
    fun bindTp961Item(position: Int, holder: MyDevicesRecyclerViewAdapter.ViewHolder, deviceItem: DeviceData) {
        // deviceTemps must hold at least four entries. Values [0]..[2] are combined through two
        // chained MathHelper.min calls, and [3] is used directly.
        val isCelsius = SettingDataUtil.getSettings().isCelsius()
        val sensor1Temp = deviceItem.deviceTemps[0]
        // firstTwoTemp feeds the next call, so the displayed probe value depends on deviceTemps[0],
        // [1] and [2] together.
        val firstTwoTemp = MathHelper.min(sensor1Temp, deviceItem.deviceTemps[1])
        val probeTemp = MathHelper.min(firstTwoTemp, deviceItem.deviceTemps[2])
        val ambientTemp = deviceItem.deviceTemps[3]

        val typeface =
            Typeface.createFromAsset(holder.tp960Binding.root.context.assets, "fonts/DS_DIGI.ttf")

        // The font is loaded from assets on every bind, as in bindTp960Item.
        holder.tp960Binding.indexText.typeface = typeface
        holder.tp960Binding.probeTemp.typeface = typeface
        holder.tp960Binding.targetTemp.typeface = typeface
        holder.tp960Binding.ambientTemp.typeface = typeface

        // Position plus one, so position 4 reads "5".
        holder.tp960Binding.indexText.setText((position + 1).toString())

        // 只显示 proDeviceImage
        holder.tp960Binding.deviceImage.visibility = View.GONE
        // Visibility is fixed for this card: all images but proDeviceImage are GONE, with no
        // name-based choice like the one in bindTp960Item.
        holder.tp960Binding.colorProbeImage.visibility = View.GONE
        holder.tp960Binding.dualProbeImage.visibility = View.GONE
        holder.tp960Binding.singleProbeImage.visibility = View.GONE
        holder.tp960Binding.proDeviceImage.visibility = View.VISIBLE

        // 根据设备名设置白色或默认设备图标
        if (ThermoScanConfig.alternateNames.contains(deviceItem.deviceName)) {
            holder.tp960Binding.deviceImage.setImageResource(R.mipmap.tp962pro_white)
            holder.tp960Binding.singleProbeImage.setBackgroundResource(R.mipmap.i61_w)
        } else {
            holder.tp960Binding.deviceImage.setImageResource(R.mipmap.tp960pro_single)
            holder.tp960Binding.singleProbeImage.setBackgroundResource(R.mipmap.i61)
        }

        // 温度显示处理
        if (!deviceItem.isConnect || deviceItem.boxConnectState[0] != 1) {
            // Same gate as bindTp960Item: when offline, or when boxConnectState[0] is anything but
            // 1, both readings show "--".
            holder.tp960Binding.probeTemp.text = "--"
            holder.tp960Binding.ambientTemp.text = "--"
        } else {
            // The combined probe value is formatted with formatTemp, whereas ambient and target
            // use formatTempRounded.
            holder.tp960Binding.probeTemp.text =
                TempConverter.formatTemp(probeTemp, isCelsius)
            holder.tp960Binding.ambientTemp.text = TempConverter.formatTempRounded(ambientTemp, isCelsius)
        }

        // The timer row is hidden on every bind of this card.
        holder.tp960Binding.timeLayout.visibility = View.GONE
        holder.tp960Binding.timeIcon.visibility = View.INVISIBLE

        // 目标温度处理
        if (deviceItem.meatTempSetting.size > 0 && deviceItem.meatTempSetting[0].isNotEmpty() && deviceItem.meatTempSetting[0] != "--") {
            // The target text uses the first "_" part of meatTempSetting[0], so a range shows its
            // lower value.
            val targetTempStr = deviceItem.meatTempSetting[0].split("_")[0]
            val targetTempF = targetTempStr.toDouble()

            holder.tp960Binding.targetTemp.text = TempConverter.formatTempRounded(targetTempF, isCelsius)
        } else {
            // Empty, "--" or an empty list all show "--" here.
            holder.tp960Binding.targetTemp.text = "--"
        }

        // 显示单位
        holder.tp960Binding.unitText.text =
            holder.root.context.getString(if (isCelsius) R.string.c else R.string.f)
    }

    // ==================== tp962Binding 布局（TP972 探针颜色） ====================
    fun bindTp972Item(position: Int, holder: MyDevicesRecyclerViewAdapter.ViewHolder, deviceItem: DeviceData) {
        // Fills tp962Binding for the card with per-probe colors. deviceTemps must hold eight
        // values: [0]..[2] are combined for probe 1 with [3] as its ambient, and [4]..[6] for
        // probe 2 with [7] as its ambient. proColors needs two entries, each in 0..4.
        val isCelsius = SettingDataUtil.getSettings().isCelsius()
        val probe1Sensor1Temp = deviceItem.deviceTemps[0]
        // Probe 1's shown value comes from deviceTemps[0], [1] and [2] through two chained
        // MathHelper.min calls.
        val probe1FirstTwoTemp = MathHelper.min(probe1Sensor1Temp, deviceItem.deviceTemps[1])
        val probe1Temp = MathHelper.min(probe1FirstTwoTemp, deviceItem.deviceTemps[2])
        val ambient1Temp = deviceItem.deviceTemps[3]

        // Probe 2 repeats probe 1's chaining on the next block of four: [4], [5] and [6] pass
        // through MathHelper.min, and [7] is used as is.
        val probe2Sensor1Temp = deviceItem.deviceTemps[4]
        val probe2FirstTwoTemp = MathHelper.min(probe2Sensor1Temp, deviceItem.deviceTemps[5])
        val probe2Temp = MathHelper.min(probe2FirstTwoTemp, deviceItem.deviceTemps[6])
        val ambient2Temp = deviceItem.deviceTemps[7]

        // Logs under init962Layout, the same tag bindTp962Item uses.
        AppLogger.log("init962Layout", "deviceName:${deviceItem.deviceName}")

        // Position plus one, as on the other cards.
        holder.tp962Binding.indexText.setText((position + 1).toString())

        val typeface =
            Typeface.createFromAsset(holder.tp962Binding.root.context.assets, "fonts/DS_DIGI.ttf")

        holder.tp962Binding.indexText.typeface = typeface
        holder.tp962Binding.probe1Temp.typeface = typeface
        holder.tp962Binding.probe1TargetTemp.typeface = typeface
        holder.tp962Binding.probe1AmbientTemp.typeface = typeface
        holder.tp962Binding.probe2Temp.typeface = typeface
        holder.tp962Binding.probe2TargetTemp.typeface = typeface
        holder.tp962Binding.probe2AmbientTemp.typeface = typeface

        // When offline, all four readings show "--" and both timer rows are hidden before
        // boxConnectState is consulted.
        if (!deviceItem.isConnect) {
            // 未连接状态
            holder.tp962Binding.probe1Temp.text = "--"
            holder.tp962Binding.probe2Temp.text = "--"
            holder.tp962Binding.probe1AmbientTemp.text = "--"
            holder.tp962Binding.probe2AmbientTemp.text = "--"
            holder.tp962Binding.probe1TimeLayout.visibility = View.GONE
            holder.tp962Binding.probe1TimeIcon.visibility = View.INVISIBLE
            holder.tp962Binding.probe2TimeLayout.visibility = View.GONE
            holder.tp962Binding.probe2TimeIcon.visibility = View.INVISIBLE
        } else {
            // 连接状态
            if (deviceItem.boxConnectState[0] == 1) {
                // The combined probe value uses formatTemp and ambient uses formatTempRounded;
                // each probe shows readings only if its own boxConnectState entry equals 1.
                holder.tp962Binding.probe1Temp.text = TempConverter.formatTemp(probe1Temp, isCelsius)
                holder.tp962Binding.probe1AmbientTemp.text = TempConverter.formatTempRounded(ambient1Temp, isCelsius)
            } else {
                holder.tp962Binding.probe1Temp.text = "--"
                holder.tp962Binding.probe1AmbientTemp.text = "--"
            }

            // Timer rows stay hidden whatever the connection state.
            holder.tp962Binding.probe1TimeLayout.visibility = View.GONE
            holder.tp962Binding.probe1TimeIcon.visibility = View.INVISIBLE

            if (deviceItem.boxConnectState[1] == 1) {
                holder.tp962Binding.probe2Temp.text = TempConverter.formatTemp(probe2Temp, isCelsius)
                holder.tp962Binding.probe2AmbientTemp.text = TempConverter.formatTempRounded(ambient2Temp, isCelsius)
            } else {
                holder.tp962Binding.probe2Temp.text = "--"
                holder.tp962Binding.probe2AmbientTemp.text = "--"
            }

            holder.tp962Binding.probe2TimeLayout.visibility = View.GONE
            holder.tp962Binding.probe2TimeIcon.visibility = View.INVISIBLE
        }

        // 目标温度处理
        if (deviceItem.meatTempSetting.size > 0 && deviceItem.meatTempSetting[0].isNotEmpty() && deviceItem.meatTempSetting[0] != "--") {
            // The first "_" part of meatTempSetting[0] is probe 1's target; it must be numeric or
            // the bind throws.
            val targetTempStr = deviceItem.meatTempSetting[0].split("_")[0]
            val targetTempF = targetTempStr.toDouble()

            holder.tp962Binding.probe1TargetTemp.text = TempConverter.formatTempRounded(targetTempF, isCelsius)
        } else {
            // An empty list, "" or "--" shows "--" for probe 1's target.
            holder.tp962Binding.probe1TargetTemp.text = "--"
        }

        // TP972 显示设置
        holder.tp962Binding.deviceImage.setImageResource(R.mipmap.tp972_all)

        // 设置探针颜色
        val proColorIcons = intArrayOf(
            R.mipmap.tp972_pro_black_hor,
            R.mipmap.tp972_yellow_hor,
            R.mipmap.tp972_white_hor,
            R.mipmap.tp972_red_hor,
            R.mipmap.tp972_pro_black_hor
        )
        // textIds lines up with proColorIcons by index, so one proColors value selects both the
        // image and its label.
        val textIds = intArrayOf(
            R.string.pro_black,
            R.string.pro_yellow,
            R.string.pro_white,
            R.string.pro_red,
            R.string.pro_black
        )

        // Each proColors entry indexes both arrays: 1 gives tp972_yellow_hor with pro_yellow, and
        // any value outside 0..4 throws ArrayIndexOutOfBoundsException.
        holder.tp962Binding.probe1ColorImage.setImageResource(proColorIcons[deviceItem.proColors[0]])
        holder.tp962Binding.probe2ColorImage.setImageResource(proColorIcons[deviceItem.proColors[1]])
        holder.tp962Binding.probe1ColorText.text =
            holder.root.context.getString(textIds[deviceItem.proColors[0]])
        holder.tp962Binding.probe2ColorText.text =
            holder.root.context.getString(textIds[deviceItem.proColors[1]])

        // 第二探针目标温度处理
        if (deviceItem.meatTempSetting.size > 0 && deviceItem.meatTempSetting[2].isNotEmpty() && deviceItem.meatTempSetting[2] != "--") {
            // Probe 2's target is the first "_" part of meatTempSetting[2]; a non-empty list
            // shorter than three entries throws in the condition above.
            val targetTempStr = deviceItem.meatTempSetting[2].split("_")[0]
            val targetTempF = targetTempStr.toDouble()

            holder.tp962Binding.probe2TargetTemp.text = TempConverter.formatTempRounded(targetTempF, isCelsius)
        } else {
            // "--" for probe 2's target when its entry is empty or "--".
            holder.tp962Binding.probe2TargetTemp.text = "--"
        }

        // 显示单位
        if (isCelsius) {
            // The unit label uses the same flag as every formatted value on this card.
            holder.tp962Binding.unitText.text = holder.root.context.getString(R.string.c)
        } else {
            holder.tp962Binding.unitText.text = holder.root.context.getString(R.string.f)
        }
    }

    // ==================== 其他型号（多探针） ====================
    fun bindOtherLayout(holder: MyDevicesRecyclerViewAdapter.ViewHolder, deviceItem: DeviceData) {
        // Uses the holder's otherDeviceBinding directly, so its views keep their state between
        // binds. The log prints the whole deviceItem through its toString on every call.
        AppLogger.log("initOtherLayout", "data:$deviceItem")

        val layoutRoot = holder.otherDeviceBinding
        val batteryImageRes = getBatteryIcon(deviceItem)
        val bleImageRes = getBleIcon(deviceItem.isConnect)
        val signalImageRes = getSignalIcon(deviceItem)
        // This binder also sets a device image from deviceType, shown on a back_ground_gray
        // background.
        val deviceImageRes = getDeviceIcon(deviceItem)

        layoutRoot.batteryImage.setImageResource(batteryImageRes)
        layoutRoot.bleImage.setImageResource(bleImageRes)
        layoutRoot.signalImage.setImageResource(signalImageRes)
        layoutRoot.deviceImage.setImageResource(deviceImageRes)
        layoutRoot.deviceImage.setBackgroundColor(
            ContextCompat.getColor(holder.root.context, R.color.back_ground_gray)
        )

        // deviceProCount decides how many of the four containers are filled: 0 fills none, and a
        // value above 4 throws ArrayIndexOutOfBoundsException at pairs[i]. deviceTemps, and
        // meatTempSetting when non-empty, need count entries.
        val count = deviceItem.deviceProCount

        val pairs = arrayOf(
            layoutRoot.tempLayout1,
            layoutRoot.tempLayout2,
            layoutRoot.tempLayout3,
            layoutRoot.tempLayout4
        )

        // Each iteration handles probe i with the label P(i+1), so i = 2 gives "P3".
        for (i in 0 until count) {
            val parentLayout = pairs[i]
            // The container is made visible and emptied before a new sub-layout is added. Because
            // this binding is reused, skipping removeAllViews would stack another sub-layout on
            // each rebind.
            parentLayout.visibility = View.VISIBLE
            parentLayout.removeAllViews()
            val curTempF = deviceItem.deviceTemps[i]
            val isCelsius = SettingDataUtil.getSettings().isCelsius()
            val pLabel: String = "P${i + 1}"

            val hasRange = deviceItem.meatTempSetting.size > 0 &&
                deviceItem.meatTempSetting[i].isNotEmpty() &&
                deviceItem.meatTempSetting[i] != "--"

            // Same configured test as the TP902 card, except that the range case is checked first
            // here.
            if (hasRange) {
                val temps = deviceItem.meatTempSetting[i].split("_")
                // A "_" in the setting selects the range card: "140_160" shows a low of 140 and a
                // high of 160 through formatTempWithUnitAlt.
                if (temps.size > 1) {
                    // TP902样式（带范围）
                    val temp902RangeBinding = TempLayoutTp902RangeBinding.inflate(
                        LayoutInflater.from(parentLayout.context), parentLayout, false
                    )
                    temp902RangeBinding.probeLabel.text = pLabel

                    // Both bounds must be numeric; "140_" throws NumberFormatException before the
                    // sub-layout is added.
                    val bottomF = temps[0].toDouble()
                    val topF = temps[1].toDouble()

                    temp902RangeBinding.currentTemp.text = TempConverter.formatTempWithUnitAlt(curTempF, isCelsius)
                    temp902RangeBinding.lowTemp.text = TempConverter.formatTempWithUnitAlt(bottomF, isCelsius)
                    temp902RangeBinding.highTemp.text = TempConverter.formatTempWithUnitAlt(topF, isCelsius)

                    parentLayout.addView(temp902RangeBinding.root)
                } else {
                    // 单一目标温度+计时器
                    val temp902TargetBinding = TempLayoutTp902TargetBinding.inflate(
                        LayoutInflater.from(parentLayout.context), parentLayout, false
                    )
                    temp902TargetBinding.targetLabel.visibility = View.VISIBLE
                    temp902TargetBinding.targetLayout.visibility = View.VISIBLE
                    temp902TargetBinding.probeLabel.text = pLabel

                    // hasRange already excluded an entry equal to "--", so temps[0] here is a
                    // single non-dash value; non-numeric text still throws NumberFormatException.
                    val targetTempF = temps[0].toDouble()

                    temp902TargetBinding.currentTemp.text = TempConverter.formatTempWithUnitAlt(curTempF, isCelsius)
                    temp902TargetBinding.targetTemp.text = TempConverter.formatTempWithUnitAlt(targetTempF, isCelsius)

                    // The countdown uses the TP902 format: no colons, zero hours and minutes left
                    // out, and a negative value shows "--H--M--S". 59 gives "59 S".
                    val leftTime = deviceItem.leftTime[0]
                    if (leftTime >= 0) {
                        val hours = leftTime / 3600
                        val minutes = (leftTime % 3600) / 60
                        val seconds = leftTime % 60

                        var timeStr = ""
                        if (hours > 0) timeStr += "$hours H"
                        if (minutes > 0) timeStr += "$minutes M"
                        timeStr += "$seconds S"

                        temp902TargetBinding.leftTimeText.text = timeStr
                    } else {
                        temp902TargetBinding.leftTimeText.text = "--H--M--S"
                    }

                    // Attached to the container emptied at the top of this iteration, so it holds
                    // exactly one sub-layout.
                    parentLayout.addView(temp902TargetBinding.root)
                }
            } else {
                // 无温度范围
                val temp902TargetBinding = TempLayoutTp902TargetBinding.inflate(
                    LayoutInflater.from(parentLayout.context), parentLayout, false
                )
                // With no setting, the target label and area are hidden, leaving the probe label,
                // the current temperature and the countdown.
                temp902TargetBinding.targetLabel.visibility = View.GONE
                temp902TargetBinding.targetLayout.visibility = View.GONE
                temp902TargetBinding.probeLabel.text = pLabel

                temp902TargetBinding.currentTemp.text = TempConverter.formatTempWithUnitAlt(curTempF, isCelsius)

                // Same countdown formatting as the target branch: 3600 gives "1 H0 S".
                val leftTime = deviceItem.leftTime[0]
                if (leftTime >= 0) {
                    val hours = leftTime / 3600
                    val minutes = (leftTime % 3600) / 60
                    val seconds = leftTime % 60

                    var timeStr = ""
                    if (hours > 0) timeStr += "$hours H"
                    if (minutes > 0) timeStr += "$minutes M"
                    timeStr += "$seconds S"

                    temp902TargetBinding.leftTimeText.text = timeStr
                } else {
                    temp902TargetBinding.leftTimeText.text = "--H--M--S"
                }

                // Attaches the sub-layout to the container cleared at the top of this iteration.
                parentLayout.addView(temp902TargetBinding.root)
            }
        }
    }
}
