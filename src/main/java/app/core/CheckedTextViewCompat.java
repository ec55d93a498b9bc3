/*
 * Static helpers for a CheckedTextView's check mark. The tint list and tint mode setters delegate
 * to a nested class that calls the framework methods directly, and the drawable getter reads the
 * drawable straight from the view. Every call runs the framework method with no API-level check in
 * this code.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CheckedTextViewCompat {

    public static void setCheckMarkTintList(
            @NonNull CheckedTextView checkedTextView,
            @Nullable ColorStateList tintList
    ) {
        Api21Impl.setTintList(checkedTextView, tintList);
    }

    public static void setCheckMarkTintMode(
            @NonNull CheckedTextView checkedTextView,
            @Nullable PorterDuff.Mode tintMode
    ) {
        Api21Impl.setTintMode(checkedTextView, tintMode);
    }

    @Nullable
    public static Drawable getCheckMarkDrawable(
            @NonNull CheckedTextView checkedTextView
    ) {
        return checkedTextView.getCheckMarkDrawable();
    }

    /**
     * Groups the framework calls that set check-mark tint. The annotations allow null for either
     * value, and null is passed on unchanged.
     */
    public static abstract class Api21Impl {
        public static void setTintList(
                @NonNull CheckedTextView checkedTextView,
                @Nullable ColorStateList tintList
        ) {
            checkedTextView.setCheckMarkTintList(tintList);
        }

        public static void setTintMode(
                @NonNull CheckedTextView checkedTextView,
                @Nullable PorterDuff.Mode tintMode
        ) {
            checkedTextView.setCheckMarkTintMode(tintMode);
        }
    }
}
