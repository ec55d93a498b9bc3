/*
 * Holds the views of one maintaining-status layout: a LinearLayoutCompat root with an ImageView
 * and a TextView, exposed as final fields. An instance comes either from inflate, which inflates
 * the layout resource and hands the root to bind, or from bind on a view tree that already exists.
 * bind looks up each child by id in a fixed order and throws if any is absent, so a returned
 * instance never holds a null view.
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

public final class DeviceMaintaingStatusLayoutBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed LinearLayoutCompat because bind casts
   * the root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView padStatusMaintainingImv;

  @NonNull
  public final TextView padStatusMaintainingTip;

  private DeviceMaintaingStatusLayoutBinding(@NonNull LinearLayoutCompat rootView,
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
  public static DeviceMaintaingStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static DeviceMaintaingStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater use the parent's layout params
    // without attaching; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.device_maintaing_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceMaintaingStatusLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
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

      return new DeviceMaintaingStatusLayoutBinding((LinearLayoutCompat) rootView,
          padStatusMaintainingImv, padStatusMaintainingTip);
    }
    // Example: the image is found but the tip is not, so id still holds
    // R.id.pad_status_maintaining_tip and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
