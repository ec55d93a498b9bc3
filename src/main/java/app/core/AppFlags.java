/*
 * Switches of the app's own features. userGuideEnabled: MainActivity shows the new-user guide
 * when a first login returns to it (result 1000001).
 */
package app.core;

public final class AppFlags {

    public static boolean userGuideEnabled = true;

    private AppFlags() {
    }
}
