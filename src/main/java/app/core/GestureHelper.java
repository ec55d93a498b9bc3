/*
 * Wraps an Android GestureDetector so that callers forward MotionEvents and get its consumed flag
 * back.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureHelper {

    public final GestureDetector gestureDetector;

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        // Passing a null handler leaves the choice of the detector's thread to GestureDetector.
        this(context, listener, null);
    }

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener, Handler handler) {

        gestureDetector = new GestureDetector(context, listener, handler);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }
}
