/*
 * Applies srcCompat, tint list, tint mode and drawable level to an ImageView. loadFromAttributes
 * reads the styled attributes, loads srcCompat only when no drawable is set yet, and pushes tint
 * values through ImageViewCompat. Setters store values in tintInfo and immediately call
 * applySupportImageTint. That method tries the view's own compat tint first when internalTintInfo
 * is present, then falls back to tintInfo and then internalTintInfo. saveLevel and applyLevel
 * carry a drawable level across drawable replacement.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.R;

public class ImageViewHelper {
    public final ImageView view;
    /**
     * Holds values from the support setters; it is created lazily on first use and never cleared.
     */
    public TintInfo tintInfo;
    /**
     * When non-null, enables the compat-tint attempt and serves as the last fallback tint source.
     */
    public TintInfo internalTintInfo;
    /**
     * Scratch object reused by applyCompatTint and reset on every call, so its contents are
     * meaningful only during that call.
     */
    public TintInfo applyTintInfo;
    /**
     * Starts at 0 until saveLevel records a drawable's level.
     */
    public int level = 0;

    public ImageViewHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.view.getContext();
        int[] styleableAttrs = R.styleable.AppCompatImageView;
        StyledAttributes styledAttrs = StyledAttributes.obtainStyledAttributes(context, attrs, styleableAttrs, defStyleAttr, 0);
        // Attribute data is saved for tooling before any values are read; the styled array is
        // recycled in the finally block below.
        ViewCompat.saveAttributeDataForStyleable(this.view, this.view.getContext(), styleableAttrs, attrs, styledAttrs.getWrappedTypeArray(), defStyleAttr, 0);

        try {
            Drawable drawable = this.view.getDrawable();
            int id;

            // 获取到资源ID
            if (drawable == null) {
                // -1 marks an absent srcCompat; a drawable already set on the view takes
                // precedence and srcCompat is not read at all.
                id = styledAttrs.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1);
                if (id != -1) {
                    drawable = ResourceUtils.getDrawable(this.view.getContext(), id);
                    if (drawable != null) {
                        this.view.setImageDrawable(drawable);
                    }
                }
            }

            if (drawable != null) {
                TintModeParser.fixDrawable(drawable);
            }

            // 对资源图片进行设置Tint颜色列表处理
            id = R.styleable.AppCompatImageView_tint;
            if (styledAttrs.hasValue(id)) {
                ImageViewCompat.setImageTintList(this.view, styledAttrs.getColorStateList(id));
            }

            // 对资源图片进行设置TintMode处理
            id = R.styleable.AppCompatImageView_tintMode;
            if (styledAttrs.hasValue(id)) {
                // An unrecognised mode value parses to the null default passed here.
                ImageViewCompat.setImageTintMode(this.view, TintModeParser.parseTintMode(styledAttrs.getInt(id, -1), (PorterDuff.Mode)null));
            }
        } finally {
            styledAttrs.recycle();
        }

    }

    /**
     * A resource id of 0 clears the image. Tint is reapplied in both cases because the new
     * drawable has not been tinted yet.
     */
    public void setImageResourceCompat(int resId) {
        if (resId != 0) {
            Drawable drawable = ResourceUtils.getDrawable(this.view.getContext(), resId);
            if (drawable != null) {
                TintModeParser.fixDrawable(drawable);
            }

            this.view.setImageDrawable(drawable);
        } else {
            this.view.setImageDrawable((Drawable)null);
        }

        this.applySupportImageTint();
    }

    /**
     * Call before the drawable is replaced, then applyLevel afterwards, so the new drawable
     * receives the old level.
     */
    public void saveLevel(Drawable drawable) {
        this.level = drawable.getLevel();
    }

    public void applyLevel() {
        if (this.view.getDrawable() != null) {
            this.view.getDrawable().setLevel(this.level);
        }

    }

    public void setSupportImageTintList(ColorStateList tint) {
        if (this.tintInfo == null) {
            this.tintInfo = new TintInfo();
        }

        this.tintInfo.tintList = tint;
        this.tintInfo.hasTintList = true;
        this.applySupportImageTint();
    }

    public ColorStateList getSupportImageTintList() {
        return this.tintInfo != null ? this.tintInfo.tintList : null;
    }

    public void setSupportImageTintMode(PorterDuff.Mode tintMode) {
        if (this.tintInfo == null) {
            this.tintInfo = new TintInfo();
        }

        this.tintInfo.tintMode = tintMode;
        this.tintInfo.hasTintMode = true;
        this.applySupportImageTint();
    }

    public PorterDuff.Mode getSupportImageTintMode() {
        return this.tintInfo != null ? this.tintInfo.tintMode : null;
    }

    /**
     * Precedence: the compat path runs only when internalTintInfo exists and the view has a tint
     * list or mode. Otherwise tintInfo is used, and internalTintInfo only when tintInfo is null.
     * With no drawable nothing happens.
     */
    public void applySupportImageTint() {
        Drawable drawable = this.view.getDrawable();
        if (drawable != null) {
            TintModeParser.fixDrawable(drawable);
        }

        if (drawable != null) {
            if (this.hasInternalTint() && this.applyCompatTint(drawable)) {
                return;
            }

            if (this.tintInfo != null) {
                DrawableTintManager.tintDrawable(drawable, this.tintInfo, this.view.getDrawableState());
            } else if (this.internalTintInfo != null) {
                DrawableTintManager.tintDrawable(drawable, this.internalTintInfo, this.view.getDrawableState());
            }
        }

    }

    public final boolean hasInternalTint() {
        return this.internalTintInfo != null;
    }

    public boolean isNotRippleBackground() {
        return !(this.view.getBackground() instanceof RippleDrawable);
    }

    /**
     * Gathers the view's tint list and mode from ImageViewCompat. It returns false without tinting
     * when neither is set, letting the caller fall through to the other tint sources.
     */
    public final boolean applyCompatTint(Drawable drawable) {
        if (this.applyTintInfo == null) {
            this.applyTintInfo = new TintInfo();
        }

        TintInfo tintInfo = this.applyTintInfo;
        tintInfo.reset();
        ColorStateList tintList = ImageViewCompat.getImageTintList(this.view);
        if (tintList != null) {
            tintInfo.hasTintList = true;
            tintInfo.tintList = tintList;
        }

        PorterDuff.Mode tintMode = ImageViewCompat.getImageTintMode(this.view);
        if (tintMode != null) {
            tintInfo.hasTintMode = true;
            tintInfo.tintMode = tintMode;
        }

        if (!tintInfo.hasTintList && !tintInfo.hasTintMode) {
            return false;
        } else {
            DrawableTintManager.tintDrawable(drawable, tintInfo, this.view.getDrawableState());
            return true;
        }
    }
}
