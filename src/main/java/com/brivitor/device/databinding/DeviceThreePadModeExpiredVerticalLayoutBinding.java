/*
 * Binds the device_three_pad_mode_expired_vertical_layout resource. It exposes the same three
 * required views, in the same lookup order and with the same LinearLayout root, as
 * DeviceThreePadModeExpiredLayoutBinding, so callers can treat both layouts alike. inflate builds
 * the tree and hands its root to bind. bind finds the image and the two TextViews or throws a
 * NullPointerException naming the first absent id.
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

public final class DeviceThreePadModeExpiredVerticalLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView padStatusExpiringSoonImv;

    @NonNull
    public final TextView padStatusExpiringSoonTip;

    @NonNull
    public final TextView tvExpiredRenew;

    /**
     * Called only from bind after every search has succeeded, so the three child fields and the
     * root are never null.
     */
    private DeviceThreePadModeExpiredVerticalLayoutBinding(@NonNull LinearLayout rootView,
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
    public static DeviceThreePadModeExpiredVerticalLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceThreePadModeExpiredVerticalLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Differs from the horizontal binding only in the resource it inflates. attachToRoot is
        // false so the inflater returns the layout root itself.
        View root = inflater.inflate(R.layout.device_three_pad_mode_expired_vertical_layout,
                parent, false);
        if (attachToParent) {
            // Assumes a non-null parent whenever attachToParent is true, because the call is made
            // on parent directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceThreePadModeExpiredVerticalLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each search first records its id, so a break leaves the failed id in id. For instance,
        // with a missing pad_status_expiring_soon_imv the block exits at the first check, and
        // neither TextView is searched.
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

            // Only reached after all three lookups succeed. The root is cast to LinearLayout here,
            // so a root of another class raises ClassCastException at this line.
            return new DeviceThreePadModeExpiredVerticalLayoutBinding((LinearLayout) rootView,
                    padStatusExpiringSoonImv, padStatusExpiringSoonTip, tvExpiredRenew);
        }
        // Converts the failed id into its package:type/entry resource name, so the message can end
        // with text such as id/pad_status_expiring_soon_imv instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
