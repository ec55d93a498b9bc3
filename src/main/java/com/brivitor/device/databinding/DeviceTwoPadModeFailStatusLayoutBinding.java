/*
 * Binds device_two_pad_mode_fail_status_layout, whose LinearLayout root holds padStatusFailImv,
 * padStatusFailTip and tvReplaceFailPad. Both inflate overloads produce a view tree and delegate
 * to bind. bind resolves the three children by id, one after another, and returns an immutable
 * holder. If any is missing, it stops at that point and throws with the missing id's resource
 * name.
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

public final class DeviceTwoPadModeFailStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView padStatusFailImv;

  @NonNull
  public final TextView padStatusFailTip;

  @NonNull
  public final TextView tvReplaceFailPad;

  private DeviceTwoPadModeFailStatusLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DeviceTwoPadModeFailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTwoPadModeFailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The explicit addView attaches the view when
    // asked, so a null parent is valid only with attachToParent set to false.
    View root = inflater.inflate(R.layout.device_two_pad_mode_fail_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTwoPadModeFailStatusLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the shared error below.
    int id;
    missingId: {
      // Each lookup first stores its id, so the shared error path can report which lookup failed.
      id = R.id.pad_status_fail_imv;
      ImageView padStatusFailImv = ViewBindings.findChildViewById(rootView, id);
      if (padStatusFailImv == null) {
        break missingId;
      }

      // For example, if the image exists but this tip does not, the break leaves id at
      // R.id.pad_status_fail_tip. The button is never looked up, and the message names the tip.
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

      // A root that is not a LinearLayout throws ClassCastException here, after all three lookups
      // have succeeded.
      return new DeviceTwoPadModeFailStatusLayoutBinding((LinearLayout) rootView, padStatusFailImv,
          padStatusFailTip, tvReplaceFailPad);
    }
    // getResourceName resolves id into a readable resource name so the exception shows which
    // required child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
