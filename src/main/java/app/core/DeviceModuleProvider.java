/*
 * The Play provider that the application registers with ProviderRegistry at start, so that the
 * device module reaches play functions without depending on the app module. The play screen
 * hands it the screen rotation that its orientation sensor recognizes (0, 1, 8 or 9).
 */
package app.core;

public class DeviceModuleProvider {
    private volatile int currentRotation;

    public void setOrientation(int rotation) {
        currentRotation = rotation;
    }
}
