/*
 * Shows a centered, cancelable dialog saying a reward is unavailable, with optional text passed in
 * through its arguments. Callers build the arguments Bundle with newInstance, set it on the dialog
 * and show it. onCreateView inflates the binding, onViewCreated fills in the text and wires the
 * buttons, and onStart sizes and styles the window. Showing the dialog, closing it and tapping the
 * benefits button each log an event that carries the same content string.
 */
package com.brivitor.user.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.android.basecomp.R
import com.brivitor.aop.helper.CommissionLogEventHelper
import app.core.LiveDataBus
import app.core.RewardUnavailableDialogBinding
import app.core.setThrottledClickListener

/**
 * 佣金 弹窗提示：送赏不可用
 */
class RewardUnavailableDialog : BriviTorBaseDialog() {
    companion object {
        private const val KEY_CONTENT = "key_content"
        /**
         * Returns only the arguments Bundle, not a dialog instance, and a null content is stored
         * as null.
         */
        fun newInstance(content: String?): Bundle {
            return Bundle().apply {
                putString(KEY_CONTENT, content)
            }
        }
    }

    override fun getTagName(): String {
        return "RewardUnavailableDialog"
    }

    /**
     * Assigned in onCreateView, so it can only be read from onViewCreated onward.
     */
    lateinit var binding: RewardUnavailableDialogBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RewardUnavailableDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.basic_Fade_Animation)
            setGravity(Gravity.CENTER)
            // Width is 85% of the screen width, so a 1080 px screen gives 918 px, and the height
            // follows the content.
            setLayout((resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content = arguments?.getString(KEY_CONTENT)
        // Null or empty content keeps the layout's own text, but the log calls still receive that
        // value.
        if (!content.isNullOrEmpty()) {
            binding.tvInviteUnavailableContent.text = content
        }

        // 关闭
        binding.ivClose.setThrottledClickListener {
            CommissionLogEventHelper.bindFailedClickClose(content)
            dismissAllowingStateLoss()
        }

        // 更多福利
        binding.tvViewBenefits.setThrottledClickListener {
            CommissionLogEventHelper.bindFailedClickMore(content)
            dismissAllowingStateLoss()
            // Posted after dismissing, and asks listeners on this channel to switch the main tab
            // to "WelfareFragment".
            LiveDataBus.get().with("key_switch_main_tab", String::class.java).postValue("WelfareFragment")
        }
        // Runs on every view creation, so a recreated view logs the show event again.
        CommissionLogEventHelper.bindFailedShowPop(content)
    }
}
