/*
 * Asks the user to confirm redeeming or renewing with sapphire, in one of two modes set by the
 * factory that built it. The factory writes a mode flag and three strings to the arguments.
 * initView runs from onActivityCreated, after onCreateView has inflated the binding. It formats
 * those strings into a localized message and colors each value. Showing the dialog and tapping
 * either button log an event tagged "new" or "continued" by mode. Confirm dismisses and runs the
 * listener from setExchangeListener, while cancel only dismisses.
 */
package com.brivitor.ads.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.core.RedeemConfirmDialogBinding
import app.core.setThrottledClickListener
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.ads.R
import com.brivitor.aop.helper.WelfareLogEventHelper

class AdsRedeemConfirmDialog : BriviTorBaseDialog() {
    private lateinit var binding: RedeemConfirmDialogBinding

    private var exchangeListener: (() -> Unit)? = null
    fun setExchangeListener(listener: () -> Unit) {
        this.exchangeListener = listener
    }

    override fun getTagName(): String = "AdsRedeemConfirmDialog"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RedeemConfirmDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(com.android.basecomp.R.style.basic_Fade_Animation)

            // 1. 设置居中 (Gravity.CENTER = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL)
            setGravity(Gravity.CENTER)

            // 2. 宽度占屏幕默认的 3/4
            val screenWidth = resources.displayMetrics.widthPixels
            // Uses three quarters of the screen width, truncated, so 1080 px gives 810 px.
            val targetWidth = (screenWidth * 0.75f).toInt()

            setLayout(
                targetWidth,
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
        }
        // Neither Back nor outside taps close the dialog, so only the two buttons do.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        // A missing mode defaults to 0, the redeem variant; missing strings become empty.
        val dialogType = arguments?.getInt("mode", 0) ?: 0
        val arg1 = arguments?.getString("param1") ?: ""
        val arg2 = arguments?.getString("param2") ?: ""
        val arg3 = arguments?.getString("param3") ?: ""

        binding.tvTitle.setText(R.string.basecomp_confirm_exchange_title)
        // Any nonzero mode selects the renew text.
        val resId: Int = if (dialogType == 0) {
            WelfareLogEventHelper.confirmShowRedemption("new")
            R.string.basecomp_redeem_confirm_sapphire
        } else {
            WelfareLogEventHelper.confirmShowRedemption("continued")
            R.string.basecomp_renew_confirm_sapphire
        }
        // param1, param2 and param3 are passed in that order as the resource's format arguments.
        val contentText = getString(resId, arg1, arg2, arg3)
        // The same three values are colored inside the formatted text, searched in that order.
        binding.tvContent.text = highlightText(contentText, arg1, arg2, arg3)

        binding.tvCancel.setThrottledClickListener {
            dismissAllowingStateLoss()
            if (dialogType == 1){
                WelfareLogEventHelper.confirmClickCancel("continued")
            }else {
                WelfareLogEventHelper.confirmClickCancel("new")
            }
        }

        binding.tvConfirm.setThrottledClickListener {
            dismissAllowingStateLoss()
            // The listener runs after dismissal is requested, and a null listener is skipped.
            exchangeListener?.invoke()
            if (dialogType == 1){
                WelfareLogEventHelper.confirmClickExchange("continued")
            }else {
                WelfareLogEventHelper.confirmClickExchange("new")
            }
        }

    }

    /**
     * Colors the first occurrence of each non-empty word found at or after the end of the previous
     * match, so the words must appear in the source in the given order. A word that is not found
     * is skipped and leaves the search point unchanged. Example: with source "Use 5 for 5h" and
     * words "5", "5h", it colors [4,5) and then [10,12).
     */
    fun highlightText(source: String, vararg words: String): SpannableString {
        val spannable = SpannableString(source)
        var searchStartIndex = 0
        for (word in words) {
            if (word.isEmpty()) continue
            val start = source.indexOf(word, searchStartIndex)
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(0xFF247AFF.toInt()),
                    start,
                    start + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Moving past the match stops a later identical word from recoloring the same
                // span.
                searchStartIndex = start + word.length
            }
        }
        return spannable
    }

    companion object {
        /**
         * Mode 0, with sapphire, hours and device name as the three format values.
         */
        fun newRedeemInstance(sapphire: String, hours: String, deviceName: String): AdsRedeemConfirmDialog {
            val dialog = AdsRedeemConfirmDialog()
            val args = Bundle()
            args.putInt("mode", 0)
            args.putString("param1", sapphire)
            args.putString("param2", hours)
            args.putString("param3", deviceName)
            dialog.arguments = args
            return dialog
        }

        /**
         * Mode 1, with sapphire, device count and total hours; clicks are logged as "continued".
         */
        fun newRenewInstance(sapphire: String, deviceCount: String, totalHours: String): AdsRedeemConfirmDialog {
            val dialog = AdsRedeemConfirmDialog()
            val args = Bundle()
            args.putInt("mode", 1)
            args.putString("param1", sapphire)
            args.putString("param2", deviceCount)
            args.putString("param3", totalHours)
            dialog.arguments = args
            return dialog
        }
    }
}
