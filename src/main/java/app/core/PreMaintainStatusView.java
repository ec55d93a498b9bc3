/*
 * Shows a pad's pre-maintenance status and reports when maintenance reading finishes. showStatus
 * stores the pad and goes through bindStatus to updateStatus, which stores the listener.
 * updateStatus then sets a DeviceStatusLayout to NORMAL when the pad has a bitmap, or to
 * SCREENTING_SHOT when it has none. onReadMaintainCompile later reports the stored pad to that
 * listener. So showStatus must run first, because that call stores both fields.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.widget.status.PadStatus;
import com.brivitor.device.view.PreMaintainView;
import com.brivitor.device.widget.status.DeviceStatusLayout;

public class PreMaintainStatusView implements StatusViewBinder, PreMaintainView {
    public PadEntity pad;
    public PadResultCallback listener;

    @Override
    public void setDeviceStatus(Context context, PadEntity padEntity, ViewGroup statusView,
                      PadResultCallback listener,boolean isWaitingOrLog) {
        this.pad = padEntity;
        bindStatus(context, padEntity, statusView, listener);
    }

    /**
     * Does nothing, so a refresh leaves the shown status unchanged.
     */
    @Override
    public void applyStatus(Context context, PadEntity padEntity, ViewGroup statusView, PadResultCallback listener) {
    }

    public void updateStatus(Context context, PadEntity padEntity, ViewGroup statusView, PadResultCallback listener) {
        this.listener = listener;
        // Status views that are not a DeviceStatusLayout are left alone, but the listener is still
        // stored.
        if (statusView instanceof DeviceStatusLayout) {
            DeviceStatusLayout deviceStatusLayout = (DeviceStatusLayout) statusView;
            if (padEntity.getBitmap() != null) {
                deviceStatusLayout.showPadStatus(PadStatus.NORMAL);
            } else {
                deviceStatusLayout.showPadStatus(PadStatus.SCREENTING_SHOT);
            }
        }
    }

    public void bindStatus(Context context, PadEntity padEntity, ViewGroup statusView, PadResultCallback listener) {
        updateStatus(context, padEntity, statusView, listener);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int result, String msg) {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onReadMaintainCompile() {
        // Without a stored listener nothing is reported. With a listener, pad must already be set,
        // or getPadCode throws.
        if (listener != null) {
            // Sends the pad, its code and the fixed result code 6.
            listener.onPadResult(pad, pad.getPadCode(), 6);
        }
    }
}
