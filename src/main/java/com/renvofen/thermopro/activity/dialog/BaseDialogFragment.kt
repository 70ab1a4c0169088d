/*
 * Base for the app's dialogs. A subclass supplies a layout id and a setupView hook. onCreateView
 * inflates that layout, drops the dialog title, applies the cancel settings and hands the root
 * view to setupView. onStart then stretches the dialog window to the activity's visible display
 * frame with a transparent background, so the subclass layout draws its own card inside that area.
 * show does nothing when a fragment with the same tag is already added.
 */
package com.renvofen.thermopro.activity.dialog

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Set in onAttach; null before the fragment is attached.
     */
    protected var mContext: Context? = null

    abstract fun getLayoutId(): Int

    /**
     * getWindowVisibleDisplayFrame fills the rect with the part of the activity window the user
     * can see. An empty frame yields 0, which onStart turns into MATCH_PARENT.
     */
    private fun getWindowHeight(activity: Activity): Int {
        val visibleFrame = Rect()
        val decorView = activity.window.decorView
        decorView.getWindowVisibleDisplayFrame(visibleFrame)
        return visibleFrame.height()
    }

    private fun getWindowWidth(activity: Activity): Int {
        val visibleFrame = Rect()
        val decorView = activity.window.decorView
        decorView.getWindowVisibleDisplayFrame(visibleFrame)
        return visibleFrame.width()
    }

    /**
     * Always true, so setCancelable in onCreateView lets every subclass be cancelled, for example
     * with back. Touches outside are governed separately by shouldCancelOnTouchOutside.
     */
    override fun isCancelable(): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f)
            resources
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog exists here only while the fragment is shown as a dialog; the !! throws if it
        // is used as a plain embedded fragment.
        val dialog = dialog!!

        // A window feature has to be requested before the dialog gets its content view, which is
        // why this comes before the view is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(shouldCancelOnTouchOutside())
        setCancelable(isCancelable())

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(getLayoutId(), container, false)
        setupView(view)

        return view
    }

    abstract fun setupView(view: View)

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!

        val window = dialog.window
        if (window != null) {
            val layoutParams = window.attributes
            // Example: a visible frame of 1080 by 2200 sizes the window to exactly 1080 by 2200,
            // while a zero side falls back to MATCH_PARENT.
            val width = getWindowWidth(activity as Activity)
            val height = getWindowHeight(activity as Activity)

            window.setLayout(
                if (width == 0) android.view.WindowManager.LayoutParams.MATCH_PARENT else width,
                if (height == 0) android.view.WindowManager.LayoutParams.MATCH_PARENT else height
            )
            // The same size is written into the attributes copy and assigned back, so setLayout
            // and the attributes carry one value.
            layoutParams.width =
                if (width == 0) android.view.WindowManager.LayoutParams.MATCH_PARENT else width
            layoutParams.height =
                if (height == 0) android.view.WindowManager.LayoutParams.MATCH_PARENT else height
            window.attributes = layoutParams
            // A transparent background removes the default dialog frame, leaving only the shapes
            // of the inflated layout visible.
            window.setBackgroundDrawableResource(R.drawable.transparent)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val fragment = manager.findFragmentByTag(tag)
        // When a tag is already held by an added fragment, the call is ignored, so repeated calls
        // with one tag do not stack copies once the first is added.
        if (null == fragment || !fragment.isAdded) {
            super.show(manager, tag)
        }
    }

    /**
     * 默认窗口显示控制
     */
    open fun shouldCancelOnTouchOutside(): Boolean {
        // The default keeps the dialog open when the user touches outside it; a subclass overrides
        // this to allow closing that way.
        return false
    }
}
