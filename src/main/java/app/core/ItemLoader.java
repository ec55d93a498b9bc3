/*
 * Holds the callback of the batch chooser's pending pad match: PadMatcher matches on a worker
 * thread and reports on the main thread through the callback held here, and the chooser clears it
 * when it closes (BaseBatchChoosePadActivity.onDestroy), so a late match reaches no closed screen.
 */
package app.core;

public class ItemLoader {

    private static final ItemLoader INSTANCE = new ItemLoader();

    private PadMatcher.MatchCallback callback;

    public static ItemLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void setCallback(PadMatcher.MatchCallback callback) {
        this.callback = callback;
    }

    public synchronized PadMatcher.MatchCallback getCallback() {
        return callback;
    }

    public synchronized void clearCallback() {
        callback = null;
    }
}
