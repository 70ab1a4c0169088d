/*
 * Shows the trend screen for one probe of the current device: a header with current, second and
 * target temperatures, elapsed time, meat image, preset and doneness, plus a line chart and an
 * editable note. Both the header and the chart are filled from the history record returned by
 * TempHistoryUtil.findHistory(proSelect). initViews wires everything up in onViewCreated and ends
 * by filling the chart and then the header. Afterwards, device updates refresh the header through
 * changeListener and history updates refresh the chart through trendChangeListener. Leaving by the
 * back button or system back saves the note, clears the history selection and navigates back with
 * proSelect.
 */
package com.renvofen.thermopro.activity.fragments

import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.github.mikephil.charting.components.Description
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.TempHistoryUtil
import com.renvofen.thermopro.databinding.FragmentTp960TrendBinding
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.ImageCacheUtil
import com.renvofen.thermopro.myutils.OtherUtils
import com.renvofen.thermopro.myutils.TempConverter
import app.chart.TemperatureLineChart
import app.device.DeviceData
import listener.DeviceStateListener
import java.text.DecimalFormat
import java.util.ArrayList

class TP960TrendFragment : Fragment() {
    /**
     * Selected probe index, read from the "proSelect" argument; per-probe record arrays are
     * indexed at proSelect * 2 and proSelect * 2 + 1.
     */
    private var proSelect = 0
    private var isHistory = false
    /**
     * Probe count of the current device, set in initViews and used to size oneProTempData.
     */
    private var deviceCount = 1
    private var mpLineChart: TemperatureLineChart? = null
    private var oneProTempData: Array<java.util.ArrayList<Double>> = emptyArray()
    private var _binding: FragmentTp960TrendBinding? = null
    private val binding get() = _binding!!
    /**
     * Pads minutes to two digits, e.g. 5 becomes "05".
     */
    private val decimalFormat = DecimalFormat("00")
    /**
     * Rebuilds the chart series from the record's samples and pushes them to the chart with the
     * record start time and the current unit.
     */
    private fun getAllProTempData() {
        val record = TempHistoryUtil.findHistory(proSelect)
        oneProTempData = Array(2) { ArrayList<Double>() }
        // The lists were just emptied, so this is true whenever the record holds at least one
        // sample; an empty record leaves the chart untouched.
        if (oneProTempData[0].size < record.minuteTempData.size) {
            oneProTempData =
                Array(deviceCount * 2) { ArrayList<Double>() }
            // Each sample row must hold at least two values, and deviceCount must be at least 1 so
            // the first two lists exist.
            for (tmpData in record.minuteTempData) {
                for (proNum in 0 until 2) {
                    oneProTempData[proNum].add(tmpData[proNum])
                }
            }

            if (mpLineChart != null) {
                mpLineChart!!.refreshData(
                    oneProTempData[0],
                    oneProTempData[1],
                    record.startTime,
                    SettingDataUtil.getConfig().isCelsius()
                )
            }
        }
    }

    /**
     * Fills the header views from the selected probe's record.
     */
    private fun topRefresh() {
        val record = TempHistoryUtil.findHistory(proSelect)
        val target = record.targetTemp[proSelect * 2]
        val tgString = TempConverter.formatTempString(
            target,
            SettingDataUtil.getConfig().isCelsius()
        )
        val currentTemp = record.curTemp[proSelect * 2]
        val secondTemp = record.curTemp[proSelect * 2 + 1]

        var elapsed = ""
        // Newer records hold six samples per minute, older ones one
        if (record.startTime.time > 1681197900000L) {
            elapsed = (record.minuteTempData.size / 360).toString() + "H"
            val minute = decimalFormat.format(
                record.minuteTempData.size % 360 / 6
            )
            elapsed = "$elapsed:${minute}M"
        } else {
            elapsed = (record.minuteTempData.size / 60).toString() + "H"
            val minute =
                decimalFormat.format(record.minuteTempData.size % 60)
            elapsed = "$elapsed:${minute}M"
        }
        binding.elapsedTime.text = elapsed
        var meatNameIndex = record.meatIndex[proSelect * 2]
        if (meatNameIndex < 10) {
            binding.meatImage.setImageDrawable(SettingDataUtil.getConfig().getMeatIcons()[meatNameIndex])
        } else {
            // Indices from 10 on refer to custom meat images
            meatNameIndex -= 9
            val imagePath = "meat$meatNameIndex"
            val imageUri = ImageCacheUtil.getImageUri(binding.root.context, imagePath)
            if (imageUri != null) {
                try {
                    val mainActivity = activity as MainActivity
                    val inputStream = mainActivity.contentResolver
                        .openInputStream(imageUri)
                    val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    binding.meatImage.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // No cached image for this name, so the built-in image is shown.
                binding.meatImage.setImageResource(R.mipmap.meat9)
            }
        }

        val presetName: String
        // An empty name and "--" both fall back to the no-preset text.
        if (record.tempNames[proSelect * 2].isNotEmpty()) {
            if (record.tempNames[proSelect * 2] != "--") {
                presetName = record.tempNames[proSelect * 2]
            } else {
                presetName = getString(R.string.no_preset)
            }
        } else {
            presetName = getString(R.string.no_preset)
        }
        binding.presetName.text = presetName

        val meatRareIndex = record.meatRareIndex[proSelect * 2]
        // A negative doneness index hides the label; INVISIBLE keeps its layout space, so the
        // header does not shift.
        if (meatRareIndex >= 0) {
            binding.doneness.visibility = View.VISIBLE
            // For meat index 6 the doneness names are read two entries further on.
            if (record.meatIndex[proSelect * 2] != null && record.meatIndex[proSelect * 2] == 6) {
                binding.doneness.text = SettingDataUtil.getConfig().getDonenessNames()[meatRareIndex + 2]
            } else {
                binding.doneness.text = SettingDataUtil.getConfig().getDonenessNames()[meatRareIndex]
            }
        } else {
            binding.doneness.visibility = View.INVISIBLE
        }

        //温度
        if (currentTemp > -300.0) {
            binding.currentTemp.text = TempConverter.formatTempRounded(
                currentTemp,
                SettingDataUtil.getConfig().isCelsius()
            )
        } else {
            binding.currentTemp.text = "--"
        }
        binding.remainingTime.visibility = View.GONE
        binding.secondTemp.text = TempConverter.formatTempRounded(
            secondTemp,
            SettingDataUtil.getConfig().isCelsius()
        )
        binding.targetTemp.text = tgString

        // One unit letter is used for all three temperature labels.
        val unit = if (
            SettingDataUtil.getConfig().isCelsius()
        ) "C" else "F"
        binding.currentTempUnit.text = unit
        binding.targetTempUnit.text = unit
        binding.secondTempUnit.text = unit
    }

    fun initViews() {
        // Without arguments, or without the key, probe 0 is shown.
        arguments?.let {
            proSelect = it.getInt("proSelect", 0)
            AppLogger.debug("initViews", "proSelect:$proSelect")
        }
        val mainActivity = activity as MainActivity
        mainActivity.changeTitleColorToRed()
        // Registered under "Trend"; onDestroyView removes the listener under the same key.
        mainActivity.setDeviceStateListener("Trend", changeListener)
        TempHistoryUtil.setHistoryMode(false)
        val description = Description()
        description.text = ""
        description.textAlign = Paint.Align.CENTER
        description.textSize = 16f
        // The description's text is empty, so the position, size and colour settings have no
        // visible effect.
        description.setPosition(200f, 150f)
        description.textColor = ContextCompat.getColor(requireContext(), android.R.color.holo_blue_bright)
        binding.chart1.description = description
        // Must be set before getAllProTempData runs, or the chart is not filled.
        mpLineChart =
            TemperatureLineChart(binding.chart1, proSelect, )
        // A current device is required here; a null one throws.
        val currentDevice = DeviceBounded.currentDevice!!
        deviceCount = currentDevice.deviceProCount
        oneProTempData = Array(2) { java.util.ArrayList<Double>() }
        val record = TempHistoryUtil.findHistory(proSelect)
        // A saved note is restored together with its "length/200" counter.
        if (!record.historyNote.isEmpty()) {
            binding.noteEdit.setText(record.historyNote)
            binding.noteCount.text = "${record.historyNote.length}/200"
        }

        // Giving the root a click listener makes it clickable, so taps on blank areas are consumed
        // by the root.
        binding.root.setOnClickListener { }
        // Saves the note, clears the history selection, then navigates back with proSelect in the
        // bundle. The system back callback below repeats the same steps.
        binding.back.setOnClickListener {
            val bundle = Bundle().apply {
                putInt("proSelect", proSelect)
            }
            val historyNote = binding.noteEdit.text.toString()
            TempHistoryUtil.saveNote(historyNote, proSelect)
            TempHistoryUtil.clearSelected()
            findNavController().navigate(R.id.tp960_trend_go_back, bundle)
        }

        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val bundle = Bundle().apply {
                        putInt("proSelect", proSelect)
                    }
                    val historyNote = binding.noteEdit.text.toString()
                    TempHistoryUtil.saveNote(historyNote, proSelect)
                    TempHistoryUtil.clearSelected()
                    findNavController().navigate(R.id.tp960_trend_go_back, bundle)
                }
            })

        binding.share.setOnClickListener {
            OtherUtils.shareScreenshot(mainActivity)
        }
        val typeface = Typeface.createFromAsset(
            binding.root.context.assets, "fonts/DS_DIGI.ttf"
        )
        binding.currentTemp.typeface = typeface
        binding.targetTemp.typeface = typeface
        binding.secondTemp.typeface = typeface
        binding.elapsedTime.typeface = typeface
        binding.currentTempUnit.typeface = typeface
        binding.targetTempUnit.typeface = typeface
        binding.secondTempUnit.typeface = typeface
        DeviceBounded.currentDevice?.let {
            val deviceName = DeviceBounded.getDeviceName(binding.root.context, it)
            binding.deviceName.text = OtherUtils.toSpannable(deviceName)
        }
        TempHistoryUtil.setTrendListener(trendChangeListener)
        binding.noteEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.noteCount.text = "${s?.length}/200"
            }
        })
        // Chart first, then header; both read the same history record.
        getAllProTempData()
        topRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTp960TrendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        (activity as MainActivity).removeDeviceStateListener("Trend")
        super.onDestroyView()
    }

    private val changeListener: DeviceStateListener = object : DeviceStateListener {
        override fun deviceChange(changedDevice: DeviceData) {
        }

        // Header refreshes happen only while isHistory is false; other device changes are ignored.
        override fun curDeviceChange(changedDevice: DeviceData) {
            AppLogger.debug("TP960TrendFragment", "curDeviceChange:$isHistory")
            if (!isHistory) {
                topRefresh()
            }
        }
    }
    private val trendChangeListener: TempHistoryUtil.TrendListener = object : TempHistoryUtil.TrendListener {
        // New history samples rebuild the chart data, also only while isHistory is false.
        override fun trendChange() {
            if (!isHistory) {
                getAllProTempData()
            }
        }
    }
}
