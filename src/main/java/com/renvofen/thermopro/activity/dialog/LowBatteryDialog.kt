/*
 * Low-battery warning. setBox picks the message: true uses low_battery_box and false uses
 * low_battery_pro. Both buttons only dismiss the dialog. isShowing reports a flag that show sets
 * and dismiss clears.
 */
package com.renvofen.thermopro.activity.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.Tp96xLowBatteryDialogBinding

class LowBatteryDialog : BaseDialogFragment() {
    private var binding: Tp96xLowBatteryDialogBinding? = null
    private var _showing = false
    private var box = false

    override fun getLayoutId(): Int {
        return R.layout.tp96x_low_battery_dialog
    }

    override fun setupView(view: View) {
        binding = Tp96xLowBatteryDialogBinding.bind(view)
        setupListeners()
    }

    private fun setupListeners() {
        with(getBinding()) {
            cancel.setOnClickListener {
                dismiss()
            }
            conform.setOnClickListener {
                dismiss()
            }
            // The box flag is read once, when the view is bound. setBox therefore has to come
            // before the dialog is shown, and a later call leaves the text unchanged.
            tvMsg.text = requireContext().getString(if (box) R.string.low_battery_box else R.string.low_battery_pro)
        }
    }

    fun getBinding(): Tp96xLowBatteryDialogBinding {
        return binding!!
    }

    fun setBox(box: Boolean) {
        this.box = box
    }

    /**
     * This tracks only calls to this class's show and dismiss.
     */
    val isShowing get() = _showing

    override fun dismiss() {
        _showing = false
        super.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        _showing = true
        super.show(manager, tag)
    }
}
