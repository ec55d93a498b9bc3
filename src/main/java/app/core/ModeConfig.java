/*
 * Holds process-wide static mode settings: a numeric mode, an enabled flag and a label, where
 * enable and disable switch the flag and the mode together.
 */
package app.core;

public abstract class ModeConfig {
    public static int mode = 4;

    public static void setMode(int mode) {
        ModeConfig.mode = mode;
    }

    public static boolean enabled = false;
    public static String label = "";

    public static void enable() {
        enabled = true;
        setMode(3);
    }

    public static void disable() {
        enabled = false;
        setMode(7);
    }

    public static void setLabel(String label) {
        ModeConfig.label = label;
    }
}
