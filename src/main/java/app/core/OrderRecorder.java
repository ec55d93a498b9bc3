/*
 * Keeps the id of the last order whose payment success was reported (ParentPayActivity records it
 * after the success event is sent).
 */
package app.core;

public final class OrderRecorder {
    public static final String KEY_LAST_PAID_ORDER = "last_paid_order_id";

    private OrderRecorder() {
    }

    public static void record(String orderId) {
        MmkvStore.putString2(KEY_LAST_PAID_ORDER, orderId);
    }
}
