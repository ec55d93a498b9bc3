/*
 * Shows a centered dialog saying that a redemption is limited by region. The region name comes in
 * through the newInstance arguments and is colored inside the message. The view binding is created
 * in onCreateView, used in onViewCreated to build the message and wire the buttons, and cleared in
 * onDestroyView, so vb may only be read between those callbacks. Both buttons close the dialog,
 * and the help button also opens the help screen from the host activity.
 */
package com.brivitor.global.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.ActivityRouter
import app.core.ColorResourceHelper
import app.core.DialogRedeemRegionLimitBinding
import app.core.setThrottledClickListener
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.global.R

class RedeemRegionLimitDialog : BriviTorBaseDialog() {

    /**
     * Holds the binding only while the view exists; onDestroyView sets it back to null so the
     * fragment does not keep the old view tree.
     */
    private var binding: DialogRedeemRegionLimitBinding? = null
    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView.
     */
    private val vb get() = binding!!

    override fun getTagName(): String = "RedeemRegionLimitDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRedeemRegionLimitBinding.inflate(inflater, container, false)
        return vb.root
    }

    /**
     * Window settings go in onStart because the dialog window exists by then; the transparent
     * window background leaves only the inflated layout visible.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.basic_Fade_Animation)
        }
        // Back presses and outside taps do nothing, so only the two buttons can close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // A missing argument or a null name becomes an empty string, which skips the highlighting
        // below.
        val regionName = arguments?.getString(ARG_REGION_NAME).orEmpty()

        // 在组合后的最终文案中定位 regionName 并高亮
        val fullText = getString(R.string.basecomp_redeem_region_limit_content, regionName)
        val spannable = SpannableString(fullText)
        // The empty case is skipped because indexOf("") returns 0 and would create a zero-length
        // span.
        if (regionName.isNotEmpty()) {
            // Only the first match is colored; for example, "Tokyo" found at index 12 colors
            // characters 12 to 16, with the exclusive end at 17.
            val start = fullText.indexOf(regionName)
            if (start >= 0) {
                spannable.setSpan(
                    ForegroundColorSpan(ColorResourceHelper.getColor(requireContext(), R.color.color_247aff)),
                    start,
                    start + regionName.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        vb.tvMessage.text = spannable

        vb.btnGetHelp.setThrottledClickListener { onConfirmClick(vb.btnGetHelp) }
        vb.btnGotIt.setThrottledClickListener { onCancelClick(vb.btnGotIt) }
    }

    private fun onConfirmClick(view: TextView) {
        // The dialog is dismissed before navigating, and allowingStateLoss lets the dismiss run
        // even after state was saved; activity?.let skips navigation if the fragment is already
        // detached.
        dismissAllowingStateLoss()
        activity?.let { ActivityRouter.openCustomerService(it) }
    }

    private fun onCancelClick(view: TextView) {
        dismissAllowingStateLoss()
    }

    companion object {
        private const val ARG_REGION_NAME = "arg_region_name"

        /**
         * JvmStatic lets Java callers call newInstance on the class; a null region name is stored
         * as null and later read back as an empty string.
         */
        @JvmStatic
        fun newInstance(regionName: String?): RedeemRegionLimitDialog {
            return RedeemRegionLimitDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_REGION_NAME, regionName)
                }
            }
        }
    }
}
