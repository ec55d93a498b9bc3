/*
 * Binds the device_item_two_pad_mode_bottom_data_vertical_layout layout, whose root is a
 * PadGridBottomDataFragmentLayout, to typed view references. Inflation builds the tree and hands
 * it to bind. bind finds five children by id and returns them together with the root. The root
 * appears twice, as the private rootView returned by getRoot and as the public
 * layoutPadDataBottom. Any absent child aborts binding with a NullPointerException naming that id.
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

public final class DeviceItemTwoPadModeBottomDataVerticalLayoutBinding implements ViewBinding {
  @NonNull
  private final PadGridBottomDataFragmentLayout rootView;

  @NonNull
  public final View deviceTottonMask;

  @NonNull
  public final LinearLayout layoutDes;

  /**
   * This is the same instance as rootView, because bind obtains it by casting the root rather than
   * searching the tree.
   */
  @NonNull
  public final PadGridBottomDataFragmentLayout layoutPadDataBottom;

  @NonNull
  public final TextView padTimeTv;

  @NonNull
  public final TextView renewaTv;

  @NonNull
  public final TextView tvDeviceAuthrotaion;

  private DeviceItemTwoPadModeBottomDataVerticalLayoutBinding(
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
  public static DeviceItemTwoPadModeBottomDataVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemTwoPadModeBottomDataVerticalLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to size the root's layout params. The root is never
    // attached there, and the following addView is the only attach step, run when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.device_item_two_pad_mode_bottom_data_vertical_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemTwoPadModeBottomDataVerticalLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id before searching. A null result then breaks out with id naming
    // exactly that child. For instance, a missing renewa_tv leaves id as R.id.renewa_tv, and the
    // throw below reports it even though device_totton_mask, layout_des and pad_time_tv resolved.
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

      // Comes from a cast of the root, not from a lookup, so it cannot trigger the missing-id
      // path. A root of another type fails here with a ClassCastException instead.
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

      // All five lookups succeeded to reach this point, so none of the references handed to the
      // constructor is null.
      return new DeviceItemTwoPadModeBottomDataVerticalLayoutBinding(
          (PadGridBottomDataFragmentLayout) rootView, deviceTottonMask, layoutDes,
          layoutPadDataBottom, padTimeTv, renewaTv, tvDeviceAuthrotaion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
