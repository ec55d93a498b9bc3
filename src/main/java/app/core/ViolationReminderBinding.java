/*
 * View binding of the violation reminder dialog (app_dialog_violation_reminder): the message, cancel and contact-service actions.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class ViolationReminderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvMessage;
    public final TextView tvCancel;
    public final TextView tvContactService;

    public ViolationReminderBinding(LinearLayout rootView, TextView tvMessage, TextView tvCancel, TextView tvContactService) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvCancel = tvCancel;
        this.tvContactService = tvContactService;
    }

    public static ViolationReminderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViolationReminderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_dialog_violation_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViolationReminderBinding bind(View rootView) {
        int id;
        id = R.id.tv_message;
        TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_cancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_contact_service;
        TextView tvContactService = ViewBindings.findChildViewById(rootView, id);
        if (tvContactService == null) {
            throw missing(rootView, id);
        }
        return new ViolationReminderBinding((LinearLayout) rootView, tvMessage, tvCancel, tvContactService);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
