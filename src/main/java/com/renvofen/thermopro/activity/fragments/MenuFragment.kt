/*
 * Runs the settings menu screen. After the view is inflated, onViewCreated stores the hosting
 * MainActivity and calls initViews, which wires the controls to SettingDataUtil toggles and
 * setters and then calls refreshUI to show the stored record. Three wheel pickers (ringtone,
 * pre-alarm, language) live in overlay layouts that a row tap shows and that OK or cancel hides,
 * and OK is what stores the chosen index. The curpro field carries which alarm row opened the
 * ringtone overlay through to its OK handler. A delayed handler message refreshes the alarm labels
 * a second after setup, and onDestroy saves the record once more.
 */
package com.renvofen.thermopro.activity.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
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
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.widget.wheel.WheelView
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.data.SettingDataUtil.applyRingtone
import com.renvofen.thermopro.data.SettingDataUtil.toggleAmbientTemperature
import com.renvofen.thermopro.data.SettingDataUtil.toggleAttentions
import com.renvofen.thermopro.data.SettingDataUtil.toggleBgNotification
import com.renvofen.thermopro.data.SettingDataUtil.isBgNotificationOn
import com.renvofen.thermopro.data.SettingDataUtil.toggleBoosterAlarm
import com.renvofen.thermopro.data.SettingDataUtil.toggleCelsius
import com.renvofen.thermopro.data.SettingDataUtil.toggleDisconnectNotice
import com.renvofen.thermopro.data.SettingDataUtil.record
import com.renvofen.thermopro.data.SettingDataUtil.save
import com.renvofen.thermopro.data.SettingDataUtil.setDefaultAlarm
import com.renvofen.thermopro.data.SettingDataUtil.setPreAlarmIndex
import com.renvofen.thermopro.data.SettingDataUtil.setProAlarm
import com.renvofen.thermopro.data.SettingDataUtil.setScreenMode
import com.renvofen.thermopro.databinding.FragmentSettingMenuBinding
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.LanguageChangeEvent
import com.renvofen.thermopro.myutils.OtherUtils
import org.greenrobot.eventbus.EventBus
import wheel.ArrayWheelAdapter
import wheel.OnWheelScrollListener

class MenuFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so no callback may touch views after the view is destroyed.
     */
    private var _binding: FragmentSettingMenuBinding? = null
    private val binding get() = _binding!!
    /**
     * Filled from the languages resource array in initViews and indexed by
     * localManageUtil.languageIndex, so that index must stay within the array.
     */
    private var language: Array<String>? = null
    /**
     * Assigned in onViewCreated before initViews runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity
    /**
     * Labels for the pre-alarm wheel; refreshUI and the pre-alarm OK handler both index it, so it
     * must be filled before refreshUI runs.
     */
    private val preAlarm: ArrayList<String> = ArrayList()
    /**
     * Selects the alarm slot the ringtone overlay edits: 0 is the probe row, 1 the ambient row, -1
     * the disconnect row, which the OK handler routes to setDefaultAlarm instead of setProAlarm.
     */
    var curpro: Int = 0
    private var ringtoneAdapter: ArrayWheelAdapter? = null
    private var preAdapter: ArrayWheelAdapter? = null
    /**
     * Bound to the looper of the thread that constructs the fragment (the `!!` throws if that
     * thread has none); message 110 re-runs refreshProAlarm.
     */
    val handler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                110 -> refreshProAlarm()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        main.changeTitleColorToRedWithNight()
        // Wheel positions are indexes into record.ringtoneNames, the same indexes stored in
        // alarmIndexes and defaultAlarmIndex.
        ringtoneAdapter = ArrayWheelAdapter(context, record.ringtoneNames.toTypedArray())
        ringtoneAdapter!!.setTextSize(20)
        ringtoneAdapter!!.setTextColor(ContextCompat.getColor(binding.root.context,R.color.black))

        language = main.resources.getStringArray(R.array.languages)

        // An empty listener makes the root clickable, so taps on blank areas are consumed instead
        // of reaching views underneath.
        binding.root.setOnClickListener { }

        binding.ringtoneWheel.viewAdapter = ringtoneAdapter
        // Saves when a scroll starts and hands the settled position to applyRingtone when it
        // stops, without storing it as any alarm's choice.
        binding.ringtoneWheel.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView?) {
                save()
            }

            override fun onScrollingFinished(wheel: WheelView?) {
                val currentItem = wheel!!.currentItem
                applyRingtone(requireContext(),currentItem)
            }
        })
        // Each row sets curpro before opening the overlay, and the wheel starts at that slot's
        // stored index; with alarmIndexes = [2, 5], tapping the ambient row opens the wheel at 5.
        binding.probeTimerRightContainer.setOnClickListener {
            curpro = 0
            refreshAlarmWheelUI(record.alarmIndexes[curpro])
        }
        binding.ambientAlarmRightContainer.setOnClickListener {
            curpro = 1
            refreshAlarmWheelUI(record.alarmIndexes[curpro])
        }
        binding.disconnectAlarmRightContainer.setOnClickListener {
            curpro = -1
            refreshAlarmWheelUI(record.defaultAlarmIndex)
        }

        // Consumes taps inside the overlay so they do not fall through to the settings rows behind
        // it.
        binding.wvRingtoneLayout.setOnClickListener { }
        binding.wvRingtoneCancelButton.setOnClickListener {
            binding.wvRingtoneLayout.visibility = View.GONE
            save()
        }
        // With curpro = -1 and the wheel on item 3, this calls setDefaultAlarm(3); with curpro = 1
        // it calls setProAlarm(1, 3). Either way the labels are refreshed and the record saved.
        binding.wvRingtoneOkButton.setOnClickListener {
            binding.wvRingtoneLayout.visibility = View.GONE
            if (curpro >= 0) {
                setProAlarm(curpro, binding.ringtoneWheel.currentItem)
                refreshProAlarm()
                save()
            } else {
                setDefaultAlarm(binding.ringtoneWheel.currentItem)
                refreshProAlarm()
                save()
            }
        }

        // Clearing first keeps entries from doubling when the view is created again for the same
        // fragment instance.
        preAlarm.clear()
        preAlarm.addAll(
            requireActivity().resources.getStringArray(R.array.pre_alarm)
        )
        preAdapter = ArrayWheelAdapter(context, preAlarm.toTypedArray())
        preAdapter!!.setTextSize(20)
        preAdapter!!.setTextColor(ContextCompat.getColor(binding.root.context,R.color.black))
        binding.preAlarmWheel.viewAdapter = preAdapter
        // The wheel opens on the stored choice, so cancelling leaves both wheel and record
        // unchanged.
        binding.preAlarmWheel.currentItem = record.preAlarmIndex

        binding.tempPreContainer.setOnClickListener { binding.wvPreLayout.visibility = View.VISIBLE }
        binding.wvPreLayout.setOnClickListener { }
        binding.wvPreCancelButton.setOnClickListener { binding.wvPreLayout.visibility = View.GONE }
        // Stores the new index, shows its label from the same list, then has the main model clear
        // its existing pre-temperature alarms.
        binding.wvPreOkButton.setOnClickListener {
            binding.wvPreLayout.visibility = View.GONE
            setPreAlarmIndex(binding.preAlarmWheel.currentItem)
            binding.tempPreText.text = preAlarm[binding.preAlarmWheel.currentItem]
            main.mainModel.clearAllPreTempAlarms()
        }
        // The initial icon comes from the stored flag; afterwards the click handler uses the value
        // returned by the toggle.
        binding.bgNotificationButton.setImageResource(if (isBgNotificationOn()) R.mipmap.setting_on else R.mipmap.setting_off)
        binding.bgNotificationButton.setOnClickListener {
            val bgNEnabled = toggleBgNotification()
            binding.bgNotificationButton.setImageResource(if (bgNEnabled) R.mipmap.setting_on else R.mipmap.setting_off)

        }
        binding.backButton.setOnClickListener { findNavController().navigate(R.id.menu_go_home) }
        binding.contactsButton.setOnClickListener { findNavController().navigate(R.id.menu_go_contact_us) }
        binding.productRegistrationButton.setOnClickListener { findNavController().navigate(R.id.menu_go_wr) }
        binding.aboutLayout.setOnClickListener { findNavController().navigate(R.id.menu_go_about) }
        binding.faqsButton.setOnClickListener { findNavController().navigate(R.id.go_faq) }

        // toggleCelsius returns the new state (c_f_c for Celsius), and the unit change is then
        // pushed to connected devices through applySettingsToConnected.
        binding.cfButton.setOnClickListener {
            binding.cfButton.setImageResource(if (toggleCelsius()) R.mipmap.c_f_c else R.mipmap.c_f_f)
            main.mainModel.applySettingsToConnected()
        }
        // Taps are ignored while AppContext reports a mode change in progress. Modes 0, 1 and 2
        // map to the same backgrounds refreshUI uses.
        binding.screenAutoButton.setOnClickListener {
            if (!AppContext.instance.changingMode) {
                setScreenMode(0)
                binding.screenDisplayContainer.setBackgroundResource(R.mipmap.setting_auto)
                main.changeMode()
            }
        }
        binding.screenLightButton.setOnClickListener {
            if (!AppContext.instance.changingMode) {
                setScreenMode(1)
                binding.screenDisplayContainer.setBackgroundResource(R.mipmap.setting_light)

                main.changeMode()
            }
        }
        binding.screenDarkButton.setOnClickListener {
            if (!AppContext.instance.changingMode) {
                setScreenMode(2)
                binding.screenDisplayContainer.setBackgroundResource(R.mipmap.setting_dark)
                main.changeMode()
            }
        }

        // Unlike the booster and ambient switches, this one only updates the stored flag and its
        // icon; nothing is sent to devices.
        binding.disconnectNoticeButton.setOnClickListener {
            val disConnEnabled = toggleDisconnectNotice()
            binding.disconnectNoticeButton.setImageResource(if (disConnEnabled) R.mipmap.setting_on else R.mipmap.setting_off)
        }
        // After toggling, the base settings are resent through the connection manager.
        binding.boosterAlarmButton.setOnClickListener {
            binding.boosterAlarmButton.setImageResource(if (toggleBoosterAlarm()) R.mipmap.setting_on else R.mipmap.setting_off)
            main.mainModel.connectionManager.sendBaseSettings()
        }
        binding.internalTemperatureButton.setOnClickListener {
            binding.internalTemperatureButton.setImageResource(if (toggleBoosterAlarm()) R.mipmap.setting_on else R.mipmap.setting_off)

            main.mainModel.connectionManager.sendInTempsToAll()
        }
        // After toggling, ambient temperatures are sent to every device through the connection
        // manager.
        binding.ambientTemperatureButton.setOnClickListener {
            binding.ambientTemperatureButton.setImageResource(if (toggleAmbientTemperature()) R.mipmap.setting_on else R.mipmap.setting_off)
            main.mainModel.connectionManager.sendAmbientTempsToAll()
        }
        binding.attentionsButton.setOnClickListener {
            val attEnabled = toggleAttentions()
            binding.attentionsButton.setImageResource(if (attEnabled) R.mipmap.setting_on else R.mipmap.setting_off)
        }

        // The wheel is positioned on the active language before the chooser is shown.
        binding.languageContainer.setOnClickListener {
            binding.languageWheel.currentItem = main.localManageUtil!!.languageIndex
            binding.languageChoseLayout.visibility = View.VISIBLE
        }
        // The index is stored before the event is posted and changeLanguage runs, so both see the
        // new language.
        binding.wvOkButton.setOnClickListener {
            main.localManageUtil!!.languageIndex = binding.languageWheel.currentItem
            val languageChangeEvent = LanguageChangeEvent()
            languageChangeEvent.setMessage("do it")
            EventBus.getDefault().post(languageChangeEvent)
            binding.languageText.text = language!![binding.languageWheel.currentItem]
            binding.languageChoseLayout.visibility = View.GONE
            main.changeLanguage()
        }
        binding.wvCancelButton.setOnClickListener {
            binding.languageChoseLayout.visibility = View.GONE
        }
        // Depends on language having been loaded at the top of initViews; a null array would fail
        // at the `!!` when the label is set.
        val languageAdapter = ArrayWheelAdapter(context, language)
        languageAdapter.setTextSize(22)
        languageAdapter.setTextColor(ContextCompat.getColor(binding.root.context,R.color.black))
        binding.languageWheel.viewAdapter = languageAdapter
        binding.languageText.text = language!![main.localManageUtil!!.languageIndex]


        // Paints the stored state, then posts message 110 so the alarm labels refresh after 1000
        // ms.
        refreshUI()
        handler.sendEmptyMessageDelayed(110, 1000)
        binding.privacyButton.setOnClickListener {
            val uri = Uri.parse("https://vendor.example/privacy-policy/")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
    }


    /**
     * Positions the ringtone wheel, shows its overlay and passes the same index to applyRingtone,
     * as the scroll listener does.
     */
    private fun refreshAlarmWheelUI(selected: Int) {
        binding.ringtoneWheel.currentItem = selected
        binding.wvRingtoneLayout.visibility = View.VISIBLE
        applyRingtone(requireContext(),selected)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshProAlarm() {
        if (record.alarmIndexes.size >= 2) {
            binding.probeAlarmText.text = record.ringtoneNames[record.alarmIndexes[0]]
            binding.ambientAlarmText.text = record.ringtoneNames[record.alarmIndexes[1]]
        }
        binding.disconnectAlarmText.text = record.ringtoneNames[record.defaultAlarmIndex]
        AppLogger.log("refreshProAlarm","def:"+record.ringtoneNames[0])
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSettingMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUI() {
        binding.cfButton.setImageResource(if (record.isCelsius) R.mipmap.c_f_c else R.mipmap.c_f_f)
        when (record.screenMode) {
            0 -> binding.screenDisplayContainer.setBackgroundResource(R.mipmap.setting_auto)
            1 -> binding.screenDisplayContainer.setBackgroundResource(R.mipmap.setting_light)
            2 -> binding.screenDisplayContainer.setBackgroundResource(R.mipmap.setting_dark)
        }

        // 设置按钮的初始状态
        if (record.isDisconnectNoticeOn) {
            binding.disconnectNoticeButton.setImageResource(R.mipmap.setting_on)
        } else {
            binding.disconnectNoticeButton.setImageResource(R.mipmap.setting_off)
        }
        if (record.isBoosterAlarmOn) {
            binding.boosterAlarmButton.setImageResource(R.mipmap.setting_on)
            binding.internalTemperatureButton.setImageResource(R.mipmap.setting_on)
        } else {
            binding.boosterAlarmButton.setImageResource(R.mipmap.setting_off)
            binding.internalTemperatureButton.setImageResource(R.mipmap.setting_off)
        }
        if (record.isAmbientTemperatureOn) {
            binding.ambientTemperatureButton.setImageResource(R.mipmap.setting_on)
        } else {
            binding.ambientTemperatureButton.setImageResource(R.mipmap.setting_off)
        }
        if (record.isAttentionsOn) {
            binding.attentionsButton.setImageResource(R.mipmap.setting_on)
        } else {
            binding.attentionsButton.setImageResource(R.mipmap.setting_off)
        }
        binding.tempPreText.text = preAlarm[record.preAlarmIndex]
        // For example, a version name of 2.1.0 shows as V2.1.0.
        binding.versionText.text = "V" + OtherUtils.getVersionName(main)
    }

    /**
     * The handler outlives the view, so a pending message 110 must be dropped before the binding
     * is nulled; otherwise refreshProAlarm would throw through the binding getter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeMessages(110)
        _binding = null
    }

    /**
     * Saves the record once more when the fragment itself ends, after its view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        save()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        main = activity as MainActivity
        initViews()
    }
}
