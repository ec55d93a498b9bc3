/*
 * Applies menu item settings across item types. Each setter first checks for SupportMenuItem and
 * uses that type's own method. Otherwise, on API 26 or later, it calls the framework MenuItem
 * method through the nested Api26Impl, and on older releases it does nothing. The version check
 * keeps the framework calls from running where those methods are absent. The outer setters discard
 * the item that the framework setters return.
 */
package app.core;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

public abstract class MenuItemCompat {

    /**
     * Log tag for the warning written when an action provider cannot be set.
     */
    private static final String TAG = "MenuItemCompat";

    /**
     * Only a SupportMenuItem can take an ActionProvider here, and the item it returns is passed
     * back. Any other item gets a warning logged and is returned unchanged, with no API level
     * fallback for this setting.
     */
    public static MenuItem setActionProvider(MenuItem item, ActionProvider actionProvider) {
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).setSupportActionProvider(actionProvider);
        }
        Log.w(TAG, "setActionProvider: item does not implement SupportMenuItem; ignoring");
        return item;
    }

    public static void setAlphabeticShortcut(MenuItem item, char alphaChar,
                                             int alphaModifiers) {
        // SupportMenuItem takes priority even on API 26 and later, so its own implementation
        // handles the shortcut and the modifiers.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setAlphabeticShortcut(alphaChar, alphaModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // Below API 26 a plain MenuItem keeps its old shortcut without any log or error, and
            // the other setters in this class behave the same way.
            Api26Impl.setAlphabeticShortcut(item, alphaChar, alphaModifiers);
        }
    }

    public static void setContentDescription(MenuItem item,
                                             CharSequence contentDescription) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setContentDescription(contentDescription);
        } else if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setContentDescription(item, contentDescription);
        }
    }

    public static void setIconTintList(MenuItem item,
                                       ColorStateList iconTintList) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintList(iconTintList);
        } else if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setIconTintList(item, iconTintList);
        }
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode iconTintMode) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintMode(iconTintMode);
        } else if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setIconTintMode(item, iconTintMode);
        }
    }

    public static void setNumericShortcut(MenuItem item, char numericChar,
                                          int numericModifiers) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setNumericShortcut(numericChar, numericModifiers);
        } else if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setNumericShortcut(item, numericChar, numericModifiers);
        }
    }

    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setTooltipText(tooltipText);
        } else if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(item, tooltipText);
        }
    }

    /**
     * Holds the direct framework MenuItem calls, kept apart from the version checks; each one
     * returns whatever the framework setter returns. Callers must check for API 26 first, as the
     * outer methods do.
     */
    public abstract static class Api26Impl {
        public static MenuItem setAlphabeticShortcut(MenuItem item, char alphaChar,
                                          int alphaModifiers) {
            return item.setAlphabeticShortcut(alphaChar, alphaModifiers);
        }

        public static MenuItem setContentDescription(MenuItem item,
                                          CharSequence contentDescription) {
            return item.setContentDescription(contentDescription);
        }

        public static MenuItem setIconTintList(MenuItem item,
                                    ColorStateList iconTintList) {
            return item.setIconTintList(iconTintList);
        }

        public static MenuItem setIconTintMode(MenuItem item, PorterDuff.Mode iconTintMode) {
            return item.setIconTintMode(iconTintMode);
        }

        public static MenuItem setTooltipText(MenuItem item, CharSequence tooltipText) {
            return item.setTooltipText(tooltipText);
        }

        public static MenuItem setNumericShortcut(MenuItem item, char numericChar,
                                       int numericModifiers) {
            return item.setNumericShortcut(numericChar, numericModifiers);
        }
    }
}
