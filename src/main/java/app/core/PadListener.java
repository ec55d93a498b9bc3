/*
 * Listener of PadDataManager's pad loads: a whole list with control data, one changed pad, or an
 * error code with a message.
 */
package app.core;

import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;

import java.util.List;

public interface PadListener {

    void onPadsLoaded(List<PadWithControlEntity> pads);

    void onPadChanged(PadWithControlEntity pad);

    void onError(int code, String message);
}
