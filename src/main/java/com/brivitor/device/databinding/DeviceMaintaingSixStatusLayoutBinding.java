/*
 * Binds the device_maintaing_six_status_layout layout to typed view references. inflate creates
 * the tree and calls bind, which looks up pad_status_maintaining_imv and
 * pad_status_maintaining_tip by id and stores them with the LinearLayoutCompat root. Unlike the
 * other bindings here, the root is not exposed as a separate public field and is reachable only
 * through getRoot. A missing child ends binding with a NullPointerException naming its id.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DeviceMaintaingSixStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView padStatusMaintainingImv;

  @NonNull
  public final TextView padStatusMaintainingTip;

  private DeviceMaintaingSixStatusLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView padStatusMaintainingImv, @NonNull TextView padStatusMaintainingTip) {
    this.rootView = rootView;
    this.padStatusMaintainingImv = padStatusMaintainingImv;
    this.padStatusMaintainingTip = padStatusMaintainingTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceMaintaingSixStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceMaintaingSixStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The actual attach happens below, when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.device_maintaing_six_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMaintaingSixStatusLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Both lookups share one throw through the label. If only the tip is missing, id has already
    // moved to R.id.pad_status_maintaining_tip, so that is the name reported.
    missingId: {
      id = R.id.pad_status_maintaining_imv;
      ImageView padStatusMaintainingImv = ViewBindings.findChildViewById(rootView, id);
      if (padStatusMaintainingImv == null) {
        break missingId;
      }

      id = R.id.pad_status_maintaining_tip;
      TextView padStatusMaintainingTip = ViewBindings.findChildViewById(rootView, id);
      if (padStatusMaintainingTip == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root of the wrong type surfaces as a
      // ClassCastException after both children were found.
      return new DeviceMaintaingSixStatusLayoutBinding((LinearLayoutCompat) rootView,
          padStatusMaintainingImv, padStatusMaintainingTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
