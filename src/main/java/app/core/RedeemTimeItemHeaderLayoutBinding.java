/*
 * View binding of the redeem-time list header (redeem_time_item_header_layout): the estimated usage and the reset action.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class RedeemTimeItemHeaderLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvEstUsage;
    public final TextView tvReset;

    public RedeemTimeItemHeaderLayoutBinding(LinearLayout rootView, TextView tvEstUsage, TextView tvReset) {
        this.rootView = rootView;
        this.tvEstUsage = tvEstUsage;
        this.tvReset = tvReset;
    }

    public static RedeemTimeItemHeaderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RedeemTimeItemHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.redeem_time_item_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedeemTimeItemHeaderLayoutBinding bind(View rootView) {
        int id;
        id = R.id.tv_est_usage;
        TextView tvEstUsage = ViewBindings.findChildViewById(rootView, id);
        if (tvEstUsage == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_reset;
        TextView tvReset = ViewBindings.findChildViewById(rootView, id);
        if (tvReset == null) {
            throw missing(rootView, id);
        }
        return new RedeemTimeItemHeaderLayoutBinding((LinearLayout) rootView, tvEstUsage, tvReset);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
