/*
 * Runs a full-screen, step-by-step guide overlay whose steps are read from the arguments bundle.
 * For each step it fills the title, description and button texts. It then passes the step index
 * and a callback to the host through onStepShown. The host calls that callback with the target's
 * on-screen rectangle, and the callback highlights that area and moves the bottom panel just below
 * it. Next advances until the last step, while Get Start or Skip calls onFinish and dismisses.
 * When the view is created it logs, writes false to a store key and queues WelfareRefresherDialog
 * in BriviTorDialogHub.
 */
package com.brivitor.global.dialog

import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.WelfareLogEventHelper
import app.core.DialogPriority
import app.core.DialogTask
import app.core.MmkvStore
import app.core.BriviTorDialogHub
import app.core.MainScene
import app.core.WelfareDialogGuideBinding
import app.core.setThrottledClickListener

class WelfareGuideDialog : BriviTorBaseDialog() {
    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: WelfareDialogGuideBinding

    /**
     * Filled by loadSteps in onViewCreated, before onResume first shows a step.
     */
    val steps = mutableListOf<GuideStep>()
    /**
     * Index of the visible step; it only moves forward, through the Next button.
     */
    private var currentStep = 0

    private var onFinish: (() -> Unit)? = null
    /**
     * Receives the step index and a closure, which the host may call later with the target
     * rectangle in screen coordinates.
     */
    private var onStepShown: ((Int, (RectF) -> Unit) -> Unit)? = null

    /**
     * 设置新手引导步骤显示回调
     * 回调参数：当前步骤索引 和 矩形高亮设置闭包
     */
    fun setOnStepShownListener(listener: ((Int, (RectF) -> Unit) -> Unit)?) {
        onStepShown = listener
    }

    // Called when the guide is finished or skipped
    fun setOnFinishListener(listener: (() -> Unit)?) {
        onFinish = listener
    }

    override fun getTagName(): String = "WelfareGuideDialog"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WelfareDialogGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Fills the whole window with no background or dim, so the overlay view draws the
            // darkening and highlight itself.
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setGravity(Gravity.TOP or Gravity.START)
            setBackgroundDrawable(null)
            setDimAmount(0f) // 背景透明
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
        // Back and outside touches are ignored, so only Next and Skip can close the guide.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onResume() {
        super.onResume()
        // Shows the first step when the dialog first resumes. After the user has advanced, a later
        // resume keeps the current highlight rather than asking the host again.
        if (currentStep == 0) {
            showCurrentStep()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadSteps()
        setupButtons()

        WelfareLogEventHelper.benefitShowGuide()
        // This false value is written each time the view is created, even if the guide is skipped
        // later.
        MmkvStore.putBoolean("show_welfare_guide_dialog", false)

        // The refresher dialog is queued as soon as the guide view exists, not when the guide
        // finishes.
        BriviTorDialogHub.enqueue(
            DialogTask()
                .setDialogClass(WelfareRefresherDialog::class.java)
                .withPriority(DialogPriority.NORMAL.value)
                .withScene(MainScene::class.java)
                .build()
        )
    }

    /**
     * Reads step_count and the bundles step_0 to step_{n-1}, and skips any missing bundle. For
     * example, a count of 3 with step_1 absent gives 2 steps. With no arguments the count is 0.
     * Missing strings become empty, except the button text, which falls back to "Next".
     */
    private fun loadSteps() {
        steps.clear()
        val count = arguments?.getInt("step_count") ?: 0
        for (i in 0 until count) {
            requireArguments().getBundle("step_$i")?.let {
                steps.add(
                    GuideStep(
                        targetViewId = it.getInt("target_view_id"),
                        title = it.getString("title").orEmpty(),
                        desc = it.getString("desc").orEmpty(),
                        btnText = it.getString("btn_text") ?: "Next",
                        stepKey = it.getString("step_key").orEmpty()
                    )
                )
            }
        }
    }

    private fun showCurrentStep() {
        // Guards against an empty list or an index that has moved past the end.
        if (currentStep >= steps.size) return
        val step = steps[currentStep]

        binding.titleText.text = step.title
        binding.descText.text = step.desc
        binding.nextText.text = step.btnText

        onStepShown?.invoke(currentStep) { rect ->
            if (!isAdded) return@invoke

            // The overlay may not sit at screen (0,0), so its screen position is subtracted. For
            // example, an overlay at (0,24) turns the screen rect (40,500,200,560) into the local
            // rect (40,476,200,536).
            val loc = IntArray(2)
            binding.overlayView.getLocationOnScreen(loc)
            val offsetX = loc[0].toFloat()
            val offsetY = loc[1].toFloat()

            val localRect = RectF(
                rect.left - offsetX,
                rect.top - offsetY,
                rect.right - offsetX,
                rect.bottom - offsetY
            )

            binding.overlayView.setHighlightRect(localRect)

            // The gap is 8dp, which is 24px at density 3, so the example above moves the panel
            // down to 536 + 24 = 560.
            val gap = 8 * resources.displayMetrics.density
            val dialogTop = localRect.bottom + gap
            binding.bottomLayout.translationY = dialogTop
        }
    }

    private fun setupButtons() {
        binding.nextText.setThrottledClickListener {

            // Logs the key of the step being left before the index changes.
            WelfareLogEventHelper.benefitGuideClickNextStep(steps[currentStep].stepKey)
            // The last index is size - 1. With 3 steps, clicks on steps 0 and 1 advance, and the
            // click on step 2 finishes.
            if (currentStep >= steps.size - 1) {
                WelfareLogEventHelper.benefitGuideClickGetStart()
                onFinish?.invoke()
                dismissAllowingStateLoss()
            } else {
                currentStep++
                showCurrentStep()
            }
        }

        binding.skipText.setThrottledClickListener {

            // Skipping ends the guide the same way as finishing: onFinish runs first, then the
            // dialog is dismissed.
            WelfareLogEventHelper.benefitGuideClickSkip()
            onFinish?.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * One guide step as decoded from its argument bundle.
     */
    data class GuideStep(
        val targetViewId: Int,
        val title: String,
        val desc: String,
        val btnText: String,
        val stepKey: String
    )

    companion object
}
