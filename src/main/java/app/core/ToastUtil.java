/*
 * Short and long toasts by text; hands on to ToastUtils, which shows them from any thread.
 */
package app.core;

public class ToastUtil {
    public static void showShortToast(String message) {
        ToastUtils.show(message, false);
    }

    public static void showLongToast(String message) {
        ToastUtils.show(message, true);
    }

    public static void show(String message) {
        showShortToast(message);
    }

    public static void showToast(String message) {
        showShortToast(message);
    }
}
