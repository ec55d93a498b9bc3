/*
 * Shows the EXPIRED status on a pad's status view; the card's renew overlay offers the renewal.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.widget.status.DeviceStatusLayout;
import com.brivitor.device.widget.status.PadStatus;

public class ExpiredStatusView implements StatusViewBinder {
    @Override
    public void setDeviceStatus(Context context, PadEntity pad, ViewGroup statusView, PadResultCallback callback, boolean reload) {
        applyStatus(context, pad, statusView, callback);
    }

    @Override
    public void applyStatus(Context context, PadEntity pad, ViewGroup statusView, PadResultCallback callback) {
        if (statusView instanceof DeviceStatusLayout) {
            ((DeviceStatusLayout) statusView).showPadStatus(PadStatus.EXPIRED);
        }
    }
}
