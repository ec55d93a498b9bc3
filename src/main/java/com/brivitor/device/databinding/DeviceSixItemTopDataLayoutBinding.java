/*
 * Binds the views of the device_six_item_top_data_layout resource to typed public fields, so
 * callers can use them without looking each one up. The static inflate methods build the view tree
 * and pass its root to bind. bind can also wrap a tree that was inflated somewhere else. It finds
 * each required child by id in a fixed order and hands the results to the private constructor. The
 * root must be a PadGridTopDataFragmentLayout, and the same object is exposed through getRoot and
 * as layoutPadDataTop. A missing child stops binding with a NullPointerException that names the
 * first absent id.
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

public final class DeviceSixItemTopDataLayoutBinding implements ViewBinding {
    @NonNull
    private final PadGridTopDataFragmentLayout rootView;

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
     * Private, so instances come only from bind after every lookup has succeeded; each field is
     * therefore non-null and fixed for the life of the binding.
     */
    private DeviceSixItemTopDataLayoutBinding(@NonNull PadGridTopDataFragmentLayout rootView,
            @NonNull ImageView iconPadGradeImv, @NonNull TextView idcCode,
            @NonNull View layerTopMask, @NonNull PadGridTopDataFragmentLayout layoutPadDataTop,
            @NonNull LinearLayout layoutPadNormal, @NonNull LinearLayout layoutPreMaintain,
            @NonNull TextView padNameTv, @NonNull TextView preMaintainDesMore,
            @NonNull TextView preMaintainTv) {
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
    public static DeviceSixItemTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSixItemTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attachToRoot is false, so the inflater returns
        // the layout root rather than the parent; bind needs that root.
        View root = inflater.inflate(R.layout.device_six_item_top_data_layout, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, because this call is
            // made on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceSixItemTopDataLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores its id before searching, so after a break id names the view that was
        // not found. For example, if layout_pre_maintain is absent, the block is left at that
        // check with id set to R.id.layout_pre_maintain, and the three later children are never
        // searched.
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

            // The root itself is the layoutPadDataTop view, so it is cast rather than looked up. A
            // root of another type fails here with ClassCastException, but only after the three
            // lookups above have succeeded.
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

            // Reached only when all eight lookups returned a view.
            return new DeviceSixItemTopDataLayoutBinding((PadGridTopDataFragmentLayout) rootView,
                    iconPadGradeImv, idcCode, layerTopMask, layoutPadDataTop, layoutPadNormal,
                    layoutPreMaintain, padNameTv, preMaintainDesMore, preMaintainTv);
        }
        // getResourceName returns the package:type/entry form, so the message ends in text such as
        // id/pad_name_tv, naming the child the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
