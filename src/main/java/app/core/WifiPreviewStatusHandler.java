/*
 * Shows the Wi-Fi preview state on a pad's status view. setDeviceStatus does nothing, and
 * refreshWifiPreview simply repeats applyStatus.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.widget.status.PadStatus;
import com.brivitor.device.widget.status.DeviceStatusLayout;

public class WifiPreviewStatusHandler implements StatusViewBinder {
    @Override
    public void setDeviceStatus(Context context, PadEntity padEntity, ViewGroup statusView, PadResultCallback padResultCallback, boolean z) {
    }

    @Override
    public void applyStatus(Context context, PadEntity padEntity, ViewGroup statusView, PadResultCallback padResultCallback) {
        // Any ViewGroup that is not a DeviceStatusLayout is left unchanged.
        if (statusView instanceof DeviceStatusLayout) {
            ((DeviceStatusLayout) statusView).showPadStatus(PadStatus.WIFI_PREVIEW);
        }
    }

    public void refreshWifiPreview(Context context, PadEntity padEntity, ViewGroup statusView, PadResultCallback padResultCallback) {
        applyStatus(context, padEntity, statusView, padResultCallback);
    }
}
