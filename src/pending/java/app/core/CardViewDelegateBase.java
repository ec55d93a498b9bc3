/*
 * Implements the CardViewDelegate operations for a ShadowView by keeping a RoundRectDrawable as
 * the view's background and routing every property through it. initialize must run first: it
 * creates the drawable and installs it, and every later call finds it again by casting the
 * background in getDelegate. Changes that alter the shadow size (elevation, max elevation, corner
 * padding) are followed by updatePadding. That method copies the drawable's padding and rounded-up
 * minimum size back onto the view.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.RectF;

public abstract class CardViewDelegateBase implements CardViewDelegate {
    public final RectF bounds = new RectF();

    @Override
    public void setRadius(ShadowView shadowView, float radius) {
        getDelegate(shadowView).setRadius(radius);
    }

    @Override
    public ColorStateList getBackgroundColor(ShadowView shadowView) {
        return getDelegate(shadowView).getColor();
    }

    @Override
    public void setBackgroundColor(ShadowView shadowView, ColorStateList color) {
        getDelegate(shadowView).setColor(color);
    }

    @Override
    public float getRadius(ShadowView shadowView) {
        return getDelegate(shadowView).getRadius();
    }

    @Override
    public void setElevation(ShadowView shadowView, float elevation) {
        // Changing elevation changes the shadow's extent, so the view's padding and minimum size
        // are recomputed.
        getDelegate(shadowView).setElevation(elevation);
        updatePadding(shadowView);
    }

    @Override
    public float getElevation(ShadowView shadowView) {
        return getDelegate(shadowView).getElevation();
    }

    @Override
    public float getMaxElevation(ShadowView shadowView) {
        return getDelegate(shadowView).getMaxElevation();
    }

    /**
     * Must be called before any other method. Otherwise getDelegate casts a background that is not
     * a RoundRectDrawable.
     */
    @Override
    public void initialize(ShadowView shadowView, Context context, ColorStateList backgroundColor,
                           float radius, float elevation, float maxElevation,
                           ColorStateList borderColor, ColorStateList shadowColor) {
        RoundRectDrawable background =
                createDelegate(context, backgroundColor, radius, elevation, maxElevation, borderColor,
                        shadowColor);
        // Corner padding follows whether the view currently shows its shadow. refreshPadding
        // repeats this when that changes.
        background.setAddPaddingForCorners(shadowView.isShadowVisible());
        shadowView.setBackgroundDrawable(background);
        // Runs after the background is installed, because updatePadding reads it back from the
        // view.
        updatePadding(shadowView);
    }

    public final RoundRectDrawable createDelegate(Context context, ColorStateList backgroundColor,
                                             float radius, float elevation, float maxElevation, ColorStateList borderColor,
                                             ColorStateList shadowColor) {
        return new RoundRectDrawable(context.getResources(), backgroundColor, radius,
                elevation, maxElevation, borderColor, shadowColor);
    }

    /**
     * Works only while the view's background is the drawable installed by initialize. Replacing
     * the background breaks every delegate method.
     */
    public final RoundRectDrawable getDelegate(ShadowView shadowView) {
        return (RoundRectDrawable) shadowView.getBackgroundDrawable();
    }

    @Override
    public void refreshPadding(ShadowView shadowView) {
        // Re-reads the shadow visibility so the drawable's padding matches before the view's
        // padding is recomputed.
        getDelegate(shadowView).setAddPaddingForCorners(shadowView.isShadowVisible());
        updatePadding(shadowView);
    }

    @Override
    public float getMinHeight(ShadowView shadowView) {
        return getDelegate(shadowView).getMinHeight();
    }

    @Override
    public float getMinWidth(ShadowView shadowView) {
        return getDelegate(shadowView).getMinWidth();
    }

    @Override
    public void setMaxElevation(ShadowView shadowView, float maxElevation) {
        getDelegate(shadowView).setMaxElevation(maxElevation);
        updatePadding(shadowView);
    }

    @Override
    public void onPreventCornerOverlap(ShadowView shadowView) {
    }

    /**
     * The drawable's padding is written to the view as shadow padding, and its minimum size as the
     * view's size.
     */
    public void updatePadding(ShadowView shadowView) {
        Rect shadowPadding = new Rect();
        // getPadding fills the rect passed in rather than returning one, so a fresh rect is needed
        // per call.
        getDelegate(shadowView).getPadding(shadowPadding);
        // Fractional minimums are rounded up, so a minimum width of 20.3 becomes 21 and the shadow
        // is never clipped.
        shadowView.setSize((int) Math.ceil(getMinWidth(shadowView)), (int) Math.ceil(getMinHeight(shadowView)));
        shadowView.setShadowPadding(shadowPadding.left, shadowPadding.top, shadowPadding.right, shadowPadding.bottom);
    }
}
