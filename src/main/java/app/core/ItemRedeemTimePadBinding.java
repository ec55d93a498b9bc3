/*
 * View binding of one pad row of the redeem-time list (item_redeem_time_pad): the card, its toggle, grade image, name, time left and the hour stepper.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class ItemRedeemTimePadBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout cardRoot;
    public final ImageView ivToggle;
    public final ImageView ivGrade;
    public final TextView tvPadName;
    public final TextView tvLeftTime;
    public final TextView tvDecrement;
    public final TextView tvSelectedHours;
    public final TextView tvIncrement;

    public ItemRedeemTimePadBinding(FrameLayout rootView, LinearLayout cardRoot, ImageView ivToggle, ImageView ivGrade, TextView tvPadName, TextView tvLeftTime, TextView tvDecrement, TextView tvSelectedHours, TextView tvIncrement) {
        this.rootView = rootView;
        this.cardRoot = cardRoot;
        this.ivToggle = ivToggle;
        this.ivGrade = ivGrade;
        this.tvPadName = tvPadName;
        this.tvLeftTime = tvLeftTime;
        this.tvDecrement = tvDecrement;
        this.tvSelectedHours = tvSelectedHours;
        this.tvIncrement = tvIncrement;
    }

    public static ItemRedeemTimePadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRedeemTimePadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_redeem_time_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRedeemTimePadBinding bind(View rootView) {
        int id;
        id = R.id.card_root;
        LinearLayout cardRoot = ViewBindings.findChildViewById(rootView, id);
        if (cardRoot == null) {
            throw missing(rootView, id);
        }
        id = R.id.iv_toggle;
        ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
        if (ivToggle == null) {
            throw missing(rootView, id);
        }
        id = R.id.iv_grade;
        ImageView ivGrade = ViewBindings.findChildViewById(rootView, id);
        if (ivGrade == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_pad_name;
        TextView tvPadName = ViewBindings.findChildViewById(rootView, id);
        if (tvPadName == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_left_time;
        TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
        if (tvLeftTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_decrement;
        TextView tvDecrement = ViewBindings.findChildViewById(rootView, id);
        if (tvDecrement == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_selected_hours;
        TextView tvSelectedHours = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectedHours == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_increment;
        TextView tvIncrement = ViewBindings.findChildViewById(rootView, id);
        if (tvIncrement == null) {
            throw missing(rootView, id);
        }
        return new ItemRedeemTimePadBinding((FrameLayout) rootView, cardRoot, ivToggle, ivGrade, tvPadName, tvLeftTime, tvDecrement, tvSelectedHours, tvIncrement);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
