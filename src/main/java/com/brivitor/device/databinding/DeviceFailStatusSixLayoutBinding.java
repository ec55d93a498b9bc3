/*
 * Binds the six-variant fail-status layout, a LinearLayout root with an ImageView and two
 * TextViews, to typed fields. inflate builds the tree from R.layout.device_fail_status_six_layout
 * and passes the root to bind. bind resolves each child by id. It returns a binding only when all
 * three are found and otherwise throws with the first missing name.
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

/**
 * Has the same field and id set as DeviceFailStatusLayoutBinding, so code that fills either
 * binding can use the same ids.
 */
public final class DeviceFailStatusSixLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView padStatusFailImv;

  @NonNull
  public final TextView padStatusFailTip;

  @NonNull
  public final TextView tvReplaceFailPad;

  /**
   * Reached only from bind, so none of the stored views is null.
   */
  private DeviceFailStatusSixLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DeviceFailStatusSixLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFailStatusSixLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching. A true attachToParent then
    // calls addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.device_fail_status_six_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFailStatusSixLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks the image, then the tip, then the replace text. Setting id first means the labeled
    // break carries the failing id out of the block.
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

      // Casts the root without a check, so a root that is not a LinearLayout raises
      // ClassCastException instead of the missing-view error.
      return new DeviceFailStatusSixLayoutBinding((LinearLayout) rootView, padStatusFailImv,
          padStatusFailTip, tvReplaceFailPad);
    }
    // For example, a layout without tv_replace_fail_pad breaks at the third check, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
