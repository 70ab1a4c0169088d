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
    private var allowVisible = false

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
     * s set to true hides cancel and conform and gives conformBtn a fully rounded bottom, leaving
     * one button; an empty t keeps the layout's own title.
     */
    fun setData(
        t: String,
        c: String,
        s: Boolean,
        click: DialogClickListener?
    ) {
        title = t
        message = c
        allowVisible = s
        clickListener = click
        if(binding != null){
            bindData()
        }
    }

    fun bindData(){
        with(getBinding()) {
            if(title.isNotEmpty()){
                tvTitle.setText(title)
            }
            tvMsg.setText(message)
            if (allowVisible) {
                cancel.visibility = View.GONE
                conform.visibility = View.GONE
                conformBtn.setBackgroundResource(R.drawable.half_round_bottom_red)
            } else {
                cancel.visibility = View.VISIBLE
                conform.visibility = View.VISIBLE
                conformBtn.setBackgroundResource(R.drawable.half_round_bottom_right_red)
            }
            // Handlers are reassigned on every bindData, so only the latest listener is used.
            conformBtn.setOnClickListener {
                clickListener?.allowOnClick()
                dismiss()
            }
            cancel.setOnClickListener {
                clickListener?.refuseOnClick()
                dismiss()
            }
        }
    }

    val isShowing get() = _showing

    /**
     * The flag guards both directions: a second dismiss or show while already in that state is
     * ignored. The flag changes only through these two methods.
     */
    override fun dismiss() {
        if (_showing) {
            _showing = false
            super.dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (!_showing) {
            _showing = true
            super.show(manager, tag)
        }
    }
}
