/*
 * Binds device_two_pad_mode_expired_layout, a LinearLayout root holding an ImageView and two
 * TextViews: padStatusExpiringSoonImv, padStatusExpiringSoonTip and tvExpiredRenew. inflate
 * creates the tree and calls bind. bind looks up the three children in a fixed order and builds
 * the holder only if all are found. Otherwise it throws for the first one missing.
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

public final class DeviceTwoPadModeExpiredLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView padStatusExpiringSoonImv;

  @NonNull
  public final TextView padStatusExpiringSoonTip;

  @NonNull
  public final TextView tvExpiredRenew;

  private DeviceTwoPadModeExpiredLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DeviceTwoPadModeExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTwoPadModeExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root for that parent. The conditional
    // addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_two_pad_mode_expired_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTwoPadModeExpiredLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the shared error below.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id is reassigned before each one. The exception
      // therefore always names the first view that is absent, even if later ones are absent too.
      id = R.id.pad_status_expiring_soon_imv;
      ImageView padStatusExpiringSoonImv = ViewBindings.findChildViewById(rootView, id);
      if (padStatusExpiringSoonImv == null) {
        break missingId;
      }

      // For example, if the image is found but this tip is not, id equals
      // R.id.pad_status_expiring_soon_tip when the break runs, and the message names the tip.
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

      // The root is cast only after all three children are found, so a missing child is reported
      // before any type mismatch on the root.
      return new DeviceTwoPadModeExpiredLayoutBinding((LinearLayout) rootView,
          padStatusExpiringSoonImv, padStatusExpiringSoonTip, tvExpiredRenew);
    }
    // getResourceName converts the last id assigned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
