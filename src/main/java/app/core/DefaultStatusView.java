/*
 * Shows a working pad: its screenshot when one is loaded, else the screenshotting placeholder. A
 * pad that expires soon ("1" in isTooLate) and is not granted to another user ("2") shows the
 * expiring-soon view instead, whose renewal tap reports result 1 and whose "remind me later" tap
 * reports result 3 to the callback, with the pad code.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.widget.status.DeviceStatusLayout;
import com.brivitor.device.widget.status.PadStatus;

public class DefaultStatusView implements StatusViewBinder {
    @Override
    public void setDeviceStatus(Context context, PadEntity pad, ViewGroup statusView, PadResultCallback callback, boolean reload) {
        applyStatus(context, pad, statusView, callback);
    }

    @Override
    public void applyStatus(Context context, PadEntity pad, ViewGroup statusView, PadResultCallback callback) {
        if (!(statusView instanceof DeviceStatusLayout)) {
            return;
        }
        DeviceStatusLayout layout = (DeviceStatusLayout) statusView;
        if ("1".equals(pad.getIsTooLate()) && !"2".equals(pad.getPadGrantStatus())) {
            layout.showPadStatus(PadStatus.EXPIRING_SOON);
            setResultClick(layout.findViewById(R.id.tv_expiring_soon_renewal), pad, callback, 1);
            setResultClick(layout.findViewById(R.id.tv_expiring_later_tips), pad, callback, 3);
        } else if (pad.getBitmap() != null) {
            layout.showPadStatus(PadStatus.NORMAL);
        } else {
            layout.showPadStatus(PadStatus.SCREENTING_SHOT);
        }
    }

    private static void setResultClick(View view, PadEntity pad, PadResultCallback callback, int result) {
        if (view != null) {
            view.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onPadResult(pad, pad.getPadCode(), result);
                }
            });
        }
    }
}
