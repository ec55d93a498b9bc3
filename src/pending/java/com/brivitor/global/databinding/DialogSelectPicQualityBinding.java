/*
 * Binds the dialog_select_pic_quality layout, a LinearLayout root with five TextViews, into final
 * public fields. Both inflate overloads inflate the layout and pass the root to bind. bind can
 * also be given an already inflated root. bind looks up the five TextViews in field order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first one missing.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

public final class DialogSelectPicQualityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names follow the view ids, so tv_240p becomes tv240p: the underscore is dropped and
     * the letter after it kept as is.
     */
    @NonNull
    public final TextView tv240p;

    @NonNull
    public final TextView tv360p;

    @NonNull
    public final TextView tv480p;

    @NonNull
    public final TextView tv720p;

    @NonNull
    public final TextView tvAuto;

    private DialogSelectPicQualityBinding(@NonNull LinearLayout rootView, @NonNull TextView tv240p,
            @NonNull TextView tv360p, @NonNull TextView tv480p, @NonNull TextView tv720p,
            @NonNull TextView tvAuto) {
        this.rootView = rootView;
        this.tv240p = tv240p;
        this.tv360p = tv360p;
        this.tv480p = tv480p;
        this.tv720p = tv720p;
        this.tvAuto = tvAuto;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectPicQualityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectPicQualityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout root that bind expects.
        // Attachment, if asked for, follows through addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_select_pic_quality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectPicQualityBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id is set before each search. If tv_480p is missing, tv_240p and tv_360p are found
        // first, the break leaves id as R.id.tv_480p, and tv_720p and tv_auto are never checked.
        missingId: {
            id = R.id.tv_240p;
            TextView tv240p = ViewBindings.findChildViewById(rootView, id);
            if (tv240p == null) {
                break missingId;
            }

            id = R.id.tv_360p;
            TextView tv360p = ViewBindings.findChildViewById(rootView, id);
            if (tv360p == null) {
                break missingId;
            }

            id = R.id.tv_480p;
            TextView tv480p = ViewBindings.findChildViewById(rootView, id);
            if (tv480p == null) {
                break missingId;
            }

            id = R.id.tv_720p;
            TextView tv720p = ViewBindings.findChildViewById(rootView, id);
            if (tv720p == null) {
                break missingId;
            }

            id = R.id.tv_auto;
            TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
            if (tvAuto == null) {
                break missingId;
            }

            // Reached only when all five TextViews were found. A root that is not a LinearLayout
            // makes this cast throw ClassCastException.
            return new DialogSelectPicQualityBinding((LinearLayout) rootView, tv240p, tv360p,
                    tv480p, tv720p, tvAuto);
        }
        // The missing id is resolved to its package:type/entry name, so the exception names the
        // view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
