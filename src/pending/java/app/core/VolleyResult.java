/*
 * Holds the outcome of one request: either success with data and a cache entry, or failure with an
 * error, depending on which constructor was used.
 */
package app.core;

public class VolleyResult {
    public final Object data;
    public final CacheStore.Entry listener;
    public final BaseModule error;
    public boolean delivered = false;

    public interface ResponseListener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(BaseModule error);
    }

    public VolleyResult(Object data, CacheStore.Entry listener) {
        this.data = data;
        this.listener = listener;
        this.error = null;
    }

    /**
     * A failure sets data and the cache entry to null, so neither can be read from a failed
     * result.
     */
    public VolleyResult(BaseModule error) {
        this.data = null;
        this.listener = null;
        this.error = error;
    }

    public static VolleyResult success(Object data, CacheStore.Entry listener) {
        return new VolleyResult(data, listener);
    }

    public static VolleyResult failure(BaseModule error) {
        return new VolleyResult(error);
    }

    /**
     * Success depends only on error being null, so a success carrying null data still reports
     * true.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
