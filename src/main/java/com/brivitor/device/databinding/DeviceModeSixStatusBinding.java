/*
 * Wraps a six-mode status layout whose root is itself a DeviceStatusLayout. bind does no child
 * lookup, so rootView and layoutPadStatus end up as the same object.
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

public final class DeviceModeSixStatusBinding implements ViewBinding {
  @NonNull
  private final DeviceStatusLayout rootView;

  @NonNull
  public final DeviceStatusLayout layoutPadStatus;

  private DeviceModeSixStatusBinding(@NonNull DeviceStatusLayout rootView,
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
  public static DeviceModeSixStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModeSixStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_mode_six_status, parent, false);
    // Attaching needs a non-null parent; with a null parent, this addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModeSixStatusBinding bind(@NonNull View rootView) {
    // The root is checked at run time despite the annotation, and a null root fails with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the root itself, not a child; the cast throws ClassCastException if the root is some
    // other view type.
    DeviceStatusLayout layoutPadStatus = (DeviceStatusLayout) rootView;

    return new DeviceModeSixStatusBinding((DeviceStatusLayout) rootView, layoutPadStatus);
  }
}
