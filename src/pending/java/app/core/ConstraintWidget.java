/*
 * Abstract layout node that resolves one axis of a widget. Its size is a ResolutionDimension and
 * its edges are start and end ResolutionAnchors, linked into a dependency graph by connect and
 * connectWithDimension. Subclasses supply the resolve, apply, reset and update cycle. The shared
 * helpers read the parent ConstraintWidgetContainer's horizontal and vertical runs to find target
 * anchors, clamp sizes to the parent's min and max, and compute match-constraint sizes.
 * resolveCenter combines them: once both target anchors have positions, it derives the size if
 * needed and places the edges using the parent's bias.
 */
package app.core;

public abstract class ConstraintWidget implements Solver {

    public ResolutionDimension resolutionTarget = new ResolutionDimension(this);
    public ConstraintWidgetContainer.DimensionBehaviour dimensionBehaviour;
    public int resolvedOffset = 0;
    public boolean resolved = false;
    public ConstraintWidgetContainer parentWidget;
    public ResolutionAnchor startAnchor = new ResolutionAnchor(this);
    public ResolutionAnchor endAnchor   = new ResolutionAnchor(this);
    public int dimensionMode;
    public SolverVariable solverVariable;
    public ConstraintType constraintType = ConstraintType.NONE;

    public ConstraintWidget(ConstraintWidgetContainer parent) {
        this.parentWidget = parent;
    }

    /**
     * Returns the size only once resolutionTarget is resolved and 0 before that, so an unresolved
     * size reads the same as a resolved zero.
     */
    public long getResolvedValue() {
        return resolutionTarget.isResolved ? resolutionTarget.value : 0;
    }

    public boolean isResolved() {
        return resolved;
    }

    /**
     * Empty hooks that subclasses may override to react to resolution changes.
     */
    public void onResolved(Solver solver) {
    }

    public void onUnresolved(Solver solver) {
    }

    @Override
    public abstract void resolveWidget(Solver solver);

    public abstract void applyResolution();

    public abstract void resetResolution();

    public abstract void updateResolution();

    public abstract boolean isSolved();

    /**
     * Records a fixed-offset link: start now depends on end, with the offset stored as its margin,
     * and end lists start as a dependent so its resolution can propagate.
     */
    public final void connect(ResolutionAnchor start, ResolutionAnchor end, int offset) {
        start.targets.add(end);
        start.margin = offset;
        end.dependents.add(start);
    }

    /**
     * Like connect, but the margin is scaled by a dimension. start depends on both end and this
     * widget's own size, stores the offset as marginFactor, and is registered as a dependent of
     * the given dimension as well.
     */
    public final void connectWithDimension(ResolutionAnchor start, ResolutionAnchor end, int offset, ResolutionDimension dimension) {
        start.targets.add(end);
        start.targets.add(this.resolutionTarget);
        start.marginFactor = offset;
        start.marginDimension = dimension;
        end.dependents.add(start);
        dimension.dependents.add(start);
    }

    /**
     * Clamps a size to the parent's limits for the axis (0 means width, anything else height). The
     * value is first raised to the minimum; then, when a positive maximum exists, the result
     * becomes min(max, value) using the original value. E.g. with min 50: max 0 turns 30 into 50;
     * max 200 turns 300 into 200 and leaves 30 as 30.
     */
    public final int resolveLimit(int value, int orientation) {
        int limited;
        if(orientation == 0)
        {
            ConstraintWidgetContainer parent = this.parentWidget;
            int max = parent.maxWidth;
            limited = Math.max(parent.minWidth, value);
            if(max > 0) limited = Math.min(max, value);
            if(limited == value) return value;
        }else{
            ConstraintWidgetContainer parent = this.parentWidget;
            int max = parent.maxHeight;
            limited = Math.max(parent.minHeight, value);
            if(max > 0) limited = Math.min(max, value);
            if(limited == value) return value;
        }
        return limited;
    }

    public enum ConstraintType {
        NONE, START, END, CENTER
    }

    /**
     * Maps the anchor's target to the matching anchor on the owner's runs. LEFT and RIGHT give the
     * horizontal run's start and end, TOP and BOTTOM the vertical run's start and end, and
     * BASELINE the vertical run's baseline anchor. Returns null when there is no target or the
     * type is something else.
     */
    public final ResolutionAnchor getTargetAnchor(ConstraintAnchor anchor) {
        if(anchor.target == null)
        {
            return null;
        }
        ConstraintWidgetContainer parent = anchor.target.owner;
        ConstraintAnchor.Type type = anchor.target.type;
        ResolutionAnchor result = null;
        switch (type)
        {
            case LEFT:
                result = parent.horizontalRun.startAnchor;
                break;
            case RIGHT:
                result = parent.horizontalRun.endAnchor;
                break;
            case BOTTOM:
                result = parent.verticalRun.endAnchor;
                break;
            case TOP:
                result = parent.verticalRun.startAnchor;
                break;
            case BASELINE:
                result = parent.verticalRun.baselineAnchor;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Axis-specific variant that picks the run by orientation, not by anchor type. LEFT and TOP
     * both give that run's start, RIGHT and BOTTOM its end, and BASELINE or any other type gives
     * null.
     */
    public final ResolutionAnchor getTargetAnchorForAxis(ConstraintAnchor anchor, int orientation) {
        if(anchor.target == null)
        {
            return null;
        }
        ConstraintWidgetContainer parent = anchor.target.owner;
        ConstraintWidget container = null;
        ConstraintAnchor.Type type;
        if(orientation == 0)
        {
            container = parent.horizontalRun;
        }else{
            container = parent.verticalRun;
        }
        type = anchor.target.type;
        ResolutionAnchor result = null;
        switch (type)
        {
            case LEFT:
                result = container.startAnchor;
                break;
            case RIGHT:
                result = container.endAnchor;
                break;
            case TOP:
                result = container.startAnchor;
                break;
            case BOTTOM:
                result = container.endAnchor;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Resolves a match-constraint size by dimensionMode. Mode 0 clamps the available size; mode 1
     * clamps the wrap measurement and caps it at the available size; mode 2 takes a percentage of
     * the grandparent run; mode 3 derives the size from the other axis through the dimension
     * ratio. Modes 2 and 3 leave the size unresolved while their input is unknown, so resolution
     * must be retried later.
     */
    public final void applyMatchConstraint(int orientation, int size) {
        switch (dimensionMode) {
            case 0:
                // 按限制取值
                resolutionTarget.resolve(resolveLimit(size, orientation));
                break;

            case 1: {
                // 使用包裹内容的测量值，并应用限制
                int measured = resolutionTarget.wrapValue;
                int limited = resolveLimit(measured, orientation);
                // E.g. a wrap value of 120 that survives the clamp, with 100 available, resolves
                // to 100.
                resolutionTarget.resolve(Math.min(limited, size));
                break;
            }

            case 2: {
                // 按父容器尺寸的比例
                ConstraintWidgetContainer parent = parentWidget.getParent();
                if (parent != null) {
                    ResolutionDimension dim = ((orientation == 0) ? parent.horizontalRun : parent.verticalRun).resolutionTarget;
                    if (dim.isResolved) {
                        float ratio = (orientation == 0) ? parentWidget.percentWidth : parentWidget.percentHeight;
                        // Rounds to the nearest pixel: a resolved parent width of 400 with
                        // percentWidth 0.25 gives (int)100.5 = 100.
                        int value = (int) (dim.value * ratio + 0.5f);
                        resolutionTarget.resolve(resolveLimit(value, orientation));
                    }
                }
                break;
            }

            case 3: {
                ConstraintWidgetContainer parent2 = parentWidget;

                // 如果两个方向都是 MATCH_CONSTRAINT 且模式都为 3，则跳过
                if (parent2.horizontalRun.dimensionBehaviour == ConstraintWidgetContainer.DimensionBehaviour.MATCH_CONSTRAINT &&
                        parent2.horizontalRun.dimensionMode == 3 &&
                        parent2.verticalRun.dimensionBehaviour == ConstraintWidgetContainer.DimensionBehaviour.MATCH_CONSTRAINT &&
                        parent2.verticalRun.dimensionMode == 3) {
                    // When both axes would size from each other, neither could resolve, so nothing
                    // is derived.
                    return;
                }

                // 获取另一方向的尺寸
                ConstraintWidget target = (orientation == 0) ? parent2.verticalRun : parent2.horizontalRun;
                if (target.resolutionTarget.isResolved) {
                    float ratio = parent2.getDimensionRatio();
                    int resolvedSize;
                    // E.g. with ratio 1.5, a width of 300 gives height (int)(200 + 0.5) = 200, and
                    // a height of 200 gives width 300.
                    if (orientation == 1) {
                        // 高度依赖宽度： height = width / ratio
                        resolvedSize = (int) (target.resolutionTarget.value / ratio + 0.5f);
                    } else {
                        // 宽度依赖高度：width = height * ratio
                        resolvedSize = (int) (ratio * target.resolutionTarget.value + 0.5f);
                    }
                    resolutionTarget.resolve(resolvedSize);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Acts only when both target anchors are resolved; otherwise it does nothing and must be
     * called again later. The margin is added on the begin side and subtracted on the end side to
     * get the available span.
     */
    public void resolveCenter(Solver solver, ConstraintAnchor begin, ConstraintAnchor end, int orientation) {
        ResolutionAnchor beginAnchor = this.getTargetAnchor(begin);
        ResolutionAnchor endAnchor = this.getTargetAnchor(end);
        if(beginAnchor.isResolved && endAnchor.isResolved)
        {
            int beginPosition = beginAnchor.value + begin.getMargin();
            int endPosition = endAnchor.value - end.getMargin();
            int dimension = endPosition - beginPosition;
            if(!this.resolutionTarget.isResolved && dimensionBehaviour == ConstraintWidgetContainer.DimensionBehaviour.MATCH_CONSTRAINT)
            {
                applyMatchConstraint(orientation, dimension);
            }
            ResolutionDimension resolutionDimension = this.resolutionTarget;
            if(!resolutionDimension.isResolved)
            {
                return;
            }

            // When the size exactly fills the span, the edges sit on the span ends and bias is not
            // needed.
            if(resolutionDimension.value == dimension)
            {
                this.startAnchor.resolve(beginPosition);
                this.endAnchor.resolve(endPosition);
                return;
            }

            float bias = 0.5f;
            if(orientation == 0)
            {
                bias = this.parentWidget.getHorizontalBias();
            }else{
                bias = this.parentWidget.getVerticalBias();
            }
            // When both sides target the same anchor, margins are dropped and the widget is
            // centred on it. An anchor at 50 with size 20 gives start (int)(50.5 − 10) = 40 and
            // end 60.
            if(beginAnchor == endAnchor)
            {
                beginPosition = beginAnchor.value;
                endPosition = endAnchor.value;
                bias = 0.5f;
            }
            // Bias splits the leftover space: a span of 0–100 with size 60 and bias 0.5 gives
            // start (int)(0.5 + 20) = 20 and end 80.
            this.startAnchor.resolve((int) (beginPosition + 0.5f + (endPosition - beginPosition - resolutionTarget.value) * bias));
            this.endAnchor.resolve(startAnchor.value + resolutionTarget.value);
        }
    }
}
