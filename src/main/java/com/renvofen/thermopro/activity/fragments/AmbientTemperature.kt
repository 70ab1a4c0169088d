/*
 * Lets the user edit the low/high temperature range of one probe on the current device with a
 * two-thumb seek bar. initViews takes the probe index proSelect from the arguments, reads the
 * range at meatTempSetting index proSelect*2+1, where it is stored as a "low_high" string, and
 * loads it into the bar. Moving the bar only updates curLow and curHigh. Save writes them back
 * through saveAmbientTemp before leaving, while back, cancel and the back key leave without
 * saving.
 */
package com.renvofen.thermopro.activity.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.widget.SeekBarPressure
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.databinding.FragmentAmbientBinding
import kotlin.properties.Delegates

class AmbientTemperature : Fragment() {
    private var _binding: FragmentAmbientBinding? = null
    private val binding get() = _binding!!
    private var proSelect: Int by Delegates.notNull()
    private var meatSelect: Int by Delegates.notNull()
    private lateinit var main: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAmbientBinding.inflate(inflater, container, false)
        main = activity as MainActivity
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        arguments?.let {
            proSelect = it.getInt("proSelect")
        }
        main.changeTitleColorToRed()
        binding.root.setOnClickListener {  }
        // The range sits at the odd index proSelect*2+1, so proSelect 1 reads index 3 and
        // "20.0_30.0" splits into low 20.0 and high 30.0. A current device must exist here, or the
        // !! throws.
        curLow = DeviceBounded.getCurrentDevice()!!.meatTempSetting[proSelect * 2 + 1]
            .split("_")[0].toDouble()
        curHigh = DeviceBounded.getCurrentDevice()!!.meatTempSetting[proSelect * 2 + 1]
            .split("_")[1].toDouble()
        binding.seekBar.setProgressLow(curLow)
        binding.seekBar.setProgressHigh(curHigh)

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBarPressure.OnSeekBarChangeListener {
            override fun onProgressAfter() {

            }

            override fun onProgressBefore() {

            }

            override fun onProgressChanged(
                seekBar: SeekBarPressure,
                progressLow: Double, progressHigh: Double
            ) {
                curLow = progressLow
                curHigh = progressHigh
            }
        })
        binding.ivBack.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("proSelect", proSelect)
            findNavController().navigate(R.id.ambient_go_back)
        }
        binding.btnSave.setOnClickListener {
            saveAmbientTemp()
            val bundle = Bundle()
            bundle.putInt("proSelect", proSelect)
            findNavController().navigate(R.id.ambient_go_back)
        }
        binding.btnCancel.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("proSelect", proSelect)
            findNavController().navigate(R.id.ambient_go_back)
        }
        // The hardware back key leaves the same way as the back arrow and returns true to consume
        // the event; any other key returns false and is handled elsewhere.
        binding.root.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                val bundle = Bundle()
                bundle.putInt("proSelect", proSelect)
                findNavController().navigate(R.id.ambient_go_back)
                true
            } else {
                false
            }

        }

    }

    /**
     * These hold the latest thumb positions and are written to the device only when Save is
     * pressed.
     */
    private var curLow = 0.0
    private var curHigh = 0.0

    fun saveAmbientTemp() {
        val device = DeviceBounded.getCurrentDevice()
        if (null == device) {
            return
        }
        // This is built in the same format as the stored string, so 20.0 and 30.0 give
        // "20.0_30.0". An untouched range therefore compares equal when the stored values are in
        // this Double form.
        val lowHigh = "${curLow}_$curHigh"
        if (device.meatTempSetting[proSelect * 2 + 1] != lowHigh) {
            device.meatTempSetting.set(proSelect * 2 + 1, lowHigh)
            // The device list is changed in place first, then only that index is passed on to
            // mainModel, so unchanged ranges cause no update.
            main.mainModel.updateMeatTempSetting(proSelect * 2 + 1, device)
        }
    }
}
