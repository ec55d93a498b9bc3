/*
 * Shows a centered dialog that cannot be dismissed by back or outside taps. It holds an
 * abnormality message and two choices, and each choice logs an event tagged with the type passed
 * to newInstance. newInstance stores the message and type as arguments, and onViewCreated runs
 * initView to log the show event, set the text and wire both buttons. The binding is nullable and
 * cleared in onDestroyView, and getBinding asserts it, so the views can only be used between
 * onCreateView and onDestroyView.
 */
package com.brivitor.global.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ActivityRouter
import app.core.ViolationReminderBinding
import app.core.setThrottledClickListener
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.global.R

/**
 * Violation reminder dialog - shows an abnormality message and offers contacting customer service
 */
class ViolationReminderDialog : BriviTorBaseDialog() {

    companion object {
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_TYPE = "arg_type"

        fun newInstance(
            message: String?,
            type: String
        ): ViolationReminderDialog {
            val fragment = ViolationReminderDialog()
            val args = Bundle()
            args.putString(ARG_MESSAGE, message)
            args.putString(ARG_TYPE, type)
            fragment.arguments = args
            return fragment
        }
    }

    private var binding: ViolationReminderBinding? = null

    override fun getTagName(): String = "ViolationReminderDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViolationReminderBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // A missing type becomes an empty string and is still sent with every log event.
        val type = arguments?.getString(ARG_TYPE) ?: ""
        WelfareLogEventHelper.redeemShowAbnormality(type)

        // Set message
        getBinding().tvMessage.text = arguments?.getString(ARG_MESSAGE) ?: ""

        // Set click listeners
        getBinding().tvCancel.setThrottledClickListener {
            WelfareLogEventHelper.redeemClickNo(type)
            dismissAllowingStateLoss()
        }

        getBinding().tvContactService.setThrottledClickListener {
            WelfareLogEventHelper.redeemClickCustomer(type)
            dismissAllowingStateLoss()
            // After dismissing, the customer centre opens through ActivityRouter and the host
            // activity finishes; with no attached activity, only the dismiss happens.
            activity?.let {
                ActivityRouter.openCustomerService(it)
                it.finish()
            }
        }

    }

    /**
     * The non-null assertion throws if this is called before onCreateView or after onDestroyView.
     */
    fun getBinding(): ViolationReminderBinding = binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Screen width minus 80dp of margin
        val displayMetrics = android.util.DisplayMetrics()
        @Suppress("DEPRECATION")
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        // For example, a 1080px-wide screen at density 3.0 gives 80dp = 240px, so the dialog is
        // 840px wide.
        val maxWidth = screenWidth - dpToPx(80f)

        dialog?.window?.setLayout(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setWindowAnimations(R.style.basic_Fade_Animation)
        // With back presses and outside taps ignored, only the two buttons close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    fun dpToPx(dp: Float): Int {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel; for example,
        // 80dp at density 2.625 is 210.0, which becomes 210.5 and then 210.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

}
