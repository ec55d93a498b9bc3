/*
 * Binds the activity_play layout, a FrameLayout root whose one required child is a
 * NoTouchViewPager, into final public fields. Both inflate overloads pass the inflated root to
 * bind. bind throws if the pager's id is not found under that root.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;
import com.brivitor.global.widget.NoTouchViewPager;

public final class ActivityPlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as the project's NoTouchViewPager, so the view with this id in the layout must be of
     * that class.
     */
    @NonNull
    public final NoTouchViewPager viewPagerPlay;

    private ActivityPlayBinding(@NonNull FrameLayout rootView,
            @NonNull NoTouchViewPager viewPagerPlay) {
        this.rootView = rootView;
        this.viewPagerPlay = viewPagerPlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind sees the layout root. When attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The single lookup still goes through the labelled block, so a missing pager leaves id
        // set to R.id.viewPager_play for the error below.
        missingId: {
            id = R.id.viewPager_play;
            NoTouchViewPager viewPagerPlay = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerPlay == null) {
                break missingId;
            }

            return new ActivityPlayBinding((FrameLayout) rootView, viewPagerPlay);
        }
        // Turns the missing id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
