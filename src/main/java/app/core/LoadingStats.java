/*
 * The Firebase Performance traces of the play screen's loading cover. Opening a pad starts
 * app_play_first_frame (DeviceJumpPlayHelper.toPlay); reset, on a switch to another pad, starts
 * app_play_switch_frame. markRendered stops the trace of the loading in progress once the stream
 * is seen on screen, and endLoading closes that loading, so the next one counts as a first frame
 * again unless another switch starts it.
 */
package app.core;

public abstract class LoadingStats {
    private static volatile boolean switching;

    public static void reset() {
        switching = true;
        PerfTraceManager.startPlaySwitchFrame();
    }

    public static void markRendered() {
        if (switching) {
            PerfTraceManager.stopPlaySwitchFrame();
        } else {
            PerfTraceManager.stopPlayFirstFrame();
        }
    }

    public static void endLoading() {
        switching = false;
    }
}
