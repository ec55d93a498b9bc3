/*
 * Gives typed access to the views of the device_side_item_top_data_layout tree, whose root is a
 * PadGridTopDataFragmentLayout: two ImageViews, a mask view, two LinearLayouts and four TextViews.
 * inflate produces the tree and passes it to bind. bind fetches eight children by id in field
 * order and reuses the root as layoutPadDataTop. The first child not found ends binding with a
 * NullPointerException naming its id, so a holder is only ever built with every reference set.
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

public final class DeviceSideItemTopDataLayoutBinding implements ViewBinding {
  @NonNull
  private final PadGridTopDataFragmentLayout rootView;

  @NonNull
  public final ImageView funSetImv;

  @NonNull
  public final ImageView iconPadGradeImv;

  @NonNull
  public final TextView idcCode;

  @NonNull
  public final View layerTopMask;

  /**
   * Holds the same object as rootView; bind assigns it by casting the root, not by searching for
   * it.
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

  /**
   * Only bind calls this, and only after all eight child lookups succeeded.
   */
  private DeviceSideItemTopDataLayoutBinding(@NonNull PadGridTopDataFragmentLayout rootView,
      @NonNull ImageView funSetImv, @NonNull ImageView iconPadGradeImv, @NonNull TextView idcCode,
      @NonNull View layerTopMask, @NonNull PadGridTopDataFragmentLayout layoutPadDataTop,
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
  public static DeviceSideItemTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSideItemTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root instead of the parent. Attaching happens
    // afterwards, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.device_side_item_top_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSideItemTopDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup leave with one break, skipping the constructor.
    // Because id is reassigned before each lookup, the error reports the first absent view. For
    // example, if idc_code is missing, fun_set_imv and icon_pad_grade_imv were found, and the
    // message names idc_code.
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

      // The root stands in for layoutPadDataTop. The cast throws ClassCastException when the root
      // is not a PadGridTopDataFragmentLayout, before the remaining lookups run.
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

      // Last lookup; passing it means all nine view references, counting the root, are ready.
      id = R.id.pre_maintain_tv;
      TextView preMaintainTv = ViewBindings.findChildViewById(rootView, id);
      if (preMaintainTv == null) {
        break missingId;
      }

      // The root is cast again for the rootView slot; it is the same instance as layoutPadDataTop.
      return new DeviceSideItemTopDataLayoutBinding((PadGridTopDataFragmentLayout) rootView,
          funSetImv, iconPadGradeImv, idcCode, layerTopMask, layoutPadDataTop, layoutPadNormal,
          layoutPreMaintain, padNameTv, preMaintainDesMore, preMaintainTv);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
