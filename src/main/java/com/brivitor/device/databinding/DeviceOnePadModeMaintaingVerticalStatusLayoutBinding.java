/*
 * Holds the views of one vertical maintaining-status layout: a LinearLayoutCompat root with an
 * ImageView and a TextView. It uses the same two child ids as the non-vertical maintaining layout
 * but inflates a different layout resource. inflate builds that layout and delegates to bind,
 * which finds the two children by id and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class DeviceOnePadModeMaintaingVerticalStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView padStatusMaintainingImv;

  @NonNull
  public final TextView padStatusMaintainingTip;

  private DeviceOnePadModeMaintaingVerticalStatusLayoutBinding(@NonNull LinearLayoutCompat rootView,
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
  public static DeviceOnePadModeMaintaingVerticalStatusLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOnePadModeMaintaingVerticalStatusLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the parent's layout params but leaves
    // attaching to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_one_pad_mode_maintaing_vertical_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOnePadModeMaintaingVerticalStatusLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id changes before each lookup; a break leaves it pointing at the child that was not found.
    missingId: {
      id = R.id.pad_status_maintaining_imv;
      ImageView padStatusMaintainingImv = ViewBindings.findChildViewById(rootView, id);
      if (padStatusMaintainingImv == null) {
        break missingId;
      }

      // Reached only if the image was found, so a missing tip is reported under
      // pad_status_maintaining_tip.
      id = R.id.pad_status_maintaining_tip;
      TextView padStatusMaintainingTip = ViewBindings.findChildViewById(rootView, id);
      if (padStatusMaintainingTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; another root type throws ClassCastException here
      // instead of the missing-view exception.
      return new DeviceOnePadModeMaintaingVerticalStatusLayoutBinding((LinearLayoutCompat) rootView,
          padStatusMaintainingImv, padStatusMaintainingTip);
    }
    // getResourceName turns the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
