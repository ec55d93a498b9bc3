/*
 * Binds the device_three_grid_ads_tip_layout resource: a FrameLayout root, exposed as padAdsLayout
 * and through getRoot, that holds one required title TextView. inflate builds the tree and hands
 * its root to bind. bind looks up the title, casts the root and builds the binding, or throws a
 * NullPointerException naming the title's id if the title is absent.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DeviceThreeGridAdsTipLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView adTvTitle;

    @NonNull
    public final FrameLayout padAdsLayout;

    private DeviceThreeGridAdsTipLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull TextView adTvTitle, @NonNull FrameLayout padAdsLayout) {
        this.rootView = rootView;
        this.adTvTitle = adTvTitle;
        this.padAdsLayout = padAdsLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceThreeGridAdsTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceThreeGridAdsTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated FrameLayout root, not the parent, because attachToRoot is false.
        // Attaching is left to the check below, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.device_three_grid_ads_tip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceThreeGridAdsTipLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Only one child is required, so a break from this block always reports ad_tv_title.
            id = R.id.ad_tv_title;
            TextView adTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (adTvTitle == null) {
                break missingId;
            }

            // The root is the ads layout itself; a root that is not a FrameLayout throws
            // ClassCastException here, after the title has been found.
            FrameLayout padAdsLayout = (FrameLayout) rootView;

            return new DeviceThreeGridAdsTipLayoutBinding((FrameLayout) rootView, adTvTitle,
                    padAdsLayout);
        }
        // Turns the numeric id into its resource name, so the message reads as id/ad_tv_title
        // rather than as an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
