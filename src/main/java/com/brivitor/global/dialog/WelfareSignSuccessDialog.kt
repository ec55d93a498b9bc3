/*
 * Shows a centered, non-cancelable notice that displays the gem count passed under the "gemCount"
 * argument. Close logs the click and dismisses. Watch logs, dismisses and then calls the listener
 * given to setOnWatchListener.
 */
package com.brivitor.global.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.WelfareSignSuccessDialogBinding
import app.core.setThrottledClickListener
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.global.R

class WelfareSignSuccessDialog : BriviTorBaseDialog() {

    lateinit var binding: WelfareSignSuccessDialogBinding

    /**
     * Only set through setOnWatchListener and not stored in the arguments, so a dialog recreated
     * from saved state has none and watching just closes it.
     */
    private var onWatchListener: (() -> Unit)? = null

    fun setOnWatchListener(listener: () -> Unit) {
        this.onWatchListener = listener
    }

    override fun getTagName() = "WelfareSignSuccessDialog"

    /**
     * The width is 85% of the screen, so a 720 px screen gives 612 px. Back presses and outside
     * taps do not close the dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.basic_Fade_Animation)
            setGravity(Gravity.CENTER)
            val dm = resources.displayMetrics
            setLayout((dm.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WelfareSignSuccessDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(b: Bundle?) {
        super.onActivityCreated(b)
        initView()
        WelfareLogEventHelper.signSuccessfulShowSuccess()
    }

    private fun initView() {
        // A missing bundle or a missing key both display 0.
        val gemCount = arguments?.getInt("gemCount", 0) ?: 0
        binding.tvGemCount.text = gemCount.toString()
        
        binding.tvClose.setThrottledClickListener { onCloseClicked(binding.tvClose) }
        binding.llWatch.setThrottledClickListener { onWatchClicked(binding.llWatch) }
    }

    private fun onCloseClicked(view: android.widget.TextView) {
        WelfareLogEventHelper.signSuccessfulClickClose()
        dismissAllowingStateLoss()
    }

    private fun onWatchClicked(view: android.widget.LinearLayout) {
        WelfareLogEventHelper.signSuccessfulClickWatch()
        dismissAllowingStateLoss()
        // This runs after the dismiss request, so the listener fires while the dialog is already
        // closing.
        onWatchListener?.invoke()
    }

    companion object
}
