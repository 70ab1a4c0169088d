/*
 * Shows an ambient-temperature message with a confirm button that reports to a
 * DialogClickListener. The text and listener can be set before or after the view is created: each
 * setter stores its value and redraws only when the binding exists, and setupView applies whatever
 * was stored. Confirm only notifies the listener and does not close the dialog.
 */
package com.renvofen.thermopro.activity.dialog

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.Tp96xAmbientDialogBinding
import listener.DialogClickListener

class Tp96xAmbientDialog : BaseDialogFragment() {
    private var showing = false
    private var text = ""
    private var listener: DialogClickListener? = null
    override fun getLayoutId(): Int =
        R.layout.tp96x_ambient_dialog

    override fun setupView(view: View) {
        _binding = Tp96xAmbientDialogBinding.bind(view)
        updateViews()
    }

    val isShowing: Boolean get() {
        return showing
    }

    fun setAmbientText(ambientText: String) {
        text = ambientText
        if (_binding != null) {
            updateViews()
        }
    }

    fun setListener(listener: DialogClickListener?) {
        this.listener = listener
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

    /**
     * The showing flag turns a second show during one showing into a no-op, and dismiss does the
     * same once the dialog is closed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!showing) {
            showing = true
            super.show(manager, tag)
        }
    }

    private fun updateViews() {
        // The click listener is attached again on every redraw. The lambda reads the listener
        // field at click time, so a later setListener still takes effect.
        binding.btnConfirm.setOnClickListener { view -> onConfirmClicked() }
        binding.tvContent.text = text
    }

    private fun onConfirmClicked() {
        listener?.allowOnClick()
    }

    private var _binding: Tp96xAmbientDialogBinding? = null

    val binding: Tp96xAmbientDialogBinding
        get() = _binding!!
}
