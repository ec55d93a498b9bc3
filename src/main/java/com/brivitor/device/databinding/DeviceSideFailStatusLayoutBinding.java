/*
 * Gives typed access to the views of the device_side_fail_status_layout tree: its root
 * LinearLayout, one ImageView and two TextViews. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order. It either builds the holder through the private
 * constructor or throws naming the first id it could not find, so an instance exists only when all
 * three children were found.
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

public final class DeviceSideFailStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView padStatusFailImv;

  @NonNull
  public final TextView padStatusFailTip;

  @NonNull
  public final TextView tvReplaceFailPad;

  /**
   * Private, so bind is the only way to get an instance, and each field it sets is a view that was
   * actually found.
   */
  private DeviceSideFailStatusLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DeviceSideFailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have no parent to be resolved against, and
    // the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSideFailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, so bind sees
    // the right view. Attaching is done by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.device_side_fail_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSideFailStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last, so breaking out leaves it naming the first missing view.
    // For example, if the image is found but pad_status_fail_tip is not, the message names
    // pad_status_fail_tip.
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

      id = R.id.tv_replace_fail_pad;
      TextView tvReplaceFailPad = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceFailPad == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new DeviceSideFailStatusLayoutBinding((LinearLayout) rootView, padStatusFailImv,
          padStatusFailTip, tvReplaceFailPad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
