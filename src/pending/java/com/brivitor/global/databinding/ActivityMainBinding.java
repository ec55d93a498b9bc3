/*
 * Binds the activity_main layout, whose root is a DrawerLayout, together with an ImageView and a
 * TextView found by id. Either inflate overload inflates the layout and passes the root to bind.
 * bind first casts the root to DrawerLayout, then looks up the two children. It throws if either
 * child is missing.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * This is the same object as rootView. bind fills it with a cast of the root, not with a
     * lookup, so it and getRoot return one DrawerLayout.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ImageView imvLogout;

    @NonNull
    public final TextView tvLogout;

    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull ImageView imvLogout, @NonNull TextView tvLogout) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.imvLogout = imvLogout;
        this.tvLogout = tvLogout;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached so that bind receives it rather than parent. The manual
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        int id;
        // The root cast above runs before this block, so a root that is not a DrawerLayout fails
        // with ClassCastException before any child lookup. Inside the block, id is set ahead of
        // each search, so a break leaves it naming the missing child.
        missingId: {
            id = R.id.imv_logout;
            ImageView imvLogout = ViewBindings.findChildViewById(rootView, id);
            if (imvLogout == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, imvLogout,
                    tvLogout);
        }
        // getResourceName gives the package:type/entry name of the missing id, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
