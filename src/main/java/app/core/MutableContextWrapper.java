/*
 * ContextWrapper whose base context can be swapped after construction by writing ContextWrapper's
 * private mBase field through reflection.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

import com.brivitor.aop.util.LoggerDebug;

import java.lang.reflect.Field;

public class MutableContextWrapper extends ContextWrapper {
    /**
     * Looked up once on first use and shared by all instances.
     */
    public static Field baseField;

    public MutableContextWrapper(Context base) {
        super(base);
    }

    public void setBaseContext(Context base) {
        try {
            if (baseField == null) {
                baseField = ContextWrapper.class.getDeclaredField("mBase");
                baseField.setAccessible(true);
            }
            baseField.set(this, base);
        } catch (Exception e) {
            // A reflection failure is only logged, so the wrapper keeps its previous base context.
            LoggerDebug.e("WebViewPool", "MutableContextWrapper setBaseContext failed: " + e.getMessage());
        }
    }
}
