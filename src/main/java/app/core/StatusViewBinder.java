package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * Shows one status of a pad in its card's status view; PadStatusResolver picks the binder for a
 * pad and calls setDeviceStatus, and applyStatus fills the status view again for the same pad.
 */
public interface StatusViewBinder {
    void setDeviceStatus(Context context, PadEntity pad, ViewGroup statusView, PadResultCallback callback, boolean reload);

    void applyStatus(Context context, PadEntity pad, ViewGroup statusView, PadResultCallback callback);
}
