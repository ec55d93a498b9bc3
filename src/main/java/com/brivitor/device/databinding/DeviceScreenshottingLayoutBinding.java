/*
 * Holds the views of one screenshotting-status layout: a LinearLayoutCompat root with an ImageView
 * and a status TextView. inflate builds the layout from its resource and delegates to bind. bind
 * finds the two children by id in order and throws a NullPointerException naming the first one
 * absent, so a returned binding never holds a null view.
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

public final class DeviceScreenshottingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView padScreenshottingImv;

  @NonNull
  public final TextView padScreenshottingStatusTip;

  private DeviceScreenshottingLayoutBinding(@NonNull LinearLayoutCompat rootView,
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
  public static DeviceScreenshottingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceScreenshottingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the addView below attaches,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.device_screenshotting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceScreenshottingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // After a break, id identifies the lookup that returned null.
    missingId: {
      id = R.id.pad_screenshotting_imv;
      ImageView padScreenshottingImv = ViewBindings.findChildViewById(rootView, id);
      if (padScreenshottingImv == null) {
        break missingId;
      }

      // Example: when this lookup returns null, id equals R.id.pad_screenshotting_status_tip and
      // the message names that resource.
      id = R.id.pad_screenshotting_status_tip;
      TextView padScreenshottingStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (padScreenshottingStatusTip == null) {
        break missingId;
      }

      // Both children exist at this point; the root must be a LinearLayoutCompat or the cast
      // throws ClassCastException.
      return new DeviceScreenshottingLayoutBinding((LinearLayoutCompat) rootView,
          padScreenshottingImv, padScreenshottingStatusTip);
    }
    // getResourceName resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
