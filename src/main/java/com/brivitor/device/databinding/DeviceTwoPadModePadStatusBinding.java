/*
 * Exposes the device_two_pad_mode_pad_status layout through ViewBinding. That layout's root is a
 * DeviceStatusLayout with no bound children. inflate creates the tree and calls bind, and bind
 * casts the root. The same view is kept as both the root and layoutPadStatus.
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

public final class DeviceTwoPadModePadStatusBinding implements ViewBinding {
  @NonNull
  private final DeviceStatusLayout rootView;

  @NonNull
  public final DeviceStatusLayout layoutPadStatus;

  private DeviceTwoPadModePadStatusBinding(@NonNull DeviceStatusLayout rootView,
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
  public static DeviceTwoPadModePadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTwoPadModePadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attachment. The conditional addView attaches
    // afterwards and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.device_two_pad_mode_pad_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTwoPadModePadStatusBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    DeviceStatusLayout layoutPadStatus = (DeviceStatusLayout) rootView;

    return new DeviceTwoPadModePadStatusBinding((DeviceStatusLayout) rootView, layoutPadStatus);
  }
}
