/*
 * General message dialog with either one or two buttons. setData stores the title, message, button
 * mode and listener, and bindData applies them. bindData runs from setupView when the layout is
 * bound, or right away if the layout already exists. show and dismiss are both guarded by
 * _showing, so a second show or a second dismiss on the same instance does nothing.
 */
package com.renvofen.thermopro.activity.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.Tp96xOthersDialogBinding
import listener.DialogClickListener

class OthersDialog : BaseDialogFragment() {
    private var binding: Tp96xOthersDialogBinding? = null

    private var title = ""
    private var message = ""
    private var singleButton = false

    private var clickListener: DialogClickListener? = null
    private var _showing = false

    override fun getLayoutId(): Int {
        return R.layout.tp96x_others_dialog
    }

    override fun setupView(view: View) {
        binding = Tp96xOthersDialogBinding.bind(view)
        bindData()
    }

    fun getBinding(): Tp96xOthersDialogBinding {
        return binding!!
    }

    /**
     * singleButton set to true hides cancel and conform and gives conformBtn a fully rounded
     * bottom, leaving one button; an empty title keeps the layout's own title.
     */
    fun setData(
        title: String,
        message: String,
        singleButton: Boolean,
        click: DialogClickListener?
    ) {
        this.title = title
        this.message = message
        this.singleButton = singleButton
        clickListener = click
        if(binding != null){
            bindData()
        }
    }

    /**
     * Requires the binding. Calling it again overwrites visibility, background and handlers, so an
     * instance can switch between the one-button and two-button modes.
     */
    fun bindData(){
        with(getBinding()) {
            if(title.isNotEmpty()){
                tvTitle.setText(title)
            }
            tvMsg.setText(message)
            // Both branches set visibility explicitly; for example, a call with singleButton false
            // after one with true brings cancel and conform back.
            if (singleButton) {
                cancel.visibility = View.GONE
                conform.visibility = View.GONE
                conformBtn.setBackgroundResource(R.drawable.half_round_bottom_red)
            } else {
                cancel.visibility = View.VISIBLE
                conform.visibility = View.VISIBLE
                conformBtn.setBackgroundResource(R.drawable.half_round_bottom_right_red)
            }
            conformBtn.setOnClickListener {
                clickListener?.allowOnClick()
                dismiss()
            }
            // Cancel can only be tapped in two-button mode, because one-button mode hides it.
            cancel.setOnClickListener {
                clickListener?.refuseOnClick()
                dismiss()
            }
        }
    }

    val isShowing get() = _showing

    override fun dismiss() {
        // A dismiss before show, or after an earlier dismiss, is ignored and never reaches the
        // base class.
        if (_showing) {
            _showing = false
            super.dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // While flagged as showing, further show calls are dropped before the base class's tag
        // check is reached.
        if (!_showing) {
            _showing = true
            super.show(manager, tag)
        }
    }
}
