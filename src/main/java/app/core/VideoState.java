/*
 * Process-wide static holders for several integer video states and an enabled flag, with log lines
 * in two of the setters. Only setVideoState and getVideoState synchronize on the class. sIsEnabled
 * is volatile, so writes to it are seen across threads. resetStates sets videoState, mode and
 * outVideoState to 1 and leaves outState and the flag unchanged.
 */
package app.core;

public abstract class VideoState {
    public static int mode;
    public static int outState;
    public static int outVideoState;
    public static volatile boolean sIsEnabled;
    public static int videoState;

    public static boolean isEnabled() {
        return sIsEnabled;
    }

    public static void setEnabled(boolean enabled) {
        sIsEnabled = enabled;
    }

    public static synchronized void setVideoState(int i) {
        videoState = i;
        DebugLog.log("setsVideoState state: " + i);
    }

    public static synchronized int getVideoState() {
        return videoState;
    }

    public static void setOutVideoState(int i) {
        outVideoState = i;
        DebugLog.log("setOutVideoState state: " + i);
    }

    public static int getOutVideoState() {
        return outVideoState;
    }

    public static void setOutState(int i) {
        outState = i;
    }

    public static int getOutState() {
        return outState;
    }

    public static void resetStates() {
        videoState = 1;
        mode = 1;
        outVideoState = 1;
    }
}
