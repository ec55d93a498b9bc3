/*
 * Positions a guideline widget along one axis from the percent position, margins and orientation
 * it reports. resetResolution links this run's start anchor to an anchor of the parent's
 * horizontal or vertical run and to the widget's own run anchors. resolveWidget then turns the
 * first target's value into the anchor value, and updateResolution copies that value into the
 * widget's x or y.
 */
package app.core;

public class WidgetDimensionRun extends kr5 {

    /**
     * The container is cast to Guideline2, so any other widget type fails here with a
     * ClassCastException.
     */
    public WidgetDimensionRun(b90 constraintWidgetContainer) {
        super(constraintWidgetContainer);
        constraintWidgetContainer.horizontalRun.applyResolution();
        constraintWidgetContainer.verticalRun.applyResolution();
        resolvedOffset = (((Guideline2) constraintWidgetContainer).getOrientation());
    }

    @Override
    public boolean isSolved() {
        // Reports the run as unsolved on every call.
        return false;
    }

    @Override
    public void resetResolution() {
        int startMargin = ((Guideline2) parentWidget).getStartMargin();
        int endMargin = ((Guideline2) parentWidget).getEndMargin();
        ((Guideline2) this.parentWidget).getPercentPosition();
        // Orientation 1 uses the parent's horizontal run and later feeds setX; any other value
        // uses the vertical run and setY.
        if (((Guideline2) parentWidget).getOrientation() == 1) {
            // A margin of -1 is treated as unset. The end margin is stored negated so the offset
            // counts back from the parent's end, e.g. end margin 16 gives -16.
            if (startMargin != -1) {
                startAnchor.targets.add(parentWidget.parent.horizontalRun.startAnchor);
                parentWidget.parent.horizontalRun.startAnchor.dependents.add(startAnchor);
                startAnchor.margin = startMargin;
            } else if (endMargin != -1) {
                startAnchor.targets.add(parentWidget.parent.horizontalRun.endAnchor);
                parentWidget.parent.horizontalRun.endAnchor.dependents.add(startAnchor);
                startAnchor.margin = -endMargin;
            } else {
                // With neither margin set, the anchor targets the parent's end and defers to the
                // run.
                startAnchor.delegateToRun = true;
                startAnchor.targets.add(parentWidget.parent.horizontalRun.endAnchor);
                parentWidget.parent.horizontalRun.endAnchor.dependents.add(startAnchor);
            }
            addDependency(parentWidget.horizontalRun.startAnchor);
            addDependency(parentWidget.horizontalRun.endAnchor);
        } else {
            if (startMargin != -1) {
                startAnchor.targets.add(parentWidget.parent.verticalRun.startAnchor);
                parentWidget.parent.verticalRun.startAnchor.dependents.add(startAnchor);
                startAnchor.margin = startMargin;
            } else if (endMargin != -1) {
                startAnchor.targets.add(parentWidget.parent.verticalRun.endAnchor);
                parentWidget.parent.verticalRun.endAnchor.dependents.add(startAnchor);
                startAnchor.margin = -endMargin;
            } else {
                startAnchor.delegateToRun = true;
                startAnchor.targets.add(parentWidget.parent.verticalRun.endAnchor);
                parentWidget.parent.verticalRun.endAnchor.dependents.add(startAnchor);
            }
            addDependency(parentWidget.verticalRun.startAnchor);
            addDependency(parentWidget.verticalRun.endAnchor);
        }
    }

    @Override
    public void resolveWidget(Solver solver) {
        // Proceeds only once the anchor is ready and not yet resolved, so repeated calls resolve
        // it at most once.
        if (!this.startAnchor.ready) {
            return;
        }
        if (this.startAnchor.resolved) {
            return;
        }
        vn0 target = (vn0) startAnchor.targets.get(0);
        Guideline2 guideline = (Guideline2) parentWidget;
        // Scales the first target's value by the percent and adds 0.5 before truncating, e.g. 401
        // * 0.5 = 200.5 becomes 201.
        int i = (int) ((target.value * guideline.getPercentPosition()) + 0.5f);
        startAnchor.resolve(i);
    }

    @Override
    public void updateResolution() {
        if (((Guideline2) parentWidget).getOrientation() == 1) {
            parentWidget.setX(startAnchor.value);
        } else {
            parentWidget.setY(startAnchor.value);
        }
    }

    @Override
    public void applyResolution() {
        startAnchor.clear();
    }

    // Links the given node and this run's start anchor in both directions
    public final void addDependency(vn0 node) {
        startAnchor.dependents.add(node);
        node.targets.add(startAnchor);
    }
}
