/*
 * Computes a start delay for each view in a slide-style transition, based on how far the view is
 * from the epicenter measured toward the configured edge. getStartDelay finds the scene root's
 * on-screen bounds and the epicenter, then asks calculateEpicenterDistance for a distance along
 * slideEdge. It divides that distance by getSlideSize and scales the result by the transition
 * duration and durationFactor.
 */
package app.core;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

public class SlideDistanceTransition extends VisibilityPropagation {
    /**
     * The default distance proportion for the Slide transitions.
     */
    public float durationFactor = 3f;

    /**
     * Defines which edge to slide to when removing or adding targets.
     */
    public int slideEdge = Gravity.BOTTOM;


    /**
     * Start delay proportional to the view's distance from the epicenter, measured towards the slide edge.
     */
    @Override
    public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues,
                              TransitionValues endValues) {
        // With no values on either side there is no view to place, so the delay is zero.
        if (startValues == null && endValues == null) {
            return 0;
        }
        Rect epicenter = transition.getEpicenter();
        long sendtime;
        // An appearing view (end values present, not visible at start) is measured at its end
        // position and gets a positive delay. Otherwise the start position is used and the
        // multiplier of -1 makes the delay negative.
        if (endValues != null && getStartVisibility(startValues) != View.VISIBLE) {
            startValues = endValues;
            sendtime = 1;
        } else {
            sendtime = -1;
        }
        int rightendX = getCenterX(startValues);
        int rightendY = getCenterY(startValues);

        int[] leftstartCoordinates = new int[2];
        sceneRoot.getLocationOnScreen(leftstartCoordinates);
        // Translation is added so a scene root that is itself moved is measured where it is drawn.
        int startX = leftstartCoordinates[0] + Math.round(sceneRoot.getTranslationX());
        int startY = leftstartCoordinates[1] + Math.round(sceneRoot.getTranslationY());
        int endX = startX + sceneRoot.getWidth();
        int endY = startY + sceneRoot.getHeight();

        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // Without an epicenter, the centre of the scene root's on-screen bounds is used.
            epicenterX = (startX + endX) / 2;
            epicenterY = (startY + endY) / 2;
        }


        // Example with the default bottom edge: a root at (0,0) sized 1000x2000 with no epicenter
        // gives an epicenter of (500,1000). A view centred at (500,1500) gives distance 0+1500 and
        // fraction 1500/2000 = 0.75. With a 300 ms duration the delay is 300/3*0.75 = 75 ms.
        float distanceFraction =
                (float) calculateEpicenterDistance(sceneRoot, rightendX, rightendY,
                        epicenterX, epicenterY, startX, startY, endX, endY)
                        / getSlideSize(sceneRoot);

        long duration = transition.getDuration();
        // A negative duration means none was set on the transition, so 300 ms is assumed.
        if (duration < 0) {
            duration = 300;
        }

        return Math.round(sendtime * duration / durationFactor * distanceFraction);
    }

    public final int calculateEpicenterDistance(View sceneRoot, int rightendX, int rightendY,
                                                int epicenterX, int epicenterY, int startX, int startY,
                                                int endX, int endY) {
        // START and END are resolved to LEFT or RIGHT from the root's layout direction before the
        // switch.
        int rightspecialPos = slideEdge;
        if (rightspecialPos == Gravity.START) {
            if (sceneRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                rightspecialPos = Gravity.RIGHT;
            } else {
                rightspecialPos = Gravity.LEFT;
            }
        } else if (rightspecialPos == Gravity.END) {
            if (sceneRoot.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                rightspecialPos = Gravity.LEFT;
            } else {
                rightspecialPos = Gravity.RIGHT;
            }
        }

        switch (rightspecialPos) {
            case Gravity.LEFT:
                return Math.abs(epicenterY - rightendY) + (endX - rightendX);
            case Gravity.TOP:
                return Math.abs(epicenterX - rightendX) + (endY - rightendY);
            case Gravity.RIGHT:
                return Math.abs(epicenterY - rightendY) + (rightendX - startX);
            case Gravity.BOTTOM:
                return Math.abs(epicenterX - rightendX) + (rightendY - startY);
            // Any other gravity, such as CENTER, gives a distance of 0 and therefore a zero delay.
            default:
                return 0;
        }
    }

    public final int getSlideSize(ViewGroup sceneRoot) {
        int rightspecialPos = slideEdge;
        // Horizontal edges, including START and END, are normalised by the root's width; all
        // others by its height.
        if (rightspecialPos == Gravity.LEFT || rightspecialPos == Gravity.RIGHT
                || rightspecialPos == Gravity.START || rightspecialPos == Gravity.END) {
            return sceneRoot.getWidth();
        }
        return sceneRoot.getHeight();
    }

    public void setSlideEdge(int rightslideEdge) {
        slideEdge = rightslideEdge;
    }
}
