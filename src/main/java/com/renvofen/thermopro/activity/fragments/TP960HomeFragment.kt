/*
 * Shows the probe pages of every bound device in a ViewPager2 and keeps the selected page, device
 * and probe in step. calculation() turns the saved page position into curDeviceIndex and proIndex,
 * then selects that device and its temperature history. The adapter's click listener writes alarm
 * and vibration switches into the device's arrays by slot, and navigates to other screens with a
 * "proSelect" argument. isSending, set by refreshDelay() and cleared by timerHandler two seconds
 * later, holds back adapter refreshes while the user edits. initViews() builds everything, then a
 * 50 ms timer jumps to the saved page and only then registers the page-change callback.
 */
package com.renvofen.thermopro.activity.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.device.DeviceData
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.adapter.ViewPagerAdapter
import com.renvofen.thermopro.activity.dialog.EditNameDialog
import com.renvofen.thermopro.data.DeviceBounded
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.data.TP960ProData
import com.renvofen.thermopro.data.TempHistoryUtil
import com.renvofen.thermopro.databinding.FragmentTP960HomeBinding
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.OtherUtils
import com.renvofen.thermopro.myutils.TempConverter
import callback.ProClickListener as TP960ProListener
import listener.DialogClickListener
import listener.DeviceStateListener
import java.util.Timer
import java.util.TimerTask

class TP960HomeFragment : Fragment() {
    private var _binding: FragmentTP960HomeBinding? = null
    private lateinit var main: MainActivity

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Index into DeviceBounded.devices, set by calculation(). The edit-name, record and trend
     * handlers read it when they are clicked.
     */
    var curDeviceIndex: Int = 0

    /**
     * Offset of the shown page within its device's pages: 0, or 1 for a second probe. It is seeded
     * from the "proSelect" argument and later recomputed on every page change.
     */
    var proIndex = 0

    /**
     * True for the two seconds after refreshDelay(). While it is set, curDeviceChange skips
     * proAdapter.update(), so incoming device state does not redraw a page the user is adjusting.
     */
    var isSending = false

    private var proAdapter: ViewPagerAdapter? = null

    /**
     * Bound to the looper of the thread that constructs the fragment. myLooper() must be non-null
     * there, as it is on the main thread.
     */
    private val timerHandler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // Posted by refreshDelay() two seconds after the last edit, this ends the
                    // suppression window.
                    isSending = false
                }

                11 -> {
                    // Posted ten seconds after the slide tip appears. It stores the same flag as a
                    // tap on the tip, so the tip never shows again.
                    val sp = main.getSharedPreferences("temp_pro", Context.MODE_PRIVATE)
                    sp.edit().putBoolean("slide_tips_showed", true).apply()

                    binding.slideTips.visibility = View.GONE
                }
            }
        }
    }

    private val listener = object : DeviceStateListener {
        // Changes to devices other than the current one do not touch the pages.
        override fun deviceChange(changedDevice: DeviceData) {
        }

        override fun curDeviceChange(changedDevice: DeviceData) {
            if (!isSending) {
                proAdapter?.update()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        _binding = FragmentTP960HomeBinding.inflate(inflater, container, false)
        // This cast requires the host to be MainActivity; any other host throws
        // ClassCastException.
        main = activity as MainActivity
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Created in initViews(). Until then showEditNameDialog does nothing, because both calls are
     * null-safe.
     */
    private var editNameDialog: EditNameDialog? = null

    fun showEditNameDialog(deviceData: DeviceData) {
        // Pre-fills the dialog with the custom name. The name is empty when the device has none.
        editNameDialog?.setName(deviceData.deviceShowName)
        editNameDialog?.show(
            main.supportFragmentManager,
            "EditNameDialog"
        )
    }

    private fun refreshBottom() {
        // There are three dots, so only indices 0 to 2 can be marked red. Any higher
        // curDeviceIndex leaves all three gray.
        val views = arrayListOf(binding.indicator1, binding.indicator2, binding.indicator3)
        val devices = DeviceBounded.devices
        // With one device the indicator is INVISIBLE rather than GONE, so its space stays in the
        // layout.
        if (devices.size > 1) {
            binding.deviceIndicator.visibility = View.VISIBLE
            if (devices.size == 2) {
                binding.indicator3.visibility = View.GONE
            } else {
                binding.indicator3.visibility = View.VISIBLE
            }
            // The loop colours all three dots, even when the third is hidden. Example:
            // curDeviceIndex 1 turns the second dot red and the others gray.
            for (i in 0..2) {
                if (curDeviceIndex == i) {
                    views[i].text = " "
                    views[i].setBackgroundResource(R.drawable.round_red)
                } else {
                    views[i].text = " "
                    views[i].setBackgroundResource(R.drawable.round_gray)
                }
            }
        } else {
            binding.deviceIndicator.visibility = View.INVISIBLE
        }
    }

    /**
     * Walks the devices and adds up their page counts. The first device whose running total passes
     * the saved page position becomes current. Example: probe counts 1 and 3 give 1 and 2 pages;
     * position 1 fails at device 0 (total 1) and matches at device 1 (total 3), so proIndex = 2 -
     * (3 - 1) = 0. If the position is at or past the total of all pages, nothing changes.
     */
    fun calculation() {
        var total = 0
        DeviceBounded.devices.forEachIndexed { i, deviceData ->
            total += deviceData.deviceProCount.coerceIn(1, 2)
            if (SettingDataUtil.getPagePosition() < total) {
                curDeviceIndex = i
                // Offset of the page within this device's pages (one, or two for a multi-probe
                // device). Example: page position 2 with devices of 1 and 2 pages gives total 3 at
                // device 1, so proIndex = 2 - (3 - 2) = 1.
                proIndex = deviceData.deviceProCount.coerceIn(1, 2) - (total - SettingDataUtil.getPagePosition())
                // Selects the device first, so DeviceBounded.currentDevice matches the name and
                // history shown below.
                DeviceBounded.selectDevice(curDeviceIndex)
                // 刷新底部滑动设备
                binding.tvDeviceIndex.text = "${curDeviceIndex + 1}"
                val device = DeviceBounded.devices[curDeviceIndex]
                val name = DeviceBounded.getDeviceName(binding.root.context, device)
                binding.tvDeviceName.text = OtherUtils.formatDeviceName(name)
                refreshBottom()

                // Points the history utility at this device and probe. The record, trend and
                // history buttons then act on it.
                TempHistoryUtil.selectHistory(
                    device,
                    proIndex
                )
                // Stops at the first matching device. Later devices must not overwrite the match.
                return
            }
        }
    }

    /**
     * Must run after onCreateView, since it reads binding and main. Each view creation calls it
     * again.
     */
    fun initViews() {
        main.changeTitleColorToGray()
        editNameDialog = EditNameDialog()
        // The confirm handler reads curDeviceIndex when the user confirms, not when the dialog
        // opened.
        editNameDialog?.setClickListener(object : DialogClickListener {
            override fun allowOnClick() {
                val device = DeviceBounded.devices[curDeviceIndex]
                val id = device.deviceId
                DeviceBounded.renameDevice(id, editNameDialog!!.getName())
                val name = DeviceBounded.getDeviceName(binding.root.context, device)
                binding.tvDeviceName.text = OtherUtils.formatDeviceName(name)
                // The numeric index shows only while several devices are bound and this one has no
                // custom name.
                binding.tvDeviceIndex.visibility = if (DeviceBounded.devices.size > 1 && device.deviceShowName.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun refuseOnClick() {
            }
        })
        arguments?.let {
            // Without arguments proIndex keeps its current value. Either way, calculation()
            // replaces it 50 ms later.
            proIndex = it.getInt("proSelect", 0)
        }
        val sp = main.getSharedPreferences("temp_pro", Context.MODE_PRIVATE)
        val shown = sp.getBoolean("slide_tips_showed", false)
        val devices = DeviceBounded.devices
        // The swipe tip appears only when there is more than one page: several devices, or one
        // device with more than one probe. This check expects at least one bound device.
        if (devices.size > 1 || devices[0].deviceProCount > 1) {
            if (!shown) {
                binding.slideTips.visibility = View.VISIBLE
                binding.slideTips.setOnClickListener {
                    // Cancels the pending ten-second hide, because the tap already did its work.
                    timerHandler.removeMessages(11)
                    sp.edit().putBoolean("slide_tips_showed", true).apply()

                    binding.slideTips.visibility = View.GONE
                }
                // Auto-dismisses the tip after 10 000 ms through the what = 11 branch.
                timerHandler.sendEmptyMessageDelayed(11, 10000)
            } else {
                binding.slideTips.visibility = View.GONE
            }
        } else {
            binding.slideTips.visibility = View.GONE
        }
        // The adapter is built once per fragment instance and then reused, with its listener, when
        // the view is recreated.
        if (proAdapter == null) {
            var proClickListener = object : TP960ProListener {
                override fun ambientSettingChange(
                    lowTemp: Int, highTemp: Int, data: TP960ProData
                ) {
                    // 滚轮停止时传入所选的上下限（当前单位），保存为该探针的环境温度报警范围
                    if (lowTemp != 0 || highTemp != 0) {
                        // Starts the two-second window, so the device update caused by this save
                        // does not reset the pager first.
                        refreshDelay()
                        val device = DeviceBounded.findDevice(data.getDeviceId()) ?: return
                        val isCelsius = SettingDataUtil.getSettings().isCelsius()
                        // Values typed in Fahrenheit are converted, so the stored range is always
                        // in Celsius.
                        val low = if (isCelsius) lowTemp * 1.0 else TempConverter.toCelsius(lowTemp)
                        val high = if (isCelsius) highTemp * 1.0 else TempConverter.toCelsius(highTemp)
                        // The odd slot of the current probe holds the ambient range as "low_high".
                        // Example: proIndex 1 with 20 and 30 °C stores "20.0_30.0" in slot 3. The
                        // slot comes from the fragment's proIndex, not from data.proIndex.
                        device.meatTempSetting[proIndex * 2 + 1] = "${low}_$high"
                        main.mainModel.updateMeatTempSetting(proIndex * 2 + 1, device)
                        return
                    }
                    // When both limits are 0, the page is handed to the edit screen instead of
                    // being saved here.
                    val bundle = Bundle()
                    bundle.putInt("proSelect", proIndex)
                    findNavController().navigate(R.id.edit_temp0, bundle)
                }

                // Writes the probe alarm switch into the even slot, probe * 2. Each of the three
                // negative pairs maps to probe 0 or 1: -7, -10 and -14 give slot 0, and -8, -11
                // and -15 give slot 2. Values outside every pair fall back to slot 0.
                override fun onAlarmOnclick(v: View, data: TP960ProData) {
                    val device = DeviceBounded.findDevice(data.getDeviceId())
                    if (device != null) {
                        // A device that is no longer bound is ignored silently.
                        when (data.proIndex) {
                            -8, -7 -> {
                                device.deviceAlarmsSwitch[(-data.proIndex - 7) * 2] =
                                    if (data.isAlarmSwitch) 1 else 0
                            }

                            -11, -10 -> {
                                device.deviceAlarmsSwitch[(-data.proIndex - 10) * 2] =
                                    if (data.isAlarmSwitch) 1 else 0
                            }

                            -14, -15 -> {
                                device.deviceAlarmsSwitch[(-data.proIndex - 14) * 2] =
                                    if (data.isAlarmSwitch) 1 else 0
                            }

                            0, 1 -> {
                                device.deviceAlarmsSwitch[data.proIndex * 2] =
                                    if (data.isAlarmSwitch) 1 else 0
                            }
                            else ->
                                device.deviceAlarmsSwitch[0] =
                                    if (data.isAlarmSwitch) 1 else 0
                        }
                    }
                }

                // Same probe mapping as onAlarmOnclick, but into the odd slot, probe * 2 + 1.
                // Example: -8 writes slot 3. Values outside every pair fall back to slot 1.
                // refreshDelay() first holds back adapter refreshes.
                override fun onAmbientAlarmOnclick(v: View, data: TP960ProData) {
                    refreshDelay()
                    val device = DeviceBounded.findDevice(data.getDeviceId())
                    if (device != null) {
                        when (data.proIndex) {
                            -8, -7 -> {
                                device.deviceAlarmsSwitch[(-data.proIndex - 7) * 2 + 1] =
                                    if (data.isAmbientAlarmSwitch) 1 else 0
                            }

                            -11, -10 -> {
                                device.deviceAlarmsSwitch[(-data.proIndex - 10) * 2 + 1] =
                                    if (data.isAmbientAlarmSwitch) 1 else 0
                            }

                            -14, -15 -> {
                                device.deviceAlarmsSwitch[(-data.proIndex - 14) * 2 + 1] =
                                    if (data.isAmbientAlarmSwitch) 1 else 0
                            }

                            0, 1 -> {
                                device.deviceAlarmsSwitch[data.proIndex * 2 + 1] =
                                    if (data.isAmbientAlarmSwitch) 1 else 0
                            }
                            else ->
                                device.deviceAlarmsSwitch[1] =
                                    if (data.isAmbientAlarmSwitch) 1 else 0
                        }
                    }
                }

                // Ambient vibration uses the same odd slot layout in deviceVibrationSwitch.
                // Example: -11 writes (11 - 10) * 2 + 1 = 3.
                override fun onAmbientVibrationOnclick(v: View, data: TP960ProData) {
                    refreshDelay()
                    val device = DeviceBounded.findDevice(data.getDeviceId())
                    if (device != null) {
                        when (data.proIndex) {
                            -8, -7 -> {
                                device.deviceVibrationSwitch[(-data.proIndex - 7) * 2 + 1] =
                                    if (data.isAmbientVibrationSwitch) 1 else 0
                            }

                            -11, -10 -> {
                                device.deviceVibrationSwitch[(-data.proIndex - 10) * 2 + 1] =
                                    if (data.isAmbientVibrationSwitch) 1 else 0
                            }

                            -14, -15 -> {
                                device.deviceVibrationSwitch[(-data.proIndex - 14) * 2 + 1] =
                                    if (data.isAmbientVibrationSwitch) 1 else 0
                            }

                            0, 1 -> {
                                device.deviceVibrationSwitch[data.proIndex * 2 + 1] =
                                    if (data.isAmbientVibrationSwitch) 1 else 0
                            }
                            else ->
                                device.deviceVibrationSwitch[1] =
                                    if (data.isAmbientVibrationSwitch) 1 else 0
                        }
                    }
                }

                // Passes the probe number as "proSelect", and that probe's meat choice from its
                // even slot of meatIndex as "meatSelect". Example: -10 sends proSelect 0 and
                // meatIndex[0]. When the device is missing, only "proSelect" goes out.
                override fun onMeatOnclick(v: View, data: TP960ProData) {
                    val bundle = Bundle()
                    when (data.proIndex) {
                        -8, -7 -> {
                            bundle.putInt("proSelect", -data.proIndex - 7)
                            val device = DeviceBounded.findDevice(data.getDeviceId())
                            if (device != null) {
                                bundle.putInt(
                                    "meatSelect", device.meatIndex[(-data.proIndex - 7) * 2]
                                )
                            }
                        }

                        -11, -10 -> {
                            bundle.putInt("proSelect", -data.proIndex - 10)
                            val device = DeviceBounded.findDevice(data.getDeviceId())
                            if (device != null) {
                                bundle.putInt(
                                    "meatSelect", device.meatIndex[(-data.proIndex - 10) * 2]
                                )
                            }
                        }

                        -14, -15 -> {
                            bundle.putInt("proSelect", -data.proIndex - 14)
                            val device = DeviceBounded.findDevice(data.getDeviceId())
                            if (device != null) {
                                bundle.putInt(
                                    "meatSelect", device.meatIndex[(-data.proIndex - 14) * 2]
                                )
                            }
                        }

                        0, 1 -> {
                            bundle.putInt("proSelect", data.proIndex)
                            val device = DeviceBounded.findDevice(data.getDeviceId())
                            if (device != null) {
                                bundle.putInt(
                                    "meatSelect", device.meatIndex[data.proIndex * 2]
                                )
                            }
                        }

                        else -> {
                            bundle.putInt("proSelect", 0)
                            val device = DeviceBounded.findDevice(data.getDeviceId())
                            if (device != null) {
                                bundle.putInt("meatSelect", device.meatIndex[0])
                            }
                        }
                    }
                    // 打开肉类选择页面
                    findNavController().navigate(R.id.meat_list, bundle)
                }

                // Turns data.proIndex into a probe position with the same pairs. Any other value
                // keeps position 0.
                override fun onRecordingClick(v: View, data: TP960ProData, start: Int) {
                    var position = 0
                    when (data.proIndex) {
                        -8, -7 -> {
                            position = -data.proIndex - 7
                        }

                        -11, -10 -> {
                            position = -data.proIndex - 10
                        }

                        -14, -15 -> {
                            position = -data.proIndex - 14
                        }

                        0, 1 -> {
                            position = data.proIndex
                        }
                    }
                    AppLogger.info("onRecordingClick", "start:$start")
                    // start 1 starts recording, 2 pauses it, and any other value stops it.
                    when (start) {
                        1 -> {
                            main.mainModel.startRecording(data.getDeviceId(), position)
                        }

                        2 -> {
                            main.mainModel.pauseRecording(data.getDeviceId(), position)
                        }

                        else -> {
                            main.mainModel.stopRecording(data.getDeviceId(), position)
                        }
                    }
                }

                override fun onTimerOnclick(v: View, data: TP960ProData) {
                    // The probe's timer is slot proIndex * 2, where the pager reads it.
                    val bundle = Bundle()
                    bundle.putInt("proSelect", proIndex * 2)
                    findNavController().navigate(R.id.home_go_clock, bundle)
                }

                // Probe vibration uses the even slot, probe * 2. Example: -15 writes slot 2, and 0
                // writes slot 0.
                override fun onVibrationOnclick(v: View, data: TP960ProData) {
                    val device = DeviceBounded.findDevice(data.getDeviceId())
                    if (device != null) {
                        when (data.proIndex) {
                            -8, -7 -> {
                                device.deviceVibrationSwitch[(-data.proIndex - 7) * 2] =
                                    if (data.isVibrationSwitch) 1 else 0
                            }

                            -11, -10 -> {
                                device.deviceVibrationSwitch[(-data.proIndex - 10) * 2] =
                                    if (data.isVibrationSwitch) 1 else 0
                            }

                            -14, -15 -> {
                                device.deviceVibrationSwitch[(-data.proIndex - 14) * 2] =
                                    if (data.isVibrationSwitch) 1 else 0
                            }

                            0, 1 -> {
                                device.deviceVibrationSwitch[data.proIndex * 2] =
                                    if (data.isVibrationSwitch) 1 else 0
                            }
                            else ->
                                device.deviceVibrationSwitch[0] =
                                    if (data.isVibrationSwitch) 1 else 0
                        }
                    }
                }
            }
            proAdapter =
                ViewPagerAdapter(
                    main,
                    proClickListener
                )
        }
        // The back button, the back key and the dispatcher callback below all lead to the same
        // destination.
        binding.btnBack.setOnClickListener {
            findNavController().navigate(R.id.home_go_back)
        }
        binding.root.setOnKeyListener { _, keyCode, keyEvent ->
            AppLogger.debug("setOnKeyListener", "event-$keyEvent   keycode-$keyCode")
            // Returning true consumes both the down and the up event of the back key. Other keys
            // pass on.
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Down and up both arrive; only the up navigates.
                    if (keyEvent.action == KeyEvent.ACTION_UP) findNavController().navigate(R.id.home_go_back)
                    true
                }

                else -> {
                    false
                }
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed together with the view and is not
        // stacked up when initViews runs again.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().navigate(R.id.home_go_back)
                }
            })

        // Setting a listener makes the root clickable, so taps on empty areas end here.
        binding.root.setOnClickListener {
        }
        // 修改设备名
        binding.btnEditName.setOnClickListener {
            val device = DeviceBounded.devices[curDeviceIndex]
            showEditNameDialog(device)
        }
        binding.btnSetting.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("proSelect", proIndex)
            findNavController().navigate(R.id.home_go_setting, bundle)
        }
        // Toggles the menu, then sets its label and icon from the recording status of the current
        // probe. Statuses -1 and 0 offer "start"; 1 and 2 offer "stop"; any other status leaves
        // them as they were.
        binding.btnRecordMenu.setOnClickListener {
            binding.recordMenu.visibility =
                if (binding.recordMenu.visibility == View.GONE) View.VISIBLE else View.GONE
            val status = TempHistoryUtil.getHistoryStatus(
                DeviceBounded.devices[curDeviceIndex].deviceId, proIndex
            )
            when (status) {
                -1, 0 -> {
                    binding.tvRecordLabel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.text_gray1
                        )
                    )
                    binding.ivRecordState.setImageResource(R.mipmap.grap_stop)
                    binding.tvRecord.text =
                        binding.root.context.getString(R.string.start_recording)
                }

                1, 2 -> {
                    binding.tvRecordLabel.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.always_white
                        )
                    )
                    binding.ivRecordState.setImageResource(R.mipmap.grap_start)
                    binding.tvRecord.text =
                        binding.root.context.getString(R.string.stop_recording)
                }
            }
        }
        binding.btnRecord.setOnClickListener {
            val device = DeviceBounded.devices[curDeviceIndex]
            val status = TempHistoryUtil.getHistoryStatus(
                device.deviceId, proIndex
            )
            val deviceId = device.deviceId
            // Statuses other than -1, 0, 1 and 2 do nothing and leave the menu open.
            when (status) {
                -1, 0 -> {
                    binding.recordMenu.visibility = View.GONE
                    main.mainModel.startRecording(deviceId, proIndex)
                }

                1, 2 -> {
                    binding.recordMenu.visibility = View.GONE
                    main.mainModel.stopRecording(deviceId, proIndex)
                }
            }
        }
        // Tapping anywhere on the open menu closes it.
        binding.recordMenu.setOnClickListener {
            binding.recordMenu.visibility = View.GONE
        }
        binding.btnHistory.setOnClickListener {
            // currentDevice must already be selected, as calculation() or the page callback does.
            val device = DeviceBounded.currentDevice!!
            TempHistoryUtil.loadDeviceHistory(device.deviceId, proIndex)
            val bundle = Bundle()
            bundle.putInt("proSelect", proIndex)
            findNavController().navigate(R.id.home_go_history, bundle)
        }
        binding.btnTrend.setOnClickListener {
            val deviceId = DeviceBounded.devices[curDeviceIndex].deviceId
            val status = TempHistoryUtil.getHistoryStatus(deviceId, proIndex)
            // Only a positive status opens the trend screen; -1 and 0 do nothing.
            if (status > 0) {
                val bundle = Bundle()
                bundle.putInt("proSelect", proIndex)
                findNavController().navigate(R.id.go_tp960_trend, bundle)
            }
        }

        // The adapter is attached before the listener is registered, so the first curDeviceChange
        // has pages to update.
        binding.viewPager.adapter = proAdapter
        // Registered under this key; onDestroy removes the same key.
        main.setDeviceStateListener("TP960HomeFragment", listener)

        // 延迟
        Timer().schedule(object : TimerTask() {
            override fun run() {
                activity?.runOnUiThread {
                    // Restores the saved page, then calls calculation() directly. The page
                    // callback is registered only after this jump.
                    binding.viewPager.setCurrentItem(SettingDataUtil.getPagePosition(), true)
                    calculation()
                    // The index number shows only when several devices are bound and the current
                    // one has no custom name.
                    binding.tvDeviceIndex.visibility =
                        if (DeviceBounded.devices.size > 1 && DeviceBounded.devices[curDeviceIndex].deviceShowName.isEmpty()) View.VISIBLE else View.GONE
                    binding.viewPager.registerOnPageChangeCallback(object :
                        ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            AppLogger.info("PageChangeCallback", "onPageSelected:$position")
                            // With several devices, the pages span devices and calculation() has
                            // to resolve them.
                            if (DeviceBounded.devices.size > 1) {
                                SettingDataUtil.setPagePosition(position)
                                calculation()
                                binding.tvDeviceIndex.visibility =
                                    if (DeviceBounded.devices[curDeviceIndex].deviceShowName.isEmpty()) View.VISIBLE else View.GONE
                                AppLogger.info("PageChangeCallback", "proIndex:$proIndex")

                            } else {
                                // With one device, the page number is the probe index. Example:
                                // page 1 means the second probe of device 0.
                                SettingDataUtil.setPagePosition(position)
                                proIndex = position
                                DeviceBounded.selectDevice(0)
                                val device = DeviceBounded.currentDevice!!
                                TempHistoryUtil.selectHistory(
                                    device,
                                    proIndex
                                )
                                binding.tvDeviceIndex.visibility = View.GONE
                            }
                        }
                    })
                }

            }
        }, 50)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // super is not called, so no instance state is saved
    }


    override fun onDestroy() {
        super.onDestroy()
        // Only unregisters while still attached; the key matches the one used in initViews.
        if (activity != null){
            (activity as MainActivity).removeDeviceStateListener("TP960HomeFragment")
        }
    }

    /**
     * Each call restarts the two-second window. Example: edits at 0 s and 1.5 s keep isSending
     * true until 3.5 s.
     */
    private fun refreshDelay() {
        isSending = true
        timerHandler.removeMessages(0)
        timerHandler.sendEmptyMessageDelayed(0, 2000)
    }


}
