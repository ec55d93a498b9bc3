/*
 * Shows a centered, non-cancelable check-in prompt built from a check-in info object. newInstance
 * flattens that object into argument bundle entries: the continuous-day count, per-day gem counts
 * and day names. initView reads them back once the view exists and fills seven fixed day slots.
 * Sign-in dismisses the dialog, logs the click, posts "WelfareFragment" on the
 * "key_switch_main_tab" bus channel and then runs onSignInListener. Close only logs and dismisses.
 */
package com.brivitor.global.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.LiveDataBus
import app.core.WelfareSignDialogBinding
import app.core.setThrottledClickListener
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.global.R
import com.brivitor.global.bean.CheckInUserBean

class WelfareSignDialog : BriviTorBaseDialog() {

    lateinit var binding: WelfareSignDialogBinding
    /**
     * Set by the caller after construction and not kept in the arguments, so a dialog rebuilt from
     * saved state has no listener.
     */
    var onSignInListener: (() -> Unit)? = null

    override fun getTagName() = "WelfareSignDialog"

    /**
     * The window is configured here because it exists by onStart. The width is 85% of the screen,
     * so a 1080 px screen gives 918 px. Back presses and outside taps are ignored, leaving the two
     * buttons as the only way out.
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
        // binding is assigned here, before onActivityCreated calls initView, which depends on it.
        binding = WelfareSignDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(b: Bundle?) {
        super.onActivityCreated(b)
        initView()
        WelfareLogEventHelper.homepopShowSign()
    }

    private fun initView() {
        // Without arguments the method returns early: texts stay as inflated and neither button
        // gets a listener.
        val args = arguments ?: return
        val continuousDays = args.getInt("continuousDays", 0)
        binding.tvContinuousDays.text = getString(R.string.basecomp_checkin_days_count, continuousDays)

        val gemCounts = args.getIntArray("gemCounts") ?: IntArray(7)
        val dayNames = args.getStringArray("dayNames") ?: Array(7) { "" }

        val gemViews = listOf(
            binding.tvGemDay1, binding.tvGemDay2, binding.tvGemDay3, binding.tvGemDay4,
            binding.tvGemDay5, binding.tvGemDay6, binding.tvGemDay7
        )
        val dayViews = listOf(
            binding.tvDayName1, binding.tvDayName2, binding.tvDayName3, binding.tvDayName4,
            binding.tvDayName5, binding.tvDayName6, binding.tvDayName7
        )

        // getOrNull tolerates arrays shorter than seven. A five-entry array fills days 1 to 5 and
        // blanks 6 and 7, and entries past index 6 are ignored.
        gemViews.forEachIndexed { index, textView ->
            textView.text = gemCounts.getOrNull(index)?.toString() ?: ""
        }
        dayViews.forEachIndexed { index, textView ->
            textView.text = dayNames.getOrNull(index) ?: ""
        }

        binding.tvSignIn.setThrottledClickListener { onSignInClicked(binding.tvSignIn) }
        binding.ivClose.setThrottledClickListener { onCloseClicked(binding.ivClose) }
    }

    private fun onSignInClicked(view: android.widget.TextView) {
        dismissAllowingStateLoss()
        WelfareLogEventHelper.homepopClickSignIn()
        // The bus value is the name of the tab to switch to. The caller's listener runs only after
        // this post.
        LiveDataBus.get().with("key_switch_main_tab", String::class.java)
            .postValue("WelfareFragment")
        onSignInListener?.invoke()
    }

    private fun onCloseClicked(view: androidx.appcompat.widget.AppCompatImageView) {
        WelfareLogEventHelper.homepopClickClose()
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(data: CheckInUserBean.CheckInUserInfo): WelfareSignDialog {
            val dialog = WelfareSignDialog()
            val bundle = Bundle()
            bundle.putInt("continuousDays", data.continuousDays ?: 0)
            
            // Null fields become 0 or an empty string. A null daySings yields empty arrays rather
            // than the seven-entry fallbacks in initView, so every slot shows blank text.
            val gemCounts = data.daySings?.map { it.canGetGems ?: 0 } ?: emptyList()
            val dayNames = data.daySings?.map { it.dayNameCn ?: "" } ?: emptyList()
            
            bundle.putIntArray("gemCounts", gemCounts.toIntArray())
            bundle.putStringArray("dayNames", dayNames.toTypedArray())
            dialog.arguments = bundle
            return dialog
        }
    }
}
