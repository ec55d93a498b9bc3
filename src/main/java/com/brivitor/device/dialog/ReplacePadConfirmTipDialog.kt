/*
 * A confirmation dialog that shows a tip, an agreement line with a checkbox, and OK/Cancel
 * buttons. createAndShow packs the three strings into a Bundle, has the base builder create the
 * fragment, attaches the listener to the instance and shows it. onCreateView reads the strings
 * back into fields before the base class inflates the layout. onStart then looks up the views,
 * wires the checkbox and buttons, and writes the texts. The listener is a plain field and is not
 * part of the arguments.
 */
package com.brivitor.device.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.core.setThrottledClickListener
import com.android.baselibrary.dialog.BuilderDialogFragment
import com.brivitor.device.R

/**
 * 换机弹窗
 */
class ReplacePadConfirmTipDialog : BuilderDialogFragment() {

    /**
     * Both buttons call this before dismissing, so a null listener just closes the dialog.
     */
    var listener: ConfirmListener? = null

    var tipText = ""
    var agreementText = ""
    var okText = ""

    private var okView: TextView? = null
    private var cancelView: TextView? = null
    private var agreementBox: CheckBox? = null
    private var tipView: TextView? = null
    private var agreementView: TextView? = null

    private fun setOkEnabled(enabled: Boolean) {
        okView?.isEnabled = enabled
        // A disabled OK button is shown at 40% opacity rather than being hidden.
        okView?.alpha = if (enabled) 1.0f else 0.4f
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bundle handed over by the builder
        getBundle()?.let {
            // These keys must match the ones written in createAndShow. A missing key falls back to
            // an empty string.
            tipText = it.getString("tipTxt", "")
            agreementText = it.getString("agreementTxt", "")
            okText = it.getString("okTxt", "")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        tipView = contentView.findViewById(R.id.tv_content)
        agreementView = contentView.findViewById(R.id.tv_agreement)
        okView = contentView.findViewById(R.id.ok)
        cancelView = contentView.findViewById(R.id.cancel)
        agreementBox = contentView.findViewById(R.id.cb_agreement)
        // Unchecking the agreement box disables OK, and checking it again re-enables it.
        agreementBox?.setOnCheckedChangeListener { _, isChecked -> setOkEnabled(isChecked) }

        // The callback runs before dismiss, so the listener sees the dialog still attached.
        okView?.setThrottledClickListener {
            listener?.onConfirm()
            dismiss()
        }
        cancelView?.setThrottledClickListener {
            listener?.onCancel()
            dismiss()
        }
        agreementView?.text = agreementText
        tipView?.text = tipText
        okView?.text = okText
        // OK starts in step with the checkbox's current state, and later changes of the box follow it.
        setOkEnabled(agreementBox?.isChecked ?: true)
    }

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        fun createAndShow(
            manager: FragmentManager,
            tip: String?,
            agreement: String?,
            okTxt: String?,
            confirmListener: ConfirmListener?
        ): ReplacePadConfirmTipDialog {
            val bundle = Bundle().apply {
                // Null inputs become empty strings, so onCreateView always reads a non-null value.
                putString("tipTxt", tip ?: "")
                putString("agreementTxt", agreement ?: "")
                putString("okTxt", okTxt ?: "")
            }
            // The cast holds because setFragmentClass names this class as the one the builder
            // instantiates.
            return (BuilderDialogFragment.Builder()
                .setFragmentClass(ReplacePadConfirmTipDialog::class.java)
                .setGravity(Gravity.CENTER)
                .setLayoutId(R.layout.device_dialog_replace_pad_confirm_tip_layout)
                .setWidth(FrameLayout.LayoutParams.MATCH_PARENT)
                .setHeight(FrameLayout.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .setArguments(bundle)
                .build() as ReplacePadConfirmTipDialog).apply {
                    // The listener is set after build, so it is in place before show triggers the
                    // view lifecycle.
                    listener = confirmListener
                    show(manager, "CommonTipDialog")
                }
        }
    }
}
