/*
 * Extends OverlayBase with display operations: plain or data-bearing show, reset, visibility,
 * background drawable and access to the backing View.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;

public interface OverlayView extends OverlayBase {

    void showWithReference(Object data, WeakReference reference, boolean flag);

    void resetState();

    void show();

    void setVisible(boolean visible);

    void showBackground(Drawable drawable);

    View getView();
}
