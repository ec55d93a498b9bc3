/*
 * Inset types that the screens hide or show through WindowInsetsHelper2's controller; they are
 * AndroidX's WindowInsetsCompat.Type values.
 */
package app.core;

import androidx.core.view.WindowInsetsCompat;

public final class ThemeConfig {
    private ThemeConfig() {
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
