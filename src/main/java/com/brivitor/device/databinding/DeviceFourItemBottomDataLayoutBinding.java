/*
 * Binds the four-item bottom data layout to typed fields; its root is a
 * PadGridBottomDataFragmentLayout. inflate builds the tree from
 * R.layout.device_four_item_bottom_data_layout and passes the root to bind. bind resolves five
 * children by id and uses the root itself as layoutPadDataBottom. It returns a binding only when
 * every child is found; otherwise it throws with the first missing id's resource name.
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

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class DeviceFourItemBottomDataLayoutBinding implements ViewBinding {
  @NonNull
  private final PadGridBottomDataFragmentLayout rootView;

  /**
   * The lookup uses R.id.device_totton_mask. The field is typed as a plain View, so any view type
   * with that id passes.
   */
  @NonNull
  public final View deviceTottonMask;

  @NonNull
  public final LinearLayout layoutDes;

  /**
   * This is the same object as rootView, because the root itself is this layout.
   */
  @NonNull
  public final PadGridBottomDataFragmentLayout layoutPadDataBottom;

  @NonNull
  public final TextView padTimeTv;

  @NonNull
  public final TextView renewaTv;

  @NonNull
  public final TextView tvDeviceAuthrotaion;

  private DeviceFourItemBottomDataLayoutBinding(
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
    // The covariant return type lets callers use the root as a PadGridBottomDataFragmentLayout
    // without a cast.
    return rootView;
  }

  @NonNull
  public static DeviceFourItemBottomDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFourItemBottomDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. With attachToParent true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.device_four_item_bottom_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFourItemBottomDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is device_totton_mask, layout_des, the root cast, pad_time_tv, renewa_tv, then
    // tv_device_authrotaion. id is updated before each lookup, so a break carries the failing id.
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

      // Takes the root by cast, not by lookup. A root of another type throws ClassCastException
      // here, before the later lookups run.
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

      // This is reached only after all five lookups return views. The root fills both rootView and
      // layoutPadDataBottom.
      return new DeviceFourItemBottomDataLayoutBinding((PadGridBottomDataFragmentLayout) rootView,
          deviceTottonMask, layoutDes, (PadGridBottomDataFragmentLayout) rootView, padTimeTv,
          renewaTv, tvDeviceAuthrotaion);
    }
    // For example, if tv_device_authrotaion is missing, the first four checks pass and the last
    // one breaks with id still set to R.id.tv_device_authrotaion. The message then names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
