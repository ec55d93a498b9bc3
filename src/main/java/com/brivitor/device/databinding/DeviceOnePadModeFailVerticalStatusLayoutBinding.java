/*
 * Holds the views of one vertical fail-status layout: a LinearLayout root with a status ImageView,
 * a tip TextView and a replace TextView. inflate builds the layout and hands the root to bind,
 * which finds each child by id in a fixed order. If any child is absent, bind throws a
 * NullPointerException naming it, so a returned binding always has all three views.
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

public final class DeviceOnePadModeFailVerticalStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView padStatusFailImv;

  @NonNull
  public final TextView padStatusFailTip;

  @NonNull
  public final TextView tvReplaceFailPad;

  private DeviceOnePadModeFailVerticalStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView padStatusFailImv, @NonNull TextView padStatusFailTip,
      @NonNull TextView tvReplaceFailPad) {
    this.rootView = rootView;
    this.padStatusFailImv = padStatusFailImv;
    this.padStatusFailTip = padStatusFailTip;
    this.tvReplaceFailPad = tvReplaceFailPad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOnePadModeFailVerticalStatusLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOnePadModeFailVerticalStatusLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach; a non-null parent is
    // required only when attachToParent is true.
    View root = inflater.inflate(R.layout.device_one_pad_mode_fail_vertical_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOnePadModeFailVerticalStatusLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run image, tip, then replace text; the first null one breaks out, and the later
    // lookups are skipped.
    missingId: {
      id = R.id.pad_status_fail_imv;
      ImageView padStatusFailImv = ViewBindings.findChildViewById(rootView, id);
      if (padStatusFailImv == null) {
        break missingId;
      }

      id = R.id.pad_status_fail_tip;
      TextView padStatusFailTip = ViewBindings.findChildViewById(rootView, id);
      if (padStatusFailTip == null) {
        break missingId;
      }

      // Example: if the image and tip exist but this one does not, id is R.id.tv_replace_fail_pad
      // when the exception is built.
      id = R.id.tv_replace_fail_pad;
      TextView tvReplaceFailPad = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceFailPad == null) {
        break missingId;
      }

      // All three children are known to exist here; the root must still be a LinearLayout for this
      // cast to succeed.
      return new DeviceOnePadModeFailVerticalStatusLayoutBinding((LinearLayout) rootView,
          padStatusFailImv, padStatusFailTip, tvReplaceFailPad);
    }
    // The exception message is built from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
