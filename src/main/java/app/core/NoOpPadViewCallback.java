/*
 * Implements StatusViewBinder with empty bodies, so pad view creation and binding callbacks are
 * accepted and nothing changes.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * 无操作的云机 View 回调。
 */
public class NoOpPadViewCallback implements StatusViewBinder {

    /**
     * The callback argument is never invoked, so callers get no result through it.
     */
    @Override
    public void setDeviceStatus(Context context, PadEntity pad,
                                  ViewGroup slot, PadResultCallback callback,
                                  boolean showFullStatusBar) {
        // 不做任何操作
    }

    @Override
    public void applyStatus(Context context, PadEntity pad,
                                ViewGroup slot, PadResultCallback callback) {
        // 不做任何操作
    }
}
