/*
 * Binds the views of the pad top-data layout to typed final fields; the layout's root is a
 * PadGridTopDataFragmentLayout. inflate builds the view tree from
 * R.layout.device_add_pad_top_data_layout and passes the root to bind. bind looks up each required
 * child by id. It either returns a binding that holds all of them or throws, naming the first id
 * it could not find. Callers then use the public fields for the children and getRoot for the root.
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

/**
 * The constructor is private, so instances come only from bind. As a result, every field is
 * non-null once an instance exists.
 */
public final class DeviceAddPadTopDataLayoutBinding implements ViewBinding {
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
   * This is the same object as rootView. The root itself is this view, so bind casts the root
   * instead of searching for it.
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

  private DeviceAddPadTopDataLayoutBinding(@NonNull PadGridTopDataFragmentLayout rootView,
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
    // The covariant return type lets callers use the root as a PadGridTopDataFragmentLayout
    // without a cast.
    return rootView;
  }

  @NonNull
  public static DeviceAddPadTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut has no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAddPadTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent but leaves attaching to the next step. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.device_add_pad_top_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAddPadTopDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches. When a check breaks out of this labeled block, id
    // still holds the first missing view's id for the error below. Lookups run in field order.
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

      // There is no lookup here because the root is this view. A root that is not a
      // PadGridTopDataFragmentLayout throws ClassCastException at this cast.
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

      // This line is reached only when all nine lookups succeed. The root is passed twice, once as
      // rootView and once as layoutPadDataTop.
      return new DeviceAddPadTopDataLayoutBinding((PadGridTopDataFragmentLayout) rootView,
          funSetImv, iconPadGradeImv, idcCode, layerTopMask,
          (PadGridTopDataFragmentLayout) rootView, layoutPadNormal, layoutPreMaintain, padNameTv,
          preMaintainDesMore, preMaintainTv);
    }
    // For example, if pad_name_tv is absent, id is R.id.pad_name_tv at the break. The message then
    // ends with its full resource name in the form package:id/pad_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
