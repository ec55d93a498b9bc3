/*
 * Binds the dialog_switch_cloud_phone layout, a LinearLayout root with an EditText and a
 * RecyclerView, into final public fields. Both inflate overloads inflate the layout and hand its
 * root to bind. bind can also be used directly on an existing root. bind builds the binding only
 * when both children are found.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

public final class DialogSwitchCloudPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView recyclerView;

    private DialogSwitchCloudPhoneBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etSearch, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSwitchCloudPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSwitchCloudPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind gets the layout root. If attachToParent
        // is true, parent must not be null, or addView fails.
        View root = inflater.inflate(R.layout.dialog_switch_cloud_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSwitchCloudPhoneBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Because id is set before each search, a break leaves it holding the missing view's id.
        // If et_search is absent, recycler_view is never looked up.
        missingId: {
            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new DialogSwitchCloudPhoneBinding((LinearLayout) rootView, etSearch,
                    recyclerView);
        }
        // Resolves the failing id to its package:type/entry name, so the thrown message names the
        // view and not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
