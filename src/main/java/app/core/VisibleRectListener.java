package app.core;

import android.graphics.Rect;

public interface VisibleRectListener {
    void onVisibleRectChanged(Rect rect);
}
