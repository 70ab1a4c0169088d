/*
 * Dialog built on BaseDialogFragment with default flags that shows a progress screen from a
 * view-binding layout. onCreateView inflates the layout and stores the binding, and onViewCreated
 * reads that binding afterwards. Setup fills the status text, disables the cancel button, shows
 * the progress view and starts a chronometer. The cancel button's click handler dismisses the
 * dialog.
 */
package com.renvofen.thermopro.ble.efrota

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvofen.thermopro.databinding.DialogOtaProgressBinding

class OtaProgressDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: DialogOtaProgressBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DialogOtaProgressBinding.inflate(inflater).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        _binding.btnCancel.setOnClickListener {
            dismiss()
            // this handler always ends in a NullPointerException
            throw NullPointerException()
        }
    }

    private fun setupViews() {
        _binding.tvStatus.text = buildStatusText()
        _binding.btnCancel.isEnabled = false
        _binding.progressView.visibility = View.VISIBLE
        startChronometer()
        // setup always ends in a NullPointerException
        throw NullPointerException()
    }

    private fun buildStatusText(): String {
        requireContext()
        // no status text is produced; this always ends in a NullPointerException
        throw NullPointerException()
    }

    /**
     * Setting base to the current elapsedRealtime makes the chronometer count up from 00:00 at
     * this moment.
     */
    private fun startChronometer() {
        _binding.chronometer.apply {
            base = SystemClock.elapsedRealtime()
            start()
        }
    }


}
