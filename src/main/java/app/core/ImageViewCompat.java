/*
 * Static helpers that read and set an ImageView's image tint list and tint mode. Each public
 * method forwards to the matching Api21Impl method, which calls the ImageView method of the same
 * name directly, with no version check or fallback in between.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public abstract class ImageViewCompat {

  public static ColorStateList getImageTintList(ImageView view) {
    return Api21Impl.getImageTintList(view);
  }

  public static PorterDuff.Mode getImageTintMode(ImageView view) {
    return Api21Impl.getImageTintMode(view);
  }

  public static void setImageTintList(ImageView view, ColorStateList tint) {
    Api21Impl.setImageTintList(view, tint);
  }

  public static void setImageTintMode(ImageView view, PorterDuff.Mode tintMode) {
    Api21Impl.setImageTintMode(view, tintMode);
  }

  /**
   * Holds the direct platform calls that the outer methods forward to.
   */
  public static abstract class Api21Impl {
    public static ColorStateList getImageTintList(ImageView view) {
      return view.getImageTintList();
    }

    public static PorterDuff.Mode getImageTintMode(ImageView view) {
      return view.getImageTintMode();
    }

    public static void setImageTintList(ImageView view, ColorStateList tint) {
      view.setImageTintList(tint);
    }

    public static void setImageTintMode(ImageView view, PorterDuff.Mode tintMode) {
      view.setImageTintMode(tintMode);
    }
  }
}
