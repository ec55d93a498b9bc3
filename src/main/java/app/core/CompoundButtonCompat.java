/*
 * Static helpers that read and set a CompoundButton's button drawable, tint list and tint mode.
 * Each public method delegates to a nested abstract class, and that class calls the matching
 * CompoundButton method directly with no version check. No state is kept.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

/**
 * Static accessors for a {@link CompoundButton}'s button drawable and button tint.
 */
public abstract class CompoundButtonCompat {

    /**
     * Returns the button drawable of the given {@link CompoundButton}.
     *
     * @param button CompoundButton to read from
     */
    public static Drawable getButtonDrawable(CompoundButton button) {
        // The value comes straight from CompoundButton.getButtonDrawable through the nested
        // helper, with no caching or copying here.
        return ButtonDrawableCompat.getButtonDrawableCompat(button);
    }

    /**
     * Sets the button tint list of the given {@link CompoundButton}.
     *
     * @param button CompoundButton to update
     * @param tint   tint list to apply to the button
     */
    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        // The tint list is stored on the button itself, so it stays in effect until it is set
        // again on the same button.
        ButtonTintCompat.setTintListCompat(button, tint);
    }

    /**
     * Returns the button tint list of the given {@link CompoundButton}.
     *
     * @param button CompoundButton to read from
     */
    public static ColorStateList getButtonTintList(CompoundButton button) {
        // Reads back whatever tint list the button currently holds and returns it unchanged.
        return ButtonTintCompat.getTintListCompat(button);
    }

    /**
     * Sets the button tint mode of the given {@link CompoundButton}.
     *
     * @param button CompoundButton to update
     * @param tintMode Blending mode used to tint the button's drawable
     */
    public static void setButtonTintMode(CompoundButton button, PorterDuff.Mode tintMode) {
        // The mode is stored on the button and applied together with its tint list when the
        // drawable is tinted.
        ButtonTintCompat.setTintModeCompat(button, tintMode);
    }

    /**
     * Returns the button tint mode of the given {@link CompoundButton}.
     *
     * @param button CompoundButton to read from
     */
    public static PorterDuff.Mode getButtonTintMode(CompoundButton button) {
        // Reads back the mode currently held by the button and returns it as is.
        return ButtonTintCompat.getTintModeCompat(button);
    }


    /**
     * Access to a {@link CompoundButton}'s button drawable.
     */
    public abstract static class ButtonDrawableCompat {
        /**
         * Return the {@link CompoundButton}'s button drawable.
         *
         * @param button CompoundButton to read from
         */
        public static Drawable getButtonDrawableCompat(CompoundButton button) {
            // A direct platform call; the button is used as given and is not checked for null
            // first.
            return button.getButtonDrawable();
        }
    }
    /**
     * Access to a {@link CompoundButton}'s button tint.
     */
    public abstract static class ButtonTintCompat {
        /**
         * Returns the button tint list.
         */
        public static ColorStateList getTintListCompat(CompoundButton button) {
            // The four tint methods below each map one-to-one onto a CompoundButton method of the
            // same purpose.
            return button.getButtonTintList();
        }

        /**
         * Sets the button tint list.
         */
        public static void setTintListCompat(CompoundButton button, ColorStateList tintList) {
            button.setButtonTintList(tintList);
        }

        /**
         * Sets the button tint mode.
         */
        public static void setTintModeCompat(CompoundButton button, PorterDuff.Mode tintMode) {
            // The mode is passed through unchanged, including any null the caller supplies.
            button.setButtonTintMode(tintMode);
        }

        /**
         * Returns the button tint mode.
         */
        public static PorterDuff.Mode getTintModeCompat(CompoundButton button)  {
            return button.getButtonTintMode();
        }
    }
}
