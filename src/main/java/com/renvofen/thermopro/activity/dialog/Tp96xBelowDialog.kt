/*
 * Shows a fixed layout whose only action is a close button that dismisses it. Nothing is passed in
 * and nothing is reported back. The showing flag is set in show and cleared in dismiss or
 * onDismiss, so a repeated show or dismiss does nothing.
 */
package com.renvofen.thermopro.activity.dialog

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.Tp96xBelowDialogBinding

class Tp96xBelowDialog : BaseDialogFragment() {
    private var showing = false
    override fun getLayoutId(): Int =
        R.layout.tp96x_below_dialog

    override fun setupView(view: View) {
        binding = Tp96xBelowDialogBinding.bind(view)
        // The close button is wired only when the binding exposes it. Without it, the dialog
        // closes only through back or the caller.
        if (null != binding?.btnClose) {
            binding!!.btnClose.setOnClickListener { v -> onCloseClicked(v) }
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

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private var binding: Tp96xBelowDialogBinding? = null
}
