/*
 * Shows short and long toasts on the main thread. Calls without a context use the running
 * application.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showShortToast(CharSequence msg) {
        showToast(null, msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence msg) {
        showToast(null, msg, Toast.LENGTH_LONG);
    }

    public static void show(CharSequence msg) {
        showShortToast(msg);
    }

    public static void show(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, CharSequence msg, int duration) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Context ctx = context != null ? context.getApplicationContext() : currentApplication();
        if (ctx == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(ctx, msg, duration).show());
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
