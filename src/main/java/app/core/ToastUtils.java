/*
 * Shows a custom-layout toast from any thread, routing calls made off the main thread to the main
 * looper. init must run first; until then every show call returns without doing anything. On API
 * level 25 (N_MR1) only, each toast's internal handler is swapped by reflection for
 * SafeToastHandler, which catches exceptions thrown while the toast handles its messages.
 */
package app.core;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.baselibrary.R;

import java.lang.reflect.Field;

public abstract class ToastUtils {

    /**
     * Both fields are filled only on API 25 and stay null if either lookup fails.
     */
    public static Field toastTnField;
    public static Field toastHandlerField;

    public static Context appContext;

    static {
        // Reflection runs once, at class load, and any failure is swallowed.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                toastTnField = Toast.class.getDeclaredField("mTN");
                toastTnField.setAccessible(true);

                toastHandlerField = toastTnField.getType().getDeclaredField("mHandler");
                toastHandlerField.setAccessible(true);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 把Toast内部TN的Handler替换成SafeToastHandler，
     * 使其处理消息时抛出的异常被捕获
     */
    public static void hookToastHandler(Toast toast) {
        // With null fields the first get throws, and the catch leaves the toast unhooked.
        try {
            Object toastTn = toastTnField.get(toast);
            Handler mHandler = (Handler) toastHandlerField.get(toastTn);
            toastHandlerField.set(toastTn, new SafeToastHandler(mHandler));
        } catch (Exception e) {
        }
    }

    /**
     * Forwards each message to the original handler and prints any Exception instead of rethrowing
     * it; Errors still propagate.
     */
    public static class SafeToastHandler extends android.os.Handler {

        public Handler delegate;

        public SafeToastHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                delegate.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Stored in a static field, so the given context stays referenced for as long as the class is
     * loaded.
     */
    public static void init(Context context) {
        appContext = context;
    }

    public static void showToastSafely(String toastMsg) {
        if (appContext == null) {
            return;
        }

        //无论是何时 都要保证toast执行在主线程
        if (AppProcessUtils.isMainThread()) {
            showCustomToast(toastMsg, false);
        } else {
            // show() calls showCustomToast, so both branches end in the same work.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(toastMsg, false);
                }
            });
        }
    }


    public static void show(String message, boolean long2Show) {
        showCustomToast(message, long2Show);
    }

    public static void showCustomToast(String message, boolean long2Show) {
        // An empty or null message is dropped silently.
        if (TextUtils.isEmpty(message) || appContext == null) {
            return;
        }

        Toast toast = new Toast(appContext);
        RelativeLayout toastLayout = (RelativeLayout) LayoutInflater.from(appContext).inflate(R.layout.dialog_common_toast, null);
        final TextView textView = toastLayout.findViewById(R.id.tv_toast);

        // 动态调整左右对齐
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (textView == null) {
                    return;
                }

                // After each layout pass, text wider than the view is left-aligned and text that
                // fits is centered. Example: 300 px of text in a 240 px view is left-aligned.
                Paint textPaint = textView.getPaint();
                textPaint.setTextSize(textView.getTextSize());
                int textWidth = (int) textPaint.measureText(textView.getText().toString());
                if (textWidth > textView.getWidth()) {
                    textView.setGravity(Gravity.LEFT);
                } else {
                    textView.setGravity(Gravity.CENTER);
                }
            }
        });
        textView.setText(message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastLayout);
        toast.setDuration(long2Show ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            // The hook is installed before show, so messages handled while the toast is displayed
            // go through the wrapper.
            hookToastHandler(toast);
        }

        // Exceptions from show are swallowed and never reach the caller.
        try{
            toast.show();
        }catch (Exception e){
        }

    }
}
