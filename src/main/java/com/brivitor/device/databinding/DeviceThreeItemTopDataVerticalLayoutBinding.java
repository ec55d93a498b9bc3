/*
 * Binds the views of the device_three_item_top_data_vertical_layout resource to typed public
 * fields. It carries the same fields, root type and lookup order as
 * DeviceThreeItemTopDataLayoutBinding, so both layouts can be driven by the same kind of caller
 * code. inflate builds the tree and hands the root to bind. bind searches nine required children
 * in order, casts the root to PadGridTopDataFragmentLayout and constructs the binding. Any absent
 * child ends binding with a NullPointerException that names the first id not found.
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

public final class DeviceThreeItemTopDataVerticalLayoutBinding implements ViewBinding {
    /**
     * Holds the same object as layoutPadDataTop, typed for getRoot.
     */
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
     * Private; bind is the only path in, and it calls this only after every child was found, so
     * each field is non-null and never reassigned.
     */
    private DeviceThreeItemTopDataVerticalLayoutBinding(
            @NonNull PadGridTopDataFragmentLayout rootView, @NonNull ImageView funSetImv,
            @NonNull ImageView iconPadGradeImv, @NonNull TextView idcCode,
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
    public static DeviceThreeItemTopDataVerticalLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceThreeItemTopDataVerticalLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The vertical resource is the only difference from the three-item binding's inflate.
        // attachToRoot is false so the inflater returns the layout root, which bind needs.
        View root = inflater.inflate(R.layout.device_three_item_top_data_vertical_layout, parent,
                false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent, because addView is invoked on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceThreeItemTopDataVerticalLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Because id is set just before each search, a break leaves the failing id in it. For
        // instance, if only pre_maintain_tv is missing, eight searches succeed, the ninth breaks,
        // and the error message names pre_maintain_tv.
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

            // The root itself is layoutPadDataTop. A root of a different class fails this cast
            // with ClassCastException, not the NullPointerException used for missing children, and
            // only once the four lookups above have passed.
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

            // Only reached when all nine children were found.
            return new DeviceThreeItemTopDataVerticalLayoutBinding(
                    (PadGridTopDataFragmentLayout) rootView, funSetImv, iconPadGradeImv, idcCode,
                    layerTopMask, layoutPadDataTop, layoutPadNormal, layoutPreMaintain, padNameTv,
                    preMaintainDesMore, preMaintainTv);
        }
        // Converts the stored id to its package:type/entry name so the message identifies the
        // missing view by name, e.g. ending in id/pre_maintain_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
