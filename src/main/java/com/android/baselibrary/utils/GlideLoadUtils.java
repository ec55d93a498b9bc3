/*
 * Image loading of the base library, through Glide.
 */
package com.android.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

public class GlideLoadUtils {
    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    /** Loads url into imageView, showing placeholderRes (0: none) meanwhile; skipped for a destroyed activity. */
    public void glideLoad(Context context, String url, ImageView imageView, int placeholderRes) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        if (placeholderRes != 0) {
            Glide.with(context).load(url).placeholder(placeholderRes).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /** Downloads url as a Bitmap; blocks, so call it off the main thread. */
    public Bitmap getBitmap(Context context, String url) throws ExecutionException, InterruptedException {
        return Glide.with(context).asBitmap().load(url).submit().get();
    }
}
