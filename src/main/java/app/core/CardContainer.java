/*
 * Declares what a card-like container exposes: its content view, size, background drawable, shadow
 * padding and visibility, and clipping state.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface CardContainer {
    View getContentView();

    void setSize(int width, int height);

    void setBackgroundDrawable(Drawable drawable);

    boolean isShadowVisible();

    Drawable getBackgroundDrawable();

    void setShadowPadding(int left, int top, int right, int bottom);

    boolean isClipped();
}
