/*
 * Binds the expired-status layout, a LinearLayout root with an ImageView, a tip TextView and a
 * renew TextView, to typed fields. inflate creates the tree from R.layout.device_expired_layout,
 * adds it to a parent if asked, and passes it to bind. bind checks each required id in turn and
 * throws with the resource name of the first one missing.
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

public final class DeviceExpiredLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView padStatusExpiringSoonImv;

  @NonNull
  public final TextView padStatusExpiringSoonTip;

  @NonNull
  public final TextView tvExpiredRenew;

  /**
   * Stores the views it is given without further checks. Only bind calls this constructor, after
   * every view has been found.
   */
  private DeviceExpiredLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DeviceExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceExpiredLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_expired_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceExpiredLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Runs three lookups in a fixed order. id is updated before each one, so the code after the
    // block can name whichever lookup failed first.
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

      // Casting the root means a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new DeviceExpiredLayoutBinding((LinearLayout) rootView, padStatusExpiringSoonImv,
          padStatusExpiringSoonTip, tvExpiredRenew);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a readable
    // name, such as package:id/tv_expired_renew, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
