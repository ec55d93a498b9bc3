/*
 * Plays one shared star animation on several image views, showing the lit star drawable while it
 * runs and switching every view to the gray drawable when it ends.
 */
package app.core;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.brivitor.appstorerating.R;

public abstract class RatingStarAnimator {

    public static void animateStars(final Context context, final ImageView... views) {
        for (ImageView view : views) {
            view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rating_start));
        }
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.basecomp_rsation_star_anim);
        animation.setInterpolator(new OvershootInterpolator());
        // One Animation object and one listener are shared by all the views, so the gray swap
        // loops over every view rather than only the one whose animation ended.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
              for (ImageView view : views) {
                    view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rating_start_gray));
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        for (ImageView view : views) {
            view.startAnimation(animation);
        }
    }

}
