/*
 * Wraps the FrameLayout root of device_fragment_add_pad and binds no child views: bind only checks
 * the root for null, casts it, and stores it for getRoot.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivitor.device.R;

public final class DeviceFragmentAddPadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DeviceFragmentAddPadBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFragmentAddPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFragmentAddPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_fragment_add_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFragmentAddPadBinding bind(@NonNull View rootView) {
    // This explicit check is needed because no child lookup runs here that would otherwise stop on
    // a null root. The exception message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new DeviceFragmentAddPadBinding((FrameLayout) rootView);
  }
}
