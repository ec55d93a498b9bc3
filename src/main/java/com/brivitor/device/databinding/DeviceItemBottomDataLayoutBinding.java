/*
 * Binds device_item_bottom_data_layout to typed fields. Its PadGridBottomDataFragmentLayout root
 * is exposed by getRoot and as layoutPadDataBottom, and it has five required children. Both
 * inflate overloads funnel into bind. bind looks up each child by id, throws with the resource
 * name of the first one absent, and otherwise constructs the binding from all of them.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;
import com.brivitor.device.widget.PadGridBottomDataFragmentLayout;

public final class DeviceItemBottomDataLayoutBinding implements ViewBinding {
  @NonNull
  private final PadGridBottomDataFragmentLayout rootView;

  @NonNull
  public final View deviceTottonMask;

  @NonNull
  public final LinearLayout layoutDes;

  /**
   * Same instance as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final PadGridBottomDataFragmentLayout layoutPadDataBottom;

  @NonNull
  public final TextView padTimeTv;

  @NonNull
  public final TextView renewaTv;

  @NonNull
  public final TextView tvDeviceAuthrotaion;

  private DeviceItemBottomDataLayoutBinding(@NonNull PadGridBottomDataFragmentLayout rootView,
      @NonNull View deviceTottonMask, @NonNull LinearLayout layoutDes,
      @NonNull PadGridBottomDataFragmentLayout layoutPadDataBottom, @NonNull TextView padTimeTv,
      @NonNull TextView renewaTv, @NonNull TextView tvDeviceAuthrotaion) {
    this.rootView = rootView;
    this.deviceTottonMask = deviceTottonMask;
    this.layoutDes = layoutDes;
    this.layoutPadDataBottom = layoutPadDataBottom;
    this.padTimeTv = padTimeTv;
    this.renewaTv = renewaTv;
    this.tvDeviceAuthrotaion = tvDeviceAuthrotaion;
  }

  @Override
  @NonNull
  public PadGridBottomDataFragmentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemBottomDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBottomDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; addView does the attaching so that the root, not the
    // parent, is passed to bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.device_item_bottom_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBottomDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookup: device_totton_mask, layout_des, pad_time_tv, renewa_tv,
    // tv_device_authrotaion. The first null jumps past the return to the throw, with id naming
    // that view, and later ids are not checked.
    missingId: {
      id = R.id.device_totton_mask;
      View deviceTottonMask = ViewBindings.findChildViewById(rootView, id);
      if (deviceTottonMask == null) {
        break missingId;
      }

      id = R.id.layout_des;
      LinearLayout layoutDes = ViewBindings.findChildViewById(rootView, id);
      if (layoutDes == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below it.
      // A different root type throws ClassCastException.
      PadGridBottomDataFragmentLayout layoutPadDataBottom = (PadGridBottomDataFragmentLayout) rootView;

      id = R.id.pad_time_tv;
      TextView padTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (padTimeTv == null) {
        break missingId;
      }

      id = R.id.renewa_tv;
      TextView renewaTv = ViewBindings.findChildViewById(rootView, id);
      if (renewaTv == null) {
        break missingId;
      }

      id = R.id.tv_device_authrotaion;
      TextView tvDeviceAuthrotaion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAuthrotaion == null) {
        break missingId;
      }

      return new DeviceItemBottomDataLayoutBinding((PadGridBottomDataFragmentLayout) rootView,
          deviceTottonMask, layoutDes, layoutPadDataBottom, padTimeTv, renewaTv, tvDeviceAuthrotaion);
    }
    // The exception carries the full resource name of the first missing id, for example one ending
    // in id/renewa_tv when renewa_tv is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
