/*
 * Binds the dialog_network_lag_layout views, a LinearLayout root holding a CheckBox, an ImageView
 * and a TextView, into final public fields. Either inflate overload inflates the layout and passes
 * its root to bind. bind can also wrap a root that was inflated elsewhere. bind succeeds only when
 * all three children are present. Otherwise it throws a NullPointerException naming the first one
 * missing.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

public final class DialogNetworkLagLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbCancelReminder;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvConfirm;

    private DialogNetworkLagLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox cbCancelReminder, @NonNull ImageView ivClose,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.cbCancelReminder = cbCancelReminder;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNetworkLagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root has no container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNetworkLagLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params, because attachment is deferred to the
        // addView call below. As a result, bind receives the layout root and not parent. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_network_lag_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNetworkLagLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // id is reassigned before every lookup, so the break leaves it set to the missing view. If
        // cb_cancel_reminder is absent, the search stops at once and iv_close is never checked.
        missingId: {
            id = R.id.cb_cancel_reminder;
            CheckBox cbCancelReminder = ViewBindings.findChildViewById(rootView, id);
            if (cbCancelReminder == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null. The cast fails with
            // ClassCastException if the root is not a LinearLayout.
            return new DialogNetworkLagLayoutBinding((LinearLayout) rootView, cbCancelReminder,
                    ivClose, tvConfirm);
        }
        // The resource name, in package:type/entry form, replaces the bare integer id in the error
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
