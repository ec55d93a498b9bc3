/*
 * Loads images into ImageViews through Glide: from a URL or a resource, with an optional
 * placeholder (0 for none), rounded corners in dp, or a callback told whether the load worked.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageLoadManager {
    private static final ImageLoadManager INSTANCE = new ImageLoadManager();

    public interface LoadCallback {
        void onSuccess();

        void onFailure();
    }

    public static ImageLoadManager getInstance() {
        return INSTANCE;
    }

    private RequestBuilder<Drawable> request(Context context, Object model, int placeholder) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(model);
        if (placeholder != 0) {
            builder = builder.placeholder(placeholder).error(placeholder);
        }
        return builder;
    }

    public void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        request(context, url, placeholder).into(imageView);
    }

    public void display(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public void load(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public void loadUrl(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, placeholder);
    }

    public void loadResource(Context context, int resId, ImageView imageView, int placeholder) {
        request(context, resId, placeholder).into(imageView);
    }

    public void load(Context context, String url, ImageView imageView, int placeholder, int radiusDp) {
        int radius = (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f);
        request(context, url, placeholder).transform(new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }

    public void load(Context context, String url, ImageView imageView, int placeholder, final LoadCallback callback) {
        request(context, url, placeholder).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onFailure();
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onSuccess();
                }
                return false;
            }
        }).into(imageView);
    }
}
