/*
 * Draws a horizontal staged progress bar, from top to bottom: a row of reward badges, a track with
 * one dot per stage, and a row of stage labels. Callers pass the stage list and the number of
 * reached stages through setData. setData clamps the count, stores it, and then requests a new
 * layout and a redraw. onMeasure and onDraw pick the dot spacing with the same stage-count
 * thresholds, so the measured width holds the x positions that onDraw computes. The four-argument
 * setData can also work out a fraction inside the current stage, which onDraw draws as a partly
 * filled segment with an extra dot.
 */
package com.brivitor.global.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.brivitor.global.R
import com.brivitor.global.bean.UserTasksBean

class StepProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 颜色
    private var trackColor = 0x0D_14_14_1A.toInt()       // 底色进度条
    private var filledColor = 0xFF_24_7A_FF.toInt()       // 已填充进度条
    private var badgeBgColor = 0x0D_14_14_1A.toInt()      // 未达成徽章背景
    private var activeBadgeBgColor = 0x1A_24_7A_FF.toInt() // 已达成徽章背景
    private var textColor = 0xFF_24_7A_FF.toInt()          // 蓝色文字
    private var inactiveTextColor = 0xFF_8D_8D_99.toInt()  // 灰色文字

    // 尺寸（px，由 dp 转换）
    private var trackHeight = dp2px(4f)
    private var dotSize = dp2px(8f)
    private var badgeTextSize = dp2px(10f)
    private var labelTextSize = dp2px(11f)
    /**
     * stepMinWidth is used two ways: half of it is the margin before the first dot and after the
     * last, and it is the base that the dot spacing is scaled from.
     */
    private var stepMinWidth = dp2px(60f)

    private val badgeHeight = dp2px(16f)
    private val badgeRadius = dp2px(12f)
    private val badgePaddingH = dp2px(8f)
    private val gapBadgeToTrack = dp2px(11f)
    private val gapTrackToLabel = dp2px(11f)
    private val gemIconSize = dp2px(6f)
    private val gemIconMarginEnd = dp2px(4f)

    // 画笔
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val filledTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val hollowDotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val badgeBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val badgeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val labelTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 数据
    private var stages: List<UserTasksBean.TaskStageConfig> = emptyList()
    /**
     * setData clamps this to 0..stages.size, and any stage whose index is below it is drawn as
     * reached.
     */
    private var currentProgress: Int = 0  // 达成阶段数
    private var intermediateProgress: Float = 0f  // 0~1，当前阶段内进度比例
    /**
     * This is true only when the four-argument setData got a positive intermediate value and a
     * positive max; onDraw then partly fills the segment leading to stage currentProgress.
     */
    private var isIntermediateMode: Boolean = false

    /**
     * Every rounded rectangle in onDraw reuses this object, and each use overwrites it with set
     * before drawing.
     */
    private val tempRect = RectF()

    init {
        // 读取自定义属性
        attrs?.let {
            // Each attribute falls back to the field's current default when the XML does not set
            // it; activeBadgeBgColor has no attribute and always keeps its default.
            val a = context.obtainStyledAttributes(it, R.styleable.StepProgressView)
            trackColor = a.getColor(R.styleable.StepProgressView_trackColor, trackColor)
            filledColor = a.getColor(R.styleable.StepProgressView_filledColor, filledColor)
            trackHeight = a.getDimension(R.styleable.StepProgressView_trackHeight, trackHeight)
            dotSize = a.getDimension(R.styleable.StepProgressView_dotSize, dotSize)
            badgeTextSize = a.getDimension(R.styleable.StepProgressView_badgeTextSize, badgeTextSize)
            labelTextSize = a.getDimension(R.styleable.StepProgressView_labelTextSize, labelTextSize)
            badgeBgColor = a.getColor(R.styleable.StepProgressView_badgeBgColor, badgeBgColor)
            textColor = a.getColor(R.styleable.StepProgressView_textColor, textColor)
            inactiveTextColor = a.getColor(R.styleable.StepProgressView_inactiveTextColor, inactiveTextColor)
            stepMinWidth = a.getDimension(R.styleable.StepProgressView_stepMinWidth, stepMinWidth)
            a.recycle()
        }

        // The paints are set up after the attribute overrides so that XML values reach them.
        // onDraw reassigns the badge background and text colors for each stage, so the colors set
        // here only matter until the first draw.
        trackPaint.apply { style = Paint.Style.FILL; color = trackColor }
        filledTrackPaint.apply { style = Paint.Style.FILL; color = filledColor }
        dotPaint.apply { style = Paint.Style.FILL; color = filledColor }
        hollowDotPaint.apply { style = Paint.Style.FILL; color = trackColor }
        badgeBgPaint.apply { style = Paint.Style.FILL; color = badgeBgColor }
        badgeTextPaint.apply {
            color = textColor
            textSize = badgeTextSize
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT
        }
        labelTextPaint.apply {
            color = textColor
            textSize = labelTextSize
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Property initializers can call this because the View constructor has already set context;
     * for example, at density 2.0, 8dp becomes 16px.
     */
    private fun dp2px(dp: Float): Float = dp * context.resources.displayMetrics.density

    fun setData(stageConfigs: List<UserTasksBean.TaskStageConfig>, progress: Int) {
        this.stages = stageConfigs
        // For example, with 3 stages a progress of 5 becomes 3 and a progress of -1 becomes 0.
        this.currentProgress = progress.coerceIn(0, stageConfigs.size)
        // Clearing the intermediate state means a partial segment from an earlier four-argument
        // call is not drawn again.
        this.isIntermediateMode = false
        this.intermediateProgress = 0f
        // requestLayout is needed because the measured width depends on the number of stages.
        requestLayout()
        invalidate()
    }

    fun setData(
        stageConfigs: List<UserTasksBean.TaskStageConfig>,
        progress: Int,
        intermediateValue: Int?,
        intermediateMax: Int?
    ) {
        this.stages = stageConfigs
        this.currentProgress = progress.coerceIn(0, stageConfigs.size)

        // Both values must be non-null and positive; otherwise the state is reset the same way the
        // two-argument setData does it.
        if ((intermediateValue ?: 0) > 0 && (intermediateMax ?: 0) > 0) {
            this.isIntermediateMode = true
            // prevLimit is the requirement of the last reached stage, parsed from its
            // requirementValue string; a null or unparsable value gives 0.
            val prevLimit = if (currentProgress > 0) {
                stages[currentProgress - 1].requirementValue?.toFloatOrNull() ?: 0f
            } else 0f
            // nextLimit is the requirement of the first unreached stage. It falls back to
            // intermediateMax when that value is missing or unparsable, or when every stage is
            // reached.
            val nextLimit = if (currentProgress < stages.size) {
                stages[currentProgress].requirementValue?.toFloatOrNull()
                    ?: intermediateMax!!.toFloat()
            } else intermediateMax!!.toFloat()
            // Example: requirements 100 and 300 with progress 1 and intermediateValue 200 give
            // (200-100)/(300-100) = 0.5, while a value of 350 is clamped to 1. Equal or reversed
            // limits skip the division and leave the fraction at 0.
            if (nextLimit > prevLimit) {
                this.intermediateProgress = ((intermediateValue!! - prevLimit) / (nextLimit - prevLimit)).coerceIn(0f, 1f)
            } else {
                this.intermediateProgress = 0f
            }
        } else {
            this.isIntermediateMode = false
            this.intermediateProgress = 0f
        }
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An empty stage list is measured as one stage, so the view keeps a nonzero size even
        // though onDraw draws nothing.
        val count = stages.size.coerceAtLeast(1)
        // These thresholds must match the ones in onDraw, or the dots would fall outside the
        // measured width. Example: stepMinWidth 120 with 4 stages gives a gap of 168 and a width
        // of 60 + 168*3 + 60 = 624, plus padding.
        val gapTotal = when {
            count <= 3 -> stepMinWidth * 1.8f
            count <= 5 -> stepMinWidth * 1.4f
            else -> stepMinWidth
        }
        val w = (stepMinWidth / 2f + gapTotal * (count - 1) + stepMinWidth / 2f + paddingLeft + paddingRight).toInt()
        val labelHeight = labelTextPaint.fontMetrics.let { it.bottom - it.top }
        val h = (badgeHeight + gapBadgeToTrack + trackHeight + gapTrackToLabel + labelHeight).toInt() +
                paddingTop + paddingBottom
        // The measure specs are never read, so the view always asks for this exact size whatever
        // its parent allows.
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (stages.isEmpty()) return

        val count = stages.size

        // 计算间距（根据阶段数自适应）
        val stepGap = when {
            count <= 3 -> stepMinWidth * 1.8f
            count <= 5 -> stepMinWidth * 1.4f
            else -> stepMinWidth
        }
        // 每个步骤的 x 中心坐标（第一步居中放置）
        val startX = paddingLeft + stepMinWidth / 2f
        // Example: paddingLeft 0, stepMinWidth 120 and 3 stages give a gap of 216 and dot centers
        // at 60, 276 and 492.
        val stepXs = FloatArray(count) { i -> startX + i * stepGap }

        val badgeTop = paddingTop.toFloat()
        val trackY = badgeTop + badgeHeight + gapBadgeToTrack + trackHeight / 2f
        val labelY = trackY + trackHeight / 2f + gapTrackToLabel

        // ── 1. 绘制徽章（badge） ──
        for (i in 0 until count) {
            val stage = stages[i]
            val reached = i < currentProgress
            // The label is a check mark or a plus sign followed by the reward amount, with 0 shown
            // when the amount is null.
            val label = "${if (reached) "✓" else "+"} ${stage.rewardAmount ?: 0}"
            badgeTextPaint.color = if (reached) textColor else inactiveTextColor
            val textWidth = badgeTextPaint.measureText(label)
            // Each badge is the text width plus padding on both sides, is never narrower than
            // 40dp, and is centered on its dot.
            val badgeWidth = (textWidth + badgePaddingH * 2).coerceAtLeast(dp2px(40f))

            val left = stepXs[i] - badgeWidth / 2f
            val right = stepXs[i] + badgeWidth / 2f
            badgeBgPaint.color = if (reached) activeBadgeBgColor else badgeBgColor

            tempRect.set(left, badgeTop, right, badgeTop + badgeHeight)
            canvas.drawRoundRect(tempRect, badgeRadius, badgeRadius, badgeBgPaint)

            // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
            // down until the text is centered vertically in the badge.
            val textBaseline = badgeTop + badgeHeight / 2f - (badgeTextPaint.fontMetrics.let { (it.ascent + it.descent) / 2f })
            canvas.drawText(label, stepXs[i], textBaseline, badgeTextPaint)
        }

        // ── 2. 绘制轨道进度条 ──
        val lastDotX = stepXs[count - 1]
        val trackStartX: Float
        val trackEndX: Float

        // 底色轨道：从左内边距到最后一个圆点
        trackStartX = paddingLeft.toFloat()
        trackEndX = lastDotX

        tempRect.set(trackStartX, trackY - trackHeight / 2f, trackEndX, trackY + trackHeight / 2f)
        canvas.drawRoundRect(tempRect, trackHeight / 2f, trackHeight / 2f, trackPaint)

        // 填充轨道：从起点到最后完成阶段的圆点中心
        val filledEndX = when {
            currentProgress <= 0 && !isIntermediateMode -> trackStartX
            currentProgress >= count -> lastDotX
            isIntermediateMode && currentProgress < count -> {
                // 当前阶段部分填充：从上一个阶段（或起点）到当前阶段
                val prevX = if (currentProgress > 0) stepXs[currentProgress - 1] else trackStartX
                val nextX = if (currentProgress < count) stepXs[currentProgress] else lastDotX
                prevX + (nextX - prevX) * intermediateProgress
            }
            currentProgress > 0 -> stepXs[currentProgress - 1]
            else -> trackStartX
        }

        // The filled bar is drawn only when it has a positive width.
        if (filledEndX > trackStartX) {
            tempRect.set(trackStartX, trackY - trackHeight / 2f, filledEndX, trackY + trackHeight / 2f)
            canvas.drawRoundRect(tempRect, trackHeight / 2f, trackHeight / 2f, filledTrackPaint)
        }

        // ── 3. 绘制圆点 ──
        val dotRadius = dotSize / 2f
        // A new stroke paint 1dp wide is created on every draw; it outlines the hollow dots and
        // the intermediate dot.
        val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = 0xFF_FF_FF_FF.toInt()
            strokeWidth = dp2px(1f)
        }

        // 已达成
        for (i in 0 until currentProgress.coerceAtLeast(0)) {
            canvas.drawCircle(stepXs[i], trackY, dotRadius, dotPaint)
        }

        // 未达成（空心圆点）
        for (i in currentProgress until count) {
            canvas.drawCircle(stepXs[i], trackY, dotRadius, hollowDotPaint)
            // The ring radius is reduced by half the stroke width so that the stroke stays inside
            // the dot's outer edge.
            canvas.drawCircle(stepXs[i], trackY, dotRadius - ringPaint.strokeWidth / 2f, ringPaint)
        }

        // 当前阶段内进度位置的圆点
        if (isIntermediateMode && currentProgress < count && intermediateProgress > 0f) {
            val prevX = if (currentProgress > 0) stepXs[currentProgress - 1] else paddingLeft.toFloat()
            val nextX = stepXs[currentProgress]
            val currentX = prevX + (nextX - prevX) * intermediateProgress
            canvas.drawCircle(currentX, trackY, dotRadius, dotPaint)
            canvas.drawCircle(currentX, trackY, dotRadius - ringPaint.strokeWidth / 2f, ringPaint)
        }

        // ── 4. 绘制阶段名称 ──
        for (i in 0 until count) {
            val stage = stages[i]
            // When stageName is null or empty, the label falls back to stageNo and then to the
            // one-based index.
            val label = if (stage.stageName.isNullOrEmpty()) (stage.stageNo ?: (i + 1)).toString() else stage.stageName!!
            labelTextPaint.color = if (i < currentProgress) textColor else inactiveTextColor
            // labelY is the top of the label row, and subtracting the negative ascent moves the
            // baseline down so the tops of the glyphs line up with it.
            val labelBaseline = labelY - labelTextPaint.fontMetrics.ascent
            canvas.drawText(label, stepXs[i], labelBaseline, labelTextPaint)
        }
    }
}
