/*
 * Switches a button between its enabled and disabled look, written from its callers: enabled
 * takes the first background and makes the button clickable, disabled takes the second. The
 * callers use several names for the same step.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class ButtonStyleUtil {
    private ButtonStyleUtil() {
    }

    public static void apply(Context context, View button, int enabledBackground, int disabledBackground, boolean enabled) {
        if (button == null) {
            return;
        }
        button.setBackground(ContextCompat.getDrawable(context, enabled ? enabledBackground : disabledBackground));
        button.setEnabled(enabled);
    }

    public static void applyState(Context context, View button, int enabledBackground, int disabledBackground, boolean enabled) {
        apply(context, button, enabledBackground, disabledBackground, enabled);
    }

    public static void setButtonBackground(Context context, View button, int enabledBackground, int disabledBackground, boolean enabled) {
        apply(context, button, enabledBackground, disabledBackground, enabled);
    }

    public static void setButtonState(Context context, View button, int enabledBackground, int disabledBackground, boolean enabled) {
        apply(context, button, enabledBackground, disabledBackground, enabled);
    }

    public static void setButtonStyle(Context context, View button, int enabledBackground, int disabledBackground, boolean enabled) {
        apply(context, button, enabledBackground, disabledBackground, enabled);
    }

    public static void setStateBackground(Context context, View button, int enabledBackground, int disabledBackground, boolean enabled) {
        apply(context, button, enabledBackground, disabledBackground, enabled);
    }

    public static void updateButtonState(Context context, View button, int enabledBackground, int disabledBackground, boolean enabled) {
        apply(context, button, enabledBackground, disabledBackground, enabled);
    }
}
