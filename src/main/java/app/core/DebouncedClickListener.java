/*
 * Drops clicks that arrive within 600 ms of the last accepted one and forwards only the others to
 * onDebouncedClick.
 */
package app.core;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener{
    public long lastClickTime =0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The check is strictly greater, so a click exactly 600 ms after the last accepted one is
        // still dropped.
        if (currentTime - lastClickTime > 600){
            lastClickTime = currentTime;
            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View view);
}
