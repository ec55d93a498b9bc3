/*
 * The new phone tab's step-by-step guide. Each step asks its host, through the step listener, for
 * the screen rect of the view it points at, then shows the step's card just below that rect,
 * against the left or right edge. The card's button moves to the next step; after the last one
 * the finish listener runs and the dialog closes.
 */
package com.brivitor.device.dialog

import android.graphics.Color
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.brivitor.device.R
import com.brivitor.dialog_base.queue.BriviTorDialog
import java.io.Serializable

class PadListGuideDialog : BriviTorDialog() {

    enum class Align { LEFT, RIGHT }

    data class GuideStep(
        val viewId: Int,
        val title: String,
        val content: String,
        val btnText: String,
        val tag: String,
        val align: Align
    ) : Serializable

    companion object {
        private const val KEY_STEPS = "guide_steps"

        fun newInstance(steps: List<GuideStep>): PadListGuideDialog {
            val dialog = PadListGuideDialog()
            dialog.arguments = Bundle().apply { putSerializable(KEY_STEPS, ArrayList(steps)) }
            return dialog
        }
    }

    private var stepListener: ((step: Int, callback: (RectF) -> Unit) -> Unit)? = null
    private var finishListener: (() -> Unit)? = null
    private var steps: List<GuideStep> = emptyList()
    private var current = 0

    fun setOnStepListener(listener: ((step: Int, callback: (RectF) -> Unit) -> Unit)?) {
        stepListener = listener
    }

    fun setOnFinishListener(listener: (() -> Unit)?) {
        finishListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        steps = (arguments?.getSerializable(KEY_STEPS) as? List<GuideStep>) ?: emptyList()
        return inflater.inflate(R.layout.device_dialog_pad_list_guide, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tv_guide_button)!!.setOnClickListener { nextStep() }
        showStep(0)
    }

    private fun nextStep() {
        if (current + 1 < steps.size) {
            showStep(current + 1)
        } else {
            finishListener?.invoke()
            dismissAllowingStateLoss()
        }
    }

    private fun showStep(index: Int) {
        val root = view ?: return
        if (index >= steps.size) {
            dismissAllowingStateLoss()
            return
        }
        current = index
        val step = steps[index]
        root.findViewById<TextView>(R.id.tv_guide_title)!!.text = step.title
        root.findViewById<TextView>(R.id.tv_guide_content)!!.text = step.content
        root.findViewById<TextView>(R.id.tv_guide_button)!!.text = step.btnText
        val card = root.findViewById<View>(R.id.ll_guide_card)!!
        val place: (RectF) -> Unit = { rect -> placeCard(root, card, rect, step.align) }
        stepListener?.invoke(index, place) ?: place(RectF())
    }

    /** The card sits below the target, against the side that the step names. */
    private fun placeCard(root: View, card: View, rect: RectF, align: Align) {
        if (view == null) return
        val loc = IntArray(2)
        root.getLocationOnScreen(loc)
        val params = card.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP or if (align == Align.RIGHT) Gravity.END else Gravity.START
        params.topMargin = (rect.bottom - loc[1]).toInt().coerceAtLeast(0)
        params.leftMargin = if (align == Align.LEFT) rect.left.toInt().coerceAtLeast(0) else 0
        params.rightMargin = if (align == Align.RIGHT) (root.width - rect.right.toInt()).coerceAtLeast(0) else 0
        card.layoutParams = params
    }
}
