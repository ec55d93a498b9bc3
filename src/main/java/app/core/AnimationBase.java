/*
 * Adapts the platform Animatable2 callback to the overridable onAnimationStart and onAnimationEnd
 * hooks, which do nothing unless a subclass overrides them. getPlatformCallback builds the adapter
 * on first use and then returns that same object, so registration and removal see one consistent
 * callback.
 */
package app.core;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public abstract class AnimationBase {
    Animatable2.AnimationCallback mPlatformCallback;

    public Animatable2.AnimationCallback getPlatformCallback() {
        if (mPlatformCallback == null) {
            mPlatformCallback = new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(Drawable drawable) {
                    AnimationBase.this.onAnimationEnd(drawable);
                }

                @Override
                public void onAnimationStart(Drawable drawable) {
                    AnimationBase.this.onAnimationStart(drawable);
                }
            };
        }
        return mPlatformCallback;
    }

    public void onAnimationEnd(Drawable drawable) {
    }

    public void onAnimationStart(Drawable drawable) {
    }
}
