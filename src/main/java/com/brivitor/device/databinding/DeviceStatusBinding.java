/*
 * Binds the device_status resource, whose root is a DeviceStatusLayout that callers reach as
 * layoutPadStatus or through getRoot. inflate builds the tree and passes it to bind, which looks
 * up no children and only checks and casts the root.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivitor.device.R;
import com.brivitor.device.widget.status.DeviceStatusLayout;

public final class DeviceStatusBinding implements ViewBinding {
    @NonNull
    private final DeviceStatusLayout rootView;

    @NonNull
    public final DeviceStatusLayout layoutPadStatus;

    private DeviceStatusBinding(@NonNull DeviceStatusLayout rootView,
            @NonNull DeviceStatusLayout layoutPadStatus) {
        this.rootView = rootView;
        this.layoutPadStatus = layoutPadStatus;
    }

    @Override
    @NonNull
    public DeviceStatusLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the DeviceStatusLayout root that bind
        // casts. Attaching, when requested, happens by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.device_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceStatusBinding bind(@NonNull View rootView) {
        // No child lookup runs here that would otherwise fail on a null root, so the check is
        // explicit; the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // layoutPadStatus and rootView are the same object; a root of any other type fails this
        // cast with ClassCastException.
        DeviceStatusLayout layoutPadStatus = (DeviceStatusLayout) rootView;

        return new DeviceStatusBinding((DeviceStatusLayout) rootView, layoutPadStatus);
    }
}
