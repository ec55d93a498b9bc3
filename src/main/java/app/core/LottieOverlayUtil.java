/*
 * Adds Lottie animation views to a layout: a one-shot hand guide on the right edge, and a looping
 * animation centred in a fixed container. Both are sized from the screen width. Both skip drawing
 * when DeviceInfo.isRestricted returns true, and both run in safe mode so a broken animation file
 * is not fatal.
 */
package app.core;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.appstorerating.R;

public abstract class LottieOverlayUtil {

    /**
     * Set as the Lottie failure listener of both views, so load errors are only logged.
     */
    public static void logError(Throwable throwable) {
        LoggerDebug.i("TAG", "setHandGuidAnimation: " + throwable.getMessage());
    }

    public static void showHandGuide(Context context, ViewGroup parent, String assetName, int height, Animator.AnimatorListener animatorListener) {

        if (parent == null) {
            return;
        }

        boolean isRestricted = DeviceInfo.isRestricted(context);

        // In restricted mode the listener still gets onAnimationEnd, with a null animator, so a
        // caller waiting for the guide to end carries on as if it had played.
        if (isRestricted) {
            if (animatorListener != null) {
                animatorListener.onAnimationEnd(null);
            }
            return;
        }


        // The square side is 27% of the screen width, so 1080 px gives 291; the top margin is 54%
        // of height, so 1000 gives 540.
        int width = (int) (ScreenUtils.getScreenWidth(context) * 0.27);

        LottieAnimationView handImageView = new LottieAnimationView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, width);
        handImageView.setRepeatCount(LottieDrawable.INFINITE);
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.topMargin = (int) (height * 0.54f);
        handImageView.setId(R.id.hand_guid);
        handImageView.setLayoutParams(layoutParams);


        handImageView.setSafeMode(true);
        handImageView.setFailureListener(LottieOverlayUtil::logError);

        parent.addView(handImageView);


        handImageView.setAnimation(assetName);
        // This later call replaces the INFINITE count set above, so the guide plays once.
        handImageView.setRepeatCount(0);

        handImageView.addAnimatorListener(animatorListener);
        handImageView.playAnimation();
    }


    /**
     * @param context    上下文
     * @param parent     父布局
     * @param assetsName 动画文件
     */
    public static void showEmoAnimation(Context context, ViewGroup parent, String assetsName) {

        FrameLayout frameLayout = parent.findViewById(R.id.json_layout);
        if (frameLayout == null) {
            return;
        }
        LottieAnimationView lottieAnimationView = frameLayout.findViewById(R.id.emo_imv);

        // Any earlier animation is cancelled and the container emptied, so repeated calls show one
        // at a time; this runs before the restriction check, so a restricted device still has the
        // old one removed.
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            frameLayout.removeAllViews();
        }

        boolean isRestricted = DeviceInfo.isRestricted(context);

        if (isRestricted) {
            return;
        }

        // Width is 85% of the screen and height 0.71 of that width, so 1080 px gives 918 by 651;
        // no repeat count replaces INFINITE here, so it loops.
        int screenWidth = (int) (ScreenUtils.getScreenWidth(context) * 0.85);

        LottieAnimationView handImageView = new LottieAnimationView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth * 0.71f));
        handImageView.setRepeatCount(LottieDrawable.INFINITE);
        handImageView.setId(R.id.emo_imv);

        layoutParams.gravity = Gravity.CENTER;

        handImageView.setLayoutParams(layoutParams);

        handImageView.setSafeMode(true);
        handImageView.setFailureListener(LottieOverlayUtil::logError);

        frameLayout.addView(handImageView);

        handImageView.setAnimation(assetsName);
        handImageView.playAnimation();
    }
}
