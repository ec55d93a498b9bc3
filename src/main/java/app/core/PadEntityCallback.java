/*
 * Callback pair that reports either a loaded PadEntity or an error code with a message.
 */
package app.core;

import com.brivitor.databaseapi.pad.entity.PadEntity;

public interface PadEntityCallback {

    void onPadLoaded(PadEntity pad);


    void onPadError(int errorCode, String message);
}
