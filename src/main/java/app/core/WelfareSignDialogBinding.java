/*
 * View binding of the check-in reminder dialog (welfare_dialog_sign): close icon, streak text, the gems and
 * day names of the seven days, and the sign-in button.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class WelfareSignDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView ivClose;
    public final TextView tvContinuousDays;
    public final TextView tvGemDay1;
    public final TextView tvDayName1;
    public final TextView tvGemDay2;
    public final TextView tvDayName2;
    public final TextView tvGemDay3;
    public final TextView tvDayName3;
    public final TextView tvGemDay4;
    public final TextView tvDayName4;
    public final TextView tvGemDay5;
    public final TextView tvDayName5;
    public final TextView tvGemDay6;
    public final TextView tvDayName6;
    public final TextView tvGemDay7;
    public final TextView tvDayName7;
    public final TextView tvSignIn;

    public WelfareSignDialogBinding(LinearLayout rootView, AppCompatImageView ivClose, TextView tvContinuousDays, TextView tvGemDay1, TextView tvDayName1, TextView tvGemDay2, TextView tvDayName2, TextView tvGemDay3, TextView tvDayName3, TextView tvGemDay4, TextView tvDayName4, TextView tvGemDay5, TextView tvDayName5, TextView tvGemDay6, TextView tvDayName6, TextView tvGemDay7, TextView tvDayName7, TextView tvSignIn) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContinuousDays = tvContinuousDays;
        this.tvGemDay1 = tvGemDay1;
        this.tvDayName1 = tvDayName1;
        this.tvGemDay2 = tvGemDay2;
        this.tvDayName2 = tvDayName2;
        this.tvGemDay3 = tvGemDay3;
        this.tvDayName3 = tvDayName3;
        this.tvGemDay4 = tvGemDay4;
        this.tvDayName4 = tvDayName4;
        this.tvGemDay5 = tvGemDay5;
        this.tvDayName5 = tvDayName5;
        this.tvGemDay6 = tvGemDay6;
        this.tvDayName6 = tvDayName6;
        this.tvGemDay7 = tvGemDay7;
        this.tvDayName7 = tvDayName7;
        this.tvSignIn = tvSignIn;
    }

    public static WelfareSignDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.welfare_dialog_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WelfareSignDialogBinding bind(View rootView) {
        int id;
        id = R.id.iv_close;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_continuous_days;
        TextView tvContinuousDays = ViewBindings.findChildViewById(rootView, id);
        if (tvContinuousDays == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_gem_day1;
        TextView tvGemDay1 = ViewBindings.findChildViewById(rootView, id);
        if (tvGemDay1 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_day_name1;
        TextView tvDayName1 = ViewBindings.findChildViewById(rootView, id);
        if (tvDayName1 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_gem_day2;
        TextView tvGemDay2 = ViewBindings.findChildViewById(rootView, id);
        if (tvGemDay2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_day_name2;
        TextView tvDayName2 = ViewBindings.findChildViewById(rootView, id);
        if (tvDayName2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_gem_day3;
        TextView tvGemDay3 = ViewBindings.findChildViewById(rootView, id);
        if (tvGemDay3 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_day_name3;
        TextView tvDayName3 = ViewBindings.findChildViewById(rootView, id);
        if (tvDayName3 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_gem_day4;
        TextView tvGemDay4 = ViewBindings.findChildViewById(rootView, id);
        if (tvGemDay4 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_day_name4;
        TextView tvDayName4 = ViewBindings.findChildViewById(rootView, id);
        if (tvDayName4 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_gem_day5;
        TextView tvGemDay5 = ViewBindings.findChildViewById(rootView, id);
        if (tvGemDay5 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_day_name5;
        TextView tvDayName5 = ViewBindings.findChildViewById(rootView, id);
        if (tvDayName5 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_gem_day6;
        TextView tvGemDay6 = ViewBindings.findChildViewById(rootView, id);
        if (tvGemDay6 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_day_name6;
        TextView tvDayName6 = ViewBindings.findChildViewById(rootView, id);
        if (tvDayName6 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_gem_day7;
        TextView tvGemDay7 = ViewBindings.findChildViewById(rootView, id);
        if (tvGemDay7 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_day_name7;
        TextView tvDayName7 = ViewBindings.findChildViewById(rootView, id);
        if (tvDayName7 == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_sign_in;
        TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
        if (tvSignIn == null) {
            throw missing(rootView, id);
        }
        return new WelfareSignDialogBinding((LinearLayout) rootView, ivClose, tvContinuousDays, tvGemDay1, tvDayName1, tvGemDay2, tvDayName2, tvGemDay3, tvDayName3, tvGemDay4, tvDayName4, tvGemDay5, tvDayName5, tvGemDay6, tvDayName6, tvGemDay7, tvDayName7, tvSignIn);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
