/*
 * Tells its listener when the soft keyboard shows or hides in an activity: the visible part of
 * the window shrinking by more than a quarter of the root's height counts as the keyboard.
 */
package app.core;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher {
    public interface KeyboardListener {
        void onKeyboardVisibilityChanged(boolean keyboardVisible);
    }

    public boolean keyboardVisible;

    public KeyboardWatcher(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                boolean visibleNow = height - visible.height() > height / 4;
                if (visibleNow != keyboardVisible) {
                    keyboardVisible = visibleNow;
                    listener.onKeyboardVisibilityChanged(visibleNow);
                }
            }
        });
    }
}
