/*
 * Binds device_two_pad_mode_screenshotting_layout, a LinearLayoutCompat root holding
 * padScreenshottingImv and padScreenshottingStatusTip. inflate builds the tree and hands it to
 * bind. bind looks up the image first, then the tip, and returns the holder only if both are
 * present. Otherwise it throws with the name of the first missing id.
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

public final class DeviceTwoPadModeScreenshottingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView padScreenshottingImv;

  @NonNull
  public final TextView padScreenshottingStatusTip;

  private DeviceTwoPadModeScreenshottingLayoutBinding(@NonNull LinearLayoutCompat rootView,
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
  public static DeviceTwoPadModeScreenshottingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTwoPadModeScreenshottingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. The addView call below attaches the
    // view when requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.device_two_pad_mode_screenshotting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTwoPadModeScreenshottingLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the shared error below.
    int id;
    missingId: {
      // id is set before each lookup so the shared error below can identify which child was not
      // found.
      id = R.id.pad_screenshotting_imv;
      ImageView padScreenshottingImv = ViewBindings.findChildViewById(rootView, id);
      if (padScreenshottingImv == null) {
        break missingId;
      }

      // If the image exists but the tip does not, the break leaves id at
      // R.id.pad_screenshotting_status_tip, and the message names the tip.
      id = R.id.pad_screenshotting_status_tip;
      TextView padScreenshottingStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (padScreenshottingStatusTip == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat. Any other type throws ClassCastException here,
      // after both lookups have succeeded.
      return new DeviceTwoPadModeScreenshottingLayoutBinding((LinearLayoutCompat) rootView,
          padScreenshottingImv, padScreenshottingStatusTip);
    }
    // getResourceName resolves the stored id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
