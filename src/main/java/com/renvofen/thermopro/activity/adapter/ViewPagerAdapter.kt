/*
 * Builds one pager page per probe of the bound devices and paints each page with its reading,
 * target, battery, alarm switches, recording controls and two wheels for an ambient range.
 * update() rebuilds the page list from DeviceBounded and SettingDataUtil, refills the wheel row
 * lists and calls notifyDataSetChanged, after which onBindViewHolder hands each page to bindItem.
 * bindItem reads one TP960ProData, picks images by its proIndex code and routes every tap to the
 * ProClickListener, often after flipping a field on that same data object. All pages share the
 * wheel values, the scrolling flag that makes update() return early, and the blinkActive flag that
 * drives one Handler loop fading the pause button.
 */
package com.renvofen.thermopro.activity.adapter

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import callback.ProClickListener
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.dialog.TempDetailDialog
import com.renvofen.thermopro.activity.widget.wheel.WheelView
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.TP960ProData
import com.renvofen.thermopro.data.TempHistoryUtil
import com.renvofen.thermopro.databinding.LayoutTp960ProItemBinding
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.ImageCacheUtil
import com.renvofen.thermopro.myutils.TempConverter
import ble.device.ThermoScanConfig
import helper.MathHelper
import wheel.ArrayWheelAdapter
import wheel.OnWheelScrollListener

/**
 * Pages are rebound on every update, so the listener added by the previous bind is removed first.
 */
private fun WheelView.setScrollingListener(listener: OnWheelScrollListener) {
    (tag as? OnWheelScrollListener)?.let { removeScrollingListener(it) }
    // The listener is kept in the view's tag so the next call can find and remove it; anything
    // else held in that tag is replaced.
    tag = listener
    addScrollingListener(listener)
}

/**
 * Takes the activity, used for its content resolver and fragment manager, and the listener that
 * receives every tap; items are filled in init, so the adapter has pages before it is attached.
 */
class ViewPagerAdapter(private val mainActivity: MainActivity, private val onclickListener: ProClickListener) : RecyclerView.Adapter<ViewPagerAdapter.ViewHolder>() {
    /**
     * Pages in pager order: devices in DeviceBounded order, with two consecutive pages for a
     * device that reports more than one probe.
     */
    private val items = ArrayList<TP960ProData>()
    /**
     * Current integer values of the two ambient wheels in the unit shown. Each bindItem call and
     * each wheel listener sets them, so they hold whichever page was bound or scrolled last, and
     * each wheel checks its pick against the other's value.
     */
    var leftWheelValue = 0
    var rightWheelValue = 0
    /**
     * Text of every wheel row, one per whole degree: 0 to 300 for Celsius, 32 to 572 for
     * Fahrenheit. The row index equals the value in Celsius and the value minus 32 in Fahrenheit,
     * which bindItem relies on when it positions the wheels.
     */
    private val leftWheelItems = ArrayList<String>()
    private val rightWheelItems = ArrayList<String>()
    private var currentItem: TP960ProData? = null
    /**
     * True while the pause-button blink loop runs. It is one flag for the whole adapter and
     * bindItem starts a loop only while it is false, and every place that clears it first removes
     * the pending messages, so at most one loop runs at a time.
     */
    var blinkActive = false
    /**
     * Set by either wheel when a scroll starts and cleared when it finishes; while it is true
     * update() returns at once, so a data refresh cannot rebind the page and reset a wheel during
     * the gesture.
     */
    var scrolling = false
    /**
     * One dialog instance is reused for every page; update() pushes fresh temperatures into it
     * while it is showing.
     */
    private val detailDialog = TempDetailDialog()
    /**
     * Runs on the looper of the thread that constructs the adapter, and the !! means construction
     * must happen on a thread that has one, such as the main thread. Messages 0 and 1 alternate
     * every 500 ms: 0 fades the button in msg.obj out, 1 fades it back in, and each posts the
     * other. The chain ends when blinkActive is false at delivery or when the pending messages are
     * removed.
     */
    private val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            //处理消息
            super.handleMessage(msg)
            when (msg.what) {
                0 ->
                    if (blinkActive) {
                        AppLogger.instance.d("ainHandler", "msg:" + msg.what)
                        // The fade lasts 500 ms, the same as the delay below, so the next step
                        // starts as this one ends.
                        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
                        alphaAnimation.duration = 500
                        // msg.obj must be an ImageButton; bindItem posts only the pause button.
                        val button = msg.obj as ImageButton
                        button.startAnimation(alphaAnimation)
                        //发送标记1的消息
                        val m = Message()
                        m.what = 1
                        m.obj = msg.obj //要处理的组件
                        this.sendMessageDelayed(m, 500)
                    }

                1 ->       //我们动画的标记
                    if (blinkActive) {
                        AppLogger.instance.d("ainHandler", "msg:" + msg.what)
                        // Fade back to opaque, then post message 0 again to close the loop; one
                        // full blink takes one second.
                        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                        alphaAnimation.duration = 500
                        val button = msg.obj as ImageButton
                        button.startAnimation(alphaAnimation)
                        val m = Message()
                        m.what = 0
                        m.obj = msg.obj //要处理的组件
                        this.sendMessageDelayed(m, 500)
                    }

            }
        }
    }

    inner class ViewHolder(val binding: LayoutTp960ProItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Fills items and the wheel lists so the first bind has data; scrolling is still false here,
     * so update() does not return early.
     */
    init {
        update()
    }

    /**
     * Walks DeviceBounded.devices and returns one TP960ProData per probe. Device arrays hold two
     * entries per probe: for probe p, index 2p is the meat entry and 2p+1 the ambient entry in
     * meatTempSetting, deviceAlarmsSwitch and deviceVibrationSwitch, and the timer and meat fields
     * are read at 2p. The third constructor argument is the proIndex code that bindItem switches
     * on; it is chosen here from deviceName and the probe number.
     */
    private fun buildProItems(): ArrayList<TP960ProData> {
        val proItems = ArrayList<TP960ProData>()
        for ((deviceIndex, deviceBean) in DeviceBounded.devices.withIndex()) {
            // A count above 1 always produces exactly two pages, for probes 0 and 1, whatever the
            // count.
            if (deviceBean.deviceProCount > 1) {
                for (proIndex in 0..1) {
                    val meatTempLimit = deviceBean.meatTempSetting[proIndex * 2]
                    val meatTempLow = meatTempLimit.split("_")[0]
                    val meatTemps = ArrayList<Double>()
                    if (meatTempLow.isNotEmpty() && meatTempLow != "--") {
                        meatTemps.add(meatTempLow.toDouble())
                    }
                    val ambientTempStr = deviceBean.meatTempSetting[proIndex * 2 + 1]
                    // Each non-empty part other than "--" becomes a number, so "30_120" gives
                    // [30.0, 120.0].
                    val ambientTempSettings = ambientTempStr.split("_")

                    val ambientTemps = ArrayList<Double>()
                    for (temp in ambientTempSettings) {
                        if (temp.isNotEmpty() && temp != "--") {
                            ambientTemps.add(temp.toDouble())
                        }
                    }
                    // Padded with 0.0 to at least two values, because bindItem reads
                    // ambientTempSetting[0] and [1]; "--" alone becomes [0.0, 0.0].
                    while (ambientTemps.size < 2) {
                        ambientTemps.add(0.0)
                    }
                    // The timer's seconds are passed only when the timer for this probe's meat
                    // slot is set above 0; otherwise 0 is passed.
                    val leftTime = if (deviceBean.timerSet[proIndex * 2] > 0) deviceBean.timerSecond[proIndex * 2] else 0
                    proItems.add(
                        when (deviceBean.deviceName) {
                            // This model sends four values per probe. The first three are merged
                            // through MathHelper.min into the probe reading, the fourth is
                            // ambient, and all four go into curTemps for the detail dialog.
                            // deviceTemps needs eight entries here.
                            ThermoScanConfig.deviceNames[14] -> {
                                // Probe 0 gets code -14 and probe 1 gets -15; bindItem gives these
                                // codes and -13 the detail dialog and the unrounded reading.
                                TP960ProData(
                                    deviceBean.deviceId,
                                    deviceIndex,
                                    -14 - proIndex,
                                    deviceBean.isConnect,
                                    deviceBean.boxConnectState[proIndex] == 1,
                                    deviceBean.proBattery[proIndex],
                                    deviceBean.deviceBattery,
                                    deviceBean.meatIndex[proIndex * 2],
                                    deviceBean.meatNames[proIndex * 2],
                                    deviceBean.meatRareIndex[proIndex * 2],
                                    deviceBean.isCentigrade,
                                    MathHelper.min(
                                        MathHelper.min(
                                            deviceBean.deviceTemps[4* proIndex],
                                            deviceBean.deviceTemps[4* proIndex+1]
                                        ),
                                        deviceBean.deviceTemps[4* proIndex+2]
                                    ),
                                    deviceBean.deviceTemps[4* proIndex+3],
                                    targetTemps = meatTemps,
                                    ambientTemps,
                                    deviceBean.leftTime[proIndex],
                                    leftTime,
                                    deviceBean.deviceAlarmsSwitch[proIndex * 2] == 1,
                                    deviceBean.deviceVibrationSwitch[proIndex * 2] == 1,
                                    deviceBean.deviceAlarmsSwitch[proIndex * 2 + 1] == 1,
                                    deviceBean.deviceVibrationSwitch[proIndex * 2 + 1] == 1,
                                    TempHistoryUtil.getHistoryStatus(deviceBean.deviceId, proIndex),
                                    deviceBean.proColors[proIndex],
                                    arrayListOf(
                                        deviceBean.deviceTemps[proIndex*4],
                                        deviceBean.deviceTemps[proIndex*4+1],
                                        deviceBean.deviceTemps[proIndex*4+2],
                                        deviceBean.deviceTemps[proIndex*4+3]
                                    )
                                )
                            }
                            // Probes get codes -10 and -11 and read deviceTemps at 2p and 2p+1 as
                            // probe and ambient; curTemps stays empty.
                            ThermoScanConfig.deviceNames[12] -> {
                                TP960ProData(
                                    deviceBean.deviceId,
                                    deviceIndex,
                                    -10 - proIndex,
                                    deviceBean.isConnect,
                                    deviceBean.boxConnectState[proIndex] == 1,
                                    deviceBean.proBattery[proIndex],
                                    deviceBean.deviceBattery,
                                    deviceBean.meatIndex[proIndex * 2],
                                    deviceBean.meatNames[proIndex * 2],
                                    deviceBean.meatRareIndex[proIndex * 2],
                                    deviceBean.isCentigrade,
                                    deviceBean.deviceTemps[proIndex * 2],
                                    deviceBean.deviceTemps[proIndex * 2 + 1],
                                    targetTemps = meatTemps,
                                    ambientTemps,
                                    deviceBean.leftTime[proIndex],
                                    leftTime,
                                    deviceBean.deviceAlarmsSwitch[proIndex * 2] == 1,
                                    deviceBean.deviceVibrationSwitch[proIndex * 2] == 1,
                                    deviceBean.deviceAlarmsSwitch[proIndex * 2 + 1] == 1,
                                    deviceBean.deviceVibrationSwitch[proIndex * 2 + 1] == 1,
                                    TempHistoryUtil.getHistoryStatus(deviceBean.deviceId, proIndex),
                                    deviceBean.proColors[proIndex],
                                    arrayListOf()
                                )
                            }
                            // Same layout as the branch above but with codes -7 and -8, which
                            // deviceNames[10] below also uses, so bindItem draws both models
                            // alike.
                            ThermoScanConfig.deviceNames[11] -> {
                                TP960ProData(
                                    deviceBean.deviceId,
                                    deviceIndex,
                                    -7 - proIndex,
                                    deviceBean.isConnect,
                                    deviceBean.boxConnectState[proIndex] == 1,
                                    deviceBean.proBattery[proIndex],
                                    deviceBean.deviceBattery,
                                    deviceBean.meatIndex[proIndex * 2],
                                    deviceBean.meatNames[proIndex * 2],
                                    deviceBean.meatRareIndex[proIndex * 2],
                                    deviceBean.isCentigrade,
                                    deviceBean.deviceTemps[proIndex * 2],
                                    deviceBean.deviceTemps[proIndex * 2 + 1],
                                    targetTemps = meatTemps,
                                    ambientTemps,
                                    deviceBean.leftTime[proIndex],
                                    leftTime,
                                    deviceBean.deviceAlarmsSwitch[proIndex * 2] == 1,
                                    deviceBean.deviceVibrationSwitch[proIndex * 2] == 1,
                                    deviceBean.deviceAlarmsSwitch[proIndex * 2 + 1] == 1,
                                    deviceBean.deviceVibrationSwitch[proIndex * 2 + 1] == 1,
                                    TempHistoryUtil.getHistoryStatus(deviceBean.deviceId, proIndex),
                                    deviceBean.proColors[proIndex],
                                    arrayListOf()
                                )
                            }
                            // For this name, the probes of a two-probe unit get codes -7 and -8,
                            // while a single-probe unit with the same name gets -6 below.
                            ThermoScanConfig.deviceNames[10] -> {
                                TP960ProData(
                                    deviceBean.deviceId,
                                    deviceIndex,
                                    -7 - proIndex,
                                    deviceBean.isConnect,
                                    deviceBean.boxConnectState[proIndex] == 1,
                                    deviceBean.proBattery[proIndex],
                                    deviceBean.deviceBattery,
                                    deviceBean.meatIndex[proIndex * 2],
                                    deviceBean.meatNames[proIndex * 2],
                                    deviceBean.meatRareIndex[proIndex * 2],
                                    deviceBean.isCentigrade,
                                    deviceBean.deviceTemps[proIndex * 2],
                                    deviceBean.deviceTemps[proIndex * 2 + 1],
                                    targetTemps = meatTemps,
                                    ambientTemps,
                                    deviceBean.leftTime[proIndex],
                                    leftTime,
                                    deviceBean.deviceAlarmsSwitch[proIndex * 2] == 1,
                                    deviceBean.deviceVibrationSwitch[proIndex * 2] == 1,
                                    deviceBean.deviceAlarmsSwitch[proIndex * 2 + 1] == 1,
                                    deviceBean.deviceVibrationSwitch[proIndex * 2 + 1] == 1,
                                    TempHistoryUtil.getHistoryStatus(deviceBean.deviceId, proIndex),
                                    deviceBean.proColors[proIndex],
                                    arrayListOf()
                                )
                            }
                            else -> {
                                // Other two-probe models keep plain codes 0 and 1 and pass colour
                                // 0; bindItem gives code 0 a black and code 1 a white probe label.
                                TP960ProData(
                                    deviceBean.deviceId,
                                    deviceIndex,
                                    proIndex,
                                    deviceBean.isConnect,
                                    deviceBean.boxConnectState[proIndex] == 1,
                                    deviceBean.proBattery[proIndex],
                                    deviceBean.deviceBattery,
                                    deviceBean.meatIndex[proIndex * 2],
                                    deviceBean.meatNames[proIndex * 2],
                                    deviceBean.meatRareIndex[proIndex * 2],
                                    deviceBean.isCentigrade,
                                    deviceBean.deviceTemps[proIndex * 2],
                                    deviceBean.deviceTemps[proIndex * 2 + 1],
                                    targetTemps = meatTemps,
                                    ambientTemps,
                                    deviceBean.leftTime[proIndex],
                                    leftTime,
                                    deviceBean.deviceAlarmsSwitch[proIndex * 2] == 1,
                                    deviceBean.deviceVibrationSwitch[proIndex * 2] == 1,
                                    deviceBean.deviceAlarmsSwitch[proIndex * 2 + 1] == 1,
                                    deviceBean.deviceVibrationSwitch[proIndex * 2 + 1] == 1,
                                    TempHistoryUtil.getHistoryStatus(deviceBean.deviceId, proIndex),
                                    0,
                                    arrayListOf()
                                )
                            }
                        }
                    )
                }
            } else {
                // A device with a probe count of 1 or less gets a single page built from the first
                // pair of every array.
                val meatTempLimit = deviceBean.meatTempSetting[0]
                val meatTempLow = meatTempLimit.split("_")[0]
                val meatTemps = ArrayList<Double>()
                if (meatTempLow.isNotEmpty() && meatTempLow != "--") {
                    meatTemps.add(meatTempLow.toDouble())
                }
                val ambientTempStr = deviceBean.meatTempSetting[1]
                val ambientTempSettings = ambientTempStr.split("_")
                val ambientTemps = ArrayList<Double>()
                for (temp in ambientTempSettings) {
                    if (temp.isNotEmpty() && temp != "--") {
                        ambientTemps.add(temp.toDouble())
                    }
                }
                // Padded to two with 0.0 as in the two-probe branch, since bindItem reads [0] and [1].
                while (ambientTemps.size < 2) {
                    ambientTemps.add(0.0)
                }
                // The code is chosen from deviceName: deviceNames[6] to [10] map to -2 to -6, [13]
                // maps to -13, and any other name maps to -1.
                val index = when {
                    deviceBean.deviceName == ThermoScanConfig.deviceNames[6] -> {
                        -2
                    }

                    deviceBean.deviceName == ThermoScanConfig.deviceNames[7] -> {
                        -3
                    }

                    deviceBean.deviceName == ThermoScanConfig.deviceNames[8] -> {
                        -4
                    }

                    deviceBean.deviceName == ThermoScanConfig.deviceNames[9] -> {
                        -5
                    }

                    deviceBean.deviceName == ThermoScanConfig.deviceNames[10] -> {
                        -6
                    }

                    deviceBean.deviceName == ThermoScanConfig.deviceNames[13] -> {
                        -13
                    }
                    else -> {
                        -1
                    }
                }
                val leftTime = if (deviceBean.timerSet[0] > 0) deviceBean.timerSecond[0] else 0
                // Here the whole deviceTemps list goes in as curTemps, and it is what the detail
                // dialog receives for code -13.
                proItems.add(
                    TP960ProData(
                        deviceBean.deviceId,
                        deviceIndex, index,
                        deviceBean.isConnect,
                        deviceBean.boxConnectState[0] == 1,
                        deviceBean.proBattery[0],
                        deviceBean.deviceBattery,
                        deviceBean.meatIndex[0],
                        deviceBean.meatNames[0],
                        deviceBean.meatRareIndex[0],
                        deviceBean.isCentigrade,
                        if (deviceBean.deviceType == 4) {
                            // For deviceType 4 the probe reading merges deviceTemps[0], [1] and
                            // [2] through MathHelper.min and the ambient is deviceTemps[3]; any
                            // other type uses [0] and [1].
                            MathHelper.min(
                                MathHelper.min(
                                    deviceBean.deviceTemps[0],
                                    deviceBean.deviceTemps[1]
                                ),
                                deviceBean.deviceTemps[2]
                            )
                        } else {
                            deviceBean.deviceTemps[0]
                        },
                        deviceBean.deviceTemps[if (deviceBean.deviceType == 4) {
                            3
                        } else {
                            1
                        }],
                        meatTemps,
                        ambientTemps,
                        deviceBean.leftTime[0],
                        leftTime,
                        deviceBean.deviceAlarmsSwitch[0] == 1,
                        deviceBean.deviceVibrationSwitch[0] == 1,
                        deviceBean.deviceAlarmsSwitch[1] == 1,
                        deviceBean.deviceVibrationSwitch[1] == 1,
                        TempHistoryUtil.getHistoryStatus(deviceBean.deviceId, 0),
                        0,
                        deviceBean.deviceTemps
                    )
                )
            }
        }
        return proItems
    }

    /**
     * Maps a battery level to an icon: -10 to -1 gives a transparent colour so nothing shows, 0 to
     * 24, 25 to 49 and 50 to 74 give the three lower icons, and 75 or more gives battery_3_icon.
     * For example 60 falls in 50..74 and gives battery_2_icon.
     */
    private fun getBatteryIcon(battery: Int): Int {
        return if (battery >= -10 && battery < 0) {
            R.color.transparent
        } else if (battery >= 0 && battery < 25) {
            R.mipmap.battery_0_icon
        } else if (battery in 25..49) {
            R.mipmap.battery_1_icon
        } else if (battery in 50..74) {
            R.mipmap.battery_2_icon
        } else {
            R.mipmap.battery_3_icon
        }
    }

    /**
     * Paints one page from items[position] and attaches all of its listeners again on each bind.
     * The listeners capture curData, the same object held in items, so a tap that flips a field
     * changes that page's data until the next update() builds new objects.
     */
    private fun bindItem(binding: LayoutTp960ProItemBinding, position: Int) {
        val curData = items[position]
        currentItem = curData
        AppLogger.instance.d("refreshUI-pro", "curData:$curData")
        // The left groups belong to the probe and the right groups to the box; each has a
        // connected set and a disconnect set of images.
        val visiableLeftCollection =
            arrayListOf<AppCompatImageView>(binding.dottedLineLeftImage, binding.batteryProImage)
        val visiableRightCollection = arrayListOf<AppCompatImageView>(
            binding.dottedLineRightImage,
            binding.batteryBoxImage
        )
        val disableLeftCollection = arrayListOf<AppCompatImageView>(
            binding.disconnectDelete1Image,
            binding.disconnectDottedLine1Image,
            binding.disconnectDottedLine2Image
        )
        val disableRightCollection = arrayListOf<AppCompatImageView>(
            binding.disconnectDelete2Image,
            binding.disconnectDottedLine3Image,
            binding.disconnectDottedLine4Image
        )
        val colorCollection = arrayListOf(
            binding.internalTitleText,
            binding.tempText,
            binding.unitText,
            binding.targetTitleText,
            binding.targetTempText,
            binding.targetTempUnitText,
            binding.estText,
            binding.alarm1Text,
            binding.vibration1Text,
            binding.alarm2Text,
            binding.vibration2Text,
            binding.tempAmbientText,
            binding.tempAmbientUnitText
        )
        // Probe indicators follow both flags and box indicators follow connectState alone: a
        // connected box with an unlinked probe shows the probe's disconnect images next to the
        // box's battery and line.
        if (curData.connectState) {
            if (curData.proConnectState) {
                for (it in visiableLeftCollection) {
                    it.visibility = View.VISIBLE
                }
                for (it in disableLeftCollection) {
                    it.visibility = View.INVISIBLE
                }
                binding.batteryProImage.setImageResource(getBatteryIcon(curData.proBattery))
            } else {
                for (it in visiableLeftCollection) {
                    it.visibility = View.INVISIBLE
                }
                for (it in disableLeftCollection) {
                    it.visibility = View.VISIBLE
                }
            }
            for (it in visiableRightCollection) {
                it.visibility = View.VISIBLE
            }
            for (it in disableRightCollection) {
                it.visibility = View.INVISIBLE
            }
        } else {
            // With the device disconnected every indicator switches to its disconnect image and
            // the reading is blanked; the reading block further down also shows "--" in this case.
            for (it in visiableLeftCollection) {
                it.visibility = View.INVISIBLE
            }
            for (it in visiableRightCollection) {
                it.visibility = View.INVISIBLE
            }
            for (it in disableLeftCollection) {
                it.visibility = View.VISIBLE
            }
            for (it in disableRightCollection) {
                it.visibility = View.VISIBLE
            }
            binding.singleTempProgress.setProgress(0)
            binding.tempText.text = "--"
        }
        val settings = SettingDataUtil.getSettings()
        // Connection decides the text colour, the icon set and whether the switches, record
        // controls and both wheels are enabled, so these are disabled on a disconnected page.
        if (curData.connectState) {
            val color = ContextCompat.getColor(binding.root.context, R.color.new_pro_text_color)
            for (it in colorCollection) {
                it.setTextColor(color)
            }
            binding.etlBottomText.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.etl_text_color
                )
            )
            binding.line1Image.setBackgroundColor(color)

            binding.estImage.setImageResource(R.mipmap.new_time_left)
            binding.alarm1Image.setImageResource(R.mipmap.home_alarm)
            binding.alarm2Image.setImageResource(R.mipmap.home_alarm)
            binding.vibration1Image.setImageResource(R.mipmap.home_vibration)
            binding.vibration2Image.setImageResource(R.mipmap.home_vibration)

            binding.alarmSwitchButton.isEnabled = true
            binding.vibrationSwitchButton.isEnabled = true
            binding.ambientAlarmSwitchButton.isEnabled = true
            binding.ambientVibrationSwitchButton.isEnabled = true
            binding.recordButton.isEnabled = true
            binding.pauseButton.isEnabled = true
            binding.highTempWheel.isEnabled = true
            binding.lowTempWheel.isEnabled = true
        } else {
            val color =
                ContextCompat.getColor(binding.root.context, R.color.disconnect_text_color)
            for (it in colorCollection) {
                it.setTextColor(color)
            }
            binding.etlBottomText.setTextColor(color)
            binding.line1Image.setBackgroundColor(color)

            binding.estImage.setImageResource(R.mipmap.disconnect_new_time_left)
            binding.alarm1Image.setImageResource(R.mipmap.home_disconnec_alarm)
            binding.alarm2Image.setImageResource(R.mipmap.home_disconnec_alarm)
            binding.vibration1Image.setImageResource(R.mipmap.home_disconnect_vibration)
            binding.vibration2Image.setImageResource(R.mipmap.home_disconnect_vibration)

            binding.alarmSwitchButton.isEnabled = false
            binding.vibrationSwitchButton.isEnabled = false
            binding.ambientAlarmSwitchButton.isEnabled = false
            binding.ambientVibrationSwitchButton.isEnabled = false
            binding.recordButton.isEnabled = false
            binding.pauseButton.isEnabled = false
            binding.highTempWheel.isEnabled = false
            binding.lowTempWheel.isEnabled = false
        }
        // Box picture by code: each listed negative code picks its image, any other negative code
        // such as -1 or -4 falls to tp960_box, and the plain codes 0 and 1 use tp962_box.
        if (curData.proIndex < 0) {
            when (curData.proIndex) {
                -14, -15, -7, -8 -> {
                    binding.boxImage.setImageResource(R.mipmap.tp972_empty)
                }
                -13, -9 -> {
                    binding.boxImage.setImageResource(R.mipmap.tp971r_in)
                }
                -10, -11 -> {
                    binding.boxImage.setImageResource(R.mipmap.tp962_box_new)
                }
                -5, -2 -> {
                    binding.boxImage.setImageResource(R.mipmap.i61_box)
                }
                -3 -> {
                    binding.boxImage.setImageResource(R.mipmap.tp970_box)
                }
                -6 -> {
                    binding.boxImage.setImageResource(R.mipmap.tp971_box)
                }
                else -> {
                    binding.boxImage.setImageResource(R.mipmap.tp960_box)
                }
            }
        } else {
            binding.boxImage.setImageResource(R.mipmap.tp962_box)
        }
        // Probe picture: the -7, -8, -9, -13, -14 and -15 codes index a five-entry array with
        // proColor, so proColor must be 0 to 4; codes -4, -5 and -11 get tp962pro_white and all
        // others tp962pro_black.
        when (curData.proIndex) {
            -13, -14, -15, -7, -8, -9 -> {
                val colors = arrayOf(
                    R.mipmap.tp972_pro_black,
                    R.mipmap.tp972_yellow,
                    R.mipmap.tp972_white,
                    R.mipmap.tp972_red,
                    R.mipmap.tp972_pro_black
                )
                AppLogger.instance.e("ViewPagerAdapter", "proItem.proColor:${curData.proColor}")
                binding.proImage.setImageResource(colors[curData.proColor])
            }
            -11 -> {
                binding.proImage.setImageResource(R.mipmap.tp962pro_white)
            }
            -4, -5 -> {
                binding.proImage.setImageResource(R.mipmap.tp962pro_white)
            }
            else -> {
                binding.proImage.setImageResource(R.mipmap.tp962pro_black)
            }
        }
        // Box battery visibility follows connectState again and its icon comes from boxBattery
        // through getBatteryIcon.
        if (curData.connectState) {
            binding.batteryBoxImage.visibility = View.VISIBLE
            binding.batteryBoxImage.setImageResource(getBatteryIcon(curData.boxBattery))
        } else {
            binding.batteryBoxImage.visibility = View.INVISIBLE
        }
        // Colour label: for -7, -8, -14 and -15 the text and dot come from proColor, with 0 and 4
        // both using the black entries; -11 and 1 are fixed to white, -10 and 0 to black, and any
        // other code hides the label.
        when (curData.proIndex) {
            -14, -15, -7, -8 -> {
                binding.proXLayout.visibility = View.VISIBLE
                val colorNames = arrayOf(
                    binding.root.context.getString(R.string.pro_black),
                    binding.root.context.getString(R.string.pro_yellow),
                    binding.root.context.getString(R.string.pro_white),
                    binding.root.context.getString(R.string.pro_red),
                    binding.root.context.getString(R.string.pro_black)
                )
                binding.proXText.text = colorNames[curData.proColor]
                val colorImages = arrayOf(
                    R.drawable.round_always_black,
                    R.drawable.round_always_yellow,
                    R.drawable.round_always_white,
                    R.drawable.round_always_red,
                    R.drawable.round_always_black
                )
                binding.proXImage.setBackgroundResource(colorImages[curData.proColor])
            }
            -11, 1 -> {
                binding.proXLayout.visibility = View.VISIBLE
                binding.proXText.text = binding.root.context.getString(R.string.pro_white)
                binding.proXImage.setBackgroundResource(R.drawable.round_always_white)
            }
            -10, 0 -> {
                binding.proXLayout.visibility = View.VISIBLE
                binding.proXText.text = binding.root.context.getString(R.string.pro_black)
                binding.proXImage.setBackgroundResource(R.drawable.round_always_black)
            }
            else -> {
                binding.proXLayout.visibility = View.GONE
            }

        }
        // meatIndex below 10 picks a drawable from settings.meatDrawables; higher values load a
        // cached image named meat plus meatIndex minus 9, so 12 reads meat3. A missing entry or a
        // failed read falls back to R.mipmap.meat9.
        if (curData.meatIndex < 10) {
            binding.meatsImage.setImageDrawable(settings.meatDrawables[curData.meatIndex])
        } else {
            val cachedUri = ImageCacheUtil.getImageUri(
                binding.root.context,
                "meat${curData.meatIndex - 9}"
            )
            if (cachedUri != null) {
                try {
                    val bitmap = mainActivity.contentResolver.openInputStream(cachedUri)
                        .use { BitmapFactory.decodeStream(it) }
                    binding.meatsImage.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    binding.meatsImage.setImageResource(R.mipmap.meat9)
                    e.printStackTrace()
                }
            } else {
                binding.meatsImage.setImageResource(R.mipmap.meat9)
            }
        }

        // A null, empty or "--" name shows the no-preset string.
        binding.presetText.text = if (curData.meatName.isNullOrEmpty() || curData.meatName=="--") {
            binding.root.context.getString(R.string.no_preset)
        } else {
            curData.meatName
        }
        // A negative meatRareIndex hides the label. For meatIndex 6 the lookup is shifted by two,
        // so rare index 0 reads presetNames[2].
        if (curData.meatRareIndex >= 0) {
            if (curData.meatIndex == 6) {
                binding.rareText.text =
                    settings.presetNames[curData.meatRareIndex + 2]
            } else {
                binding.rareText.text = settings.presetNames[curData.meatRareIndex]
            }
            binding.rareText.visibility = View.VISIBLE
        } else {
            binding.rareText.visibility = View.GONE
        }
        // The unit and all formatting below follow settings.isCelsius from the app settings.
        val unit = if (settings.isCelsius) "℃" else "℉"
        binding.unitText.text = unit
        binding.targetTempUnitText.text = unit
        binding.tempAmbientUnitText.text = unit
        val targetTemps = curData.targetTemps
        // Only the first target value is shown; an empty list shows "--".
        if (targetTemps.size > 0) {
            binding.targetTempText.text =
                TempConverter.formatTempRounded(targetTemps[0], settings.isCelsius)
        } else {
            binding.targetTempText.text = "--"
        }
        val leftTime = curData.leftTime
        // Seconds are split without zero padding: 45 gives "45S", 125 gives "2M:5S", 3725 gives
        // "1H:2M:5S". Zero or a negative value shows the placeholder, so the first branch only
        // sees 1 to 59.
        if (leftTime > 0) {
            val timeStr = when {
                leftTime in 0..59 -> {
                    "${leftTime % 60}S"
                }
                leftTime in 60..3599 -> {
                    "${leftTime / 60}M:${leftTime % 60}S"
                }
                else -> {
                    "${leftTime / 3600}H:${leftTime % 3600 / 60}M:${leftTime % 60}S"
                }
            }
            binding.estText.text = timeStr
        } else {
            binding.estText.text = "--H:--M:--S"
        }
        binding.singleTempProgress.hasTarget = targetTemps.size > 0
        val curTemp = curData.curTemp
        // A reading is shown only when it is above -300 and both device and probe are connected;
        // otherwise the bar is empty and the text is "--".
        if (curTemp > -300 && curData.connectState && curData.proConnectState) {
            val curTempInt = TempConverter.toUnitInt(curTemp, settings.isCelsius)
            // With a target, the target is scaled by 10/9 before dividing: target 60 becomes 66,
            // so a reading of 33 gives 50 and a reading equal to the target gives 90. Without a
            // target the divisor is toUnitInt of 100.0. Integer division truncates and the result
            // is clamped to 0..100.
            val progress = if (targetTemps.size > 0) {
                val targetTemp =
                    TempConverter.toUnitInt(targetTemps[0], settings.isCelsius) * 10 / 9
                (curTempInt * 100 / targetTemp).coerceAtMost(100).coerceAtLeast(0)
            } else {
                val targetTemp = TempConverter.toUnitInt(100.0, settings.isCelsius)
                (curTempInt * 100 / targetTemp).coerceAtMost(100).coerceAtLeast(0)
            }
            // Codes -13, -14 and -15 format the reading with formatTemp, all others with
            // formatTempRounded.
            val tempText =
                if (curData.proIndex == -13 || curData.proIndex == -14 || curData.proIndex == -15) {
                    TempConverter.formatTemp(curTemp, settings.isCelsius)
                } else {
                    TempConverter.formatTempRounded(curTemp, settings.isCelsius)
                }
            binding.singleTempProgress.setProgress(progress)
            binding.tempText.text = tempText
        } else {
            binding.singleTempProgress.setProgress(0)
            binding.tempText.text = "--"
        }
        // The meat row and the timer area pass the tapped view and this page's data to the
        // listener.
        binding.meatRow.setOnClickListener {
            onclickListener.onMeatOnclick(it, curData)
        }
        binding.llEst.setOnClickListener {
            onclickListener.onTimerOnclick(it, curData)
        }
        // Connected pages use the device_on/device_off icons and disconnected pages the disconnect
        // set, both keyed on the stored switch.
        if (curData.connectState) {
            if (curData.alarmSwitch) {
                binding.alarmSwitchButton.setImageResource(R.mipmap.device_on)
            } else {
                binding.alarmSwitchButton.setImageResource(R.mipmap.device_off)
            }
            if (curData.vibrationSwitch) {
                binding.vibrationSwitchButton.setImageResource(R.mipmap.device_on)
            } else {
                binding.vibrationSwitchButton.setImageResource(R.mipmap.device_off)
            }
        } else {
            if (curData.alarmSwitch) {
                binding.alarmSwitchButton.setImageResource(R.mipmap.discconnect_on)
            } else {
                binding.alarmSwitchButton.setImageResource(R.mipmap.disconnect_off)
            }
            if (curData.vibrationSwitch) {
                binding.vibrationSwitchButton.setImageResource(R.mipmap.discconnect_on)
            } else {
                binding.vibrationSwitchButton.setImageResource(R.mipmap.disconnect_off)
            }
        }
        // A tap flips the flag on curData first, redraws the icon and then reports, so the
        // listener sees the new value. Only the connected icons are needed here, since the button
        // is disabled while disconnected.
        binding.alarmSwitchButton.setOnClickListener {
            curData.alarmSwitch = !curData.alarmSwitch
            if (curData.alarmSwitch) {
                binding.alarmSwitchButton.setImageResource(R.mipmap.device_on)
            } else {
                binding.alarmSwitchButton.setImageResource(R.mipmap.device_off)
            }
            onclickListener.onAlarmOnclick(it, curData)
        }

        binding.vibrationSwitchButton.setOnClickListener {
            curData.vibrationSwitch = !curData.vibrationSwitch
            if (curData.vibrationSwitch) {
                binding.vibrationSwitchButton.setImageResource(R.mipmap.device_on)
            } else {
                binding.vibrationSwitchButton.setImageResource(R.mipmap.device_off)
            }
            onclickListener.onVibrationOnclick(it, curData)
        }
        // States 1 and 2 go to 0, anything else goes to 1, and the new state is reported; the
        // record and pause icons change at the next bind.
        binding.recordButton.setOnClickListener {
            if (curData.recording == 1 || curData.recording == 2) {
                curData.recording = 0
            } else {
                curData.recording = 1
            }
            onclickListener.onRecordingClick(it, curData, curData.recording)
        }
        // Pause acts only in states 1 and 2 and swaps between them; in any other state the tap
        // does nothing.
        binding.pauseButton.setOnClickListener {
            when (curData.recording) {
                1 -> {
                    curData.recording = 2
                    onclickListener.onRecordingClick(it, curData, curData.recording)
                }
                2 -> {
                    curData.recording = 1
                    onclickListener.onRecordingClick(it, curData, curData.recording)
                }
            }
        }
        // Codes -13, -14 and -15 open the shared detail dialog from either the content area or the
        // ambient reading, handing it the proIndex and curTemps.
        if (curData.proIndex == -13 || curData.proIndex == -14 || curData.proIndex == -15) {
            binding.contentLayout.setOnClickListener {
                AppLogger.instance.i("ViewPagerAdapter", "llContent-onclick")
                detailDialog.setTempsWithIndex(curData.proIndex, curData.curTemps)
                detailDialog.show(mainActivity.supportFragmentManager, "tempDetailDialog")
            }
            binding.tempAmbientText.setOnClickListener {
                AppLogger.instance.i("ViewPagerAdapter", "tvTempAmbient-onclick")
                detailDialog.setTempsWithIndex(curData.proIndex, curData.curTemps)
                detailDialog.show(mainActivity.supportFragmentManager, "tempDetailDialog")
            }
        } else {
            // A recycled holder may still carry the taps set for another model's page.
            binding.contentLayout.setOnClickListener(null)
            binding.tempAmbientText.setOnClickListener(null)
        }
        // Both wheels get fresh adapters on every bind, built from the current row lists with text
        // size 14 and item height 25.
        val leftAdapter =
            ArrayWheelAdapter(binding.root.context, leftWheelItems.toTypedArray()).apply {
                setTextSize(14)
                setTextColor(binding.root.context.getColor(R.color.black))
                setItemHeight(25)
            }
        binding.highTempWheel.setViewAdapter(leftAdapter) // 设置高温数据
        // leftWheelValue must stay below rightWheelValue. If this wheel stops on a value at or
        // above it, the wheel snaps to one item below the low wheel's current item, but not below
        // item 0. For example, in Celsius with the low wheel on 80, the value becomes 79.
        binding.highTempWheel.setScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingFinished(wheel: WheelView) {
                if (wheel.currentItem < leftWheelItems.size) {
                    val nowTem = leftWheelItems[wheel.currentItem].toInt()
                    if (nowTem >= rightWheelValue) {
                        val item = (binding.lowTempWheel.currentItem - 1).coerceAtLeast(0)
                        binding.highTempWheel.setCurrentItem(item, true)
                        leftWheelValue = leftWheelItems[item].toInt()
                    } else {
                        leftWheelValue = nowTem
                    }
                    // The listener gets the final pair after any snap, together with the page data
                    // captured at bind.
                    onclickListener.ambientSettingChange(leftWheelValue, rightWheelValue, curData)
                }
                // Cleared even when the item is out of range, so update() is not held back by a
                // scroll that picked nothing.
                scrolling = false
            }

            override fun onScrollingStarted(wheel: WheelView) {
                scrolling = true
            }
        })
        if (curData.connectState && curData.proConnectState) {
            binding.tempAmbientText.text =
                TempConverter.formatTempRounded(curData.ambientTemp, settings.isCelsius)
            binding.tempAmbientStarText.visibility = View.INVISIBLE
        } else {
            binding.tempAmbientText.text = "--"
            binding.tempAmbientStarText.visibility = View.INVISIBLE
        }
        binding.belowText.visibility = View.INVISIBLE


        // Built from leftWheelItems, which update() fills with the same values as rightWheelItems.
        val rightAdapter =
            ArrayWheelAdapter(binding.root.context, leftWheelItems.toTypedArray()).apply {
                setTextSize(14)
                setTextColor(binding.root.context.getColor(R.color.black))
                setItemHeight(25)
            }
        binding.lowTempWheel.setViewAdapter(rightAdapter) // 设置低温数据
        binding.lowTempWheel.setScrollingListener(object : OnWheelScrollListener {
            // The mirror rule: rightWheelValue must stay above leftWheelValue. Otherwise the wheel
            // snaps to one item above the high wheel's current item, but not past the last item.
            override fun onScrollingFinished(wheel: WheelView) {
                if (wheel.currentItem < rightWheelItems.size) {
                    val nowTem = rightWheelItems[wheel.currentItem].toInt()
                    if (nowTem <= leftWheelValue) {
                        val item = (binding.highTempWheel.currentItem + 1).coerceAtMost(rightWheelItems.size - 1)
                        binding.lowTempWheel.setCurrentItem(item, true)
                        rightWheelValue = rightWheelItems[item].toInt()
                    } else {
                        rightWheelValue = nowTem
                    }
                    onclickListener.ambientSettingChange(leftWheelValue, rightWheelValue, curData)
                }
                scrolling = false
            }

            override fun onScrollingStarted(wheel: WheelView) {
                scrolling = true
            }
        })
        // Wheel values come from ambientTempSetting: in Celsius the first is floored and the
        // second ceiled, so 30.4 and 120.2 give 30 and 121, which are also the rows since Celsius
        // rows start at 0. These assignments overwrite whatever the wheels last set.
        if (settings.isCelsius) {
            leftWheelValue = TempConverter.floorToInt((curData.ambientTempSetting[0] as Number).toDouble())
            rightWheelValue = TempConverter.ceilToInt((curData.ambientTempSetting[1] as Number).toDouble())
            binding.highTempWheel.setCurrentItem(leftWheelValue, false)
            binding.lowTempWheel.setCurrentItem(rightWheelValue, false)
            binding.lowText.text = TempConverter.formatTempWithUnitAlt(
                (curData.ambientTempSetting[0] as Number).toDouble(), true
            )
            binding.highText.text = TempConverter.formatTempWithUnitAlt(
                (curData.ambientTempSetting[1] as Number).toDouble(), true
            )
        } else {
            // In Fahrenheit both values go through toFahrenheitInt and the row is the value minus
            // 32, so 86 lands on row 54. highTempWheel carries the first setting and lowTempWheel
            // the second, matching what lowText and highText show.
            leftWheelValue =
                TempConverter.toFahrenheitInt((curData.ambientTempSetting[0] as Number).toDouble())
            rightWheelValue =
                TempConverter.toFahrenheitInt((curData.ambientTempSetting[1] as Number).toDouble())
            binding.highTempWheel.setCurrentItem(leftWheelValue - 32, false)
            binding.lowTempWheel.setCurrentItem(rightWheelValue - 32, false)
            binding.lowText.text = TempConverter.formatTempWithUnitAlt(
                (curData.ambientTempSetting[0] as Number).toDouble(), false
            )
            binding.highText.text = TempConverter.formatTempWithUnitAlt(
                (curData.ambientTempSetting[1] as Number).toDouble(), false
            )
        }
        if (curData.connectState) {
            if (curData.ambientAlarmSwitch) {
                binding.ambientAlarmSwitchButton.setImageResource(R.mipmap.device_on)
            } else {
                binding.ambientAlarmSwitchButton.setImageResource(R.mipmap.device_off)
            }
            if (curData.ambientVibrationSwitch) {
                binding.ambientVibrationSwitchButton.setImageResource(R.mipmap.device_on)
            } else {
                binding.ambientVibrationSwitchButton.setImageResource(R.mipmap.device_off)
            }
        } else {
            if (curData.ambientAlarmSwitch) {
                binding.ambientAlarmSwitchButton.setImageResource(R.mipmap.discconnect_on)
            } else {
                binding.ambientAlarmSwitchButton.setImageResource(R.mipmap.disconnect_off)
            }
            if (curData.ambientVibrationSwitch) {
                binding.ambientVibrationSwitchButton.setImageResource(R.mipmap.discconnect_on)
            } else {
                binding.ambientVibrationSwitchButton.setImageResource(R.mipmap.disconnect_off)
            }
        }
        // Above 0 gives grap_start; the when below sets the same icon again per state and handles
        // the pause button.
        if (curData.recording > 0) {
            binding.recordButton.setImageResource(R.mipmap.grap_start)
        } else {
            binding.recordButton.setImageResource(R.mipmap.grap_stop)
        }
        when (curData.recording) {
            -1, 0 -> {
                handler.removeMessages(0)
                handler.removeMessages(1)
                blinkActive = false
                binding.recordButton.setImageResource(R.mipmap.grap_stop)
                binding.pauseButton.clearAnimation()
                binding.pauseButton.alpha = 0.0f
            }
            // State 1 stops any blink and shows the pause button fully opaque.
            1 -> {
                handler.removeMessages(0)
                handler.removeMessages(1)
                blinkActive = false
                binding.recordButton.setImageResource(R.mipmap.grap_start)
                binding.pauseButton.clearAnimation()
                binding.pauseButton.alpha = 1.0f
            }
            // State 2 starts the blink on this page's pause button unless a loop already runs. The
            // loop lasts until update() or a bind of state -1, 0 or 1 removes its messages.
            2 -> {
                binding.recordButton.setImageResource(R.mipmap.grap_start)
                if (!blinkActive) {
                    binding.pauseButton.clearAnimation()
                    binding.pauseButton.alpha = 1f
                    blinkActive = true
                    val m = Message()
                    m.what = 0
                    m.obj = binding.pauseButton //要处理的组件
                    handler.sendMessage(m)
                }
            }
        }

        // Same flip, redraw, report order as the probe switches above.
        binding.ambientAlarmSwitchButton.setOnClickListener {
            curData.ambientAlarmSwitch = !curData.ambientAlarmSwitch
            if (curData.ambientAlarmSwitch) {
                binding.ambientAlarmSwitchButton.setImageResource(R.mipmap.device_on)
            } else {
                binding.ambientAlarmSwitchButton.setImageResource(R.mipmap.device_off)
            }
            onclickListener.onAmbientAlarmOnclick(it, curData)
        }
        binding.ambientVibrationSwitchButton.setOnClickListener {
            curData.ambientVibrationSwitch = !curData.ambientVibrationSwitch
            if (curData.ambientVibrationSwitch) {
                binding.ambientVibrationSwitchButton.setImageResource(R.mipmap.device_on)
            } else {
                binding.ambientVibrationSwitchButton.setImageResource(R.mipmap.device_off)
            }
            onclickListener.onAmbientVibrationOnclick(it, curData)
        }
        // The digital font is loaded from assets on every bind and applied to the three
        // temperature texts.
        val digitalType = Typeface.createFromAsset(
            binding.root.context.assets,
            "fonts/DS_DIGI.ttf"
        )
        binding.tempText.typeface = digitalType
        binding.targetTempText.typeface = digitalType
        binding.tempAmbientText.typeface = digitalType
        // These three areas report 0, 0 rather than the wheel values, together with the page data.
        binding.ambientHighLayout.setOnClickListener {
            onclickListener.ambientSettingChange(0, 0, curData)
        }
        binding.ambientLowLayout.setOnClickListener {
            onclickListener.ambientSettingChange(0, 0, curData)
        }
        binding.presetAmbientLayout.setOnClickListener {
            onclickListener.ambientSettingChange(0, 0, curData)
        }
    }

    /**
     * The position indexes items directly, so it must follow the list built by the last update().
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder.binding, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutTp960ProItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * Does nothing while a wheel is scrolling; pages catch up at the next call after scrolling
     * ends.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun update() {
        if (scrolling) {
            return
        }
        items.clear()
        items.addAll(buildProItems())
        leftWheelItems.clear()
        rightWheelItems.clear()
        // Celsius gives 301 rows and Fahrenheit 541 rows; the unit is read on each call, so a unit
        // change takes effect at the next update().
        if (SettingDataUtil.getSettings().isCelsius) {
            for (i in 0..300) {
                leftWheelItems.add(i.toString())
                rightWheelItems.add(i.toString())
            }
        } else {
            for (i in 32..572) {
                leftWheelItems.add(i.toString())
                rightWheelItems.add(i.toString())
            }
        }
        // Any blink loop is stopped before rebinding, so a page in state 2 can start a fresh one
        // in bindItem.
        handler.removeMessages(0)
        handler.removeMessages(1)
        blinkActive = false
        // An open detail dialog gets the new curTemps of the first page with its proIndex; if none
        // matches it keeps its old values.
        if (detailDialog.isShowing()) {
            items.find { it.proIndex == detailDialog.proIndex }?.let { proItem ->
                detailDialog.updateTempsIfShowing(proItem.curTemps)
            }
        }

        // Rebinds every page, which also moves both wheels back to the stored settings.
        notifyDataSetChanged()
    }
}
