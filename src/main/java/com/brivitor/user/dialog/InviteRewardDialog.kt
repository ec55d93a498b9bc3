/*
 * Centered popup that reports an invite reward. It shows the gem count and an optional approximate
 * hour figure taken from its arguments, and offers a redeem action and a close icon. Values enter
 * only through create and buildArguments, so they live in the arguments bundle and survive
 * recreation. Each tap logs with the from source and dismisses; redeem then routes to the diamond
 * redeem page.
 */
package com.brivitor.user.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.DialogInviteRewardBinding
import app.core.Router
import app.core.setThrottledClickListener
import com.android.basecomp.extension.setVisibleOrGone
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.CommissionLogEventHelper
import com.brivitor.user.R

class InviteRewardDialog : BriviTorBaseDialog() {

    private lateinit var binding: DialogInviteRewardBinding

    companion object {
        private const val ARG_GEM_COUNT = "key_gem_count"
        private const val ARG_APPROX_HOUR = "key_approx_hour"
        private const val ARG_FROM = "key_from"

        fun create(
            gemCount: String?,
            approxHour: String?,
            from: String,
        ): InviteRewardDialog {
            return InviteRewardDialog().apply {
                arguments = buildArguments(gemCount, approxHour, from)
            }
        }

        fun buildArguments(
            gemCount: String?,
            approxHour: String?,
            from: String,
        ): Bundle = Bundle().apply {
            putString(ARG_GEM_COUNT, gemCount)
            putString(ARG_APPROX_HOUR, approxHour)
            putString(ARG_FROM, from)
        }
    }

    /**
     * Falls back to "home" only when the argument is absent; create always supplies a value.
     */
    private val fromSource: String
        get() = arguments?.getString(ARG_FROM) ?: "home"

    override fun getTagName(): String = "InviteRewardDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = DialogInviteRewardBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    /**
     * Width is 85% of the screen, e.g. 1080 px gives 918 px. Unlike InviteCodeDialog, back and
     * outside taps can cancel it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setWindowAnimations(com.android.basecomp.R.style.basic_Fade_Animation)
            setGravity(Gravity.CENTER)
            val screenWidth = resources.displayMetrics.widthPixels
            setLayout((screenWidth * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing values become empty strings, so a null gem count shows as blank text.
        val gemCount = arguments?.getString(ARG_GEM_COUNT).orEmpty()
        val approxHour = arguments?.getString(ARG_APPROX_HOUR).orEmpty()

        binding.tvGemCount.text = gemCount
        // With approxHour "5" the text is ≈5 followed by the hours string; an empty value clears
        // the text and hides the view.
        binding.tvGemHour.text = if (approxHour.isNotEmpty()) "≈$approxHour${getString(R.string.hours)}" else ""
        binding.tvGemHour.setVisibleOrGone(approxHour.isNotEmpty())

        binding.tvRedeem.setThrottledClickListener {
            CommissionLogEventHelper.bindSuccessClickRedeem(fromSource)
            dismissAllowingStateLoss()
            Router.getInstance().build("/app_layer/diamond_redeem").navigation()
        }

        binding.ivClose.setThrottledClickListener {
            CommissionLogEventHelper.bindSuccessClickClose(fromSource)
            dismissAllowingStateLoss()
        }

        // The show event is logged each time the view is created, including after recreation.
        CommissionLogEventHelper.bindSuccessShowPop(fromSource)
    }
}
