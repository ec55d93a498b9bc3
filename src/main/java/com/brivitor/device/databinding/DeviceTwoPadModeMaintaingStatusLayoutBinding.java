/*
 * Binds device_two_pad_mode_maintaing_status_layout: a LinearLayout root with an ImageView,
 * padStatusMaintainingImv, and a TextView, padStatusMaintainingTip. inflate creates the tree and
 * passes it to bind. bind finds both children by id in order and constructs the holder. If either
 * is missing, bind throws naming that view's id.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DeviceTwoPadModeMaintaingStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView padStatusMaintainingImv;

  @NonNull
  public final TextView padStatusMaintainingTip;

  private DeviceTwoPadModeMaintaingStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView padStatusMaintainingImv, @NonNull TextView padStatusMaintainingTip) {
    this.rootView = rootView;
    this.padStatusMaintainingImv = padStatusMaintainingImv;
    this.padStatusMaintainingTip = padStatusMaintainingTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTwoPadModeMaintaingStatusLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTwoPadModeMaintaingStatusLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params for parent without
    // adding it. The addView below does the attaching, so attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.device_two_pad_mode_maintaing_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTwoPadModeMaintaingStatusLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the shared error below.
    int id;
    missingId: {
      // Each id is assigned just before its lookup, so a null result leaves id pointing at exactly
      // the missing view.
      id = R.id.pad_status_maintaining_imv;
      ImageView padStatusMaintainingImv = ViewBindings.findChildViewById(rootView, id);
      if (padStatusMaintainingImv == null) {
        break missingId;
      }

      // If the image was found but this tip is missing, the break runs with id equal to
      // R.id.pad_status_maintaining_tip.
      id = R.id.pad_status_maintaining_tip;
      TextView padStatusMaintainingTip = ViewBindings.findChildViewById(rootView, id);
      if (padStatusMaintainingTip == null) {
        break missingId;
      }

      // The root is cast only once both children exist. A root of a different type throws
      // ClassCastException here instead of the missing-view error.
      return new DeviceTwoPadModeMaintaingStatusLayoutBinding((LinearLayout) rootView,
          padStatusMaintainingImv, padStatusMaintainingTip);
    }
    // This is reached only through a break. getResourceName turns the stored numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
