/*
 * Gives typed access to the views of the device_side_item_bottom_data_layout tree, whose root is a
 * PadGridBottomDataFragmentLayout: a mask view, a LinearLayout and three TextViews. inflate
 * creates the tree, optionally adds it to a parent, and hands it to bind. bind resolves the
 * children in field order and stops at the first missing one, throwing with that id's resource
 * name. The root object is held twice, as rootView and as layoutPadDataBottom.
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

public final class DeviceSideItemBottomDataLayoutBinding implements ViewBinding {
  @NonNull
  private final PadGridBottomDataFragmentLayout rootView;

  @NonNull
  public final View deviceTottonMask;

  @NonNull
  public final LinearLayout layoutDes;

  @NonNull
  public final PadGridBottomDataFragmentLayout layoutPadDataBottom;

  @NonNull
  public final TextView padTimeTv;

  @NonNull
  public final TextView renewaTv;

  @NonNull
  public final TextView tvDeviceAuthrotaion;

  /**
   * Reached only from bind after every lookup succeeded, so none of the view fields is null.
   */
  private DeviceSideItemBottomDataLayoutBinding(@NonNull PadGridBottomDataFragmentLayout rootView,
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
  public static DeviceSideItemBottomDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSideItemBottomDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the inflated root rather than the parent,
    // which bind needs. The parent still supplies layout parameters, and when attachToParent is
    // true it must not be null.
    View root = inflater.inflate(R.layout.device_side_item_bottom_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSideItemBottomDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup. A null result jumps past the constructor call to
    // the throw below, which turns the recorded id into a resource name such as the one for
    // renewa_tv.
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

      // No lookup is made here: the root view itself becomes layoutPadDataBottom, and the cast
      // throws ClassCastException if the root is another type.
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

      // Only reached when the five lookups above all returned views.
      return new DeviceSideItemBottomDataLayoutBinding((PadGridBottomDataFragmentLayout) rootView,
          deviceTottonMask, layoutDes, layoutPadDataBottom, padTimeTv, renewaTv,
          tvDeviceAuthrotaion);
    }
    // getResourceName runs only on this failure path, to turn the numeric id into a readable name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
