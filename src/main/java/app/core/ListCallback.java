/*
 * Result of a list load from UploadFileRepository: onLoaded with the records, onStarted when the
 * load failed.
 */
package app.core;

import java.util.List;

public interface ListCallback {

    void onStarted();

    void onLoaded(List data);
}
