/*
 * Shows four stored temperature readings in a dialog and highlights the lowest of the first three.
 * The caller stores readings with setTempsWithIndex and then calls show; setupView binds the
 * layout and draws them. Later readings arrive through updateTempsIfShowing, which redraws only
 * once the view exists. The showing flag is shared by show, dismiss and onDismiss, so a repeated
 * show or dismiss while the dialog is already in that state does nothing.
 */
package com.renvofen.thermopro.activity.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.DialogProTempDetailBinding
import com.renvofen.thermopro.myutils.CustomTypefaceSpan
import com.renvofen.thermopro.myutils.TempConverter
import kotlin.math.min

class TempDetailDialog : BaseDialogFragment() {
    /**
     * Set in show before the fragment is added and cleared by dismiss or onDismiss, so a second
     * show during one showing returns early.
     */
    private var showing = false
    /**
     * Holds the index given to setTempsWithIndex for callers to read; the drawing code does not
     * use it.
     */
    var proIndex = 0
        private set
    /**
     * Four readings in list order; index 3 is drawn rounded and is left out of the lowest-value
     * highlight.
     */
    private val temps = DoubleArray(4)
    override fun getLayoutId(): Int =
        R.layout.dialog_pro_temp_detail

    override fun setupView(view: View) {
        _binding = DialogProTempDetailBinding.bind(view)
        binding.btnClose.setOnClickListener { v -> onCloseClicked(v) }
        updateViews()
    }

    fun isShowing(): Boolean {
        return showing
    }

    /**
     * The list needs at least four elements, each a Number, or the index or cast throws. This
     * method does not redraw, so it is meant to be called before show.
     */
    fun setTempsWithIndex(index: Int, temps: ArrayList<*>) {
        proIndex = index
        this.temps[0] = (temps[0] as Number).toDouble()
        this.temps[1] = (temps[1] as Number).toDouble()
        this.temps[2] = (temps[2] as Number).toDouble()
        this.temps[3] = (temps[3] as Number).toDouble()
    }

    /**
     * Updates are dropped while the dialog is not shown, so call setTempsWithIndex before show.
     * Before the view exists the values are only kept; setupView shows them.
     */
    fun updateTempsIfShowing(temps: ArrayList<*>) {
        if (showing) {
            this.temps[0] = (temps[0] as Number).toDouble()
            this.temps[1] = (temps[1] as Number).toDouble()
            this.temps[2] = (temps[2] as Number).toDouble()
            this.temps[3] = (temps[3] as Number).toDouble()
            if (_binding != null) updateViews()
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
        // The flag is set before super.show, so a call made while the dialog is already showing is
        // skipped.
        if (!showing) {
            showing = true
            super.show(manager, tag)
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    /**
     * Reads the unit setting on each call, so a unit change shows up at the next redraw.
     */
    private fun updateViews() {
        var temp1Text = TempConverter.formatTemp(
            temps[0],
            SettingDataUtil.getSettings().isCelsius
        )
        var temp2Text = TempConverter.formatTemp(
            temps[1],
            SettingDataUtil.getSettings().isCelsius
        )
        var temp3Text = TempConverter.formatTemp(
            temps[2],
            SettingDataUtil.getSettings().isCelsius
        )
        var temp4Text = TempConverter.formatTempRounded(
            temps[3],
            SettingDataUtil.getSettings().isCelsius
        )
        //将温度和单位组合成一个SpannableString，以便在UI中显示
        val temp1Span = SpannableString(
            """$temp1Text${requireContext().getString(R.string.t_unit)}"""
        )
        val temp2Span = SpannableString(
            """$temp2Text${requireContext().getString(R.string.t_unit)}"""
        )
        val temp3Span = SpannableString(
            """$temp3Text${requireContext().getString(R.string.t_unit)}"""
        )
        val temp4Span = SpannableString(
            """$temp4Text${requireContext().getString(R.string.t_unit)}"""
        )
        // The digital font is applied only from Android P up; on older versions the text keeps the
        // view's own font. Each span covers just the number, so the unit suffix keeps the regular
        // font.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val typeface = Typeface.createFromAsset(
                binding.root.context.assets, "fonts/DS_DIGI.ttf"
            )
            temp1Span.setSpan(CustomTypefaceSpan(typeface), 0, temp1Text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            temp2Span.setSpan(CustomTypefaceSpan(typeface), 0, temp2Text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            temp3Span.setSpan(CustomTypefaceSpan(typeface), 0, temp3Text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            temp4Span.setSpan(CustomTypefaceSpan(typeface), 0, temp4Text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tvTemp1.text = temp1Span
        binding.tvTemp2.text = temp2Span
        binding.tvTemp3.text = temp3Span
        binding.tvTemp4.text = temp4Span
        // Only the first three readings are compared, and every reading equal to the minimum turns
        // green, so a tie highlights several. Example: 150, 140, 140 makes the second and third
        // views green and the first white.
        val minTemp = min(temps[0], min(temps[1], temps[2]))
        if (minTemp == temps[0]) {
            binding.tvTemp1.setBackgroundResource(R.drawable.rt_temp_green)
            binding.tvTemp1.setTextColor(requireContext().getColor(R.color.always_white))
        } else {
            binding.tvTemp1.setBackgroundResource(R.drawable.rt_temp_white)
            binding.tvTemp1.setTextColor(requireContext().getColor(R.color.always_black))
        }
        if (minTemp == temps[1]) {
            binding.tvTemp2.setBackgroundResource(R.drawable.rt_temp_green)
            binding.tvTemp2.setTextColor(requireContext().getColor(R.color.always_white))
        } else {
            binding.tvTemp2.setBackgroundResource(R.drawable.rt_temp_white)
            binding.tvTemp2.setTextColor(requireContext().getColor(R.color.always_black))
        }
        if (minTemp == temps[2]) {
            binding.tvTemp3.setBackgroundResource(R.drawable.rt_temp_green)
            binding.tvTemp3.setTextColor(requireContext().getColor(R.color.always_white))
        } else {
            binding.tvTemp3.setBackgroundResource(R.drawable.rt_temp_white)
            binding.tvTemp3.setTextColor(requireContext().getColor(R.color.always_black))
        }
    }

    private var _binding: DialogProTempDetailBinding? = null

    val binding: DialogProTempDetailBinding
        get() = _binding!!
}
