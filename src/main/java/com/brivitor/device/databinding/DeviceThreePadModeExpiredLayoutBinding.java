/*
 * Binds the device_three_pad_mode_expired_layout resource: a LinearLayout root holding an image, a
 * tip TextView and a renew TextView, all required. inflate builds the tree and passes its root to
 * bind. bind looks up the three children in order and wraps them, or throws a NullPointerException
 * naming the first missing id.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DeviceThreePadModeExpiredLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView padStatusExpiringSoonImv;

    @NonNull
    public final TextView padStatusExpiringSoonTip;

    @NonNull
    public final TextView tvExpiredRenew;

    /**
     * Private, so only bind creates instances, and only after all three children were found.
     */
    private DeviceThreePadModeExpiredLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView padStatusExpiringSoonImv,
            @NonNull TextView padStatusExpiringSoonTip, @NonNull TextView tvExpiredRenew) {
        this.rootView = rootView;
        this.padStatusExpiringSoonImv = padStatusExpiringSoonImv;
        this.padStatusExpiringSoonTip = padStatusExpiringSoonTip;
        this.tvExpiredRenew = tvExpiredRenew;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceThreePadModeExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceThreePadModeExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the LinearLayout root that bind casts, not
        // the parent.
        View root = inflater.inflate(R.layout.device_three_pad_mode_expired_layout, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true, since addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceThreePadModeExpiredLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id carries the id being searched, so a break reports it. For example, if the image is
        // present but pad_status_expiring_soon_tip is absent, the block exits at the second check
        // and tv_expired_renew is never searched.
        missingId: {
            id = R.id.pad_status_expiring_soon_imv;
            ImageView padStatusExpiringSoonImv = ViewBindings.findChildViewById(rootView, id);
            if (padStatusExpiringSoonImv == null) {
                break missingId;
            }

            id = R.id.pad_status_expiring_soon_tip;
            TextView padStatusExpiringSoonTip = ViewBindings.findChildViewById(rootView, id);
            if (padStatusExpiringSoonTip == null) {
                break missingId;
            }

            id = R.id.tv_expired_renew;
            TextView tvExpiredRenew = ViewBindings.findChildViewById(rootView, id);
            if (tvExpiredRenew == null) {
                break missingId;
            }

            // Reached only when all three children exist. The root is cast here, so a root that is
            // not a LinearLayout throws ClassCastException at this point instead of a
            // NullPointerException.
            return new DeviceThreePadModeExpiredLayoutBinding((LinearLayout) rootView,
                    padStatusExpiringSoonImv, padStatusExpiringSoonTip, tvExpiredRenew);
        }
        // getResourceName yields the package:type/entry form, so the message ends with text like
        // id/tv_expired_renew.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
