/*
 * Draws a page indicator as a row of rectangles whose shape is left to the subclass's drawRect,
 * using paint, sizes and argbEvaluator from AbstractIndicatorDrawer. draw picks one strategy per
 * frame. When hasEqualSize is true and there is an animation, drawFill paints every slot
 * unselected and drawIndicator then overlays the moving selected segment. Type 4 morphs each slot
 * in place, and everything else draws static slots with drawDefault. Every helper sets paint.color
 * and rectF before calling drawRect, so bounds reach the subclass only through rectF, which
 * getRectF exposes.
 */
package app.core

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF

abstract class IndicatorDrawer(indicatorOptions: IndicatorOptions) : AbstractIndicatorDrawer(indicatorOptions) {
    /**
     * One rectangle is shared by all segments and overwritten before each drawRect call, so no
     * bounds survive from one segment to the next.
     */
    private val rectF: RectF = RectF()

    override fun draw(canvas: Canvas) {
        val count = indicatorOptions.count

        // Count 0 always draws nothing. Count 1 draws only when showSingleIndicator is set, and
        // two or more always draw.
        if (count <= 1 && (!indicatorOptions.showSingleIndicator || count != 1)) {
            return
        }

        // Type 0 never takes the fill-and-overlay path, even when hasEqualSize is true.
        if (hasEqualSize() && indicatorOptions.animationType != 0) {
            drawFill(canvas, count)
            drawIndicator(canvas)
        } else {
            if (indicatorOptions.animationType == 4) {
                for (i in 0 until count) {
                    drawMorph(canvas, i)
                }
            } else {
                drawDefault(canvas, count)
            }
        }
    }

    fun drawIndicator(canvas: Canvas) {
        // The selected colour is set first. Drop and scale use it as is, colour transition
        // replaces it with blends, and any other type draws no overlay at all.
        paint.color = indicatorOptions.selectedColor

        // animation types: 2 drop, 3 scale, 5 colour transition
        when (indicatorOptions.animationType) {
            2 -> {
                drawDrop(canvas)
            }
            3 -> {
                drawScale(canvas)
            }
            5 -> {
                drawColorTransition(canvas)
            }
        }
    }

    fun drawColorTransition(canvas: Canvas) {
        var coordinate: Float
        val position = indicatorOptions.currentPosition
        val progress = indicatorOptions.progress

        // Example: minSize 10, spacing 5, position 2 gives a current slot at 30 and, with
        // indicatorWidth 10, a next slot at 45.
        val leftSideSize = minSize * position + position * indicatorOptions.spacing.toFloat()
        var rightSideSize = leftSideSize + indicatorOptions.indicatorWidth + indicatorOptions.spacing.toFloat()

        // From the last slot, the incoming neighbour wraps to x = 0, the first slot.
        if (position == indicatorOptions.count - 1) {
            rightSideSize = 0f
        }

        if (argbEvaluator == null) {
            argbEvaluator = ArgbEvaluator()
        }

        val indicatorSize = indicatorOptions.indicatorHeight

        // The current slot fades from selected to unselected as progress rises. Once progress
        // reaches 0.99 it is no longer redrawn, and the fill underneath shows instead.
        if (progress < 0.99) {
            argbEvaluator?.let {
                paint.color = it.evaluate(
                    progress,
                    indicatorOptions.selectedColor,
                    indicatorOptions.unselectedColor
                ) as Int
            }

            coordinate = leftSideSize
            rectF.set(coordinate, 0f, coordinate + minSize, indicatorOptions.indicatorHeight.toFloat())
            drawRect(canvas, indicatorSize, indicatorSize)
        }

        coordinate = rightSideSize

        // The incoming slot blends the other way, from unselected at progress 0 to selected at
        // progress 1.
        argbEvaluator?.let {
            paint.color = it.evaluate(
                1 - progress,
                indicatorOptions.selectedColor,
                indicatorOptions.unselectedColor
            ) as Int
        }

        rectF.set(coordinate, 0f, coordinate + minSize, indicatorOptions.indicatorHeight.toFloat())
        drawRect(canvas, indicatorSize, indicatorSize)
    }

    private fun drawScale(canvas: Canvas) {
        val indicatorSize = indicatorOptions.indicatorHeight
        val progress = indicatorOptions.progress
        val position = indicatorOptions.currentPosition

        val scaledMaxSize = indicatorOptions.indicatorWidth
        val spaceSelected = scaledMaxSize + indicatorOptions.spacing

        val centerDefaultPosition = IndicatorCalculator.getItemCenter(indicatorOptions, maxSize, position)
        // Spans a pitch of indicatorWidth + spacing from the current centre. The end runs ahead
        // during the first half of progress and the start catches up in the second. Example: pitch
        // 16, width 10. At progress 0.25 the end moves 8 and the start 0. At 0.75 the end is
        // capped at 16 and the start moves 8. The segment stretches across both slots and shrinks
        // back to width 10 on the next slot.
        val backProgress = ((progress - 0.5f) * spaceSelected * 2).coerceAtLeast(0f)

        var coordinateStart = centerDefaultPosition + backProgress

        val forwardProgress = (progress * spaceSelected * 2).coerceAtMost(spaceSelected)
        val coordinateEnd = centerDefaultPosition + forwardProgress + indicatorOptions.indicatorWidth / 2

        coordinateStart = (coordinateStart - scaledMaxSize / 2)

        rectF.set(coordinateStart, 0f, coordinateEnd, indicatorSize.toFloat())

        drawRect(canvas, indicatorSize, indicatorSize)
    }

    fun drawDefault(canvas: Canvas, count: Int) {
        // Example: minSize 8, maxSize 16, spacing 4, current 1, count 3 gives slots at 0–8, 12–28
        // and 32–40.
        var coordinate = 0f

        for (i in 0 until count) {
            val size = if (i == indicatorOptions.currentPosition) maxSize else minSize

            paint.color = if (i == indicatorOptions.currentPosition) {
                indicatorOptions.selectedColor
            } else {
                indicatorOptions.unselectedColor
            }

            rectF.set(coordinate, 0f, coordinate + size, indicatorOptions.indicatorHeight.toFloat())
            drawRect(canvas, indicatorOptions.indicatorHeight, indicatorOptions.indicatorHeight)

            coordinate = (coordinate + size + indicatorOptions.spacing)
        }
    }

    fun drawMorph(canvas: Canvas, position: Int) {
        val selectedColor = indicatorOptions.selectedColor
        val spacing = indicatorOptions.spacing
        val indicatorSize = indicatorOptions.indicatorHeight

        val selectedPosition = indicatorOptions.currentPosition
        val size = indicatorOptions.indicatorWidth
        val selectedSize = indicatorOptions.selectedWidth
        if (argbEvaluator == null) {
            argbEvaluator = ArgbEvaluator()
        }

        // Slots before the selected one sit at position × (size + spacing). When the last slot is
        // selected, they shift right by the selected slot's extra width times progress, as the
        // wide slot wraps to the front.
        if (position < selectedPosition) {
            paint.color = indicatorOptions.unselectedColor

            val coordinateTo: Float
            if (selectedPosition == indicatorOptions.count - 1) {
                coordinateTo = (position * size + position * spacing) + ((selectedSize - size) * indicatorOptions.progress)
            } else {
                coordinateTo = position * size + position * spacing
            }

            rectF.set(coordinateTo, 0f, coordinateTo + size, indicatorSize.toFloat())
            drawRect(canvas, indicatorSize, indicatorSize)
        } else if (position == selectedPosition) {
            paint.color = selectedColor

            val progress = indicatorOptions.progress
            // The selected last slot keeps its right edge while its left edge moves in, so its
            // width falls from selectedSize to size as the colour fades.
            if (selectedPosition == indicatorOptions.count - 1) {
                argbEvaluator?.let {
                    paint.color = it.evaluate(
                        progress,
                        selectedColor,
                        indicatorOptions.unselectedColor
                    ) as Int
                }

                val right = (indicatorOptions.count - 1) * size + (indicatorOptions.count - 1) * spacing + selectedSize
                val left = right - selectedSize + ((selectedSize - size) * progress)

                rectF.set(left, 0f, right, indicatorSize.toFloat())
                drawRect(canvas, indicatorSize, indicatorSize)
            } else {
                // A non-last selected slot keeps its left edge and shrinks its right edge. At
                // progress 1 it is skipped, because the next slot has taken over.
                if (progress < 1f) {
                    argbEvaluator?.let {
                        paint.color = it.evaluate(
                            progress,
                            selectedColor,
                            indicatorOptions.unselectedColor
                        ) as Int
                    }

                    val left = position * size + position * spacing
                    val right = left + size + ((selectedSize - size) * (1 - progress))

                    rectF.set(left, 0f, right, indicatorSize.toFloat())
                    drawRect(canvas, indicatorSize, indicatorSize)
                }
            }

            // After the selected slot, the same call draws the incoming one. That is slot 0 at x =
            // 0 when wrapping from the last, otherwise the next slot. The incoming slot grows from
            // size to selectedSize and blends toward the selected colour.
            if (selectedPosition == indicatorOptions.count - 1) {
                if (progress > 0f) {
                    argbEvaluator?.let {
                        paint.color = it.evaluate(
                            1 - progress,
                            selectedColor,
                            indicatorOptions.unselectedColor
                        ) as Int
                    }

                    val left = 0f
                    val right = left + size + ((selectedSize - size) * progress)

                    rectF.set(left, 0f, right, indicatorSize.toFloat())
                    drawRect(canvas, indicatorSize, indicatorSize)
                }
            } else {
                if (progress > 0f) {
                    argbEvaluator?.let {
                        paint.color = it.evaluate(
                            1 - progress,
                            selectedColor,
                            indicatorOptions.unselectedColor
                        ) as Int
                    }

                    // Example: size 10, selectedSize 20, spacing 5, selected 1, progress 0.5. The
                    // selected slot spans 15–30 and the next spans 35–50, keeping one spacing
                    // between them.
                    val right = position * size + position * spacing + size + spacing + selectedSize
                    val left = right - size - ((selectedSize - size) * progress)

                    rectF.set(left, 0f, right, indicatorSize.toFloat())
                    drawRect(canvas, indicatorSize, indicatorSize)
                }
            }
        } else {
            // The slot just after the selected one was already drawn above while progress is
            // nonzero, so it is skipped here to avoid painting it twice.
            if (selectedPosition + 1 != position || indicatorOptions.progress == 0f) {
                paint.color = indicatorOptions.unselectedColor

                // static
                val coordinateTo = (position * minSize + position * spacing) + (selectedSize - minSize)
                rectF.set(coordinateTo, 0f, coordinateTo + minSize, indicatorSize.toFloat())
                drawRect(canvas, indicatorSize, indicatorSize)
            }
        }
    }

    fun drawDrop(canvas: Canvas) {
        val position = indicatorOptions.currentPosition
        val spacing = indicatorOptions.spacing
        val indicatorSize = indicatorOptions.indicatorHeight
        // The selected block slides a full pitch of maxSize + spacing as progress goes from 0 to
        // 1. Example: maxSize 12, spacing 4, position 1, progress 0.5 gives left 24.
        val left = (position * maxSize + position * spacing) + ((maxSize + spacing) * indicatorOptions.progress)

        rectF.set(left, 0f, left + maxSize, indicatorSize.toFloat())
        drawRect(canvas, indicatorSize, indicatorSize)
    }

    fun drawFill(canvas: Canvas, count: Int) {
        for (i in 0 until count) {
            paint.color = indicatorOptions.unselectedColor

            // Each unselected block is right-aligned inside a maxSize-wide slot. Example: maxSize
            // 12, minSize 8, spacing 4 puts slot 0 at 4–12 and slot 1 at 20–28.
            val left = (i * maxSize + i * indicatorOptions.spacing) + (maxSize - minSize)
            rectF.set(left, 0f, left + minSize, indicatorOptions.indicatorHeight.toFloat())
            drawRect(canvas, indicatorOptions.indicatorHeight, indicatorOptions.indicatorHeight)
        }
    }

    /**
     * Every caller here passes indicatorHeight for both size arguments and sets paint and rectF
     * beforehand.
     */
    abstract fun drawRect(canvas: Canvas, height: Float, indicatorSize: Float)

    /**
     * Returns the live shared rectangle, so it holds whatever bounds the last helper set.
     */
    fun getRectF(): RectF {
        return rectF
    }

}
