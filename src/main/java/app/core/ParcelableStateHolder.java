/*
 * Contract for objects that save their state to a Parcelable and restore it.
 */
package app.core;

import android.os.Parcelable;

public abstract interface ParcelableStateHolder {
  public abstract Parcelable saveState();

  public abstract void restoreState(Parcelable parcelable);
}
