/*
 * Lets ResultCallback listeners subscribe to and unsubscribe from multi-window mode changes.
 */
package app.core;

import com.google.android.gms.common.api.ResultCallback;

public interface MultiWindowModeHost {
    void addOnMultiWindowModeChangedListener(ResultCallback listener);

    void removeOnMultiWindowModeChangedListener(ResultCallback listener);
}
