/*
 * Binds the device_item_top_data_layout layout, whose root is a PadGridTopDataFragmentLayout, to
 * typed view references. inflate builds the tree from the layout resource, optionally adds it to a
 * parent, and passes the root to bind. bind resolves nine children by id in a fixed order, then
 * builds the object with those children plus the root. Callers then read the public final fields
 * directly. The first child that cannot be found stops binding with a NullPointerException that
 * carries its resource name, so no partly filled binding is ever returned.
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

public final class DeviceItemTopDataLayoutBinding implements ViewBinding {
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
   * Refers to the same view as rootView, since bind casts the root rather than looking it up.
   * Changing layoutPadDataTop's state therefore changes what getRoot returns.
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

  private DeviceItemTopDataLayoutBinding(@NonNull PadGridTopDataFragmentLayout rootView,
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
  public static DeviceItemTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached even when a parent is given, and the parent then serves only
    // to produce layout params. addView runs only for attachToParent true, which makes a non-null
    // parent a precondition in that case.
    View root = inflater.inflate(R.layout.device_item_top_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemTopDataLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves the block with id still set to the lookup that returned null, and execution
    // falls through to the throw below. The lookups run in field order, so if both idc_code and
    // pad_name_tv were absent, the error would name idc_code, because it is checked third and
    // pad_name_tv seventh.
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

      // The root is cast rather than searched for. A root of any other type ends bind with a
      // ClassCastException instead of the NullPointerException used for missing children.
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

      // This line is reached only when all nine lookups returned non-null, so every public field
      // of the result holds a view.
      return new DeviceItemTopDataLayoutBinding((PadGridTopDataFragmentLayout) rootView, funSetImv,
          iconPadGradeImv, idcCode, layerTopMask, layoutPadDataTop, layoutPadNormal,
          layoutPreMaintain, padNameTv, preMaintainDesMore, preMaintainTv);
    }
    // getResourceName converts the integer id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
