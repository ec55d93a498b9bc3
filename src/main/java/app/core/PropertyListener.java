/*
 * Receives the list of installed apps that AppInfoUtils loads, on the main thread.
 */
package app.core;

import java.util.List;

public interface PropertyListener {
    void onLoaded(List appInfos);
}
