/*
 * Pins a child widget to its parent's edges through a LinearSystem, one axis at a time, and
 * records which axes were pinned. An axis is handled only when the parent does not wrap its
 * content on that axis and the child asks for MATCH_PARENT. For each such axis the two edge
 * anchors get solver variables fixed to the margin-adjusted edges, and the child's dimension and
 * match state are set to match. A separate helper tests bit flags.
 */
package app.core;

public abstract class ConstraintMatchHelper {

    /**
     * 匹配父容器的约束（仅当指定了 MATCH_PARENT 且没有指定 WRAP_CONTENT 时）
     * Pins a child that uses MATCH_PARENT to the parent's edges on every axis
     * on which the parent does not wrap its content.
     * @param parent 父容器
     * @param system 约束系统
     * @param child 子容器
     */
    public static void matchParentConstraints(ParentContainer parent, LinearSystem system,
                                              ConstraintWidgetContainer child) {
        // 重置匹配状态
        child.horizontalMatchState = -1;
        // Both states are reset first, so an axis that is not pinned in this call reports -1 even
        // if an earlier call set it to 2.
        child.verticalMatchState = -1;
        // 如果父容器水平方向不是 WRAP_CONTENT，则更新水平
        if (parent.dimensionBehaviour[0] != ConstraintWidgetContainer.DimensionBehavior.WRAP_CONTENT) {
            if (child.dimensionBehaviour[0]
                    == ConstraintWidgetContainer.DimensionBehavior.MATCH_PARENT) {
                int left = child.mLeft.margin;
                // The right edge is measured from the parent's left, so a 1080-wide parent with
                // margins 16 and 24 gives left 16 and right 1056.
                int right = parent.getWidth() - child.mRight.margin;

                // Each anchor needs its own variable before addEquality can refer to it; the new
                // variable replaces any the anchor held before.
                child.mLeft.solverVariable = system.createObjectVariable(child.mLeft);
                child.mRight.solverVariable = system.createObjectVariable(child.mRight);
                system.addEquality(child.mLeft.solverVariable, left);
                system.addEquality(child.mRight.solverVariable, right);

                // A state of 2 marks an axis that this method pinned; -1 marks one it left alone.
                child.horizontalMatchState = 2;
                child.setHorizontalDimension(left, right);
            }
        }

        // 如果父容器垂直方向不是 WRAP_CONTENT，则更新垂直
        if (parent.dimensionBehaviour[1] != ConstraintWidgetContainer.DimensionBehavior.WRAP_CONTENT) {
            if (child.dimensionBehaviour[1]
                    == ConstraintWidgetContainer.DimensionBehavior.MATCH_PARENT) {
                int top = child.mTop.margin;
                int bottom = parent.getHeight() - child.mBottom.margin;

                child.mTop.solverVariable = system.createObjectVariable(child.mTop);
                child.mBottom.solverVariable = system.createObjectVariable(child.mBottom);
                system.addEquality(child.mTop.solverVariable, top);
                system.addEquality(child.mBottom.solverVariable, bottom);

                // 8 == View.GONE
                if (child.baselineDistance > 0 || child.getVisibility() == 8) {
                    child.mBaseline.solverVariable = system.createObjectVariable(child.mBaseline);
                    system.addEquality(child.mBaseline.solverVariable,
                            top + child.baselineDistance);
                }
                child.verticalMatchState = 2;
                child.setVerticalDimension(top, bottom);
            }
        }
    }


    public static final boolean hasFlag(int flags, int flag) {
        // The check is true only when every bit of flag is set, so flags 0b0110 match 0b0010 but
        // not 0b0011; a flag of 0 always matches.
        return (flags & flag) == flag;
    }


    public static boolean[] visited = new boolean[3];
}
