/*
 * View binding of the redeem-time page (app_fragment_redeem_time): state layout, refresh layout around the pad list, and the confirm button.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.baselibrary.state.MultipleStateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class RedeemTimeBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MultipleStateLayout stateLayout;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView tvConfirm;

    public RedeemTimeBinding(LinearLayout rootView, MultipleStateLayout stateLayout, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView tvConfirm) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.tvConfirm = tvConfirm;
    }

    public static RedeemTimeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RedeemTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_fragment_redeem_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RedeemTimeBinding bind(View rootView) {
        int id;
        id = R.id.state_layout;
        MultipleStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
        if (stateLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_confirm;
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvConfirm == null) {
            throw missing(rootView, id);
        }
        return new RedeemTimeBinding((LinearLayout) rootView, stateLayout, refreshLayout, recyclerView, tvConfirm);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
