/*
 * Binds device_item_one_mode_bottom_data_vertical_layout using the same five child ids and the
 * same PadGridBottomDataFragmentLayout root type as DeviceItemBottomDataLayoutBinding. The root is
 * exposed by getRoot and again as layoutPadDataBottom. Both inflate overloads reach bind, which
 * looks up each child in turn, reports the first one missing by resource name, and otherwise
 * builds the binding.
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

public final class DeviceItemOneModeBottomDataVerticalLayoutBinding implements ViewBinding {
  @NonNull
  private final PadGridBottomDataFragmentLayout rootView;

  @NonNull
  public final View deviceTottonMask;

  @NonNull
  public final LinearLayout layoutDes;

  /**
   * Points to the same object as rootView; bind assigns it by casting the root view.
   */
  @NonNull
  public final PadGridBottomDataFragmentLayout layoutPadDataBottom;

  @NonNull
  public final TextView padTimeTv;

  @NonNull
  public final TextView renewaTv;

  @NonNull
  public final TextView tvDeviceAuthrotaion;

  private DeviceItemOneModeBottomDataVerticalLayoutBinding(
      @NonNull PadGridBottomDataFragmentLayout rootView, @NonNull View deviceTottonMask,
      @NonNull LinearLayout layoutDes, @NonNull PadGridBottomDataFragmentLayout layoutPadDataBottom,
      @NonNull TextView padTimeTv, @NonNull TextView renewaTv,
      @NonNull TextView tvDeviceAuthrotaion) {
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
  public static DeviceItemOneModeBottomDataVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemOneModeBottomDataVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root that parent's LayoutParams, while passing false
    // returns the root itself for bind. The optional addView then attaches it, and that call
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.device_item_one_mode_bottom_data_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemOneModeBottomDataVerticalLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried.
    // Only the first missing child in the order device_totton_mask, layout_des, pad_time_tv,
    // renewa_tv, tv_device_authrotaion is reported.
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

      // The root is obtained by cast, since the child lookup does not test the root itself. A root
      // of another type throws ClassCastException.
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

      return new DeviceItemOneModeBottomDataVerticalLayoutBinding((PadGridBottomDataFragmentLayout) rootView,
          deviceTottonMask, layoutDes, layoutPadDataBottom, padTimeTv, renewaTv, tvDeviceAuthrotaion);
    }
    // The numeric id becomes its full resource name, so the message ends in something like
    // id/pad_time_tv when pad_time_tv is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
