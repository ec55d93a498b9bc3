/*
 * Binds the fail-status layout, a LinearLayout root holding an ImageView, a tip TextView and a
 * replace TextView, to typed fields. inflate builds the tree from
 * R.layout.device_fail_status_layout. bind then finds the three children by id. It returns a
 * binding only when all three exist and otherwise throws with the name of the first one missing.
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
 * Uses the same three child ids as DeviceFailStatusSixLayoutBinding. The two classes differ only
 * in the layout they inflate.
 */
public final class DeviceFailStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView padStatusFailImv;

  @NonNull
  public final TextView padStatusFailTip;

  @NonNull
  public final TextView tvReplaceFailPad;

  /**
   * Only bind calls this constructor, once all three lookups have returned views.
   */
  private DeviceFailStatusLayoutBinding(@NonNull LinearLayout rootView,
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
  public static DeviceFailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; addView below does that. Passing attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.device_fail_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFailStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it pointing at the first view that was
    // not found.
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

      // For example, if pad_status_fail_tip is missing, the image lookup succeeds and the tip
      // lookup returns null. The break then skips this return with id equal to
      // R.id.pad_status_fail_tip.
      return new DeviceFailStatusLayoutBinding((LinearLayout) rootView, padStatusFailImv,
          padStatusFailTip, tvReplaceFailPad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
