/*
 * Inset types that the screens hide or show through SystemBarsHelper's controller; they are
 * AndroidX's WindowInsetsCompat.Type values.
 */
package app.core;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.WindowInsetsCompat;

public final class ThemeConfig {
    public static final ThemeConfig INSTANCE = new ThemeConfig();

    private ThemeConfig() {
    }

    /** A light status bar (dark icons) unless the app runs in night mode. */
    public boolean isLightStatusBar() {
        return AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES;
    }

    public static final class InsetsType {
        private InsetsType() {
        }

        /** Status and navigation bars together. */
        public static int systemBars() {
            return WindowInsetsCompat.Type.systemBars();
        }

        public static int barTypes() {
            return WindowInsetsCompat.Type.systemBars();
        }

        public static int types() {
            return WindowInsetsCompat.Type.systemBars();
        }
    }
}
