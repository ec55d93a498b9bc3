/*
 * Holds the views of one expired-status layout: a LinearLayout root with an ImageView and two
 * TextViews, one of which is the renew text. inflate builds the layout from its resource and
 * delegates to bind. bind finds the three children by id in a fixed order and stops at the first
 * absent one, throwing a NullPointerException that names it. Every instance it returns therefore
 * has all three views set.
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

public final class DeviceOnePadModeExpiredLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView padStatusExpiringSoonImv;

  @NonNull
  public final TextView padStatusExpiringSoonTip;

  @NonNull
  public final TextView tvExpiredRenew;

  /**
   * Private, so instances are made only by bind, after every child has been found.
   */
  private DeviceOnePadModeExpiredLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView padStatusExpiringSoonImv, @NonNull TextView padStatusExpiringSoonTip,
      @NonNull TextView tvExpiredRenew) {
    this.rootView = rootView;
    this.padStatusExpiringSoonImv = padStatusExpiringSoonImv;
    this.padStatusExpiringSoonTip = padStatusExpiringSoonTip;
    this.tvExpiredRenew = tvExpiredRenew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOnePadModeExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOnePadModeExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens in the step below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.device_one_pad_mode_expired_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOnePadModeExpiredLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is expiring-soon image, then tip, then renew text. Example: if the tip is absent,
    // tv_expired_renew is never looked up and the message names pad_status_expiring_soon_tip.
    missingId: {
      id = R.id.pad_status_expiring_soon_imv;
      ImageView padStatusExpiringSoonImv = ViewBindings.findChildViewById(rootView, id);
      if (padStatusExpiringSoonImv == null) {
        break missingId;
      }

      id = R.id.pad_status_expiring_soon_tip;
      TextView padStatusExpiringSoonTip = ViewBindings.findChildViewById(rootView, id);
      if (padStatusExpiringSoonTip == null) {
        break missingId;
      }

      id = R.id.tv_expired_renew;
      TextView tvExpiredRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredRenew == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DeviceOnePadModeExpiredLayoutBinding((LinearLayout) rootView,
          padStatusExpiringSoonImv, padStatusExpiringSoonTip, tvExpiredRenew);
    }
    // id still holds the last id that was tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
