/*
 * Shows a centred dialog that sends the user towards a benefit. WelfareLogEventHelper logs the
 * dialog's display and each button tap. The benefit button dismisses the dialog before calling
 * onBenefitClick, and the close button only dismisses it. onStart sets the window's size and
 * background and makes the dialog non-cancelable, so only the two buttons close it.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.WelfareLogEventHelper
import app.core.RenewalGuideBinding
import app.core.ScreenUtils

class RenewalGuideDialog : BriviTorBaseDialog() {

    private var binding: RenewalGuideBinding? = null
    private var onBenefitClick: (() -> Unit)? = null

    fun setOnBenefitClick(listener: (() -> Unit)?) {
        this.onBenefitClick = listener
    }

    override fun getTagName(): String = "RenewalGuideDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The window feature has to be requested before the content view is attached, which is why
        // it happens here and not in onViewCreated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val viewBinding = RenewalGuideBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    /**
     * Releases the binding with the view, so the click handlers set in onViewCreated aren't
     * reached through a stale reference.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WelfareLogEventHelper.dialogShowRenewGuideToBenefit()
        binding?.benefitButton?.setOnClickListener {
            WelfareLogEventHelper.renewGuideToBenefitClickGet()
            dismissAllowingStateLoss()
            onBenefitClick?.invoke()
        }
        binding?.closeButton?.setOnClickListener {
            WelfareLogEventHelper.renewGuideToBenefitClickClose()
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Width is the screen width minus 40dp on each side. Example: a 1080px screen at density 3
        // gives 1080 - 120 * 2 = 840px. Without an activity, the window wraps its content.
        dialog?.window?.apply {
            val layoutParams = attributes
            layoutParams?.gravity = Gravity.CENTER
            val activity = activity
            if (activity != null) {
                val screenWidth = ScreenUtils.getScreenWidth(activity)
                layoutParams?.width = screenWidth - ScreenUtils.dpToPx(activity, 40f) * 2
            } else {
                layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
            }
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
            // A transparent background lets the layout's own shape show at the window edges.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // This runs on every start, so back presses and outside taps never dismiss the dialog.
        isCancelable = false
    }

    companion object {
        fun newInstance(): RenewalGuideDialog = RenewalGuideDialog()
    }
}
