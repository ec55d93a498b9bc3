/*
 * Gives typed access to the views of the device_side_screenshotting_layout tree: a
 * LinearLayoutCompat root with one ImageView and one status TextView. Both inflate paths route
 * through bind. bind resolves the image first and then the tip, returning a holder only when both
 * exist and otherwise throwing a NullPointerException with the missing id's resource name.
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

public final class DeviceSideScreenshottingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView padScreenshottingImv;

  @NonNull
  public final TextView padScreenshottingStatusTip;

  /**
   * Only bind constructs this, once both lookups have returned views.
   */
  private DeviceSideScreenshottingLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView padScreenshottingImv, @NonNull TextView padScreenshottingStatusTip) {
    this.rootView = rootView;
    this.padScreenshottingImv = padScreenshottingImv;
    this.padScreenshottingStatusTip = padScreenshottingStatusTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSideScreenshottingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSideScreenshottingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the new root rather than the parent depends on passing false here. Attaching is a
    // separate step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.device_side_screenshotting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSideScreenshottingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that lookup's id. If the image is present
    // but pad_screenshotting_status_tip is not, the error names pad_screenshotting_status_tip.
    missingId: {
      id = R.id.pad_screenshotting_imv;
      ImageView padScreenshottingImv = ViewBindings.findChildViewById(rootView, id);
      if (padScreenshottingImv == null) {
        break missingId;
      }

      id = R.id.pad_screenshotting_status_tip;
      TextView padScreenshottingStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (padScreenshottingStatusTip == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DeviceSideScreenshottingLayoutBinding((LinearLayoutCompat) rootView,
          padScreenshottingImv, padScreenshottingStatusTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
