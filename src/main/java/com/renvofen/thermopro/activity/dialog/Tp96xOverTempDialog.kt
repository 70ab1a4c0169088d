/*
 * Shows an over-temperature alarm in one of two styles chosen by setAmbient: an ambient style and
 * a probe style. setAmbient and setListener store their values and redraw at once only when the
 * binding exists. setupView applies the stored values when the view is created. Either button
 * closes the dialog first and then notifies the listener.
 */
package com.renvofen.thermopro.activity.dialog

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.Tp96xAlarmDialogBinding
import listener.DialogClickListener

class Tp96xOverTempDialog : BaseDialogFragment() {
    private var showing = false
    private var isAmbient = false
    private var listener: DialogClickListener? = null
    override fun getLayoutId(): Int =
        R.layout.tp96x_alarm_dialog

    override fun setupView(view: View) {
        _binding = Tp96xAlarmDialogBinding.bind(view)
        updateViews()
    }

    val isShowing: Boolean get() {
        return showing
    }

    fun setListener(listener: DialogClickListener?) {
        this.listener = listener
        if (_binding != null) {
            updateViews()
        }
    }

    fun setAmbient(ambient: Boolean) {
        isAmbient = ambient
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

    override fun show(manager: FragmentManager, tag: String?) {
        if (!showing) {
            showing = true
            super.show(manager, tag)
        }
    }

    private fun updateViews() {
        // The ambient style uses the gray backdrop and shows only btnSecondary. The other style
        // uses the red backdrop and shows only btnPrimary, so exactly one button is visible at a
        // time.
        if (isAmbient) {
            binding.root.setBackgroundResource(R.color.half_gray)
            binding.btnPrimary.visibility = View.GONE
            binding.btnSecondary.visibility = View.VISIBLE
            binding.tvTips.text =
                binding.root.context.getString(R.string.over_ambient_temp_tips1)
        } else {
            binding.root.setBackgroundResource(R.color.half_red)
            binding.btnPrimary.visibility = View.VISIBLE
            binding.btnSecondary.visibility = View.GONE
            binding.tvTips.text = binding.root.context.getString(R.string.over_temp_tips1)
        }
        // Both listeners are set on every redraw, whichever button is visible.
        binding.btnPrimary.setOnClickListener { v -> onPrimaryClicked() }
        binding.btnSecondary.setOnClickListener { v -> onSecondaryClicked() }
    }

    private fun onPrimaryClicked() {
        // Dismiss runs first, so showing is already false when the listener runs. The listener can
        // then call show again without the call being skipped.
        dismiss()
        listener?.allowOnClick()
    }

    private fun onSecondaryClicked() {
        dismiss()
        listener?.allowOnClick()
    }

    private var _binding: Tp96xAlarmDialogBinding? = null

    val binding: Tp96xAlarmDialogBinding
        get() = _binding!!
}
