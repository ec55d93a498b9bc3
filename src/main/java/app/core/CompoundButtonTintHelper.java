/*
 * Holds and applies a button-drawable tint for a CompoundButton. loadFromAttributes reads the
 * button drawable and tint attributes from XML once. The tint setters store a value plus a
 * has-flag and reapply it. applyButtonTint wraps the current button drawable, tints it and sets it
 * back on the button. The has-flags, not null checks, decide whether the tint or mode is applied,
 * so an explicit null tint still overrides; onSetChecked reapplies the tint only on every other
 * call through the shared updating flag.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

public class CompoundButtonTintHelper {
    public final CompoundButton button;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * Set true by setButtonTintList even for a null list and never cleared, so once set the list
     * is applied on every applyButtonTint.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean updating;

    public CompoundButtonTintHelper(CompoundButton button) {
        this.button = button;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = button.getContext();
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs,
                R.styleable.CompoundButton, defStyleAttr, 0);

        ViewCompat.saveAttributeDataForStyleable(button, button.getContext(),
                R.styleable.CompoundButton, attrs, a.getWrappedTypeArray(),
                defStyleAttr, 0);

        try {
            boolean setButtonDrawable = false;
            // buttonCompat wins over android:button; a value that is not a resource reference (id
            // 0), or a resource that fails to load, leaves setButtonDrawable false so
            // android:button is tried next.
            if (a.hasValue(R.styleable.CompoundButton_buttonCompat)) {
                // Check if buttonCompat is a resource reference
                int resourceId = a.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
                if (resourceId != 0) {
                    try {
                        button.setButtonDrawable(
                                ResourceUtils.getDrawable(button.getContext(), resourceId));
                        setButtonDrawable = true;
                    } catch (Resources.NotFoundException ignored) {
                        // Fall back to android:button below.
                    }
                }
            }

            // If the drawable hasn't been set via buttonCompat, try android:button
            if (!setButtonDrawable && a.hasValue(R.styleable.CompoundButton_android_button)) {
                // Check if button (framework) is a resource reference
                int resourceId = a.getResourceId(R.styleable.CompoundButton_android_button, 0);
                if (resourceId != 0) {
                    button.setButtonDrawable(
                            ResourceUtils.getDrawable(button.getContext(), resourceId));
                }
            }

            if (a.hasValue(R.styleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(button,
                        a.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }
            // A missing mode int reads as -1 and is passed to parseTintMode with null as its
            // default.
            if (a.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                CompoundButtonCompat.setButtonTintMode(button,
                        DrawableUtils.parseTintMode(a.getInt(R.styleable.CompoundButton_buttonTintMode, -1), null));
            }
        } finally {
            // Recycled in finally so the attributes are released even if loading a drawable
            // throws.
            a.recycle();
        }
    }

    public void setButtonTintList(@Nullable ColorStateList tint) {
        buttonTintList = tint;
        hasButtonTint = true;

        applyButtonTint();
    }

    @Nullable
    public ColorStateList getButtonTintList() {
        return buttonTintList;
    }

    public void setButtonTintMode(@Nullable PorterDuff.Mode tintMode) {
        buttonTintMode = tintMode;
        hasButtonTintMode = true;

        applyButtonTint();
    }

    @Nullable
    public PorterDuff.Mode getButtonTintMode() {
        return buttonTintMode;
    }

    public void onSetChecked() {
        // The first call sets updating and applies the tint; the next call only clears the flag,
        // so calls alternate between applying and skipping.
        if (updating) {
            // Guards against re-entry while the tint is being applied.
            updating = false;
        } else {
            updating = true;
            applyButtonTint();
        }
    }

    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(button);

        if (buttonDrawable != null && (hasButtonTint || hasButtonTintMode)) {
            // mutate() keeps the tint from changing other drawables loaded from the same resource.
            buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();

            if (hasButtonTint) {
                DrawableCompat.setTintList(buttonDrawable, buttonTintList);
            }
            if (hasButtonTintMode) {
                DrawableCompat.setTintMode(buttonDrawable, buttonTintMode);
            }

            // Now set the drawable
            if (buttonDrawable.isStateful()) {
                // The tinted drawable takes the button's current state, so a stateful tint list
                // shows the colour for, e.g., the checked state at once.
                buttonDrawable.setState(button.getDrawableState());
            }
            button.setButtonDrawable(buttonDrawable);
        }
    }
}
