/*
 * Holds the inflated device_three_pad_mode_vertical_status layout, whose root is a
 * DeviceStatusLayout, behind the ViewBinding interface. inflate creates the view tree and calls
 * bind. bind casts that root and keeps the same object in rootView and layoutPadStatus, so getRoot
 * and layoutPadStatus return one view.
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

public final class DeviceThreePadModeVerticalStatusBinding implements ViewBinding {
  @NonNull
  private final DeviceStatusLayout rootView;

  @NonNull
  public final DeviceStatusLayout layoutPadStatus;

  private DeviceThreePadModeVerticalStatusBinding(@NonNull DeviceStatusLayout rootView,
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
  public static DeviceThreePadModeVerticalStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceThreePadModeVerticalStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can create matching layout params. The view is attached
    // by the explicit addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.device_three_pad_mode_vertical_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceThreePadModeVerticalStatusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a DeviceStatusLayout fails this cast with ClassCastException rather than
    // a missing-view error.
    DeviceStatusLayout layoutPadStatus = (DeviceStatusLayout) rootView;

    return new DeviceThreePadModeVerticalStatusBinding((DeviceStatusLayout) rootView,
        layoutPadStatus);
  }
}
