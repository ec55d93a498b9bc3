/*
 * Binds the views of the notification-message dialog layout into typed fields and checks that each
 * required child exists. inflate always inflates without attaching so that it can add the root
 * itself, then delegates to bind. bind looks up the close button, enable button, header icon,
 * subtitle and title in that order. It either builds the binding or fails by naming the first
 * missing view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.basepush.R;

public final class NotificationMessageBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView closeButton;

    public final TextView enableButton;

    public final ImageView headerIcon;

    public final TextView subtitle;

    public final TextView title;

    public NotificationMessageBinding(ConstraintLayout rootView, ImageView closeButton,
                                      TextView enableButton, ImageView headerIcon, TextView subtitle,
                                      TextView title) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.enableButton = enableButton;
        this.headerIcon = headerIcon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NotificationMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attach set to false keeps the root as the returned view. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.base_push_dialog_notification_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationMessageBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that, on a break, it names the view that was
            // missing.
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.enable_button;
            TextView enableButton = ViewBindings.findChildViewById(rootView, id);
            if (enableButton == null) {
                break missingId;
            }

            id = R.id.iv_notification_entry_header;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new NotificationMessageBinding((ConstraintLayout) rootView, closeButton,
                    enableButton, headerIcon, subtitle, title);
        }
        // This point is reached only by a break, and the resource name of the missing id goes into
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
