/*
 * Binds the customer-service state of a device status view. When the root is a DeviceStatusLayout
 * it shows the CUSTOMIED_FAIL status, and it wires the contact button. A click finishes the
 * current top activity and then reports the pad to the callback with code 6. bindWithFlag ignores
 * delayShow and hands off to bindContactService.
 */
package app.core;

import com.brivitor.device.widget.status.PadStatus;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;
import com.brivitor.device.widget.status.DeviceStatusLayout;

public class ContactServiceBinder implements StatusViewBinder {
    private static void onContactServiceClicked(PadResultCallback callback, final PadEntity pad, View view) {
        // The top activity is finished before the callback runs, so the callback cannot rely on
        // that activity still being active.
        Activity activity = ActivityStackManager.getInstance().getTopActivity();
        if (null != activity) {
            activity.finish();
        }

        if (null != callback) {
            // Dereferences pad, so the pad passed to bindContactService must be non-null for the
            // click to complete.
            callback.onPadResult(pad, pad.getPadCode(), 6);
        }
    }

    @Override
    public void setDeviceStatus(Context host, final PadEntity pad, ViewGroup root, final PadResultCallback callback, boolean delayShow) {
        applyStatus(host, pad, root, callback);
    }

    @Override
    public void applyStatus(Context host, final PadEntity pad, ViewGroup root, final PadResultCallback callback) {
        if (root instanceof DeviceStatusLayout) {
            ((DeviceStatusLayout) root).showPadStatus(PadStatus.CUSTOMIED_FAIL);
        }

        // When the root has no contact button, no click handling is installed and nothing is
        // reported.
        View contact = root.findViewById(R.id.tv_contact_customer_service);
        if (null != contact) {
            contact.setOnClickListener(view -> onContactServiceClicked(callback, pad, view));
        }
    }

}
