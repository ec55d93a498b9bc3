/*
 * Wraps the device_side_status layout, whose root is itself a DeviceStatusLayout with no children
 * looked up by id. inflate creates the view and calls bind. bind only checks for null and casts,
 * storing the one root object in both fields.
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

public final class DeviceSideStatusBinding implements ViewBinding {
  @NonNull
  private final DeviceStatusLayout rootView;

  @NonNull
  public final DeviceStatusLayout layoutPadStatus;

  private DeviceSideStatusBinding(@NonNull DeviceStatusLayout rootView,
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
  public static DeviceSideStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSideStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the inflated root itself; a true attachToParent then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.device_side_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSideStatusBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail on a null root here, so null is rejected
    // explicitly with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutPadStatus is the root, not a child. The cast throws ClassCastException when the view
    // is not a DeviceStatusLayout.
    DeviceStatusLayout layoutPadStatus = (DeviceStatusLayout) rootView;

    return new DeviceSideStatusBinding((DeviceStatusLayout) rootView, layoutPadStatus);
  }
}
