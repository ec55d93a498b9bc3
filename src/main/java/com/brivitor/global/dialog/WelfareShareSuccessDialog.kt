/*
 * Shows a centred share-reward dialog at 85% of the screen width, which displays a gem count taken
 * from arguments. Back and outside touches cannot close it. Close logs an event and dismisses the
 * dialog. Watch logs its event, dismisses, and then calls the host's onWatchListener. newInstance
 * is where the gem count is packed, and initView reads it back once the activity is created.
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
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.global.R
import app.core.WelfareDialogShareBinding
import app.core.setThrottledClickListener

class WelfareShareSuccessDialog : BriviTorBaseDialog() {
    private lateinit var binding: WelfareDialogShareBinding
    /**
     * Set by the host; while it is null, Watch only dismisses.
     */
    private var onWatchListener: (() -> Unit)? = null

    fun setOnWatchListener(listener: (() -> Unit)?) {
        this.onWatchListener = listener
    }

    /**
     * Tag name used by the base dialog class.
     */
    override fun getTagName(): String {
        return "WelfareSignSuccessDialog"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WelfareDialogShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.basic_Fade_Animation)
            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            // For a 1080px-wide screen this gives 918px. The height follows the content.
            val width = (screenWidth * 0.85f).toInt()
            setGravity(Gravity.CENTER)
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Only the Close and Watch buttons can dismiss this dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Runs after onCreateView, so the binding exists when initView uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    private fun initView() {

        // The show event is logged every time the view is initialised.
        WelfareLogEventHelper.shareShowShareShow()
        // Missing arguments or a missing key both give 0.
        val gemCount = arguments?.getInt("gemCount", 0) ?: 0
        binding.gemCountText.text = gemCount.toString()
        binding.closeText.setThrottledClickListener {

            WelfareLogEventHelper.shareClickClose()
            dismissAllowingStateLoss()
        }
        binding.watchLayout.setThrottledClickListener {

            WelfareLogEventHelper.shareClickWatch()
            // Dismissal is requested before the listener runs, so the host's action follows the
            // dialog's closing.
            dismissAllowingStateLoss()
            onWatchListener?.invoke()
        }
    }

    companion object {
        /**
         * Stores the count under "gemCount", the same key initView reads.
         */
        fun newInstance(gemCount: Int): WelfareShareSuccessDialog {
            val dialog = WelfareShareSuccessDialog()
            val args = Bundle()
            args.putInt("gemCount", gemCount)
            dialog.arguments = args
            return dialog
        }
    }
}
