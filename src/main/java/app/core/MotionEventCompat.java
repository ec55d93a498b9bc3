/*
 * Static MotionEvent helpers: one returns the action with the pointer bits masked off, and one
 * tests whether the source contains every bit of the given flag.
 */
package app.core;

import android.view.MotionEvent;

public abstract class MotionEventCompat {

    public static int getMaskedAction(MotionEvent event) {
        return event.getActionMasked();
    }

    public static boolean hasSourceFlag(final MotionEvent event, final int flag) {
        return (event.getSource() & flag) == flag;
    }
}
