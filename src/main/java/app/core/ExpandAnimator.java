/*
 * Turns an expand arrow: up (180 degrees) when its section is expanded, back to 0 when collapsed.
 * Written from its callers (the goods manager's game list and the pad grade description).
 */
package app.core;

import android.view.View;

public class ExpandAnimator {
    public static void animate(View arrow, boolean expanded) {
        if (arrow == null) {
            return;
        }
        arrow.animate().rotation(expanded ? 180f : 0f).setDuration(200).start();
    }
}
