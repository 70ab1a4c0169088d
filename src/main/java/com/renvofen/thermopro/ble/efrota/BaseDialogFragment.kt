/*
 * Base DialogFragment that gives its dialog a transparent window background and keeps the soft
 * keyboard hidden when the dialog is created. After the content view exists, it can optionally set
 * the width to 85% of the screen and control whether a touch outside cancels the dialog. Both
 * constructor flags default to null, and null leaves the framework default unchanged.
 */
package com.renvofen.thermopro.ble.efrota

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * 带自定义Dialog样式（简单）
 *
 * hasCustomWidth：是否需要设置自定义宽度
 * isCanceledOnTouchOutside：触摸Dialog外层是否允许关闭Dialog
 */
open class BaseDialogFragment(
    private val hasCustomWidth: Boolean? = null,
    private val isCanceledOnTouchOutside: Boolean? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        }
        return dialog
    }

    /**
     * Layout and cancel behavior are applied here, after super, because the dialog window exists
     * by this point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (hasCustomWidth == true) {
            // The width is 85% of the screen width in pixels, truncated: a 1080 px wide screen
            // gives 918 px. The height wraps the content.
            dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Only a non-null flag is applied; false blocks closing by an outside touch, and true
        // allows it.
        if (isCanceledOnTouchOutside != null) {
            dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        }
    }
}
