/*
 * Dialog for editing a name. setName stores the starting text. setupView binds the layout,
 * attaches a length counter to the field and then calls setupListeners, which fills the field and
 * wires confirm and cancel. Confirm notifies the listener before closing, so the caller can read
 * getName inside its callback while the view still exists. setClickListener works before or after
 * the view is bound.
 */
package com.renvofen.thermopro.activity.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentManager
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.DialogEditNameBinding
import listener.DialogClickListener

class EditNameDialog : BaseDialogFragment() {
    private var binding: DialogEditNameBinding? = null
    private var _showing = false
    /**
     * Holds only the initial text; setupListeners copies it into edName, and typing does not
     * update it.
     */
    private var name: String = ""
    private var clickListener: DialogClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit_name
    }

    override fun setupView(view: View) {
        binding = DialogEditNameBinding.bind(view).apply {
            edName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Shows the current length over 16; for example, "Grill" gives "5/16".
                    tvNumber.text = "${edName.text.toString().length}/16"
                }

            })
        }
        // This runs after the watcher is attached, so edName.setText(name) fires afterTextChanged
        // and the counter starts at the initial length.
        setupListeners()
    }

    private fun setupListeners() {
        with(binding!!) {
            tvConform.setOnClickListener {
                clickListener?.allowOnClick()
                dismiss()
            }
            tvCancel.setOnClickListener {
                dismiss()
            }
            // The field is rewritten from the stored name each time this runs, so calling
            // setClickListener after binding replaces whatever the user has typed.
            edName.setText(name)
        }
    }

    fun getBinding(): DialogEditNameBinding {
        return binding!!
    }

    fun getName(): String{
        // This reads the live field, not the stored name, and throws before setupView has bound
        // the view.
        return getBinding().edName.text.toString()
    }

    fun setName(name: String) {
        this.name = name
    }

    fun setClickListener(click: DialogClickListener?) {
        clickListener = click
        // The click lambdas read clickListener when tapped. Rewiring here also resets the field
        // text.
        if (binding != null) setupListeners()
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
