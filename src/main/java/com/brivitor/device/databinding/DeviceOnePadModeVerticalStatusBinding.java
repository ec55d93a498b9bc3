/*
 * Wraps a vertical status layout whose root is a DeviceStatusLayout. bind looks up no children,
 * and the single exposed field is the root object itself.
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

public final class DeviceOnePadModeVerticalStatusBinding implements ViewBinding {
  @NonNull
  private final DeviceStatusLayout rootView;

  @NonNull
  public final DeviceStatusLayout layoutPadStatus;

  private DeviceOnePadModeVerticalStatusBinding(@NonNull DeviceStatusLayout rootView,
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
  public static DeviceOnePadModeVerticalStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOnePadModeVerticalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_one_pad_mode_vertical_status, parent, false);
    // If attachToParent is true, parent must be non-null for this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOnePadModeVerticalStatusBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", even though the parameter is
    // annotated as non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the status layout; a root of another type makes this cast throw
    // ClassCastException.
    DeviceStatusLayout layoutPadStatus = (DeviceStatusLayout) rootView;

    return new DeviceOnePadModeVerticalStatusBinding((DeviceStatusLayout) rootView,
        layoutPadStatus);
  }
}
