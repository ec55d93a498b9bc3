/*
 * Gives typed access to the views of the device_six_item_bottom_data_layout tree, whose root is a
 * PadGridBottomDataFragmentLayout: a mask view, an ImageView, a LinearLayout and two TextViews.
 * inflate builds the tree, optionally adds it to a parent, and passes it to bind. bind looks up
 * five children in field order and reuses the root as layoutPadDataBottom. It throws naming the
 * first missing id, so the private constructor only ever receives found views.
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
import com.brivitor.device.widget.PadGridBottomDataFragmentLayout;

public final class DeviceSixItemBottomDataLayoutBinding implements ViewBinding {
  @NonNull
  private final PadGridBottomDataFragmentLayout rootView;

  @NonNull
  public final View deviceTottonMask;

  @NonNull
  public final ImageView iconPadGradeImv;

  @NonNull
  public final LinearLayout layoutDes;

  /**
   * The same instance as rootView, assigned by casting the root rather than by a lookup.
   */
  @NonNull
  public final PadGridBottomDataFragmentLayout layoutPadDataBottom;

  @NonNull
  public final TextView padTimeTv;

  @NonNull
  public final TextView tvDeviceAuthrotaion;

  /**
   * Private, called solely from bind after all five lookups succeeded.
   */
  private DeviceSixItemBottomDataLayoutBinding(@NonNull PadGridBottomDataFragmentLayout rootView,
      @NonNull View deviceTottonMask, @NonNull ImageView iconPadGradeImv,
      @NonNull LinearLayout layoutDes,
      @NonNull PadGridBottomDataFragmentLayout layoutPadDataBottom, @NonNull TextView padTimeTv,
      @NonNull TextView tvDeviceAuthrotaion) {
    this.rootView = rootView;
    this.deviceTottonMask = deviceTottonMask;
    this.iconPadGradeImv = iconPadGradeImv;
    this.layoutDes = layoutDes;
    this.layoutPadDataBottom = layoutPadDataBottom;
    this.padTimeTv = padTimeTv;
    this.tvDeviceAuthrotaion = tvDeviceAuthrotaion;
  }

  @Override
  @NonNull
  public PadGridBottomDataFragmentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSixItemBottomDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSixItemBottomDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the inflated root for bind. When attachToParent is true
    // the root is added by hand, so parent must be non-null then.
    View root = inflater.inflate(R.layout.device_six_item_bottom_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSixItemBottomDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break out of this block carries the id of the first
    // view not found to the throw below.
    missingId: {
      id = R.id.device_totton_mask;
      View deviceTottonMask = ViewBindings.findChildViewById(rootView, id);
      if (deviceTottonMask == null) {
        break missingId;
      }

      id = R.id.icon_pad_grade_imv;
      ImageView iconPadGradeImv = ViewBindings.findChildViewById(rootView, id);
      if (iconPadGradeImv == null) {
        break missingId;
      }

      id = R.id.layout_des;
      LinearLayout layoutDes = ViewBindings.findChildViewById(rootView, id);
      if (layoutDes == null) {
        break missingId;
      }

      // No search for this one: the root is cast and used directly, throwing ClassCastException if
      // it is not a PadGridBottomDataFragmentLayout.
      PadGridBottomDataFragmentLayout layoutPadDataBottom = (PadGridBottomDataFragmentLayout) rootView;

      id = R.id.pad_time_tv;
      TextView padTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (padTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_device_authrotaion;
      TextView tvDeviceAuthrotaion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceAuthrotaion == null) {
        break missingId;
      }

      // Reached only once the five child lookups returned views; the root fills both rootView and
      // layoutPadDataBottom.
      return new DeviceSixItemBottomDataLayoutBinding((PadGridBottomDataFragmentLayout) rootView,
          deviceTottonMask, iconPadGradeImv, layoutDes, layoutPadDataBottom, padTimeTv,
          tvDeviceAuthrotaion);
    }
    // Runs only after a break. The recorded id becomes a resource name, so the exception text
    // reads as an id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
