/*
 * Chooses between two ways of drawing a shadowed rounded card. When initialize gets neither a
 * foreground nor a widget color, the card's background becomes a RoundRectDrawable and the content
 * view supplies elevation and outline clipping. Otherwise every call goes on to RoundRectStyle.
 * Each override branches on the same flag, and in the non-legacy case it reads and writes the
 * RoundRectDrawable or the content view directly.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class CardShadowHelper extends RoundRectStyle {
    /**
     * Set by every initialize call and shared by all cards handled through this instance, so the
     * mode follows the most recent initialize.
     */
    public boolean useLegacyImpl = false;

    /**
     * Works only while the card's background is a RoundRectDrawable; any other background makes
     * the cast throw ClassCastException.
     */
    public final RoundRectDrawable getCardDelegate(ShadowView cardView) {
        return ((RoundRectDrawable) cardView.getBackgroundDrawable());
    }

    @Override
    public void initialize(ShadowView cardView, Context context,
                    ColorStateList backgroundColor, float radius,
                    float elevation, float maxElevation,
                    ColorStateList foregroundColor, ColorStateList widgetColor) {
        // A foreground or widget color needs RoundRectStyle's drawing, so the
        // drawable-and-elevation path is used only when both are null.
        if (foregroundColor == null && widgetColor == null) {
            useLegacyImpl = false;

            RoundRectDrawable backgroundDrawable = new RoundRectDrawable(backgroundColor, radius);
            cardView.setBackgroundDrawable(backgroundDrawable);

            View view = cardView.getContentView();
            view.setClipToOutline(true);
            view.setElevation(elevation);
            setRadius(cardView, maxElevation);
        } else {
            useLegacyImpl = true;
            super.initialize(cardView, context, backgroundColor, radius,
                    elevation, maxElevation, foregroundColor, widgetColor);
        }
    }

    @Override
    public void setBackgroundColor(ShadowView cardView, ColorStateList color) {
        if (useLegacyImpl) {
            super.setBackgroundColor(cardView, color);
        } else {
            getCardDelegate(cardView).setColor(color);
        }
    }

    @Override
    public ColorStateList getBackgroundColor(ShadowView cardView) {
        if (useLegacyImpl) {
            return super.getBackgroundColor(cardView);
        } else {
            return getCardDelegate(cardView).getColor();
        }
    }

    @Override
    public void setRadius(ShadowView cardView, float radius) {
        if (useLegacyImpl) {
            super.setRadius(cardView, radius);
        } else {
            // Radius, clipping and shadow visibility all feed the padding, so padding is
            // recomputed after every non-legacy radius change.
            getCardDelegate(cardView).setRadius(radius, cardView.isClipped(), cardView.isShadowVisible());
            updatePadding(cardView);
        }
    }

    @Override
    public float getRadius(ShadowView cardView) {
        if (useLegacyImpl) {
            return super.getRadius(cardView);
        } else {
            RoundRectDrawable backgroundDrawable = getCardDelegate(cardView);
            return backgroundDrawable.getRadius();
        }
    }

    @Override
    public void setMaxElevation(ShadowView cardView, float maxElevation) {
        if (useLegacyImpl) {
            super.setMaxElevation(cardView, maxElevation);
        } else {
            getCardDelegate(cardView).setMaxElevation(maxElevation);
        }
    }

    @Override
    public float getMaxElevation(ShadowView cardView) {
        if (useLegacyImpl) {
            return super.getMaxElevation(cardView);
        } else {
            return getCardDelegate(cardView).getMaxElevation();
        }
    }

    @Override
    public float getMinWidth(ShadowView cardView) {
        if (useLegacyImpl) {
            return super.getMinWidth(cardView);
        } else {
            // The non-legacy minimum ignores the radius: twice the max elevation, e.g. 8 gives 16.
            return getMaxElevation(cardView) * 2;
        }
    }

    @Override
    public float getMinHeight(ShadowView cardView) {
        if (useLegacyImpl) {
            return super.getMinHeight(cardView);
        } else {
            return getMaxElevation(cardView) * 2;
        }
    }

    @Override
    public void updatePadding(ShadowView cardView) {
        if (useLegacyImpl) {
            super.updatePadding(cardView);
        } else {
            // Unclipped cards get no shadow padding. Clipped ones get RoundRectHelper's values
            // rounded up, e.g. 3.2 becomes 4, with the same horizontal value on both sides and the
            // same vertical value above and below.
            if (!cardView.isClipped()) {
                cardView.setShadowPadding(0, 0, 0, 0);
            } else {
                float radius = getRadius(cardView);
                float maxElevation = getMaxElevation(cardView);
                int hPadding = (int) Math.ceil(RoundRectHelper.calculateHorizontalPadding(radius, maxElevation, cardView.isShadowVisible()));
                int vPadding = (int) Math.ceil(RoundRectHelper.calculateVerticalPadding(radius, maxElevation, cardView.isShadowVisible()));
                cardView.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
            }
        }
    }

    @Override
    public void setElevation2(ShadowView cardView, float elevation) {
        if (useLegacyImpl) {
            super.setElevation2(cardView, elevation);
        } else {
            cardView.getContentView().setElevation(elevation);
        }
    }

    @Override
    public float getElevation2(ShadowView cardView) {
        if (useLegacyImpl) {
            return super.getElevation2(cardView);
        } else {
            return cardView.getContentView().getElevation();
        }
    }

    @Override
    public void refreshRadius(ShadowView cardView) {
        if (useLegacyImpl) {
            super.refreshRadius(cardView);
        } else {
            // Sets the same radius again so the drawable and padding pick up the current clipping
            // and shadow-visibility state.
            float radius = getRadius(cardView);
            setRadius(cardView, radius);
        }
    }

    @Override
    public void updateRadius(ShadowView cardView) {
        if (useLegacyImpl) {
            super.updateRadius(cardView);
        } else {
            float radius = getRadius(cardView);
            setRadius(cardView, radius);
        }
    }


}
