/*
 * Gathers the views of the fragment_sw_play_v2 layout, a RelativeLayout root plus forty-eight
 * descendants found by id, into final fields so callers reach each one directly. inflate builds
 * the tree, optionally adds it to a parent, and passes it to bind. bind looks up the children in
 * alphabetical order of their fields, stops at the first one not found and throws with that id's
 * resource name, or else hands all of them to the private constructor. The layoutBgPad view is the
 * root itself and is taken by casting rather than by lookup, so an instance exists only when all
 * views were found.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.timer.DeviceView;
import com.brivitor.global.R;
import com.brivitor.global.widget.DragImagview;
import com.brivitor.global.widget.PercentLayout;
import com.brivitor.global.widget.VerticalTextView;

public final class FragmentSwPlayV2Binding implements ViewBinding {
  /**
   * The same object as layoutBgPad; getRoot returns this reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so only View methods are reachable without a cast; vPadBottom,
   * vPadHeader, vPadLeft and vPadRight are typed the same way.
   */
  @NonNull
  public final View baseLine;

  @NonNull
  public final PercentLayout bgDevice;

  @NonNull
  public final FrameLayout countDownLayout;

  @NonNull
  public final TextView countDownTextview;

  @NonNull
  public final DragImagview dragimagview;

  @NonNull
  public final TextView floatWindowLine;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClipboard;

  @NonNull
  public final ImageView ivClipboard2;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivNetworkSpeed;

  @NonNull
  public final ImageView ivQuite;

  @NonNull
  public final ImageView ivSoundAdd;

  @NonNull
  public final ImageView ivSoundSub;

  /**
   * Refers to the root view, not a separate child, so changing its visibility, size or background
   * changes the whole fragment view.
   */
  @NonNull
  public final RelativeLayout layoutBgPad;

  @NonNull
  public final RelativeLayout layoutPlayview;

  @NonNull
  public final LinearLayout layoutSetQuailty;

  @NonNull
  public final LinearLayout layoutSwitchPad;

  @NonNull
  public final LinearLayout llControlBottom;

  @NonNull
  public final LinearLayout llControlRight;

  @NonNull
  public final LinearLayout llControlTop;

  /**
   * Declared as DeviceView, so the view carrying this id in the layout must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final DeviceView playview;

  @NonNull
  public final SurfaceView previewSurface;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBackQuite;

  @NonNull
  public final RelativeLayout rlClipboard;

  @NonNull
  public final RelativeLayout rlFullScreen;

  @NonNull
  public final RelativeLayout rlHome;

  /**
   * A LinearLayout although it shares the rl prefix with the RelativeLayout fields; the declared
   * type is what bind's lookup casts to, so the layout must match it.
   */
  @NonNull
  public final LinearLayout rlLoadingPlay;

  @NonNull
  public final RelativeLayout rlQuite;

  @NonNull
  public final RelativeLayout rlSoundAdd;

  @NonNull
  public final RelativeLayout rlSoundSub;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final RelativeLayout rlXuanfun;

  @NonNull
  public final TextView tvClipboardT;

  @NonNull
  public final TextView tvClipboardT2;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvNetworkSpeed;

  @NonNull
  public final TextView tvQuiteT;

  @NonNull
  public final TextView tvSelectCloudPhone;

  @NonNull
  public final TextView tvSelectQuality;

  @NonNull
  public final View vPadBottom;

  @NonNull
  public final View vPadHeader;

  @NonNull
  public final View vPadLeft;

  @NonNull
  public final View vPadRight;

  @NonNull
  public final VerticalTextView vtClipboard;

  @NonNull
  public final VerticalTextView vtClipboard2;

  @NonNull
  public final VerticalTextView vtQuite;

  /**
   * Parameters follow the alphabetical field order. Adding a view means adding the field,
   * parameter, assignment, bind lookup and constructor argument at the same position, because many
   * neighbours share a type and a misplaced argument still compiles.
   */
  private FragmentSwPlayV2Binding(@NonNull RelativeLayout rootView, @NonNull View baseLine,
      @NonNull PercentLayout bgDevice, @NonNull FrameLayout countDownLayout,
      @NonNull TextView countDownTextview, @NonNull DragImagview dragimagview,
      @NonNull TextView floatWindowLine, @NonNull ImageView ivBack, @NonNull ImageView ivClipboard,
      @NonNull ImageView ivClipboard2, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivLoading, @NonNull ImageView ivNetworkSpeed, @NonNull ImageView ivQuite,
      @NonNull ImageView ivSoundAdd, @NonNull ImageView ivSoundSub,
      @NonNull RelativeLayout layoutBgPad, @NonNull RelativeLayout layoutPlayview,
      @NonNull LinearLayout layoutSetQuailty, @NonNull LinearLayout layoutSwitchPad,
      @NonNull LinearLayout llControlBottom, @NonNull LinearLayout llControlRight,
      @NonNull LinearLayout llControlTop, @NonNull DeviceView playview,
      @NonNull SurfaceView previewSurface, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlBackQuite, @NonNull RelativeLayout rlClipboard,
      @NonNull RelativeLayout rlFullScreen, @NonNull RelativeLayout rlHome,
      @NonNull LinearLayout rlLoadingPlay, @NonNull RelativeLayout rlQuite,
      @NonNull RelativeLayout rlSoundAdd, @NonNull RelativeLayout rlSoundSub,
      @NonNull RelativeLayout rlSwitch, @NonNull RelativeLayout rlXuanfun,
      @NonNull TextView tvClipboardT, @NonNull TextView tvClipboardT2, @NonNull TextView tvLine,
      @NonNull TextView tvNetworkSpeed, @NonNull TextView tvQuiteT,
      @NonNull TextView tvSelectCloudPhone, @NonNull TextView tvSelectQuality,
      @NonNull View vPadBottom, @NonNull View vPadHeader, @NonNull View vPadLeft,
      @NonNull View vPadRight, @NonNull VerticalTextView vtClipboard,
      @NonNull VerticalTextView vtClipboard2, @NonNull VerticalTextView vtQuite) {
    // Stores each reference as given; no null check happens here because bind has already rejected
    // every missing view.
    this.rootView = rootView;
    this.baseLine = baseLine;
    this.bgDevice = bgDevice;
    this.countDownLayout = countDownLayout;
    this.countDownTextview = countDownTextview;
    this.dragimagview = dragimagview;
    this.floatWindowLine = floatWindowLine;
    this.ivBack = ivBack;
    this.ivClipboard = ivClipboard;
    this.ivClipboard2 = ivClipboard2;
    this.ivFullScreen = ivFullScreen;
    this.ivLoading = ivLoading;
    this.ivNetworkSpeed = ivNetworkSpeed;
    this.ivQuite = ivQuite;
    this.ivSoundAdd = ivSoundAdd;
    this.ivSoundSub = ivSoundSub;
    this.layoutBgPad = layoutBgPad;
    this.layoutPlayview = layoutPlayview;
    this.layoutSetQuailty = layoutSetQuailty;
    this.layoutSwitchPad = layoutSwitchPad;
    this.llControlBottom = llControlBottom;
    this.llControlRight = llControlRight;
    this.llControlTop = llControlTop;
    this.playview = playview;
    this.previewSurface = previewSurface;
    this.rlBack = rlBack;
    this.rlBackQuite = rlBackQuite;
    this.rlClipboard = rlClipboard;
    this.rlFullScreen = rlFullScreen;
    this.rlHome = rlHome;
    this.rlLoadingPlay = rlLoadingPlay;
    this.rlQuite = rlQuite;
    this.rlSoundAdd = rlSoundAdd;
    this.rlSoundSub = rlSoundSub;
    this.rlSwitch = rlSwitch;
    this.rlXuanfun = rlXuanfun;
    this.tvClipboardT = tvClipboardT;
    this.tvClipboardT2 = tvClipboardT2;
    this.tvLine = tvLine;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.tvQuiteT = tvQuiteT;
    this.tvSelectCloudPhone = tvSelectCloudPhone;
    this.tvSelectQuality = tvSelectQuality;
    this.vPadBottom = vPadBottom;
    this.vPadHeader = vPadHeader;
    this.vPadLeft = vPadLeft;
    this.vPadRight = vPadRight;
    this.vtClipboard = vtClipboard;
    this.vtClipboard2 = vtClipboard2;
    this.vtQuite = vtQuite;
  }

  /**
   * Returns the RelativeLayout root, the same object exposed as layoutBgPad.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwPlayV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout parameters are generated for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwPlayV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the parent only supplies layout parameters; the addView below
    // does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sw_play_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a child throws only after its root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected ids, for example one inflated elsewhere; the
   * root must be a RelativeLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentSwPlayV2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; its id is reported below.
    int id;
    missingId: {
      id = R.id.base_line;
      // The declared type of each variable decides the cast applied to the lookup's result, so a
      // view found under this id but of another class throws ClassCastException rather than the
      // missing-view exception.
      View baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.bg_device;
      // PercentLayout, like DragImagview, DeviceView and VerticalTextView further on, is an app
      // widget class, so renaming or moving it breaks these typed lookups as well as the layout.
      PercentLayout bgDevice = ViewBindings.findChildViewById(rootView, id);
      if (bgDevice == null) {
        break missingId;
      }

      id = R.id.count_down_layout;
      FrameLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.count_down_textview;
      TextView countDownTextview = ViewBindings.findChildViewById(rootView, id);
      if (countDownTextview == null) {
        break missingId;
      }

      id = R.id.dragimagview;
      DragImagview dragimagview = ViewBindings.findChildViewById(rootView, id);
      if (dragimagview == null) {
        break missingId;
      }

      id = R.id.float_window_line;
      TextView floatWindowLine = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // iv_clipboard is checked before iv_clipboard2, so when both are absent the exception names
      // iv_clipboard and the second is never looked up.
      id = R.id.iv_clipboard;
      ImageView ivClipboard = ViewBindings.findChildViewById(rootView, id);
      if (ivClipboard == null) {
        break missingId;
      }

      id = R.id.iv_clipboard2;
      ImageView ivClipboard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivClipboard2 == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_network_speed;
      ImageView ivNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.iv_quite;
      ImageView ivQuite = ViewBindings.findChildViewById(rootView, id);
      if (ivQuite == null) {
        break missingId;
      }

      id = R.id.iv_sound_add;
      ImageView ivSoundAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundAdd == null) {
        break missingId;
      }

      id = R.id.iv_sound_sub;
      ImageView ivSoundSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundSub == null) {
        break missingId;
      }

      // The root itself serves as layoutBgPad, so no lookup is made for it. A root that is not a
      // RelativeLayout fails at this cast, before the lookups from layout_playview onward run, so
      // a later missing id would go unreported.
      RelativeLayout layoutBgPad = (RelativeLayout) rootView;

      id = R.id.layout_playview;
      RelativeLayout layoutPlayview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayview == null) {
        break missingId;
      }

      id = R.id.layout_set_quailty;
      LinearLayout layoutSetQuailty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetQuailty == null) {
        break missingId;
      }

      id = R.id.layout_switch_pad;
      LinearLayout layoutSwitchPad = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchPad == null) {
        break missingId;
      }

      id = R.id.ll_control_bottom;
      LinearLayout llControlBottom = ViewBindings.findChildViewById(rootView, id);
      if (llControlBottom == null) {
        break missingId;
      }

      id = R.id.ll_control_right;
      LinearLayout llControlRight = ViewBindings.findChildViewById(rootView, id);
      if (llControlRight == null) {
        break missingId;
      }

      id = R.id.ll_control_top;
      LinearLayout llControlTop = ViewBindings.findChildViewById(rootView, id);
      if (llControlTop == null) {
        break missingId;
      }

      id = R.id.playview;
      DeviceView playview = ViewBindings.findChildViewById(rootView, id);
      if (playview == null) {
        break missingId;
      }

      id = R.id.preview_surface;
      // A SurfaceView's drawing surface is created and destroyed separately from this lookup;
      // finding the view here says nothing about whether its surface is ready.
      SurfaceView previewSurface = ViewBindings.findChildViewById(rootView, id);
      if (previewSurface == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rl_back_quite;
      RelativeLayout rlBackQuite = ViewBindings.findChildViewById(rootView, id);
      if (rlBackQuite == null) {
        break missingId;
      }

      id = R.id.rl_clipboard;
      RelativeLayout rlClipboard = ViewBindings.findChildViewById(rootView, id);
      if (rlClipboard == null) {
        break missingId;
      }

      id = R.id.rl_full_screen;
      RelativeLayout rlFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (rlFullScreen == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_loading_play;
      // Looked up as LinearLayout to match the rlLoadingPlay field; a RelativeLayout with this id
      // would fail the cast here.
      LinearLayout rlLoadingPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingPlay == null) {
        break missingId;
      }

      id = R.id.rl_quite;
      RelativeLayout rlQuite = ViewBindings.findChildViewById(rootView, id);
      if (rlQuite == null) {
        break missingId;
      }

      id = R.id.rl_sound_add;
      RelativeLayout rlSoundAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlSoundAdd == null) {
        break missingId;
      }

      id = R.id.rl_sound_sub;
      RelativeLayout rlSoundSub = ViewBindings.findChildViewById(rootView, id);
      if (rlSoundSub == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      RelativeLayout rlSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.rl_xuanfun;
      RelativeLayout rlXuanfun = ViewBindings.findChildViewById(rootView, id);
      if (rlXuanfun == null) {
        break missingId;
      }

      id = R.id.tv_clipboard_t;
      TextView tvClipboardT = ViewBindings.findChildViewById(rootView, id);
      if (tvClipboardT == null) {
        break missingId;
      }

      id = R.id.tv_clipboard_t2;
      TextView tvClipboardT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvClipboardT2 == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_network_speed;
      TextView tvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeed == null) {
        break missingId;
      }

      id = R.id.tv_quite_t;
      TextView tvQuiteT = ViewBindings.findChildViewById(rootView, id);
      if (tvQuiteT == null) {
        break missingId;
      }

      id = R.id.tv_select_cloud_phone;
      TextView tvSelectCloudPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCloudPhone == null) {
        break missingId;
      }

      id = R.id.tv_select_quality;
      TextView tvSelectQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectQuality == null) {
        break missingId;
      }

      id = R.id.v_pad_bottom;
      View vPadBottom = ViewBindings.findChildViewById(rootView, id);
      if (vPadBottom == null) {
        break missingId;
      }

      id = R.id.v_pad_header;
      View vPadHeader = ViewBindings.findChildViewById(rootView, id);
      if (vPadHeader == null) {
        break missingId;
      }

      id = R.id.v_pad_left;
      View vPadLeft = ViewBindings.findChildViewById(rootView, id);
      if (vPadLeft == null) {
        break missingId;
      }

      id = R.id.v_pad_right;
      View vPadRight = ViewBindings.findChildViewById(rootView, id);
      if (vPadRight == null) {
        break missingId;
      }

      id = R.id.vt_clipboard;
      VerticalTextView vtClipboard = ViewBindings.findChildViewById(rootView, id);
      if (vtClipboard == null) {
        break missingId;
      }

      id = R.id.vt_clipboard2;
      VerticalTextView vtClipboard2 = ViewBindings.findChildViewById(rootView, id);
      if (vtClipboard2 == null) {
        break missingId;
      }

      id = R.id.vt_quite;
      VerticalTextView vtQuite = ViewBindings.findChildViewById(rootView, id);
      if (vtQuite == null) {
        break missingId;
      }

      // Arguments must line up with the constructor's parameters; rootView is cast again, and
      // layoutBgPad, the same object, is passed next to it.
      return new FragmentSwPlayV2Binding((RelativeLayout) rootView, baseLine, bgDevice,
          countDownLayout, countDownTextview, dragimagview, floatWindowLine, ivBack, ivClipboard,
          ivClipboard2, ivFullScreen, ivLoading, ivNetworkSpeed, ivQuite, ivSoundAdd, ivSoundSub,
          layoutBgPad, layoutPlayview, layoutSetQuailty, layoutSwitchPad, llControlBottom,
          llControlRight, llControlTop, playview, previewSurface, rlBack, rlBackQuite, rlClipboard,
          rlFullScreen, rlHome, rlLoadingPlay, rlQuite, rlSoundAdd, rlSoundSub, rlSwitch, rlXuanfun,
          tvClipboardT, tvClipboardT2, tvLine, tvNetworkSpeed, tvQuiteT, tvSelectCloudPhone,
          tvSelectQuality, vPadBottom, vPadHeader, vPadLeft, vPadRight, vtClipboard, vtClipboard2,
          vtQuite);
    }
    // Example: if every id up to iv_sound_sub was found but layout_playview is absent, id was last
    // set to layout_playview, so the message ends with that resource name; later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException carrying the resource name rather than
    // the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
