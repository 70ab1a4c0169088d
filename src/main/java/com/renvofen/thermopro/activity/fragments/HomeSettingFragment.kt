/*
 * Drives a device settings screen: it reads the current device from DeviceBounded, draws on/off
 * icons, the pre-alarm label and one ringtone label per probe row, and wires buttons that call
 * DeviceBounded setters and then redraw. onCreateView inflates the binding, and onViewCreated runs
 * initViews, which fills the pre-alarm list, attaches listeners and wheel adapters, and ends with
 * freshUI. Two overlay pickers share the screen. The pre-alarm wheel saves its level on OK. The
 * ringtone wheel previews tones while it scrolls and saves the picked index for the row recorded
 * in curpro.
 */
package com.renvofen.thermopro.activity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.device.DeviceData
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.widget.wheel.WheelView
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.FragmentHomeSettingBinding
import wheel.ArrayWheelAdapter
import wheel.OnWheelScrollListener

class HomeSettingFragment : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter below
     * throws if it is used outside that span.
     */
    private var _binding: FragmentHomeSettingBinding? = null

    private val binding get() = _binding!!
    /**
     * Index of the probe row whose ringtone picker is open. Each row's click sets it, and the
     * ringtone OK button reads it to choose which slot to write.
     */
    var curpro = 0
    private var preAdapter: ArrayWheelAdapter? = null
    private var ringtoneAdapter: ArrayWheelAdapter? = null
    /**
     * Labels from R.array.pre_alarm, indexed by the device's preAlarmLevel; initViews fills it
     * before freshUI reads it.
     */
    private val preAlarm = ArrayList<String>()
    lateinit var main: MainActivity

    /**
     * Shows one ringtone row per probe and sets each row's label to the ringtone name at that
     * probe's tone index. For a count of 2, rows 1 and 2 show and rows 3 and 4 are hidden. Any
     * count other than 1, 2 or 4 falls to the empty branch and leaves the rows as they were. Each
     * tone index must be a valid position in ringtoneNames.
     */
    private fun refreshProTimer(deviceData: DeviceData) {
        when(deviceData.deviceProCount) {
            1 -> {
                val names = SettingDataUtil.getSetting().ringtoneNames
                val tones = deviceData.alarmToneIndex
                binding.tvProTimer1.text = names[tones[0]]
                binding.rlProTimer2.visibility = View.GONE
                binding.rlProTimer3.visibility = View.GONE
                binding.rlProTimer4.visibility = View.GONE
            }
            2 -> {
                val names = SettingDataUtil.getSetting().ringtoneNames
                val tones = deviceData.alarmToneIndex
                binding.tvProTimer1.text = names[tones[0]]
                binding.tvProTimer2.text = names[tones[1]]
                binding.rlProTimer2.visibility = View.VISIBLE
                binding.rlProTimer3.visibility = View.GONE
                binding.rlProTimer4.visibility = View.GONE
            }
            4 -> {
                val names = SettingDataUtil.getSetting().ringtoneNames
                val tones = deviceData.alarmToneIndex
                binding.tvProTimer1.text = names[tones[0]]
                binding.tvProTimer2.text = names[tones[1]]
                binding.tvProTimer3.text = names[tones[2]]
                binding.tvProTimer4.text = names[tones[3]]
                binding.rlProTimer2.visibility = View.VISIBLE
                binding.rlProTimer3.visibility = View.VISIBLE
                binding.rlProTimer4.visibility = View.VISIBLE
            }
            else -> {

            }
        }
    }

    /**
     * Redraws every control from the current device and does nothing when no device is current.
     * The ringtone button shows on when at least one probe's tone index is above 0, so tones [0,
     * 0] give off and [0, 3] give on.
     */
    private fun freshUI() {
        DeviceBounded.getCurrentDevice()?.apply {
            binding.ibtConnection.setBackgroundResource(getOnOffRes(isDisconnectNotice))
            binding.ibtAlarmRingtone.setBackgroundResource(getOnOffRes(alarmToneIndex.any { it > 0 }))
            refreshProTimer(this)
            binding.tvPreAlarm.text = preAlarm[preAlarmLevel]
            binding.ibtAlarmVibration.setBackgroundResource(getOnOffRes(isAlarmVibration))
        }
    }

    private fun getOnOffRes(isOn: Boolean) =
        if (isOn)
            R.mipmap.device_on
        else
            R.mipmap.device_off

    /**
     * Returns before wiring anything when no device is current, so no listener is set and main
     * stays unassigned. Otherwise preAlarm is filled before the wheel adapter copies it and before
     * the closing freshUI indexes it.
     */
    private fun initViews() {
        if (DeviceBounded.getCurrentDevice() == null)
            return
        main = activity as MainActivity
        preAlarm.clear()
        preAlarm.addAll(requireActivity().resources.getStringArray(R.array.pre_alarm))
        // swallow clicks so they don't reach the views underneath
        binding.root.setOnClickListener {}
        binding.ibtBack.setOnClickListener {
            findNavController().navigate(R.id.home_setting_go_back)
        }
        // Each toggle changes the stored device first, and freshUI then redraws the icon from the
        // updated data.
        binding.ibtConnection.setOnClickListener {
            DeviceBounded.toggleCurrentSwitch()
            freshUI()
        }
        binding.ibtAlarmRingtone.setOnClickListener {
            DeviceBounded.toggleCurrentFlags()
            freshUI()
        }
        binding.ibtAlarmVibration.setOnClickListener {
            DeviceBounded.toggleCurrentMode()
            freshUI()
        }
        binding.rlFaqs.setOnClickListener {
            findNavController().navigate(R.id.go_faq)
        }
        preAdapter = ArrayWheelAdapter(context, preAlarm.toTypedArray()).apply {
            textSize = 20
        }
        binding.wvPreAlarm.viewAdapter = preAdapter

        // Opens the pre-alarm wheel at the saved level; the level is written back only when OK is
        // pressed.
        binding.wvPreAlarm.currentItem = DeviceBounded.getCurrentDevice()!!.preAlarmLevel

        ringtoneAdapter  = ArrayWheelAdapter(context,
            SettingDataUtil.getSetting().ringtoneNames.toTypedArray()).apply {
            textSize = 20
        }
        binding.wvRingtone.viewAdapter = ringtoneAdapter
        // Stops the preview as soon as the wheel moves and plays the tone under the wheel once it
        // settles, so only the final position is heard.
        binding.wvRingtone.addScrollingListener(object : OnWheelScrollListener{
            override fun onScrollingStarted(wheel: WheelView?) {
                SettingDataUtil.stopRingtone()
            }
            override fun onScrollingFinished(wheel: WheelView?) {
                val index = wheel!!.currentItem
                SettingDataUtil.playRingtone(requireContext(), index)
            }
        })


        binding.rlPreAlarm.setOnClickListener {
            binding.rlWvPre.visibility = View.VISIBLE
        }
        // swallow clicks on the picker overlay
        binding.rlWvPre.setOnClickListener {

        }
        binding.btWvPreCancel.setOnClickListener {
            binding.rlWvPre.visibility = View.GONE
        }
        // Cancel only hides the overlay; OK also saves the wheel position as the device's new
        // pre-alarm level.
        binding.btWvPreOk.setOnClickListener {
            binding.rlWvPre.visibility = View.GONE
            DeviceBounded.setCurrentLevel(binding.wvPreAlarm.currentItem)
        }
        // Each row records its probe index in curpro and opens the ringtone picker at that probe's
        // saved tone; rows 1 to 4 map to indices 0 to 3.
        binding.rlProTimer1.setOnClickListener {
            curpro = 0
            val deviceData = DeviceBounded.getCurrentDevice()!!
            refreshAlarmWheelUI(deviceData.alarmToneIndex[curpro])
        }
        binding.rlProTimer2.setOnClickListener {
            curpro = 1
            val deviceData = DeviceBounded.getCurrentDevice()!!
            refreshAlarmWheelUI(deviceData.alarmToneIndex[curpro])
        }
        binding.rlProTimer3.setOnClickListener {
            curpro = 2
            val deviceData = DeviceBounded.getCurrentDevice()!!
            refreshAlarmWheelUI(deviceData.alarmToneIndex[curpro])
        }
        binding.rlProTimer4.setOnClickListener {
            curpro = 3
            val deviceData = DeviceBounded.getCurrentDevice()!!
            refreshAlarmWheelUI(deviceData.alarmToneIndex[curpro])
        }
        // swallow clicks on the picker overlay
        binding.rlWvRingtone.setOnClickListener {

        }
        binding.btWvRingtoneCancel.setOnClickListener {
            binding.rlWvRingtone.visibility = View.GONE
            SettingDataUtil.stopRingtone()
        }
        // Writes the chosen tone for the probe in curpro, then redraws only the row labels and
        // stops the preview.
        binding.btWvRingtoneOk.setOnClickListener {
            binding.rlWvRingtone.visibility = View.GONE
            DeviceBounded.setCurrentDataValue(curpro, binding.wvRingtone.currentItem)
            val deviceData = DeviceBounded.getCurrentDevice()!!
            refreshProTimer(deviceData)
            SettingDataUtil.stopRingtone()
        }
        freshUI()
    }

    /**
     * Positions the ringtone wheel, shows its overlay and plays the selected tone as a preview.
     */
    private fun refreshAlarmWheelUI(controlIndex: Int) {
        binding.wvRingtone.currentItem = controlIndex
        binding.rlWvRingtone.visibility = View.VISIBLE
        SettingDataUtil.playRingtone(requireContext(), controlIndex)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Stops any preview tone and drops the binding so views are not held after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        SettingDataUtil.stopRingtone()
        _binding = null
    }

    /**
     * Wiring runs here because initViews needs the binding that onCreateView has just set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }
}
