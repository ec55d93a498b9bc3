/*
 * Hears the batch quantity that PadBatchChooseHelper settles on (buttons, typed text, resets).
 */
package app.core;

public interface BatchSelectCallback {
    void onBatchNumChanged(long batchNum);
}
