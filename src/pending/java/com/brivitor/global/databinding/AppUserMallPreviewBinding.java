/*
 * Binds the app_user_mall_preview layout into final public fields: a LinearLayout root, a
 * ShakeImageView, an ImageView, four LinearLayout rows and two TextViews. The inflate overloads
 * inflate the layout and pass its root to bind. bind can also take a root inflated elsewhere. bind
 * looks up all eight children in field order and returns a binding only when every one is present.
 * Otherwise it throws a NullPointerException naming the first one absent.
 */
package com.brivitor.global.databinding;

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

import com.brivitor.global.R;

import brivitor.netlibrary.widget.ShakeImageView;

public final class AppUserMallPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as ShakeImageView from brivitor.netlibrary, so the view with this id in the layout
     * must be that class or a subclass of it.
     */
    @NonNull
    public final ShakeImageView imvSapphireShake;

    @NonNull
    public final ImageView imvShop;

    @NonNull
    public final LinearLayout llCoupon;

    @NonNull
    public final LinearLayout llOrder;

    @NonNull
    public final LinearLayout llSapphire;

    @NonNull
    public final LinearLayout llShop;

    @NonNull
    public final TextView tvCoupon;

    @NonNull
    public final TextView tvSapphireSum;

    private AppUserMallPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull ShakeImageView imvSapphireShake, @NonNull ImageView imvShop,
            @NonNull LinearLayout llCoupon, @NonNull LinearLayout llOrder,
            @NonNull LinearLayout llSapphire, @NonNull LinearLayout llShop,
            @NonNull TextView tvCoupon, @NonNull TextView tvSapphireSum) {
        this.rootView = rootView;
        this.imvSapphireShake = imvSapphireShake;
        this.imvShop = imvShop;
        this.llCoupon = llCoupon;
        this.llOrder = llOrder;
        this.llSapphire = llSapphire;
        this.llShop = llShop;
        this.tvCoupon = tvCoupon;
        this.tvSapphireSum = tvSapphireSum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppUserMallPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false yields a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppUserMallPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the call returns the layout root for bind, with attaching done by
        // hand afterwards. A true attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.app_user_mall_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppUserMallPreviewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id is assigned before each of the eight searches. If ll_order is missing,
        // imv_sapphire_shake, imv_shop and ll_coupon are found first. The break then leaves id as
        // R.id.ll_order, and ll_sapphire, ll_shop, tv_coupon and tv_sapphire_sum are never
        // searched for.
        missingId: {
            id = R.id.imv_sapphire_shake;
            ShakeImageView imvSapphireShake = ViewBindings.findChildViewById(rootView, id);
            if (imvSapphireShake == null) {
                break missingId;
            }

            id = R.id.imv_shop;
            ImageView imvShop = ViewBindings.findChildViewById(rootView, id);
            if (imvShop == null) {
                break missingId;
            }

            id = R.id.ll_coupon;
            LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
            if (llCoupon == null) {
                break missingId;
            }

            id = R.id.ll_order;
            LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
            if (llOrder == null) {
                break missingId;
            }

            id = R.id.ll_sapphire;
            LinearLayout llSapphire = ViewBindings.findChildViewById(rootView, id);
            if (llSapphire == null) {
                break missingId;
            }

            id = R.id.ll_shop;
            LinearLayout llShop = ViewBindings.findChildViewById(rootView, id);
            if (llShop == null) {
                break missingId;
            }

            id = R.id.tv_coupon;
            TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tvCoupon == null) {
                break missingId;
            }

            id = R.id.tv_sapphire_sum;
            TextView tvSapphireSum = ViewBindings.findChildViewById(rootView, id);
            if (tvSapphireSum == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new AppUserMallPreviewBinding((LinearLayout) rootView, imvSapphireShake, imvShop,
                    llCoupon, llOrder, llSapphire, llShop, tvCoupon, tvSapphireSum);
        }
        // The resource name of the failing id, in package:type/entry form, makes the thrown
        // message identify the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
