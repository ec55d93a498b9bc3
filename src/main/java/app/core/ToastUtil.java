/*
 * Short and long toasts by text; hands on to ToastUtils, which shows them from any thread.
 */
package app.core;

public class ToastUtil {
    public static void showShortToast(CharSequence message) {
        ToastUtils.show(text(message), false);
    }

    public static void showLongToast(CharSequence message) {
        ToastUtils.show(text(message), true);
    }

    public static void show(CharSequence message) {
        showShortToast(message);
    }

    public static void showToast(CharSequence message) {
        showShortToast(message);
    }

    public static void show(android.content.Context context, CharSequence message) {
        showShortToast(message);
    }

    public static void showToast(android.content.Context context, CharSequence message) {
        showShortToast(message);
    }

    private static String text(CharSequence message) {
        return message == null ? null : message.toString();
    }
}
