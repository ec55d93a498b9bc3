/*
 * View binding of the get-new-phone page (app_fragment_get_new_phone): grade image and name, grade, ROM and IDC lists, the hour stepper, the sapphire total and confirm.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.baselibrary.state.MultipleStateLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class FragmentGetNewPhoneBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MultipleStateLayout stateLayout;
    public final ImageView ivClassify;
    public final TextView tvClassifyName;
    public final RecyclerView rvGrade;
    public final RecyclerView rvRom;
    public final RecyclerView rvIdc;
    public final LinearLayout layoutHourStepper;
    public final TextView tvMinus;
    public final TextView tvHours;
    public final TextView tvPlus;
    public final TextView tvTotalSapphire;
    public final TextView tvConfirm;

    public FragmentGetNewPhoneBinding(LinearLayout rootView, MultipleStateLayout stateLayout, ImageView ivClassify, TextView tvClassifyName, RecyclerView rvGrade, RecyclerView rvRom, RecyclerView rvIdc, LinearLayout layoutHourStepper, TextView tvMinus, TextView tvHours, TextView tvPlus, TextView tvTotalSapphire, TextView tvConfirm) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
        this.ivClassify = ivClassify;
        this.tvClassifyName = tvClassifyName;
        this.rvGrade = rvGrade;
        this.rvRom = rvRom;
        this.rvIdc = rvIdc;
        this.layoutHourStepper = layoutHourStepper;
        this.tvMinus = tvMinus;
        this.tvHours = tvHours;
        this.tvPlus = tvPlus;
        this.tvTotalSapphire = tvTotalSapphire;
        this.tvConfirm = tvConfirm;
    }

    public static FragmentGetNewPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGetNewPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_fragment_get_new_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGetNewPhoneBinding bind(View rootView) {
        int id;
        id = R.id.state_layout;
        MultipleStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
        if (stateLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.iv_classify;
        ImageView ivClassify = ViewBindings.findChildViewById(rootView, id);
        if (ivClassify == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_classify_name;
        TextView tvClassifyName = ViewBindings.findChildViewById(rootView, id);
        if (tvClassifyName == null) {
            throw missing(rootView, id);
        }
        id = R.id.rv_grade;
        RecyclerView rvGrade = ViewBindings.findChildViewById(rootView, id);
        if (rvGrade == null) {
            throw missing(rootView, id);
        }
        id = R.id.rv_rom;
        RecyclerView rvRom = ViewBindings.findChildViewById(rootView, id);
        if (rvRom == null) {
            throw missing(rootView, id);
        }
        id = R.id.rv_idc;
        RecyclerView rvIdc = ViewBindings.findChildViewById(rootView, id);
        if (rvIdc == null) {
            throw missing(rootView, id);
        }
        id = R.id.layout_hour_stepper;
        LinearLayout layoutHourStepper = ViewBindings.findChildViewById(rootView, id);
        if (layoutHourStepper == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_minus;
        TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
        if (tvMinus == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_hours;
        TextView tvHours = ViewBindings.findChildViewById(rootView, id);
        if (tvHours == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_plus;
        TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
        if (tvPlus == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_total_sapphire;
        TextView tvTotalSapphire = ViewBindings.findChildViewById(rootView, id);
        if (tvTotalSapphire == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_confirm;
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvConfirm == null) {
            throw missing(rootView, id);
        }
        return new FragmentGetNewPhoneBinding((LinearLayout) rootView, stateLayout, ivClassify, tvClassifyName, rvGrade, rvRom, rvIdc, layoutHourStepper, tvMinus, tvHours, tvPlus, tvTotalSapphire, tvConfirm);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
