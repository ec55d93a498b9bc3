/*
 * Binds the views of the device_three_item_top_data_layout resource to typed public fields for
 * callers that fill in a grid item's top data area. The inflate overloads build the tree and pass
 * its root to bind. bind also accepts a tree inflated elsewhere. It searches nine required
 * children by id in a fixed order, casts the root to PadGridTopDataFragmentLayout and passes
 * everything to the private constructor. If a child is absent, bind throws a NullPointerException
 * naming the first missing id, and no binding is created.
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

public final class DeviceThreeItemTopDataLayoutBinding implements ViewBinding {
    /**
     * Identical to layoutPadDataTop; it is held separately so getRoot can return it with its
     * concrete type.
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
     * Reachable only from bind once every lookup has succeeded, so none of these final fields can
     * be null.
     */
    private DeviceThreeItemTopDataLayoutBinding(@NonNull PadGridTopDataFragmentLayout rootView,
            @NonNull ImageView funSetImv, @NonNull ImageView iconPadGradeImv,
            @NonNull TextView idcCode, @NonNull View layerTopMask,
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
    public static DeviceThreeItemTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceThreeItemTopDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call yields the layout root that bind expects, while the
        // parent, if given, still shapes its layout params.
        View root = inflater.inflate(R.layout.device_three_item_top_data_layout, parent, false);
        if (attachToParent) {
            // Assumes a non-null parent whenever attachToParent is true, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceThreeItemTopDataLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is assigned before every search, so when a check breaks out it still holds the id
        // that failed. For example, with fun_set_imv present but icon_pad_grade_imv missing, the
        // block exits at the second check, the remaining seven children are not searched, and the
        // error names icon_pad_grade_imv.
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

            // The root serves as layoutPadDataTop, so no lookup is needed. If the root is not a
            // PadGridTopDataFragmentLayout, a ClassCastException is raised here, after four
            // children have already been found.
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

            // Only reached after all nine searches returned a view; funSetImv is the one child
            // this layout needs beyond the six-item version.
            return new DeviceThreeItemTopDataLayoutBinding((PadGridTopDataFragmentLayout) rootView,
                    funSetImv, iconPadGradeImv, idcCode, layerTopMask, layoutPadDataTop,
                    layoutPadNormal, layoutPreMaintain, padNameTv, preMaintainDesMore,
                    preMaintainTv);
        }
        // The resource name is in package:type/entry form, so the message ends with text like
        // id/fun_set_imv and points at the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
