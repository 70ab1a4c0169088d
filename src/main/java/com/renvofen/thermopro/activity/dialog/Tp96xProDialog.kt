/*
 * Shows a probe temperature alert in one of two layouts: a notice with a title and the current
 * temperature, fed by setAlarmData, or a reminder without them, fed by setPreAlarmData. Both
 * setters derive a level and a colour index that decide whether and how a probe colour row is
 * drawn. Setters store their values and redraw only once the binding exists, and setupView draws
 * whatever was stored, so they can be called before or after show. The confirm button only
 * notifies the listener, and the shared showing flag turns repeated show or dismiss calls into
 * no-ops.
 */
package com.renvofen.thermopro.activity.dialog

import android.content.DialogInterface
import android.text.SpannableString
import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.data.AlarmData
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.Tp96xProDialogBinding
import com.renvofen.thermopro.myutils.TempConverter
import listener.DialogClickListener

class Tp96xProDialog : BaseDialogFragment() {
    private var showing = false
    private var listener: DialogClickListener? = null
    /**
     * Formatted with its unit in setAlarmData, using the unit setting at that moment; a later unit
     * change does not reformat it.
     */
    private var tempText = ""
    private var title = ""
    /**
     * True selects the reminder layout (set by setPreAlarmData); false selects the notice layout
     * (set by setAlarmData).
     */
    private var isAlarm = false
    /**
     * 0 hides the colour row; 1 and 2 show it.
     */
    private var level = 0
    private var colorIndex = 0
    /**
     * When empty, the app name is shown instead.
     */
    private var deviceName = SpannableString("")
    override fun getLayoutId(): Int =
        R.layout.tp96x_pro_dialog

    override fun setupView(view: View) {
        _binding = Tp96xProDialogBinding.bind(view)
        updateViews()
    }

    val isShowing: Boolean get() {
        return showing
    }

    fun setAlarmData(alarmData: AlarmData) {
        isAlarm = false
        // A null alarmText keeps the previous title rather than clearing it.
        alarmData.alarmText?.let { title = it }
        // The level is nonzero only for tempAlarmType 2 or above. For those types, integer
        // division halves the probe index: probeIndex 0 or 1 gives level 1, and 2 or 3 gives level
        // 2.
        level = if (alarmData.tempAlarmType >= 2) {
            alarmData.probeIndex / 2 + 1
        } else 0
        colorIndex = alarmData.proColor
        tempText = TempConverter.formatTempWithUnitAlt(
            alarmData.curTemp,
            SettingDataUtil.getSettings().isCelsius
        )
        if (_binding != null) {
            updateViews()
        }
    }

    fun setDeviceName(name: SpannableString) {
        // Does not redraw; the name appears at the next updateViews, run by setupView or another
        // setter.
        this.deviceName = name
    }

    fun setListener(listener: DialogClickListener?) {
        this.listener = listener
        if (_binding != null) {
            updateViews()
        }
    }

    /**
     * Leaves title and tempText unchanged, since the reminder layout hides both.
     */
    fun setPreAlarmData(alarmData: AlarmData) {
        isAlarm = true
        level = if (alarmData.tempAlarmType >= 2) {
            alarmData.probeIndex / 2 + 1
        } else 0
        colorIndex = alarmData.proColor
        if (_binding != null) {
            updateViews()
        }
    }

    override fun dismiss() {
        if (showing) {
            showing = false
            super.dismiss()
        }
    }

    /**
     * Back closes the dialog without dismiss(), so the flag is cleared here as well.
     */
    override fun onDismiss(dialog: DialogInterface) {
        showing = false
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!showing) {
            showing = true
            super.show(manager, tag)
        }
    }

    private fun updateViews() {
        binding.btnConfirm.setOnClickListener { v -> onConfirmClicked() }
        binding.tvName.text = if (deviceName.length == 0) binding.root.context
            .getString(R.string.app_name) else deviceName
        if (isAlarm) {
            // Any level other than 0, 1 or 2 leaves the colour row's visibility as it was.
            when (level) {
                0 -> binding.layoutColor.visibility = View.GONE
                1, 2 -> {
                    binding.layoutColor.visibility = View.VISIBLE
                    // A positive colorIndex picks a name and drawable by position: 1 is yellow, 2
                    // white, 3 red and 4 black, and slot 0 of these arrays is never reached. With
                    // colorIndex 0, level 1 falls back to black on round_black and level 2 falls
                    // back to white.
                    if (colorIndex > 0) {
                        val names = arrayOf(
                            binding.root.context.getString(R.string.pro_black),
                            binding.root.context.getString(R.string.pro_yellow),
                            binding.root.context.getString(R.string.pro_white),
                            binding.root.context.getString(R.string.pro_red),
                            binding.root.context.getString(R.string.pro_black)
                        )
                        val res = intArrayOf(
                            R.drawable.round_always_black,
                            R.drawable.round_always_yellow,
                            R.drawable.round_always_white,
                            R.drawable.round_always_red,
                            R.drawable.round_always_black
                        )
                        binding.tvColor.text = names[colorIndex]
                        binding.viewColor.setBackgroundResource(res[colorIndex])
                    } else if (level == 1) {
                        binding.tvColor.text = binding.root.context.getString(R.string.pro_black)
                        binding.viewColor.setBackgroundResource(R.drawable.round_black)
                    } else {
                        binding.tvColor.text = binding.root.context.getString(R.string.pro_white)
                        binding.viewColor.setBackgroundResource(R.drawable.round_always_white)
                    }
                }
            }
            // The reminder layout hides the title and temperature and uses the reminder header and
            // the pre-temperature tips.
            binding.extraView.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            binding.tvTemp.visibility = View.GONE
            binding.tvHeader.text = binding.root.context.getString(R.string.reminder)
            binding.tvTips.text = binding.root.context.getString(R.string.over_pre_temp_tips)
        } else {
            when (level) {
                0 -> binding.layoutColor.visibility = View.GONE
                1, 2 -> {
                    binding.layoutColor.visibility = View.VISIBLE
                    // Makes the same colour choice as the reminder branch; for example, colorIndex
                    // 3 shows the red name on round_always_red.
                    if (colorIndex > 0) {
                        val names = arrayOf(
                            binding.root.context.getString(R.string.pro_black),
                            binding.root.context.getString(R.string.pro_yellow),
                            binding.root.context.getString(R.string.pro_white),
                            binding.root.context.getString(R.string.pro_red),
                            binding.root.context.getString(R.string.pro_black)
                        )
                        val res = intArrayOf(
                            R.drawable.round_always_black,
                            R.drawable.round_always_yellow,
                            R.drawable.round_always_white,
                            R.drawable.round_always_red,
                            R.drawable.round_always_black
                        )
                        binding.tvColor.text = names[colorIndex]
                        binding.viewColor.setBackgroundResource(res[colorIndex])
                    } else if (level == 1) {
                        binding.tvColor.text = binding.root.context.getString(R.string.pro_black)
                        binding.viewColor.setBackgroundResource(R.drawable.round_black)
                    } else {
                        binding.tvColor.text = binding.root.context.getString(R.string.pro_white)
                        binding.viewColor.setBackgroundResource(R.drawable.round_always_white)
                    }
                }
            }
            binding.extraView.visibility = View.GONE
            binding.tvTitle.visibility = View.VISIBLE
            // The notice layout shows the stored title and the formatted temperature.
            binding.tvTitle.text = title
            binding.tvTemp.visibility = View.VISIBLE
            binding.tvTemp.text = tempText
            binding.tvHeader.text = binding.root.context.getString(R.string.notice)
            binding.tvTips.text = binding.root.context.getString(R.string.over_temp_tips0)
        }
    }

    private fun onConfirmClicked() {
        // Does not dismiss; closing is left to the listener or the caller.
        listener?.allowOnClick()
    }

    private var _binding: Tp96xProDialogBinding? = null

    val binding: Tp96xProDialogBinding
        get() = _binding!!
}
