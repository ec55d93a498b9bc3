/*
 * Binds device_item_one_mode_vertical_top_data_layout to typed fields, with a
 * PadGridTopDataFragmentLayout root exposed both by getRoot and as layoutPadDataTop. It requires
 * the same children as DeviceFourItemTopDataLayoutBinding plus fun_set_imv. Both inflate overloads
 * end in bind, which checks each child by id in turn, throws with the resource name of the first
 * one absent, and otherwise passes them all to the private constructor.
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
import com.brivitor.device.widget.PadGridTopDataFragmentLayout;

public final class DeviceItemOneModeVerticalTopDataLayoutBinding implements ViewBinding {
  @NonNull
  private final PadGridTopDataFragmentLayout rootView;

  /**
   * Only this top-data binding requires fun_set_imv. Because its lookup runs first, a missing one
   * is reported before any other absent id.
   */
  @NonNull
  public final ImageView funSetImv;

  @NonNull
  public final ImageView iconPadGradeImv;

  @NonNull
  public final TextView idcCode;

  @NonNull
  public final View layerTopMask;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final PadGridTopDataFragmentLayout layoutPadDataTop;

  @NonNull
  public final LinearLayout layoutPadNormal;

  @NonNull
  public final LinearLayout layoutPreMaintain;

  @NonNull
  public final TextView padNameTv;

  @NonNull
  public final TextView preMaintainDesMore;

  @NonNull
  public final TextView preMaintainTv;

  private DeviceItemOneModeVerticalTopDataLayoutBinding(
      @NonNull PadGridTopDataFragmentLayout rootView, @NonNull ImageView funSetImv,
      @NonNull ImageView iconPadGradeImv, @NonNull TextView idcCode, @NonNull View layerTopMask,
      @NonNull PadGridTopDataFragmentLayout layoutPadDataTop,
      @NonNull LinearLayout layoutPadNormal, @NonNull LinearLayout layoutPreMaintain,
      @NonNull TextView padNameTv, @NonNull TextView preMaintainDesMore,
      @NonNull TextView preMaintainTv) {
    this.rootView = rootView;
    this.funSetImv = funSetImv;
    this.iconPadGradeImv = iconPadGradeImv;
    this.idcCode = idcCode;
    this.layerTopMask = layerTopMask;
    this.layoutPadDataTop = layoutPadDataTop;
    this.layoutPadNormal = layoutPadNormal;
    this.layoutPreMaintain = layoutPreMaintain;
    this.padNameTv = padNameTv;
    this.preMaintainDesMore = preMaintainDesMore;
    this.preMaintainTv = preMaintainTv;
  }

  @Override
  @NonNull
  public PadGridTopDataFragmentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemOneModeVerticalTopDataLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemOneModeVerticalTopDataLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root without attaching it, so inflate returns the
    // root for bind. addView attaches it afterwards and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.device_item_one_mode_vertical_top_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemOneModeVerticalTopDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view that was not found. For
    // example, with both fun_set_imv and pad_name_tv absent, only fun_set_imv is reported.
    missingId: {
      id = R.id.fun_set_imv;
      ImageView funSetImv = ViewBindings.findChildViewById(rootView, id);
      if (funSetImv == null) {
        break missingId;
      }

      id = R.id.icon_pad_grade_imv;
      ImageView iconPadGradeImv = ViewBindings.findChildViewById(rootView, id);
      if (iconPadGradeImv == null) {
        break missingId;
      }

      id = R.id.idc_code;
      TextView idcCode = ViewBindings.findChildViewById(rootView, id);
      if (idcCode == null) {
        break missingId;
      }

      id = R.id.layer_top_mask;
      View layerTopMask = ViewBindings.findChildViewById(rootView, id);
      if (layerTopMask == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches the root's descendants, not the root. A
      // root of another type throws ClassCastException here.
      PadGridTopDataFragmentLayout layoutPadDataTop = (PadGridTopDataFragmentLayout) rootView;

      id = R.id.layout_pad_normal;
      LinearLayout layoutPadNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutPadNormal == null) {
        break missingId;
      }

      id = R.id.layout_pre_maintain;
      LinearLayout layoutPreMaintain = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreMaintain == null) {
        break missingId;
      }

      id = R.id.pad_name_tv;
      TextView padNameTv = ViewBindings.findChildViewById(rootView, id);
      if (padNameTv == null) {
        break missingId;
      }

      id = R.id.pre_maintain_des_more;
      TextView preMaintainDesMore = ViewBindings.findChildViewById(rootView, id);
      if (preMaintainDesMore == null) {
        break missingId;
      }

      id = R.id.pre_maintain_tv;
      TextView preMaintainTv = ViewBindings.findChildViewById(rootView, id);
      if (preMaintainTv == null) {
        break missingId;
      }

      return new DeviceItemOneModeVerticalTopDataLayoutBinding((PadGridTopDataFragmentLayout) rootView,
          funSetImv, iconPadGradeImv, idcCode, layerTopMask, layoutPadDataTop, layoutPadNormal,
          layoutPreMaintain, padNameTv, preMaintainDesMore, preMaintainTv);
    }
    // getResourceName converts the failed id into its full resource name, giving a message that
    // ends in something like id/fun_set_imv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
