/*
 * Manages the check-mark drawable and its tint for a CheckedTextView. loadFromAttributes reads the
 * styled attributes once and picks a check mark from checkMarkCompat, falling back to
 * android:checkMark. It passes any tint from attributes through CheckedTextViewCompat. The setters
 * record a tint list or mode, flag it as set, and reapply right away. applyCheckMarkTint wraps and
 * mutates the current drawable before tinting it. refreshCheckMarkTint uses applyingTint so that
 * alternate calls reapply the tint and do nothing.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CheckedTextViewCompat;

public class CheckedTextViewHelper {
    public final CheckedTextView checkedTextView;

    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;

    /**
     * These flags separate "never set" from "set to null": a tint list deliberately set to null is
     * still applied.
     */
    public boolean hasTintList = false;
    public boolean hasTintMode = false;

    /**
     * Toggled by refreshCheckMarkTint; true between a refresh that applied the tint and the next
     * refresh, which only clears it.
     */
    public boolean applyingTint;

    public CheckedTextViewHelper(CheckedTextView checkedTextView) {
        this.checkedTextView = checkedTextView;
    }

    public void applyCheckMarkTint() {
        final Drawable d = CheckedTextViewCompat.getCheckMarkDrawable(this.checkedTextView);
        // Nothing changes unless a drawable exists and at least one tint property was set
        // explicitly.
        if (d != null && (this.hasTintList || this.hasTintMode)) {
            // mutate gives this drawable its own state, so tinting it does not change other
            // drawables loaded from the same resource.
            final Drawable wrapped = DrawableCompat.wrap(d).mutate();

            if (this.hasTintList) {
                DrawableCompat.setTintList(wrapped, this.tintList);
            }
            if (this.hasTintMode) {
                DrawableCompat.setTintMode(wrapped, this.tintMode);
            }
            // The wrapper receives the view's current drawable state, so a stateful tint shows the
            // right colour at once instead of waiting for the next state change.
            if (wrapped.isStateful()) {
                wrapped.setState(this.checkedTextView.getDrawableState());
            }

            this.checkedTextView.setCheckMarkDrawable(wrapped);
        }
    }

    public ColorStateList getSupportButtonTintList() {
        return this.tintList;
    }

    /**
     * Stores the list and reapplies immediately, so a check mark that already exists is retinted.
     */
    public void setSupportButtonTintList(ColorStateList tintList) {
        this.tintList = tintList;
        this.hasTintList = true;

        applyCheckMarkTint();
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        return this.tintMode;
    }

    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        this.hasTintMode = true;

        applyCheckMarkTint();
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // The styled attributes must be recycled, which the finally block below does on every
        // path, including exceptions.
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(this.checkedTextView.getContext(),
                attrs, R.styleable.CheckedTextView, defStyleAttr, 0);

        ViewCompat.saveAttributeDataForStyleable(this.checkedTextView,
                this.checkedTextView.getContext(),
                R.styleable.CheckedTextView,
                attrs,
                attributes.getWrappedTypeArray(),
                defStyleAttr, 0);

        try {

            boolean checkMarkLoaded = false;
            // checkMarkCompat takes priority. A zero resource id or a NotFoundException while
            // loading leaves checkMarkLoaded false, and android:checkMark is tried next.
            if (attributes.hasValue(R.styleable.CheckedTextView_checkMarkCompat)) {
                int id = attributes.getResourceId(R.styleable.CheckedTextView_checkMarkCompat,
                        0);
                if (id != 0) {
                    try {
                        checkedTextView.setCheckMarkDrawable(
                                ResourceUtils.getDrawable(checkedTextView.getContext(), id));
                        checkMarkLoaded = true;
                    } catch (Resources.NotFoundException e) {
                        // Failed to inflate the Drawable, fall back to android:checkMark below
                    }
                }
            }
            if (!checkMarkLoaded && attributes.hasValue(R.styleable.CheckedTextView_android_checkMark)) {
                int checkMarkId = attributes.getResourceId(R.styleable.CheckedTextView_android_checkMark, 0);
                if (checkMarkId != 0) {
                    checkedTextView.setCheckMarkDrawable(
                            ResourceUtils.getDrawable(checkedTextView.getContext(), checkMarkId));
                }
            }

            if (attributes.hasValue(R.styleable.CheckedTextView_checkMarkTint)) {
                CheckedTextViewCompat.setCheckMarkTintList(
                        this.checkedTextView, attributes.getColorStateList(R.styleable.CheckedTextView_checkMarkTint));
            }
            if (attributes.hasValue(R.styleable.CheckedTextView_checkMarkTintMode)) {
                // A tint mode missing from the attributes reaches parseTintMode as -1, with null
                // as the fallback mode.
                CheckedTextViewCompat.setCheckMarkTintMode(
                        this.checkedTextView,
                        DrawableUtils.parseTintMode(
                                attributes.getInt(R.styleable.CheckedTextView_checkMarkTintMode, -1),
                                null));
            }

        } finally {
            attributes.recycle();
        }
    }

    /**
     * Calls alternate: the first applies the tint and sets the flag, the second only clears it,
     * and so on.
     */
    public void refreshCheckMarkTint() {
        if (this.applyingTint) {
            this.applyingTint = false;
        } else {
            this.applyingTint = true;
            applyCheckMarkTint();
        }
    }

}
