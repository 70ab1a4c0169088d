/*
 * Fixed notice whose title and message come from string resources. Its one confirm button only
 * closes the dialog; no listener is taken, so a caller gets no callback for the tap.
 */
package com.renvofen.thermopro.activity.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.Tp96xBelowDialogBinding

class DevicesOverDialog : BaseDialogFragment() {
    private var binding: Tp96xBelowDialogBinding? = null
    private var _showing = false

    override fun getLayoutId(): Int {
        return R.layout.tp96x_below_dialog
    }

    override fun setupView(view: View) {
        // The strings are resolved through the bound view's context while setupView runs inside
        // onCreateView.
        binding = Tp96xBelowDialogBinding.bind(view).apply {
            tvTitle.text = root.context.getString(R.string.notice)
            tvMsg.text = root.context.getString(R.string.devices_over_tips)
            conformBtn.setOnClickListener {
                dismiss()
            }
        }
    }

    fun getBinding(): Tp96xBelowDialogBinding {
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
