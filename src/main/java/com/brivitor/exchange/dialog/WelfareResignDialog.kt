/*
 * Shows a makeup check-in confirmation dialog. newInstance packs the gem count and prompt text
 * into arguments, and initView reads them back to fill the title and gem label. onStart sizes and
 * styles the window. "Go watch" dismisses and then runs the callback set through setOnGoWatch,
 * while "not now" only dismisses; the show event and each press are logged through
 * WelfareLogEventHelper.
 */
package com.brivitor.exchange.dialog

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.basecomp.extension.intOrDefault
import com.android.baselibrary.dialog.BriviTorBaseDialog
import com.brivitor.aop.helper.WelfareLogEventHelper
import com.brivitor.exchange.R
import app.core.setThrottledClickListener

/**
 * 补签确认弹窗
 * 展示补签文案与宝石数量，用户点击"去观看"后关闭弹窗并回调，
 * 点击"稍后"则仅关闭弹窗
 */
class WelfareResignDialog : BriviTorBaseDialog() {

    /**
     * Held only in memory, so a dialog recreated by the system has no callback until setOnGoWatch
     * is called again.
     */
    private var onGoWatch: (() -> Unit)? = null

    companion object {
        /**
         * 创建补签确认弹窗实例
         * @param gemCount 宝石数量
         * @param makeupText 补签提示文案
         * @return 弹窗实例
         */
        fun newInstance(gemCount: Int?, makeupText: CharSequence?): WelfareResignDialog {
            return WelfareResignDialog().apply {
                arguments = Bundle().apply {
                    val makeupNum = gemCount.intOrDefault()
                    putInt("gemCount", makeupNum)
                    // Stored as a String, so any styling spans in the CharSequence are dropped.
                    putString("MakeupText", makeupText?.toString() ?: "")
                }
            }
        }
    }

    /**
     * 获取弹窗标签名
     */
    override fun getTagName(): String {
        return "WelfareResignDialog"
    }

    /**
     * 创建弹窗布局视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.welfare_dialog_resign, container, false)
    }

    /**
     * 设置弹窗样式：透明背景、淡入淡出动画、居中显示、宽度占屏幕 85%
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(com.android.basecomp.R.style.basic_Fade_Animation)
            setGravity(Gravity.CENTER)
            val screenWidth = resources.displayMetrics.widthPixels
            // Width is 85% of the screen, e.g. 1080 px wide gives 918 px.
            setLayout((screenWidth * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Back or an outside tap also dismisses, but neither runs onGoWatch nor logs a close
        // click.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * 初始化视图，绑定标题、宝石数量及点击事件
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // 埋点：补签确认弹窗展示
        WelfareLogEventHelper.retroactiveShowWindow()
    }

    /**
     * 初始化标题文案、补签宝石数量及点击事件
     */
    private fun initView(view: View) {
        // Without arguments no text or click listeners are set, though the show event in
        // onViewCreated is still logged.
        val bundle = arguments ?: return
        val gemCount = bundle.getInt("gemCount", 0)
        val makeupText = bundle.getString("MakeupText", "")

        // 标题：观看提示 + 补签文案
        val tvTitle = view.requireViewById<TextView>(R.id.tv_resign_title)
        // Prompt and makeup text sit on separate lines; empty makeup text leaves a trailing line
        // break.
        val title = "${getString(R.string.basecomp_resign_watch_prompt)}\n$makeupText"
        tvTitle.text = title

        // 宝石数量
        val tvGemCount = view.requireViewById<TextView>(R.id.tv_resign_gem_count)
        // A count of 5 displays as "x 5".
        tvGemCount.text = "x $gemCount"

        // 宝石数字渐变色（需在布局完成后测量文字宽度）
        tvGemCount.post { applyGradient(tvGemCount) }

        // "去观看"按钮：关闭弹窗并回调
        val btnGoWatch = view.requireViewById<View>(R.id.ll_resign_go_watch)
        btnGoWatch.setThrottledClickListener {
            // 埋点：补签弹窗"Go"按钮点击
            WelfareLogEventHelper.retroactiveClickGo()
            // Dismissal comes before the callback, so the callback runs after the dialog has begun
            // closing.
            dismissAllowingStateLoss()
            onGoWatch?.invoke()
        }

        // "稍后"按钮：仅关闭弹窗
        val btnNotNow = view.requireViewById<TextView>(R.id.tv_resign_not_now)
        btnNotNow.setThrottledClickListener {
            // 埋点：补签弹窗"Close"按钮点击
            WelfareLogEventHelper.retroactiveClickClose()
            dismissAllowingStateLoss()
        }
    }

    /**
     * 给宝石数字 TextView 设置蓝→紫渐变色（#505CFB → #9C56FB）
     */
    private fun applyGradient(tv: TextView) {
        // Measures the whole label, so the gradient runs from (0,0) to (text width, text size)
        // across every character. That is why it must run after layout.
        val textWidth = tv.paint.measureText(tv.text.toString())
        // With null positions the two colors are spread evenly, and CLAMP holds the end colors
        // beyond the measured width.
        val shader = LinearGradient(
            0f, 0f, textWidth, tv.textSize,
            intArrayOf(0xFF505CFB.toInt(), 0xFF9C56FB.toInt()),
            null,
            Shader.TileMode.CLAMP
        )
        tv.paint.shader = shader
        // Forces a redraw so the new shader takes effect.
        tv.invalidate()
    }

    /**
     * 设置"去观看"点击回调
     */
    fun setOnGoWatch(callback: (() -> Unit)?) {
        // Replaces any earlier callback; passing null makes "go watch" only dismiss.
        onGoWatch = callback
    }
}
