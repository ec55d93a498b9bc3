/*
 * Binds the views of layout device_dialog_new_guide_shortage to typed final fields, so callers can
 * use them without looking them up again. inflate creates the view tree and hands its root to
 * bind. bind looks up each required child by ID, throws a NullPointerException naming the first
 * one that is missing, and passes all of them to the constructor. Once built, the object holds no
 * other state and each field keeps the view it was given, so every newly inflated tree needs its
 * own binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;
import com.brivitor.device.widget.ChurnSheetScrollLayout;

public final class DeviceShortageGuideBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * FrameLayout, so the layout's root must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Holds the view with ID fl_list_area, which bind casts to ChurnSheetScrollLayout. If a layout
   * edit changes this view's class, bind throws a ClassCastException.
   */
  @NonNull
  public final ChurnSheetScrollLayout flListArea;

  @NonNull
  public final ImageView ivAnchorClose;

  @NonNull
  public final LinearLayout llAppPermission;

  @NonNull
  public final LinearLayout llAppSkeleton;

  @NonNull
  public final LinearLayout llAppStatus;

  /**
   * Typed as ConstraintLayout even though the name starts with ll. bind casts the view with ID
   * ll_install_bar to that class, so the field type and the layout must agree.
   */
  @NonNull
  public final ConstraintLayout llInstallBar;

  @NonNull
  public final LinearLayout llLevelAnchor;

  /**
   * Typed as FrameLayout, and the view with ID ll_sheet is cast to that class in bind.
   */
  @NonNull
  public final FrameLayout llSheet;

  @NonNull
  public final ProgressBar pbAppLoading;

  @NonNull
  public final RecyclerView rvHotApps;

  @NonNull
  public final TextView tvAnchorDesc;

  @NonNull
  public final TextView tvAnchorTitle;

  @NonNull
  public final TextView tvAppStatusAction;

  @NonNull
  public final TextView tvAppStatusHint;

  @NonNull
  public final TextView tvAppStatusMsg;

  @NonNull
  public final TextView tvInstall;

  @NonNull
  public final TextView tvPermAllow;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvTabOnPhone;

  @NonNull
  public final TextView tvTabPopular;

  /**
   * This field and the two underline fields are plain View, so bind stores the lookup result
   * without a cast and any view class in the layout fits them.
   */
  @NonNull
  public final View vSheetBg;

  @NonNull
  public final View vTabOnPhoneUnderline;

  @NonNull
  public final View vTabPopularUnderline;

  public DeviceShortageGuideBinding(@NonNull FrameLayout rootView,
      @NonNull ChurnSheetScrollLayout flListArea, @NonNull ImageView ivAnchorClose,
      @NonNull LinearLayout llAppPermission, @NonNull LinearLayout llAppSkeleton,
      @NonNull LinearLayout llAppStatus, @NonNull ConstraintLayout llInstallBar,
      @NonNull LinearLayout llLevelAnchor, @NonNull FrameLayout llSheet,
      @NonNull ProgressBar pbAppLoading, @NonNull RecyclerView rvHotApps,
      @NonNull TextView tvAnchorDesc, @NonNull TextView tvAnchorTitle,
      @NonNull TextView tvAppStatusAction, @NonNull TextView tvAppStatusHint,
      @NonNull TextView tvAppStatusMsg, @NonNull TextView tvInstall, @NonNull TextView tvPermAllow,
      @NonNull TextView tvSelectedCount, @NonNull TextView tvTabOnPhone,
      @NonNull TextView tvTabPopular, @NonNull View vSheetBg, @NonNull View vTabOnPhoneUnderline,
      @NonNull View vTabPopularUnderline) {
    this.rootView = rootView;
    this.flListArea = flListArea;
    this.ivAnchorClose = ivAnchorClose;
    this.llAppPermission = llAppPermission;
    this.llAppSkeleton = llAppSkeleton;
    this.llAppStatus = llAppStatus;
    this.llInstallBar = llInstallBar;
    this.llLevelAnchor = llLevelAnchor;
    this.llSheet = llSheet;
    this.pbAppLoading = pbAppLoading;
    this.rvHotApps = rvHotApps;
    this.tvAnchorDesc = tvAnchorDesc;
    this.tvAnchorTitle = tvAnchorTitle;
    this.tvAppStatusAction = tvAppStatusAction;
    this.tvAppStatusHint = tvAppStatusHint;
    this.tvAppStatusMsg = tvAppStatusMsg;
    this.tvInstall = tvInstall;
    this.tvPermAllow = tvPermAllow;
    this.tvSelectedCount = tvSelectedCount;
    this.tvTabOnPhone = tvTabOnPhone;
    this.tvTabPopular = tvTabPopular;
    this.vSheetBg = vSheetBg;
    this.vTabOnPhoneUnderline = vTabOnPhoneUnderline;
    this.vTabPopularUnderline = vTabPopularUnderline;
  }

  /**
   * Meets ViewBinding with the narrower FrameLayout return type, so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceShortageGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
    // rather than parent, which is what bind needs. parent still supplies layout params for the
    // new root.
    View root = inflater.inflate(R.layout.device_dialog_new_guide_shortage, parent, false);
    // Attaching is done by hand afterwards. attachToParent true therefore needs a non-null parent,
    // because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceShortageGuideBinding bind(@NonNull View rootView) {
    // The same id variable is reassigned before each lookup, so each throw names the view that was
    // just looked for. For example, if tv_install is missing, every lookup up to tv_app_status_msg
    // succeeds and the message carries the resource name of tv_install. Lookups stop at the first
    // missing view.
    int id = R.id.fl_list_area;
    // If a view with this ID has another class, bind fails with a ClassCastException here instead
    // of the NullPointerException below.
    ChurnSheetScrollLayout flListArea = (ChurnSheetScrollLayout) ViewBindings.findChildViewById(rootView, id);
    if (flListArea == null) {
      // getResourceName turns the integer ID into its package:type/entry form, so the message says
      // which view the layout lacks.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.iv_anchor_close;
    ImageView ivAnchorClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (ivAnchorClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_app_permission;
    LinearLayout llAppPermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (llAppPermission == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_app_skeleton;
    LinearLayout llAppSkeleton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (llAppSkeleton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_app_status;
    LinearLayout llAppStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (llAppStatus == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_install_bar;
    ConstraintLayout llInstallBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (llInstallBar == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_level_anchor;
    LinearLayout llLevelAnchor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (llLevelAnchor == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.ll_sheet;
    FrameLayout llSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (llSheet == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.pb_app_loading;
    ProgressBar pbAppLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (pbAppLoading == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.rv_hot_apps;
    RecyclerView rvHotApps = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (rvHotApps == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_anchor_desc;
    TextView tvAnchorDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvAnchorDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_anchor_title;
    TextView tvAnchorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvAnchorTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_app_status_action;
    TextView tvAppStatusAction = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvAppStatusAction == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_app_status_hint;
    TextView tvAppStatusHint = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvAppStatusHint == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_app_status_msg;
    TextView tvAppStatusMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvAppStatusMsg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_install;
    TextView tvInstall = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvInstall == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_perm_allow;
    TextView tvPermAllow = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvPermAllow == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_selected_count;
    TextView tvSelectedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvSelectedCount == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_tab_on_phone;
    TextView tvTabOnPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvTabOnPhone == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_tab_popular;
    TextView tvTabPopular = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvTabPopular == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.v_sheet_bg;
    View vSheetBg = ViewBindings.findChildViewById(rootView, id);
    if (vSheetBg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.v_tab_on_phone_underline;
    View vTabOnPhoneUnderline = ViewBindings.findChildViewById(rootView, id);
    if (vTabOnPhoneUnderline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.v_tab_popular_underline;
    View vTabPopularUnderline = ViewBindings.findChildViewById(rootView, id);
    if (vTabPopularUnderline == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast last, after every child was found, so a wrong root class shows up only once
    // all required children exist.
    return new DeviceShortageGuideBinding((FrameLayout) rootView, flListArea, ivAnchorClose,
        llAppPermission, llAppSkeleton, llAppStatus, llInstallBar, llLevelAnchor, llSheet,
        pbAppLoading, rvHotApps, tvAnchorDesc, tvAnchorTitle, tvAppStatusAction, tvAppStatusHint,
        tvAppStatusMsg, tvInstall, tvPermAllow, tvSelectedCount, tvTabOnPhone, tvTabPopular,
        vSheetBg, vTabOnPhoneUnderline, vTabPopularUnderline);
  }
}
