/*
 * Shows a notice with a title, a message and one confirm button. Tapping confirm notifies the
 * listener and then closes the dialog. setContent can run before or after the view exists: it
 * stores the values, and bindData copies them into the views from setupView once the layout is
 * bound, or at once if a binding is already there.
 */
package com.renvofen.thermopro.activity.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.Tp96xAddDeviceDialogBinding
import listener.DialogClickListener

class AddDeviceNoticeDialog : BaseDialogFragment() {
    /**
     * Null until setupView binds the inflated layout, and never cleared afterwards.
     */
    private var binding: Tp96xAddDeviceDialogBinding? = null

    private var title = ""
    private var message = ""
    private var clickListener: DialogClickListener? = null

    private var _showing = false

    override fun getLayoutId(): Int {
        return R.layout.tp96x_add_device_dialog
    }

    override fun setupView(view: View) {
        binding = Tp96xAddDeviceDialogBinding.bind(view)
        // This applies whatever setContent stored before the dialog was shown.
        bindData()
    }

    fun getBinding(): Tp96xAddDeviceDialogBinding {
        return binding!!
    }

    fun setContent(title: String, message: String, click: DialogClickListener?) {
        this.title = title
        this.message = message
        this.clickListener = click
        // Before the view exists, the stored values wait here for setupView; after that, they are
        // pushed to the views immediately.
        if(binding != null){
            bindData()
        }
    }

    /**
     * getBinding throws while binding is null, so this may only run after setupView. Running it
     * again replaces the confirm handler instead of adding a second one.
     */
    fun bindData(){
        with(getBinding()){
            tvTitle.setText(title)
            tvMsg.setText(message)
            conformBtn.setOnClickListener {
                clickListener?.allowOnClick()
                dismiss()
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        _showing = true
        super.show(manager, tag)
    }

    override fun dismiss() {
        _showing = false
        super.dismiss()
    }
}
