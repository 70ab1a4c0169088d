/*
 * Runs a countdown timer for one probe of the current device. initViews fills zero-padded hour,
 * minute and second lists for three pickers, registers a BoundDevicesListener with MainActivity
 * under the key "ClockFragment", and wires Start/Stop and Reset to DeviceBounded alarm calls. Each
 * curDeviceTimerRun callback hands the device to refreshSelected, which locks the pickers and
 * shows the time left while a timer is set for proSelect, and unlocks them otherwise. The listener
 * is removed on back, on reset and in onDestroyView, so MainActivity stops calling into a view
 * that no longer exists.
 */
package com.renvofen.thermopro.activity.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.device.DeviceData
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.data.BoundDevicesListener
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.databinding.FragmentClockBinding
import com.renvofen.thermopro.myutils.AppLogger

class ClockFragment : Fragment() {
    private var _binding: FragmentClockBinding? = null
    private val binding get() = _binding!!
    /**
     * These are the labels shown by the pickers; initViews appends to them.
     */
    private val hour = ArrayList<String>()
    private val min = ArrayList<String>()
    private val second = ArrayList<String>()
    var proSelect = 0
    /**
     * Seconds remaining for proSelect, copied from device.timerSecond on each refresh.
     */
    var leftSecond = 0
    private var main: MainActivity? = null
    /**
     * A message with what 0 reruns initViews on the looper of the thread that created this
     * fragment; other codes only reach the base handler.
     */
    @SuppressLint("HandlerLeak")
    private val initHandler = object : Handler(Looper.myLooper()!!){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                initViews()
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClockBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Removal uses the same key that initViews registered under, so MainActivity drops this
        // listener before the view goes away.
        main!!.removeTimerRunListener("ClockFragment")
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        // The loop 0..59 yields 60 minute and 60 second labels, and hours stop at 23, giving 24.
        // Values under 10 gain a leading zero, so 5 becomes "05".
        for (i in 0..59) {
            min.add("${if(i<10) "0" else ""}$i")
            second.add("${if(i<10) "0" else ""}$i")
            if (i<=23) {
                hour.add("${if(i<10) "0" else ""}$i")
            }
        }
        arguments?.let {
            proSelect = it.getInt("proSelect")
        }
        // main must be assigned before the listener is registered and before any button can call
        // removeTimerRunListener through it.
        main = activity as MainActivity
        main!!.setTimerRunListener("ClockFragment", timerRunListener)
        binding.root.setOnClickListener {  }
        binding.ivBack.setOnClickListener {
            main!!.removeTimerRunListener("ClockFragment")
            findNavController().navigate(R.id.clock_go_back)
        }
        binding.pickerHour.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
        binding.pickerHour.setData(hour)
        binding.pickerMinute.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
        binding.pickerMinute.setData(min)
        binding.pickerSecond.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_black))
        binding.pickerSecond.setData(second)

        binding.btnStart.setOnClickListener {
            // Start works as a toggle: with an alarm already set for this probe it resets the
            // alarm and unlocks the pickers, otherwise it sends the picked time and locks them.
            if(DeviceBounded.isCurrentAlarmSet(proSelect)) {
                DeviceBounded.resetCurrentAlarm(proSelect)
                binding.pickerHour.isEnabled = true
                binding.pickerMinute.isEnabled = true
                binding.pickerSecond.isEnabled = true
                binding.btnStart.text = getString(R.string.start)
            } else {
                // The total in seconds comes from the picker indexes, which equal their values
                // because each list starts at "00"; 1 h 2 min 3 s gives 3600+120+3 = 3723.
                var time = binding.pickerHour.getCurrentSelected() * 60 * 60 + binding.pickerMinute.getCurrentSelected() * 60 + binding.pickerSecond.getCurrentSelected()
                DeviceBounded.setCurrentAlarmValue(proSelect, time)
                binding.pickerHour.isEnabled = false
                binding.pickerMinute.isEnabled = false
                binding.pickerSecond.isEnabled = false
                binding.btnStart.text = getString(R.string.stop)
            }

        }
        binding.btnReset.setOnClickListener {
            // Reset clears this probe's alarms, then unregisters and leaves the same way as the
            // back arrow.
            DeviceBounded.clearCurrentAlarms(proSelect)
            main!!.removeTimerRunListener("ClockFragment")
            findNavController().navigate(R.id.clock_go_back)
        }
        // This syncs the pickers from the current device at once, instead of waiting for the first
        // timer callback.
        val cur = DeviceBounded.getCurrentDevice()
        if (cur != null) {
            refreshSelected(cur)
        }
    }

    private fun refreshSelected(device: DeviceData) {
        leftSecond = device.timerSecond[proSelect]
        // A timerSet value above 0 means a countdown is running, so the pickers lock and the
        // button offers Stop.
        if(device.timerSet[proSelect] >0) {
            binding.pickerHour.isEnabled = false
            binding.pickerMinute.isEnabled = false
            binding.pickerSecond.isEnabled = false
            binding.btnStart.text = getString(R.string.stop)
        } else {
            binding.btnStart.text = getString(R.string.start)
            // With no timer set, the pickers are free again and keep what the user is choosing.
            binding.pickerHour.isEnabled = true
            binding.pickerMinute.isEnabled = true
            binding.pickerSecond.isEnabled = true
            return
        }
        // The remaining seconds are split into clock parts, so 3723 gives h 1, m 2 and s 3.
        var h = leftSecond / 3600
        var m = leftSecond%3600/60
        var s = leftSecond%60
        AppLogger.log("refreshSelected", "leftSecond:${leftSecond}  h：${h}  m:${m}  s:${s}")
        // setSelected takes the index into each list, and that index equals the number being
        // shown.
        binding.pickerHour.setSelected(h, hour)
        binding.pickerMinute.setSelected(m, min)
        binding.pickerSecond.setSelected(s, second)
    }

    /**
     * Only the current-device callback does anything; the callback for the whole bound list is
     * left empty.
     */
    private val timerRunListener = object :BoundDevicesListener {
        override fun curDeviceTimerRun(deviceData: DeviceData) {
            refreshSelected(deviceData)
        }

        override fun boundDevicesTimerRun(deviceList: ArrayList<DeviceData>) {

        }

    }
}
