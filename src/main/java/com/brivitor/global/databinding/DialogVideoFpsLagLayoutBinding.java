/*
 * Binds the dialog_video_fps_lag_layout views into final public fields: a LinearLayout root, one
 * CheckBox, one ImageView and four TextViews. Both inflate overloads funnel into bind, which looks
 * up the six children by id in field order. bind returns a binding only when all six exist.
 * Otherwise it throws a NullPointerException carrying the resource name of the first child it
 * could not find.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

public final class DialogVideoFpsLagLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbCancelReminder;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContractCustomerService;

    @NonNull
    public final TextView tvRebootWarn;

    @NonNull
    public final TextView tvUpgradeDevice;

    private DialogVideoFpsLagLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbCancelReminder, @NonNull ImageView ivClose,
            @NonNull TextView tvConfirm, @NonNull TextView tvContractCustomerService,
            @NonNull TextView tvRebootWarn, @NonNull TextView tvUpgradeDevice) {
        this.rootView = rootView;
        this.cbCancelReminder = cbCancelReminder;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.tvContractCustomerService = tvContractCustomerService;
        this.tvRebootWarn = tvRebootWarn;
        this.tvUpgradeDevice = tvUpgradeDevice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoFpsLagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoFpsLagLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root itself, which bind requires.
        // The optional attach happens afterwards, and it needs a non-null parent when the flag is
        // true.
        View root = inflater.inflate(R.layout.dialog_video_fps_lag_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoFpsLagLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run in the order cb_cancel_reminder, iv_close, tv_confirm,
        // tv_contract_customer_service, tv_reboot_warn, tv_upgrade_device. Each id is recorded
        // first. For example, if tv_reboot_warn is missing, the first four are found, id is left
        // as R.id.tv_reboot_warn, and tv_upgrade_device is never searched for.
        missingId: {
            id = R.id.cb_cancel_reminder;
            CheckBox cbCancelReminder = ViewBindings.findChildViewById(rootView, id);
            if (cbCancelReminder == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_contract_customer_service;
            TextView tvContractCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (tvContractCustomerService == null) {
                break missingId;
            }

            id = R.id.tv_reboot_warn;
            TextView tvRebootWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvRebootWarn == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_device;
            TextView tvUpgradeDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgradeDevice == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. A root that is not a LinearLayout makes
            // the cast throw ClassCastException.
            return new DialogVideoFpsLagLayoutBinding((LinearLayout) rootView, cbCancelReminder,
                    ivClose, tvConfirm, tvContractCustomerService, tvRebootWarn, tvUpgradeDevice);
        }
        // Converts the recorded id into its package:type/entry resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
