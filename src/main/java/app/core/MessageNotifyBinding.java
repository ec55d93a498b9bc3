/*
 * View binding of the message notify settings screen (app_activity_message_notify): the container that the
 * navigation bar is inflated into, and the push notification switch.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class MessageNotifyBinding implements ViewBinding {
    public final LinearLayout container;
    public final SwitchCompat cbNotifyStatus;

    public MessageNotifyBinding(LinearLayout container, SwitchCompat cbNotifyStatus) {
        this.container = container;
        this.cbNotifyStatus = cbNotifyStatus;
    }

    public static MessageNotifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessageNotifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_activity_message_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageNotifyBinding bind(View rootView) {
        int id;
        id = R.id.cb_notify_status;
        SwitchCompat cbNotifyStatus = ViewBindings.findChildViewById(rootView, id);
        if (cbNotifyStatus == null) {
            throw missing(rootView, id);
        }
        return new MessageNotifyBinding((LinearLayout) rootView, cbNotifyStatus);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return container;
    }
}
