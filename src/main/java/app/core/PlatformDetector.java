/*
 * Decides at class load whether code runs on the Android runtime: libcore.io.Memory must load and
 * the Robolectric class must not, unless forceAndroid overrides.
 */
package app.core;

public abstract class PlatformDetector {

    public static final Class memoryClass = loadClass("libcore.io.Memory");
    /**
     * Evaluated during static initialization before forceAndroid's own initializer, so it reads
     * the default false. Setting forceAndroid later does not change this constant, but it does
     * change isAndroidRuntime.
     */
    public static final boolean robolectricPresent =
            PlatformDetector.forceAndroid ? false : loadClass("org.robolectric.Robolectric") != null;

    public static boolean forceAndroid = false;

    public static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable ignored) {
            // Can't load this class on this OS / implementation
            return null;
        }
    }

    public static Class getMemoryClass() {
        return memoryClass;
    }

    public static boolean isAndroidRuntime() {
        // Because && binds tighter than ||, this reads: forceAndroid, or Memory found and no
        // Robolectric.
        return forceAndroid || memoryClass != null && !robolectricPresent;
    }
}
