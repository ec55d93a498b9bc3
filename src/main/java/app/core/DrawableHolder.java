/*
 * Lets callers set and read a Drawable held by the implementing object.
 */
package app.core;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
  void setDrawable(Drawable drawable);

  Drawable getDrawable();
}
