/*
 * Holds typed references to the four text views of the common centered dialog layout: left and
 * right buttons, title and message. inflate creates the layout without attaching, optionally adds
 * it to parent, then delegates to bind. bind finds each view by id in order and throws a
 * NullPointerException naming the first id it could not find.
 */
package app.core;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.basecomp.R;

public final class CenterCommonDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvMsgContent;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitleContent;

    /**
     * Fields are set as given; bind is the only path here that checks them first.
     */
    public CenterCommonDialogBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView tvLeft,
                                     @NonNull TextView tvMsgContent,
                                     @NonNull TextView tvRight,
                                     @NonNull TextView tvTitleContent) {
        this.rootView = rootView;
        this.tvLeft = tvLeft;
        this.tvMsgContent = tvMsgContent;
        this.tvRight = tvRight;
        this.tvTitleContent = tvTitleContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        // parent is used only for layout params at this step. When attachToParent is true it must
        // be non-null or addView throws.
        View root = inflater.inflate(R.layout.basecomp_dialog_center_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CenterCommonDialogBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so the failure message after the chain names the view
        // that was actually missing.
        int id;
        id = R.id.tv_left;
        TextView tvLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvLeft != null) {
            id = R.id.tv_msg_content;
            TextView tvMsgContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMsgContent != null) {
                id = R.id.tv_right;
                TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvRight != null) {
                    id = R.id.tv_title_content;
                    TextView tvTitleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitleContent != null) {
                        // The root is cast to ConstraintLayout, so binding a tree with any other
                        // root type fails with ClassCastException even when all four views exist.
                        return new CenterCommonDialogBinding((ConstraintLayout) rootView,
                                tvLeft, tvMsgContent, tvRight, tvTitleContent);
                    }
                }
            }
        }

        // Reached only after some lookup returned null; the resource name makes the message
        // readable instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
