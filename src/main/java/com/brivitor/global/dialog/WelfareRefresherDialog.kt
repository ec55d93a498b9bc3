/*
 * Shows a small notice dialog centred on screen at 85% of the screen width, with a transparent
 * window background and a fade animation. Back and outside touches cannot close it, so the Got It
 * button is its only way out. WelfareGuideDialog queues it through BriviTorDialogHub.
 */
package com.brivitor.global.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.global.R
import app.core.WelfareDialogRefresherBinding
import app.core.setThrottledClickListener

class WelfareRefresherDialog : BriviTorBaseDialog() {

    /**
     * Assigned in onCreateView and read again in onViewCreated.
     */
    private lateinit var binding: WelfareDialogRefresherBinding

    override fun getTagName(): String {
        return "WelfareRefresherDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WelfareDialogRefresherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // A transparent window background lets the layout's own shape show through.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.basic_Fade_Animation)
            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            // The width is truncated to whole pixels, for example 1080 * 0.85 gives 918.
            val width = (screenWidth * 0.85f).toInt()
            setGravity(Gravity.CENTER)
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Both kinds of cancel are turned off, leaving tvGotIt as the only way to dismiss.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvRefresherGotIt.setThrottledClickListener {
            // Uses the state-loss variant, so the dialog is dismissed even after state has been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    companion object
}
