/*
 * Loads a result for an Activity on the given Executor and later hands that result to a
 * ResultCallback.
 */
package app.core;

import android.app.Activity;

import java.util.concurrent.Executor;

public interface ActivityLoadCallback {

    void loadAsync(Activity activity, Executor executor, ResultCallback callback);

    void deliverResult(ResultCallback callback);
}
