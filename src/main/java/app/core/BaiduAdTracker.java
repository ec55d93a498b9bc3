/*
 * A list item that starts with subtitle "0". On bind, it tries to take its title from a listener
 * object held by the bound view, using reflection.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class BaiduAdTracker extends BaseListItem {
    public BaiduAdTracker() {
        this.subtitle = "0";
    }

    @Override
    public void onBind(View view, Activity activity) {
        super.onBind(view, activity);
        try {
            Field[] fields = view.getClass().getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }

        try {
            // Reads the view's field named "mListener" through ReflectionUtil. Any failure,
            // including a null result, is logged, and the title is left unchanged.
            Object object = ReflectionUtil.getField(view, "mListener");
            // Continues only when the listener's canonical class name matches this exact string.
            // Otherwise it returns and keeps the current title.
            if (!object.getClass().getCanonicalName().equals("com.baidu.mobads.t")) {
                return;
            }
            this.title = (String) ReflectionUtil.getField(object, "c");
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }
}
