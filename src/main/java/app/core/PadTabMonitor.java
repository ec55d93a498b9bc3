/*
 * Follows whether MainActivity's pad list tab is the selected one. The pad screen previews refresh
 * on the shared PadScreenTimerManager only while that tab shows; leaving it pauses them.
 */
package app.core;

import com.android.baselibrary.timer.PadScreenTimerManager;

public class PadTabMonitor {

    private static final PadTabMonitor INSTANCE = new PadTabMonitor();

    public static PadTabMonitor getInstance() {
        return INSTANCE;
    }

    public void onPadTabSelected() {
        PadScreenTimerManager.getInstance().setPausd(false);
    }

    public void onPadTabUnselected() {
        PadScreenTimerManager.getInstance().setPausd(true);
    }
}
