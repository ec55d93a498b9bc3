/*
 * Holds typed references to the views of the device_dphone_management_dialog layout, so callers
 * reach them through fields instead of repeated id lookups. The two inflate methods build the view
 * tree from that layout, optionally add it to a parent, and hand the root to bind. bind looks up
 * each required child by id, stops at the first absent one and throws, and otherwise passes every
 * found view to the constructor. The constructor only stores the references in public final
 * fields, and getRoot exposes the root for use as content. An instance keeps no other state, so
 * the whole view tree stays reachable for as long as the binding is held.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.GradientStrokeFrameLayout;
import com.android.basecomp.widget.GradientStrokeLayout;
import com.brivitor.device.R;

/**
 * Implements ViewBinding so code that only knows the interface can still obtain the root through
 * getRoot, whose return type here is narrowed to LinearLayout.
 */
public final class DphoneManagementDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; when built through bind it is the
   * very same object as llRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * From here on every field except llRoot is filled from an id lookup in bind, and none is null
   * after bind returns, because any absent view aborts construction before the constructor runs.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final ImageView cvBackButton;

  /**
   * Typed with a widget class from the shared component library; bind assigns the found view to
   * this exact type, so changing the element in the layout without changing this field makes bind
   * fail with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final GradientStrokeFrameLayout cvCpuMonitor;

  @NonNull
  public final ImageView cvHomeButton;

  @NonNull
  public final ImageView cvMenuButton;

  @NonNull
  public final GradientStrokeFrameLayout cvRamMonitor;

  @NonNull
  public final GradientStrokeFrameLayout cvSystemMonitorUpgrade;

  @NonNull
  public final GradientStrokeFrameLayout flPadControllerBg;

  /**
   * Same reference as rootView: bind obtains it by casting the root, because
   * ViewBindings.findChildViewById searches only the root's descendants and so can never return
   * the root itself under its own id.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final GradientStrokeFrameLayout gsflNetwork;

  @NonNull
  public final ImageView ivClipboard;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivLineArrow;

  @NonNull
  public final ImageView ivMenuDecorBottom;

  @NonNull
  public final ImageView ivMenuDecorTop;

  @NonNull
  public final ImageView ivNetworkStatus;

  @NonNull
  public final ImageView ivPadGradle;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ImageView ivVirtualKey;

  @NonNull
  public final LinearLayout llClipboard;

  /**
   * The exact-type rule noted for the GradientStrokeFrameLayout fields holds for this field and
   * for llReboot, llSwitchMode, nextPad and prePad, which share this type.
   */
  @NonNull
  public final GradientStrokeLayout llCustomerService;

  @NonNull
  public final LinearLayout llExitPad;

  @NonNull
  public final LinearLayout llFullScreen;

  @NonNull
  public final LinearLayout llNetworkStatus;

  @NonNull
  public final LinearLayout llPadController;

  @NonNull
  public final LinearLayout llPadCpuRamTest;

  @NonNull
  public final LinearLayout llPadFunctionArea;

  /**
   * Typed as GridLayout, so the element with id ll_pad_function_area_2 must be a GridLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GridLayout llPadFunctionArea2;

  @NonNull
  public final LinearLayout llPadTitle;

  @NonNull
  public final GradientStrokeLayout llReboot;

  @NonNull
  public final GradientStrokeLayout llSwitchMode;

  @NonNull
  public final LinearLayout llSystemMonitorNormal;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final LinearLayout llVirtualKey;

  @NonNull
  public final GradientStrokeLayout nextPad;

  @NonNull
  public final ProgressBar pbNormalCpuUsage;

  @NonNull
  public final ProgressBar pbNormalRamUsage;

  @NonNull
  public final ProgressBar pbUpgrade;

  @NonNull
  public final GradientStrokeLayout prePad;

  /**
   * A FrameLayout, unlike the GradientStrokeFrameLayout monitor fields; the element in the layout
   * must match this declared type.
   */
  @NonNull
  public final FrameLayout systemMonitorContainer;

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

  @NonNull
  public final TextView tvClipboard;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvExitPad;

  @NonNull
  public final TextView tvFullScreen;

  @NonNull
  public final TextView tvNetworkLatency;

  @NonNull
  public final TextView tvNormalCpuUsage;

  @NonNull
  public final TextView tvNormalRamUsage;

  @NonNull
  public final TextView tvPadCpuFirst;

  @NonNull
  public final TextView tvPadCpuNormal;

  @NonNull
  public final TextView tvPadCpuOver;

  @NonNull
  public final TextView tvPadCpuRamInit;

  @NonNull
  public final TextView tvPadName;

  @NonNull
  public final TextView tvPadRamOver;

  @NonNull
  public final TextView tvReboot;

  @NonNull
  public final TextView tvSelectLineSwitchMode;

  @NonNull
  public final TextView tvSwitchMode;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUpgradeDes;

  @NonNull
  public final TextView tvUpgradePercent;

  @NonNull
  public final TextView tvUpgradeTitle;

  @NonNull
  public final TextView tvUpgradeType;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvVirtualKey;

  /**
   * Stores the given references without any check; the NonNull annotations only guide lint and the
   * IDE. Direct callers must pass non-null views themselves, since bind is the only path shown
   * that guarantees every argument was found.
   */
  public DphoneManagementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnUpgrade,
      @NonNull ImageView cvBackButton, @NonNull GradientStrokeFrameLayout cvCpuMonitor,
      @NonNull ImageView cvHomeButton, @NonNull ImageView cvMenuButton,
      @NonNull GradientStrokeFrameLayout cvRamMonitor,
      @NonNull GradientStrokeFrameLayout cvSystemMonitorUpgrade,
      @NonNull GradientStrokeFrameLayout flPadControllerBg, @NonNull LinearLayout llRoot,
      @NonNull GradientStrokeFrameLayout gsflNetwork, @NonNull ImageView ivClipboard,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivLineArrow,
      @NonNull ImageView ivMenuDecorBottom, @NonNull ImageView ivMenuDecorTop,
      @NonNull ImageView ivNetworkStatus, @NonNull ImageView ivPadGradle,
      @NonNull ImageView ivUpload, @NonNull ImageView ivVirtualKey,
      @NonNull LinearLayout llClipboard, @NonNull GradientStrokeLayout llCustomerService,
      @NonNull LinearLayout llExitPad, @NonNull LinearLayout llFullScreen,
      @NonNull LinearLayout llNetworkStatus, @NonNull LinearLayout llPadController,
      @NonNull LinearLayout llPadCpuRamTest, @NonNull LinearLayout llPadFunctionArea,
      @NonNull GridLayout llPadFunctionArea2, @NonNull LinearLayout llPadTitle,
      @NonNull GradientStrokeLayout llReboot, @NonNull GradientStrokeLayout llSwitchMode,
      @NonNull LinearLayout llSystemMonitorNormal, @NonNull LinearLayout llUpload,
      @NonNull LinearLayout llVirtualKey, @NonNull GradientStrokeLayout nextPad,
      @NonNull ProgressBar pbNormalCpuUsage, @NonNull ProgressBar pbNormalRamUsage,
      @NonNull ProgressBar pbUpgrade, @NonNull GradientStrokeLayout prePad,
      @NonNull FrameLayout systemMonitorContainer, @NonNull TextView tv240p,
      @NonNull TextView tv360p, @NonNull TextView tv480p, @NonNull TextView tv720p,
      @NonNull TextView tvAuto, @NonNull TextView tvClipboard,
      @NonNull TextView tvCustomerService, @NonNull TextView tvExitPad,
      @NonNull TextView tvFullScreen, @NonNull TextView tvNetworkLatency,
      @NonNull TextView tvNormalCpuUsage, @NonNull TextView tvNormalRamUsage,
      @NonNull TextView tvPadCpuFirst, @NonNull TextView tvPadCpuNormal,
      @NonNull TextView tvPadCpuOver, @NonNull TextView tvPadCpuRamInit,
      @NonNull TextView tvPadName, @NonNull TextView tvPadRamOver, @NonNull TextView tvReboot,
      @NonNull TextView tvSelectLineSwitchMode, @NonNull TextView tvSwitchMode,
      @NonNull TextView tvTips, @NonNull TextView tvUpgradeDes,
      @NonNull TextView tvUpgradePercent, @NonNull TextView tvUpgradeTitle,
      @NonNull TextView tvUpgradeType, @NonNull TextView tvUpload,
      @NonNull TextView tvVirtualKey) {
    // Each field keeps the caller's reference rather than a copy, so text, visibility or listener
    // changes made through a field act directly on the view shown on screen.
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnUpgrade = btnUpgrade;
    this.cvBackButton = cvBackButton;
    this.cvCpuMonitor = cvCpuMonitor;
    this.cvHomeButton = cvHomeButton;
    this.cvMenuButton = cvMenuButton;
    this.cvRamMonitor = cvRamMonitor;
    this.cvSystemMonitorUpgrade = cvSystemMonitorUpgrade;
    this.flPadControllerBg = flPadControllerBg;
    // bind passes the root both as rootView and as llRoot, so the two fields are equal there; a
    // direct constructor call could pass different objects and break that equality.
    this.llRoot = llRoot;
    this.gsflNetwork = gsflNetwork;
    this.ivClipboard = ivClipboard;
    this.ivFullScreen = ivFullScreen;
    this.ivLineArrow = ivLineArrow;
    this.ivMenuDecorBottom = ivMenuDecorBottom;
    this.ivMenuDecorTop = ivMenuDecorTop;
    this.ivNetworkStatus = ivNetworkStatus;
    this.ivPadGradle = ivPadGradle;
    this.ivUpload = ivUpload;
    this.ivVirtualKey = ivVirtualKey;
    this.llClipboard = llClipboard;
    this.llCustomerService = llCustomerService;
    this.llExitPad = llExitPad;
    this.llFullScreen = llFullScreen;
    this.llNetworkStatus = llNetworkStatus;
    this.llPadController = llPadController;
    this.llPadCpuRamTest = llPadCpuRamTest;
    this.llPadFunctionArea = llPadFunctionArea;
    this.llPadFunctionArea2 = llPadFunctionArea2;
    this.llPadTitle = llPadTitle;
    this.llReboot = llReboot;
    this.llSwitchMode = llSwitchMode;
    this.llSystemMonitorNormal = llSystemMonitorNormal;
    this.llUpload = llUpload;
    this.llVirtualKey = llVirtualKey;
    this.nextPad = nextPad;
    this.pbNormalCpuUsage = pbNormalCpuUsage;
    this.pbNormalRamUsage = pbNormalRamUsage;
    this.pbUpgrade = pbUpgrade;
    this.prePad = prePad;
    this.systemMonitorContainer = systemMonitorContainer;
    this.tv240p = tv240p;
    this.tv360p = tv360p;
    this.tv480p = tv480p;
    this.tv720p = tv720p;
    this.tvAuto = tvAuto;
    this.tvClipboard = tvClipboard;
    this.tvCustomerService = tvCustomerService;
    this.tvExitPad = tvExitPad;
    this.tvFullScreen = tvFullScreen;
    this.tvNetworkLatency = tvNetworkLatency;
    this.tvNormalCpuUsage = tvNormalCpuUsage;
    this.tvNormalRamUsage = tvNormalRamUsage;
    this.tvPadCpuFirst = tvPadCpuFirst;
    this.tvPadCpuNormal = tvPadCpuNormal;
    this.tvPadCpuOver = tvPadCpuOver;
    this.tvPadCpuRamInit = tvPadCpuRamInit;
    this.tvPadName = tvPadName;
    this.tvPadRamOver = tvPadRamOver;
    this.tvReboot = tvReboot;
    this.tvSelectLineSwitchMode = tvSelectLineSwitchMode;
    this.tvSwitchMode = tvSwitchMode;
    this.tvTips = tvTips;
    this.tvUpgradeDes = tvUpgradeDes;
    this.tvUpgradePercent = tvUpgradePercent;
    this.tvUpgradeTitle = tvUpgradeTitle;
    this.tvUpgradeType = tvUpgradeType;
    this.tvUpload = tvUpload;
    this.tvVirtualKey = tvVirtualKey;
  }

  /**
   * Returns the stored root reference every time, never a new view; callers install it as dialog
   * or window content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is created without LayoutParams from its own layout_
   * attributes; those are applied only once the root is later added to a container.
   */
  @NonNull
  public static DphoneManagementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced on this path.
    return inflate(inflater, null, false);
  }

  /**
   * Lets a parent be supplied so the root's layout_ attributes are turned into LayoutParams suited
   * to that parent, with attachment under the caller's control.
   */
  @NonNull
  public static DphoneManagementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, because with true it would return the parent rather
    // than the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.device_dphone_management_dialog, parent, false);
    // Attaching requires a non-null parent: with attachToParent true and a null parent,
    // parent.addView throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to the parent before bind checks it, so if bind throws for a missing view
    // the root has already been attached to the parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout whose descendants hold every required id with a
   * matching view type. On success it returns a new binding; on the first absent view it throws
   * NullPointerException whose message carries that view's resource name.
   */
  @NonNull
  public static DphoneManagementDialogBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Labeled block used as a single exit for failure: every absent view breaks out to the error
    // code after the block, while full success returns from inside it and never reaches that code.
    missingId: {
      // Lookups run in a fixed order and stop at the first absent one, so only one missing id is
      // ever reported. For example, if bottom_bar is present but btn_upgrade is not, the break
      // happens with id equal to R.id.btn_upgrade, and that name appears in the message.
      id = R.id.bottom_bar;
      // findChildViewById infers its return type from the variable it is assigned to; a view of an
      // incompatible class fails with ClassCastException at this assignment, not with the
      // missing-view exception.
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.cv_back_button;
      ImageView cvBackButton = ViewBindings.findChildViewById(rootView, id);
      if (cvBackButton == null) {
        break missingId;
      }

      id = R.id.cv_cpu_monitor;
      GradientStrokeFrameLayout cvCpuMonitor = ViewBindings.findChildViewById(rootView, id);
      if (cvCpuMonitor == null) {
        break missingId;
      }

      id = R.id.cv_home_button;
      ImageView cvHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeButton == null) {
        break missingId;
      }

      id = R.id.cv_menu_button;
      ImageView cvMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (cvMenuButton == null) {
        break missingId;
      }

      id = R.id.cv_ram_monitor;
      GradientStrokeFrameLayout cvRamMonitor = ViewBindings.findChildViewById(rootView, id);
      if (cvRamMonitor == null) {
        break missingId;
      }

      id = R.id.cv_system_monitor_upgrade;
      GradientStrokeFrameLayout cvSystemMonitorUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (cvSystemMonitorUpgrade == null) {
        break missingId;
      }

      id = R.id.fl_pad_controller_bg;
      GradientStrokeFrameLayout flPadControllerBg = ViewBindings.findChildViewById(rootView, id);
      if (flPadControllerBg == null) {
        break missingId;
      }

      // The root is cast here, after nine lookups, so a root that is not a LinearLayout but holds
      // those nine views fails at this line with ClassCastException; a root missing an earlier
      // view fails with the missing-view exception first.
      LinearLayout llRoot = (LinearLayout) rootView;

      // Lookups continue on the original rootView reference; the cast above changes no state, it
      // only supplies the typed llRoot value.
      id = R.id.gsfl_network;
      GradientStrokeFrameLayout gsflNetwork = ViewBindings.findChildViewById(rootView, id);
      if (gsflNetwork == null) {
        break missingId;
      }

      id = R.id.iv_clipboard;
      ImageView ivClipboard = ViewBindings.findChildViewById(rootView, id);
      if (ivClipboard == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_line_arrow;
      ImageView ivLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLineArrow == null) {
        break missingId;
      }

      id = R.id.iv_menu_decor_bottom;
      ImageView ivMenuDecorBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuDecorBottom == null) {
        break missingId;
      }

      id = R.id.iv_menu_decor_top;
      ImageView ivMenuDecorTop = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuDecorTop == null) {
        break missingId;
      }

      id = R.id.iv_network_status;
      ImageView ivNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkStatus == null) {
        break missingId;
      }

      id = R.id.iv_pad_gradle;
      ImageView ivPadGradle = ViewBindings.findChildViewById(rootView, id);
      if (ivPadGradle == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.iv_virtual_key;
      ImageView ivVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (ivVirtualKey == null) {
        break missingId;
      }

      id = R.id.ll_clipboard;
      LinearLayout llClipboard = ViewBindings.findChildViewById(rootView, id);
      if (llClipboard == null) {
        break missingId;
      }

      id = R.id.ll_customer_service;
      GradientStrokeLayout llCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerService == null) {
        break missingId;
      }

      id = R.id.ll_exit_pad;
      LinearLayout llExitPad = ViewBindings.findChildViewById(rootView, id);
      if (llExitPad == null) {
        break missingId;
      }

      id = R.id.ll_full_screen;
      LinearLayout llFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (llFullScreen == null) {
        break missingId;
      }

      id = R.id.ll_network_status;
      LinearLayout llNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkStatus == null) {
        break missingId;
      }

      id = R.id.ll_pad_controller;
      LinearLayout llPadController = ViewBindings.findChildViewById(rootView, id);
      if (llPadController == null) {
        break missingId;
      }

      id = R.id.ll_pad_cpu_ram_test;
      LinearLayout llPadCpuRamTest = ViewBindings.findChildViewById(rootView, id);
      if (llPadCpuRamTest == null) {
        break missingId;
      }

      id = R.id.ll_pad_function_area;
      LinearLayout llPadFunctionArea = ViewBindings.findChildViewById(rootView, id);
      if (llPadFunctionArea == null) {
        break missingId;
      }

      // Read into a GridLayout variable, so this lookup enforces the GridLayout type noted on the
      // field.
      id = R.id.ll_pad_function_area_2;
      GridLayout llPadFunctionArea2 = ViewBindings.findChildViewById(rootView, id);
      if (llPadFunctionArea2 == null) {
        break missingId;
      }

      id = R.id.ll_pad_title;
      LinearLayout llPadTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPadTitle == null) {
        break missingId;
      }

      id = R.id.ll_reboot;
      GradientStrokeLayout llReboot = ViewBindings.findChildViewById(rootView, id);
      if (llReboot == null) {
        break missingId;
      }

      id = R.id.ll_switch_mode;
      GradientStrokeLayout llSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchMode == null) {
        break missingId;
      }

      id = R.id.ll_system_monitor_normal;
      LinearLayout llSystemMonitorNormal = ViewBindings.findChildViewById(rootView, id);
      if (llSystemMonitorNormal == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.ll_virtual_key;
      LinearLayout llVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (llVirtualKey == null) {
        break missingId;
      }

      id = R.id.next_pad;
      GradientStrokeLayout nextPad = ViewBindings.findChildViewById(rootView, id);
      if (nextPad == null) {
        break missingId;
      }

      id = R.id.pb_normal_cpu_usage;
      ProgressBar pbNormalCpuUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbNormalCpuUsage == null) {
        break missingId;
      }

      id = R.id.pb_normal_ram_usage;
      ProgressBar pbNormalRamUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbNormalRamUsage == null) {
        break missingId;
      }

      id = R.id.pb_upgrade;
      ProgressBar pbUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (pbUpgrade == null) {
        break missingId;
      }

      id = R.id.pre_pad;
      GradientStrokeLayout prePad = ViewBindings.findChildViewById(rootView, id);
      if (prePad == null) {
        break missingId;
      }

      // Only the container itself is required here; bind makes no check on the children it holds.
      id = R.id.system_monitor_container;
      FrameLayout systemMonitorContainer = ViewBindings.findChildViewById(rootView, id);
      if (systemMonitorContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_clipboard;
      TextView tvClipboard = ViewBindings.findChildViewById(rootView, id);
      if (tvClipboard == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_exit_pad;
      TextView tvExitPad = ViewBindings.findChildViewById(rootView, id);
      if (tvExitPad == null) {
        break missingId;
      }

      id = R.id.tv_full_screen;
      TextView tvFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreen == null) {
        break missingId;
      }

      id = R.id.tv_network_latency;
      TextView tvNetworkLatency = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkLatency == null) {
        break missingId;
      }

      id = R.id.tv_normal_cpu_usage;
      TextView tvNormalCpuUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalCpuUsage == null) {
        break missingId;
      }

      id = R.id.tv_normal_ram_usage;
      TextView tvNormalRamUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalRamUsage == null) {
        break missingId;
      }

      id = R.id.tv_pad_cpu_first;
      TextView tvPadCpuFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvPadCpuFirst == null) {
        break missingId;
      }

      id = R.id.tv_pad_cpu_normal;
      TextView tvPadCpuNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvPadCpuNormal == null) {
        break missingId;
      }

      id = R.id.tv_pad_cpu_over;
      TextView tvPadCpuOver = ViewBindings.findChildViewById(rootView, id);
      if (tvPadCpuOver == null) {
        break missingId;
      }

      id = R.id.tv_pad_cpu_ram_init;
      TextView tvPadCpuRamInit = ViewBindings.findChildViewById(rootView, id);
      if (tvPadCpuRamInit == null) {
        break missingId;
      }

      id = R.id.tv_pad_name;
      TextView tvPadName = ViewBindings.findChildViewById(rootView, id);
      if (tvPadName == null) {
        break missingId;
      }

      id = R.id.tv_pad_ram_over;
      TextView tvPadRamOver = ViewBindings.findChildViewById(rootView, id);
      if (tvPadRamOver == null) {
        break missingId;
      }

      id = R.id.tv_reboot;
      TextView tvReboot = ViewBindings.findChildViewById(rootView, id);
      if (tvReboot == null) {
        break missingId;
      }

      id = R.id.tv_select_line_switch_mode;
      TextView tvSelectLineSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLineSwitchMode == null) {
        break missingId;
      }

      id = R.id.tv_switch_mode;
      TextView tvSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchMode == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_des;
      TextView tvUpgradeDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeDes == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_percent;
      TextView tvUpgradePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradePercent == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      TextView tvUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_type;
      TextView tvUpgradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeType == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 68 looked-up views were found, and
      // together with the cast root every constructor argument is non-null.
      id = R.id.tv_virtual_key;
      TextView tvVirtualKey = ViewBindings.findChildViewById(rootView, id);
      if (tvVirtualKey == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many neighbouring
      // parameters share the type TextView or LinearLayout, so swapping two of them still compiles
      // but binds fields to the wrong views.
      return new DphoneManagementDialogBinding((LinearLayout) rootView, bottomBar, btnUpgrade,
          cvBackButton, cvCpuMonitor, cvHomeButton, cvMenuButton, cvRamMonitor,
          cvSystemMonitorUpgrade, flPadControllerBg, llRoot, gsflNetwork, ivClipboard, ivFullScreen,
          ivLineArrow, ivMenuDecorBottom, ivMenuDecorTop, ivNetworkStatus, ivPadGradle, ivUpload,
          ivVirtualKey, llClipboard, llCustomerService, llExitPad, llFullScreen, llNetworkStatus,
          llPadController, llPadCpuRamTest, llPadFunctionArea, llPadFunctionArea2, llPadTitle,
          llReboot, llSwitchMode, llSystemMonitorNormal, llUpload, llVirtualKey, nextPad,
          pbNormalCpuUsage, pbNormalRamUsage, pbUpgrade, prePad, systemMonitorContainer, tv240p,
          tv360p, tv480p, tv720p, tvAuto, tvClipboard, tvCustomerService, tvExitPad, tvFullScreen,
          tvNetworkLatency, tvNormalCpuUsage, tvNormalRamUsage, tvPadCpuFirst, tvPadCpuNormal,
          tvPadCpuOver, tvPadCpuRamInit, tvPadName, tvPadRamOver, tvReboot, tvSelectLineSwitchMode,
          tvSwitchMode, tvTips, tvUpgradeDes, tvUpgradePercent, tvUpgradeTitle, tvUpgradeType,
          tvUpload, tvVirtualKey);
    }
    // Reached only through a break, so id holds the first absent view's id; getResourceName turns
    // it into the full resource name, of the form package:id/entry, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure as NullPointerException, not as a checked exception, so callers that
    // want to recover from a layout without a required view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
