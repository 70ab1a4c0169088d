/*
 * Two-button prompt. Confirm calls allowOnClick and cancel calls refuseOnClick, and each then
 * closes the dialog. The listener is looked up at tap time, so setClickListener can run before or
 * after the dialog is shown; with no listener, both buttons just close it.
 */
package com.renvofen.thermopro.activity.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.Tp96xBleDialogBinding
import listener.DialogClickListener

class OpenLocationDialog : BaseDialogFragment() {
    private var binding: Tp96xBleDialogBinding? = null
    private var _showing = false
    private var clickListener: DialogClickListener? = null
    override fun getLayoutId(): Int {
        return R.layout.tp96x_ble_dialog
    }

    override fun setupView(view: View) {
        binding = Tp96xBleDialogBinding.bind(view)
        setupListeners()
    }

    private fun setupListeners(){
        with(getBinding()){
            conform.setOnClickListener {
                // The callback runs before dismiss, while the dialog is still attached.
                clickListener?.allowOnClick()
                dismiss()
            }
            cancel.setOnClickListener {
                clickListener?.refuseOnClick()
                dismiss()
            }
        }
    }

    fun setClickListener(click: DialogClickListener?) {
        // Unlike some sibling dialogs, this does not rewire the buttons; it does not need to,
        // because the handlers read this field on each tap.
        clickListener = click
    }

    fun getBinding(): Tp96xBleDialogBinding{
        return binding!!
    }

    override fun dismiss() {
        _showing = false
        super.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        _showing = true
        super.show(manager, tag)
    }
}
