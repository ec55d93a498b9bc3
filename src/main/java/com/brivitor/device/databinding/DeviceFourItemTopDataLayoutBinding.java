/*
 * Binds the views of device_four_item_top_data_layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind. bind fetches each required child
 * by id in a fixed order, throws with the resource name of the first one it cannot find, and
 * otherwise passes every view to the private constructor. The PadGridTopDataFragmentLayout root is
 * exposed twice: through getRoot and as layoutPadDataTop.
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

public final class DeviceFourItemTopDataLayoutBinding implements ViewBinding {
  @NonNull
  private final PadGridTopDataFragmentLayout rootView;

  @NonNull
  public final ImageView iconPadGradeImv;

  @NonNull
  public final TextView idcCode;

  @NonNull
  public final View layerTopMask;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by a child lookup.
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

  private DeviceFourItemTopDataLayoutBinding(@NonNull PadGridTopDataFragmentLayout rootView,
      @NonNull ImageView iconPadGradeImv, @NonNull TextView idcCode, @NonNull View layerTopMask,
      @NonNull PadGridTopDataFragmentLayout layoutPadDataTop, @NonNull LinearLayout layoutPadNormal,
      @NonNull LinearLayout layoutPreMaintain, @NonNull TextView padNameTv,
      @NonNull TextView preMaintainDesMore, @NonNull TextView preMaintainTv) {
    this.rootView = rootView;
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
  public static DeviceFourItemTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFourItemTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its LayoutParams apply to the root's layout attributes.
    // Attaching is left to addView so that inflate returns the root itself, which bind needs,
    // rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.device_four_item_top_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFourItemTopDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so only the first missing view in lookup order is reported. For example, if pad_name_tv and
    // pre_maintain_tv are both absent, only pad_name_tv is named.
    missingId: {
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

      // The root is taken by cast, not looked up, since findChildViewById searches beneath the
      // root. A root of another type throws ClassCastException here.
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

      return new DeviceFourItemTopDataLayoutBinding((PadGridTopDataFragmentLayout) rootView,
          iconPadGradeImv, idcCode, layerTopMask, layoutPadDataTop, layoutPadNormal,
          layoutPreMaintain, padNameTv, preMaintainDesMore, preMaintainTv);
    }
    // getResourceName turns the numeric id into its full resource name, so the message ends in
    // something like id/pad_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
