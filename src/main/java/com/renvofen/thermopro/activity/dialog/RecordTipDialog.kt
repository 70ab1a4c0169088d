/*
 * Confirmation tip shown before recording starts or stops, chosen by setRecording. show first
 * reads the saved option for that mode; when the option is off, it calls allowOnClick straight
 * away and adds nothing. Otherwise the text shows the start or stop tip, and both buttons close
 * the dialog, then notify. The skip row toggles the stored option for the current mode and swaps
 * the marker image. setRecording has to come before show, since both the option check and the text
 * depend on it.
 */
package com.renvofen.thermopro.activity.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.LayoutRecordingDialogBinding
import listener.DialogClickListener

class RecordTipDialog : BaseDialogFragment() {
    private var binding: LayoutRecordingDialogBinding? = null
    private var recording = false
    private var clickListener: DialogClickListener? = null

    private var _showing = false

    override fun getLayoutId(): Int {
        return R.layout.layout_recording_dialog
    }

    override fun setupView(view: View) {
        binding = LayoutRecordingDialogBinding.bind(view)
        setupListeners()
    }

    private fun setupListeners(){
        with(getBinding()){
            btAllow.setOnClickListener {
                // Dismiss is requested before the callback here, the reverse of the order used by
                // the other dialogs in this package.
                dismiss()
                clickListener?.allowOnClick()
            }
            btCancel.setOnClickListener {
                dismiss()
                clickListener?.refuseOnClick()
            }
            // The text is fixed when setupListeners runs, using the recording flag as it was then.
            tvTips.setText(requireContext().getString(
                if(recording){
                    R.string.stop_recording_tips
                } else {
                    R.string.start_recording_tips
                }))
            // the toggle result decides which marker image is shown
            llSkip.setOnClickListener {
                // true shows round_attention_hollow and false shows round_attention; each tap
                // flips the stored option again.
                if(if(recording){
                    SettingDataUtil.toggleStopRecordingTips()
                } else {
                    SettingDataUtil.toggleStartRecordingTips()
                }){
                    ivLittlePoint.setImageResource(R.drawable.round_attention_hollow)
                } else {
                    ivLittlePoint.setImageResource(R.drawable.round_attention)
                }
            }
        }
    }

    fun getBinding(): LayoutRecordingDialogBinding{
        return binding!!
    }

    fun setClickListener(click: DialogClickListener?) {
        clickListener = click
        // Rewiring also re-reads the recording flag, so the text is updated if setRecording
        // changed it after binding.
        if (binding != null) setupListeners()
    }

    fun setRecording(recording: Boolean) {
        this.recording = recording
    }

    override fun dismiss() {
        _showing = false
        super.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // With "don't show again" ticked for this tip, it is skipped and its confirm runs at once.
        val tipsOn = if (recording) {
            // The recording flag selects the option: true reads the seventh, false the sixth.
            SettingDataUtil.getSettings().isSeventhOptionEnabled()
        } else {
            SettingDataUtil.getSettings().isSixthOptionEnabled()
        }
        if (!tipsOn) {
            clickListener?.allowOnClick()
            // Returning here means no fragment is added and _showing stays false.
            return
        }
        _showing = true
        super.show(manager, tag)
    }
}
