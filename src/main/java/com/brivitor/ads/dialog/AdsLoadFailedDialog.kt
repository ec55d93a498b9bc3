/*
 * Shows a centered, non-cancelable dialog saying an ad failed to load, and logs the ad type when
 * it appears. newInstance stores that type in the arguments bundle. onCreateView inflates the
 * binding before onActivityCreated wires the button to it, so that order is required. The button
 * dismisses the dialog and then runs the listener set through setDismissListener.
 */
package com.brivitor.ads.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.core.LoadFailedDialogBinding
import app.core.setThrottledClickListener
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.WelfareLogEventHelper

class AdsLoadFailedDialog : BriviTorBaseDialog() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: LoadFailedDialogBinding

    private var dismissListener: (() -> Unit)? = null
    fun setDismissListener(listener: () -> Unit) {
        this.dismissListener = listener
    }

    override fun getTagName(): String = "AdsLoadFailedDialog"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument becomes an empty string, which is still logged.
        val adType = arguments?.getString("ad_type") ?: ""
        WelfareLogEventHelper.againShowGot(adType)
        binding.tvGotIt.setThrottledClickListener {
            // Dismissal is requested first, then the listener runs; a null listener is skipped.
            dismissAllowingStateLoss()
            dismissListener?.invoke()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadFailedDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(com.android.basecomp.R.style.basic_Fade_Animation)

            // 1. 设置居中 (Gravity.CENTER = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL)
            setGravity(Gravity.CENTER)

            // 2. 宽度固定 296dp
            val widthDp = 296
            val density = resources.displayMetrics.density
            // Converts dp to pixels, so at density 2.0 the 296 dp width becomes 592 px.
            val widthPx = (widthDp * density).toInt()

            setLayout(
                widthPx,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
        }

        // 这里根据需求调整，如果你希望点击外部不消失，就保留下面这两行；否则设为 true
        dialog?.setCancelable(false)
        // Neither the Back key nor outside taps close the dialog, so only the button dismisses it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {
        fun newInstance(adType: String): AdsLoadFailedDialog {
            val dialog = AdsLoadFailedDialog()
            val args = Bundle()
            args.putString("ad_type", adType)
            dialog.arguments = args
            return dialog
        }
    }
}
