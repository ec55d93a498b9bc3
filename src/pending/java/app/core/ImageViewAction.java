/*
 * Binds an image request to an ImageView. On success it hands the bitmap to FadeDrawable together
 * with the engine's context and indicator setting, then tells the callback. On failure it stops
 * any animated placeholder and shows the configured error image. The view is reached through
 * targetRef, so once the view has been collected both paths do nothing.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewAction  extends ImageRequest {
    SuccessListener2 callback;

    public ImageViewAction(ImageLoader3 picasso
            , ImageView target, Request2 data, int memoryPolicy,
            int networkPolicy, int errorResId, Drawable errorDrawable,
            String key, Object tag,SuccessListener2 callback,
            boolean noFade) {
        super(picasso, target, data, memoryPolicy, networkPolicy, errorResId,
                errorDrawable, key, tag, noFade);
        this.callback = callback;
    }

    @Override
    public void complete(Bitmap result, ImageLoader3.LoadedFrom from) {
        // A null bitmap counts as a programming error, so it throws instead of quietly returning.
        if (result == null) {
            throw new AssertionError(
                    String.format("Attempted to complete action with no result!\n%s", this));
        }

        ImageView target = (ImageView) targetRef.get();
        if (target == null) {
            return;
        }

        Context context = engine.context;
        boolean indicatorsEnabled = engine.indicatorsEnabled;
        FadeDrawable.setFadeImage(target, context, result, from, noFade, indicatorsEnabled);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void error(Exception e) {
        ImageView target = (ImageView) targetRef.get();
        if (target == null) {
            return;
        }
        // An animated placeholder is stopped so that it does not keep running under the error
        // image.
        Drawable placeholder = target.getDrawable();
        if (placeholder instanceof Animatable) {
            ((Animatable) placeholder).stop();
        }
        // The resource id wins over the drawable; when neither is set, the current drawable stays
        // on screen.
        if (errorResId != 0) {
            target.setImageResource(errorResId);
        } else if (errorDrawable != null) {
            target.setImageDrawable(errorDrawable);
        }

    }

}
