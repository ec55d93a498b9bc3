/*
 * Collects layout widgets that are solved together along one orientation. measure hands them, with
 * their parent container, to an EquationSystem; it keeps each widget's solved bounds in states and
 * returns the container's solved extent. mergeInto moves the widgets into another group and
 * remembers that group's id, and mergeGroups later repeats the merge against a list of groups or
 * drops this group from the list if it has no widgets. Ids come from a static counter shared by
 * all instances.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ConstraintGroup {
    public ArrayList<LayoutWidget> widgets = new ArrayList<>();
    public boolean resolved = false;
    public ArrayList<WidgetBounds> states = null;
    public int uniqueId = -1;
    public int orientation = -1;
    /**
     * Incremented on every construction, so each group gets a distinct, increasing uniqueId.
     */
    public static int uniqueIdCount = 0;
    /**
     * Stays -1 until mergeInto records the target group's id.
     */
    public int mergedGroupId = -1;

    public ConstraintGroup(int orientation) {
        uniqueId = uniqueIdCount++;
        this.orientation = orientation;
    }

    /**
     * Duplicates are rejected through contains, which is a linear scan of the list.
     */
    public boolean addWidget(LayoutWidget widget) {
        if (widgets.contains(widget)) {
            return false;
        }
        widgets.add(widget);
        return true;
    }

    public void mergeGroups(ArrayList<ConstraintGroup> groups) {
        int count = widgets.size();

        // mergeInto does not empty this group's list, so repeating it is harmless: the target's
        // addWidget skips widgets it already has.
        if (mergedGroupId != -1 && count > 0) {
            for (int i = 0; i < groups.size(); i++) {
                ConstraintGroup group = groups.get(i);
                if (mergedGroupId == group.uniqueId) {
                    mergeInto(this.orientation, group);
                }
            }
        }

        if (count == 0) {
            groups.remove(this);
        }
    }

    public int getUniqueId(){
        return uniqueId;
    }
    public int getOrientation(){
        return orientation;
    }
    public final String getOrientationName() {
        if (orientation == 0) {
            return "Horizontal";
        }
        if (orientation == 1) {
            return "Vertical";
        }
        if (orientation == 2) {
            return "Both";
        }
        return "Unknown";
    }
    public int measure(EquationSystem system, int orientation) {
        // An empty group returns 0 without touching the system.
        if (widgets.size() == 0) {
            return 0;
        }
        return solveChain(system, widgets, orientation);
    }

    public void mergeInto(int orientation, ConstraintGroup group) {
        for (LayoutWidget widget : widgets) {
            group.addWidget(widget);
            // Any orientation other than 0 updates the vertical group id.
            if (orientation == 0) {
                widget.horizontalGroupId = group.getUniqueId();
            } else {
                widget.verticalGroupId = group.getUniqueId();
            }
        }
        mergedGroupId = group.uniqueId;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final int solveChain(EquationSystem system, ArrayList<LayoutWidget> list, int orientation) {
        // The container is taken from the first widget's parent, and the cast fails if that parent
        // is not a LayoutWidgetContainer.
        LayoutWidgetContainer container = (LayoutWidgetContainer) list.get(0).getParent();
        // The system is reset first, so rows from an earlier solve are not mixed in.
        system.reset();
        container.addToSolver(system, false);

        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).addToSolver(system, false);
        }

        // Chains are applied only for orientation 0 or 1, and only when the container counts
        // chains on that axis; orientation 2 applies none.
        if (orientation == 0 && container.horizontalChainCount > 0) {
            ChainWidgetHelper.applyChain(container, system, list, 0);
        }
        if (orientation == 1 && container.verticalChainCount > 0) {
            ChainWidgetHelper.applyChain(container, system, list, 1);
        }
        // A failed minimize is printed and swallowed, and values are still read from the system
        // afterwards.
        try {
            system.minimize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaced on every solve, so states always reflects the latest measure call.
        states = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            LayoutWidget widget = list.get(i);
            WidgetBounds state = new WidgetBounds(widget, system, orientation);
            states.add(state);
        }

        // Resulting extent of the container along the given orientation.
        int start;
        int end;
        // The extent is end minus start; for example, left 0 and right 320 returns 320. The system
        // is reset after the values are read.
        if (orientation == 0) {
            start = system.getValue(container.leftAnchor);
            end = system.getValue(container.rightAnchor);
            system.reset();
        } else {
            start = system.getValue(container.topAnchor);
            end = system.getValue(container.bottomAnchor);
            system.reset();
        }
        return end - start;
    }

    @Override
    public String toString() {
        // Produces output such as "Horizontal [3] < a b >".
        String representation = getOrientationName() + " [" + uniqueId + "] <";
        for (LayoutWidget widget : widgets) {
            representation += " " + widget.getDebugName();
        }
        representation += " >";
        return representation;
    }

    /**
     * A snapshot of one widget's solved anchor values. The widget is held through a WeakReference,
     * so states does not keep it alive.
     */
    public class WidgetBounds {
        public WeakReference<LayoutWidget> widget;
        public int left, top, right, bottom, baseline, orientation;

        public WidgetBounds(LayoutWidget widget, EquationSystem system, int orientation) {
            this.widget = new WeakReference<>(widget);
            left = system.getValue(widget.leftAnchor);
            top = system.getValue(widget.topAnchor);
            right = system.getValue(widget.rightAnchor);
            bottom = system.getValue(widget.bottomAnchor);
            baseline = system.getValue(widget.baselineAnchor);
            this.orientation = orientation;
        }
    }
}
