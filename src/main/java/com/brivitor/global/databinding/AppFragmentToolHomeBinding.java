/*
 * Binds the views of the app_fragment_tool_home layout, whose root is a FrameLayout with four
 * required children, into final public fields. Both inflate overloads end in bind, which can also
 * be called directly on a root that was inflated elsewhere. bind looks up each child by id and
 * builds the binding only when all four are found; otherwise it throws. Once built, the binding
 * never changes, and getRoot returns the FrameLayout to use as the view.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

public final class AppFragmentToolHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View communtifyLayout;

    @NonNull
    public final ImageView contactFab;

    @NonNull
    public final RecyclerView toolRv;

    @NonNull
    public final View viewStatusBar;

    private AppFragmentToolHomeBinding(@NonNull FrameLayout rootView,
            @NonNull View communtifyLayout, @NonNull ImageView contactFab,
            @NonNull RecyclerView toolRv, @NonNull View viewStatusBar) {
        this.rootView = rootView;
        this.communtifyLayout = communtifyLayout;
        this.contactFab = contactFab;
        this.toolRv = toolRv;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppFragmentToolHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout params from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppFragmentToolHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes the inflater return the layout's own root rather than parent,
        // so bind always receives that root. Attaching is done by hand below. When attachToParent
        // is true, parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.app_fragment_tool_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppFragmentToolHomeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each id is stored before its search, so after a break it names the view that was not
        // found. Checks run in field order. For example, if contact_fab is absent, tool_rv and
        // view_statusBar are never looked up.
        missingId: {
            id = R.id.communtify_layout;
            View communtifyLayout = ViewBindings.findChildViewById(rootView, id);
            if (communtifyLayout == null) {
                break missingId;
            }

            id = R.id.contact_fab;
            ImageView contactFab = ViewBindings.findChildViewById(rootView, id);
            if (contactFab == null) {
                break missingId;
            }

            id = R.id.tool_rv;
            RecyclerView toolRv = ViewBindings.findChildViewById(rootView, id);
            if (toolRv == null) {
                break missingId;
            }

            id = R.id.view_statusBar;
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // This cast throws ClassCastException if rootView is not a FrameLayout, for example
            // when bind is handed the root of a different layout.
            return new AppFragmentToolHomeBinding((FrameLayout) rootView, communtifyLayout,
                    contactFab, toolRv, viewStatusBar);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows a readable id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
