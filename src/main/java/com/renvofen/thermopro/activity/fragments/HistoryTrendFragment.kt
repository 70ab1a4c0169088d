/*
 * Shows the saved history of one cook as a chart plus summary fields (peak, target, duration,
 * preset, doneness, date) and lets the user add a note, share a screenshot or email the data as
 * CSV. The view is set up in initViews, which sizes the per-channel series, then calls
 * getAllProTempData and topRefresh in that order. Both read the current record from
 * TempHistoryUtil and the shared allProTempData array. The note is written back through
 * TempHistoryUtil whenever the user leaves by the on-screen or system back action.
 */
package com.renvofen.thermopro.activity.fragments

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import app.chart.TemperatureLineChart
import com.github.mikephil.charting.components.Description
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.dialog.EnterEmailDialog
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.TempHistoryUtil
import com.renvofen.thermopro.databinding.FragmentHistoryTrendBinding
import com.renvofen.thermopro.myutils.HistoryCsvExporter
import com.renvofen.thermopro.myutils.ImageCacheUtil
import com.renvofen.thermopro.myutils.OtherUtils
import com.renvofen.thermopro.myutils.TempConverter
import listener.DialogClickListener

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.concurrent.thread

class HistoryTrendFragment : Fragment() {
    /**
     * One list per data column (deviceCount * 2 lists once initViews runs), each holding that
     * column's value from every minute row, in time order.
     */
    private var allProTempData: Array<ArrayList<Double>> = arrayOf()
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Selected channel, read from the "proSelect" argument and passed back on navigation; the
     * record's per-channel arrays are read at proSelect * 2.
     */
    var proSelect = 0

    private var deviceCount = 1
    private val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
    private val decimalFormat = DecimalFormat("00")

    private var mpLineChart: TemperatureLineChart? = null

    var _binding: FragmentHistoryTrendBinding? = null
    /**
     * Throws if read before onCreateView sets _binding.
     */
    val binding: FragmentHistoryTrendBinding get() = _binding!!
    val enterEmailDialog = EnterEmailDialog()

    /**
     * Picks the permission to check by API level: READ_MEDIA_IMAGES from 33, READ_EXTERNAL_STORAGE
     * from 30, WRITE_EXTERNAL_STORAGE below that.
     */
    private fun checkPermissions(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Transposes the record's minute rows into columns: row k's value at index i goes to list i at
     * position k. Needs allProTempData already sized by initViews, since it reads
     * allProTempData[0].
     */
    private fun getAllProTempData() {
        val proHistory = TempHistoryUtil.getCurrentHistory()

        // Rebuilds only when the record holds more rows than column 0 already has, so an unchanged
        // history leaves the arrays and chart as they are.
        if (allProTempData[0].size < proHistory!!.getMinuteTempData().size) {
            val proTempDataLists = Array<ArrayList<Double>>(deviceCount * 2) { ArrayList() }
            for (proTempData in proHistory.getMinuteTempData()) {
                for (index in proTempData.indices) {
                    proTempDataLists[index].add(proTempData[index])
                }
            }

            allProTempData = proTempDataLists

            if (mpLineChart != null) {
                // The chart receives only columns 0 and 1, the record's start time and the current
                // unit setting.
                mpLineChart!!.refreshData(
                    allProTempData[0],
                    allProTempData[1],
                    proHistory.getStartTime(),
                    SettingDataUtil.getSettings().isCentigrade
                )
            }
        }
    }

    /**
     * Fills the summary widgets from the current record; relies on getAllProTempData having filled
     * allProTempData first, because the duration is derived from it.
     */
    private fun topRefresh() {
        val proRecord = TempHistoryUtil.getCurrentHistory()!!
        val centigrade = SettingDataUtil.getSettings().isCentigrade

        val targetText = TempConverter.formatTempString(
            proRecord.getTargetTemp()[proSelect * 2], centigrade
        )
        // Peak scans column 0 of every row and starts from 0.0, so a history whose readings are
        // all below zero shows 0.
        var highestTemp = 0.0
        for (minuteTempData in proRecord.getMinuteTempData()) {
            if (minuteTempData[0] > highestTemp) {
                highestTemp = minuteTempData[0]
            }
        }

        // Samples after the first one, clamped to 0 for an empty series.
        var elapsedSamples = allProTempData[proSelect].size - 1
        if (elapsedSamples < 0)
            elapsedSamples = 0

        //Duration of time
        val duration: String
        val h: String
        val m: String
        // Records started after this fixed instant are counted at 360 samples per hour (6 per
        // minute), older ones at 60. Example: 725 samples gives 724 elapsed, 724 / 360 = 2 and 724
        // % 360 / 6 = 0, so "2H:00M"; an older record with 125 samples gives 124 / 60 = 2 and 124
        // % 60 = 4, so "2H:04M".
        if (proRecord.getStartTime().time > 1681197900000L) {
            h = (elapsedSamples / 360).toString()
            m = decimalFormat.format((elapsedSamples % 360 / 6).toLong())
            duration = "${h}H:${m}M"
        } else {
            h = (elapsedSamples / 60).toString()
            m = decimalFormat.format((elapsedSamples % 60).toLong())
            duration = "${h}H:${m}M"
        }
        binding.tvDuration.text = duration

        // Presets
        val presetPic = proRecord.getMeatIndex()[proSelect * 2]
        // Indexes below 10 use the built-in icon list; larger ones map to an asset name, e.g. 12
        // becomes "meat3".
        if (presetPic < 10) {
            binding.ivPreset.setImageDrawable(
                SettingDataUtil.getSettings().tempIcons!![presetPic]
            )
        } else {
            val assetPath = "meat" + (presetPic - 9)
            val uri = ImageCacheUtil.getMeatImageUri(binding.root.context, assetPath)
            if (uri != null) {
                // A failed open or decode is only logged, leaving whatever image the view already
                // had.
                try {
                    val stream = (activity as MainActivity).contentResolver.openInputStream(uri)
                    val bitmap = stream.use { BitmapFactory.decodeStream(it) }
                    binding.ivPreset.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Shown when ImageCacheUtil returns no URI for the asset.
                binding.ivPreset.setImageResource(R.mipmap.meat9)
            }
        }

        val preset: String
        val presetStr = proRecord.getTempNames()[proSelect * 2]
        // An empty name or "--" counts as no preset.
        preset = if (presetStr.isNotEmpty() && presetStr != "--")
            presetStr
        else
            this.getString(R.string.no_preset)
        binding.tvMeatName.text = preset
        binding.tvDate.text = simpleDateFormat.format(proRecord.getStartTime())

        // DoneNess
        val rareIndex = proRecord.getMeatRareIndex()[proSelect * 2]
        // A negative index means no doneness; INVISIBLE hides the label but keeps its layout
        // space.
        if (rareIndex >= 0) {
            binding.tvMeatRareName.visibility = View.VISIBLE
            val meatIndex = proRecord.getMeatIndex()[proSelect * 2]
            val doneness: String
            val meatRareNames = SettingDataUtil.getSettings().meatRareNames
            doneness =
                if (meatIndex != null && meatIndex == 6)
                    meatRareNames!![rareIndex + 2]
                else
                    meatRareNames!![rareIndex]
            binding.tvMeatRareName.text = doneness
        } else
            binding.tvMeatRareName.visibility = View.INVISIBLE
        binding.tvPeak.text = TempConverter.formatTempRounded(highestTemp, centigrade)
        binding.tvTarget.text = targetText
        val unit = if (centigrade) "C" else "F"
        binding.tvPeakUnit.text = unit
        binding.tvTargetUnit.text = unit
    }

    /**
     * Must run after the binding exists (it is called from onViewCreated). proSelect is read
     * before the chart is built with it, and allProTempData is sized before the two refresh calls
     * at the end.
     */
    fun initViews() {
        arguments?.let {
            proSelect = it.getInt("proSelect", 0)
        }
        val main = activity as MainActivity
        sharedPreferences = main.getSharedPreferences(
            main.packageName, Context.MODE_PRIVATE
        )

        main.changeTitleColorToRed()
        mpLineChart = TemperatureLineChart(binding.chart, proSelect)

        val desc = Description()
        desc.text = ""
        desc.textAlign = Paint.Align.CENTER
        desc.textSize = 16.0f
        desc.setPosition(200.0f, 150.0f)
        desc.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.holo_blue_bright
            )
        )
        binding.chart.description = desc

        val deviceData = DeviceBounded.getCurrentDevice()
        deviceCount = deviceData!!.deviceProCount
        // Gives getAllProTempData a column 0 to compare against; its size also sets how many
        // columns the transpose can fill.
        allProTempData = Array<java.util.ArrayList<Double>>(deviceCount * 2) { ArrayList() }

        val comment = TempHistoryUtil.getCurrentNote()
        if (comment != null) {
            binding.etComment.setText(comment)
            // The counter shows length against the 200-character note allowance.
            binding.tvNotesSize.text = "${comment.length}/200"
        }
        // keeps taps on the background from reaching views below
        binding.root.setOnClickListener {
        }

        // This button and the system back callback below do the same work: save the note, then
        // navigate back with proSelect so the previous screen keeps the selected channel.
        binding.ibtBack.setOnClickListener { //back key
            val bundle = Bundle()
            bundle.putInt("proSelect", proSelect)
            TempHistoryUtil.saveCurrentNote(binding.etComment.text.toString())
            findNavController().navigate(
                R.id.history_trend_go_back, bundle
            )
        }
        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val bundle = Bundle()
                    bundle.putInt("proSelect", proSelect)
                    TempHistoryUtil.saveCurrentNote(binding.etComment.text.toString())
                    findNavController().navigate(
                        R.id.history_trend_go_back, bundle
                    )
                }
            })

        binding.ibtShare.setOnClickListener { //share key
            OtherUtils.shareScreenshot(main)
        }

        val typeFace = Typeface.createFromAsset(binding.root.context.assets, "fonts/DS_DIGI.ttf")
        binding.tvPeak.typeface = typeFace
        binding.tvTarget.typeface = typeFace
        binding.tvDuration.typeface = typeFace
        binding.tvPeakUnit.typeface = typeFace
        binding.tvTargetUnit.typeface = typeFace
        val curDevice = DeviceBounded.getCurrentDevice()
        curDevice?.let {
            binding.tvTitle.text = OtherUtils.toSpannable(DeviceBounded.getDeviceName(binding.root.context, it))
        }

        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Keeps the counter in step with every edit, matching the format set at load time.
                binding.tvNotesSize.text = "${editable?.length}/200"
            }
        })

        binding.ibtSend.setOnClickListener { //Email key
            // Prefills the dialog with the last address stored by a successful validation below.
            val email = sharedPreferences.getString("email", "")
            if (!email.isNullOrEmpty()) {
                enterEmailDialog.setEmail(email)
            }
            enterEmailDialog.setClickListener(object : DialogClickListener {
                override fun allowOnClick() {
                    // Validation runs off the UI thread, so every Toast and the dismiss are posted
                    // back with runOnUiThread.
                    thread(start = true) {
                        val emailAddress = enterEmailDialog.getEmail()
                        // Only a non-empty address matching the standard email pattern is saved
                        // and used; anything else shows the error toast and leaves the dialog
                        // open.
                        if (emailAddress.length > 0 && PatternsCompat.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
                            val temperString = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                                .format(TempHistoryUtil.getCurrentHistory()!!.getStartTime())
                            val fileName = "Your Exported Temperature Data $temperString"

                            sharedPreferences.edit().putString("email", emailAddress).apply()
                            // A second thread runs the export and mail step, so the dialog is
                            // dismissed without waiting for it; its Boolean result chooses the
                            // success or failure message.
                            thread(start = true) {
                                val export = HistoryCsvExporter.exportAndEmail(
                                    TempHistoryUtil.getCurrentHistory()!!,
                                    fileName,
                                    binding.root.context,
                                    emailAddress
                                )
                                main.runOnUiThread {
                                    Toast.makeText(
                                        main,
                                        if(export) R.string.export_success else R.string.export_fail, Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }

                            main.runOnUiThread { enterEmailDialog.dismiss() }
                        } else {
                            main.runOnUiThread {
                                Toast.makeText(
                                    binding.root.context,
                                    R.string.email_error_tips,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                }

                override fun refuseOnClick() {
                    enterEmailDialog.dismiss()
                }
            })
            // The same dialog instance is reused on every tap, with a fresh listener set before
            // each show.
            enterEmailDialog.show(
                main.supportFragmentManager,
                "enterEmailDialog"
            )

        }

        // Order matters: the series must be filled before topRefresh reads its size for the
        // duration.
        getAllProTempData()
        topRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false; the fragment manager adds the returned root to the container.
        _binding = FragmentHistoryTrendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
