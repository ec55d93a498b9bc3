/*
 * Gives typed access to the views of the device_side_maintaing_status_layout tree: a
 * LinearLayoutCompat root holding an ImageView and a TextView. inflate creates the tree,
 * optionally adds it to a parent, and calls bind. bind finds the two children by id in order and
 * builds the holder, or throws naming the first id that was missing.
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

public final class DeviceSideMaintaingStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView padStatusMaintainingImv;

  @NonNull
  public final TextView padStatusMaintainingTip;

  /**
   * Private; bind calls it only after both children were found, so both view fields are non-null.
   */
  private DeviceSideMaintaingStatusLayoutBinding(@NonNull LinearLayoutCompat rootView,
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
  public static DeviceSideMaintaingStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSideMaintaingStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root, which bind requires. The parent only
    // lends layout parameters unless attachToParent is true, in which case it must be non-null.
    View root = inflater.inflate(R.layout.device_side_maintaing_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSideMaintaingStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id of the view that was not
    // found, which the throw below reports.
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

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new DeviceSideMaintaingStatusLayoutBinding((LinearLayoutCompat) rootView,
          padStatusMaintainingImv, padStatusMaintainingTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
