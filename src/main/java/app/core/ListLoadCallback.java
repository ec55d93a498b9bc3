/*
 * Receives the result of a list query that DeviceIconManager runs on the database.
 */
package app.core;

import com.brivitor.databaseapi.pad.entity.PadIconEntity;

import java.util.List;

public interface ListLoadCallback {
    void onLoaded(List<PadIconEntity> list);

    void onError();
}
