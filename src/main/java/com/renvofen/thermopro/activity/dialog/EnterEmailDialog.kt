/*
 * Collects an email address. setEmail pre-fills the field, setClickListener supplies the handler,
 * and setupView binds the layout and wires both buttons. Neither button closes the dialog: confirm
 * calls allowOnClick and cancel calls refuseOnClick. The listener therefore decides when to read
 * getEmail and call dismiss.
 */
package com.renvofen.thermopro.activity.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.DialogSendEmailBinding
import listener.DialogClickListener

class EnterEmailDialog : BaseDialogFragment() {
    private var binding: DialogSendEmailBinding? = null
    private var clickListener: DialogClickListener? = null

    private var _showing = false
    private var email: String = ""

    override fun getLayoutId(): Int {
        return R.layout.dialog_send_email
    }

    override fun setupView(view: View) {
        binding = DialogSendEmailBinding.bind(view)
        // The lambdas look up clickListener at tap time, so a listener set after this point still
        // receives the taps.
        setupListeners()
    }

    private fun setupListeners() {
        with(binding!!) {
            tvCancel.setOnClickListener {
                clickListener?.refuseOnClick()
            }
            tvConform.setOnClickListener {
                clickListener?.allowOnClick()
            }
            // An empty stored email leaves the layout's own text or hint in place instead of
            // writing an empty string.
            if(email.isNotEmpty()){
                edEmail.setText(email)
            }
        }
    }

    fun getBinding(): DialogSendEmailBinding {
        return binding!!
    }

    fun getEmail(): String{
        // This returns the text as typed, unchecked, and throws before the view is bound.
        return getBinding().edEmail.text.toString()
    }

    fun setEmail(email: String){
        this.email = email
    }

    fun setClickListener(click: DialogClickListener?) {
        clickListener = click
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
