/*
 * Gives typed, final references to the views of the fragment_play layout, so callers need no
 * repeated id lookups or casts. Either inflate overload inflates the layout without attaching it,
 * attaches it to the parent only when asked, and then hands the root to bind. bind searches the
 * root's descendants for each required id in a fixed order, stops at the first one that is absent,
 * and throws NullPointerException naming that id's resource. Only when every lookup succeeds does
 * it build the binding through the private constructor. Once built, the binding holds the same
 * view objects for its whole life and keeps no other state.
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

import com.brivitor.global.R;
import com.brivitor.global.widget.DragImagview;
import com.brivitor.global.widget.PercentLayout;
import com.brivitor.global.widget.PlayerView;
import com.brivitor.global.widget.VerticalTextView;

/**
 * Instances come only from bind, directly or through inflate, so each public field refers to a
 * view that was found under the root at bind time. The fields are final and never reassigned, so
 * views added or replaced in the hierarchy later are not reflected here.
 */
public final class FragmentPlayBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View baseLine;

  @NonNull
  public final PercentLayout bgDevice;

  @NonNull
  public final FrameLayout countDownLayout;

  @NonNull
  public final TextView countDownTextview;

  /**
   * Typed as the app's DragImagview widget. If the layout changes this id to another view class,
   * bind fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final DragImagview dragimagview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClipboard;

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

  @NonNull
  public final RelativeLayout layoutPlayview;

  @NonNull
  public final LinearLayout llControlBottom;

  @NonNull
  public final LinearLayout llControlRight;

  @NonNull
  public final LinearLayout llControlTop;

  /**
   * Typed as the app's PlayerView widget, so bind requires the view with id playview to be an
   * instance of it.
   */
  @NonNull
  public final PlayerView playview;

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
   * Declared as LinearLayout even though its name starts like the RelativeLayout fields; bind
   * requires that class for id rl_loading_play.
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
  public final TextView tvClipboardT;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvNetworkSpeed;

  @NonNull
  public final TextView tvQuiteT;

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
  public final VerticalTextView vtQuite;

  /**
   * Private so that the only route in is bind, which passes a non-null value for every parameter;
   * the constructor itself only stores them and checks nothing.
   */
  private FragmentPlayBinding(@NonNull RelativeLayout rootView, @NonNull View baseLine,
      @NonNull PercentLayout bgDevice, @NonNull FrameLayout countDownLayout,
      @NonNull TextView countDownTextview, @NonNull DragImagview dragimagview,
      @NonNull ImageView ivBack, @NonNull ImageView ivClipboard, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivLoading, @NonNull ImageView ivNetworkSpeed, @NonNull ImageView ivQuite,
      @NonNull ImageView ivSoundAdd, @NonNull ImageView ivSoundSub,
      @NonNull RelativeLayout layoutPlayview, @NonNull LinearLayout llControlBottom,
      @NonNull LinearLayout llControlRight, @NonNull LinearLayout llControlTop,
      @NonNull PlayerView playview, @NonNull SurfaceView previewSurface,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlBackQuite,
      @NonNull RelativeLayout rlClipboard, @NonNull RelativeLayout rlFullScreen,
      @NonNull RelativeLayout rlHome, @NonNull LinearLayout rlLoadingPlay,
      @NonNull RelativeLayout rlQuite, @NonNull RelativeLayout rlSoundAdd,
      @NonNull RelativeLayout rlSoundSub, @NonNull RelativeLayout rlSwitch,
      @NonNull TextView tv240p, @NonNull TextView tv360p, @NonNull TextView tv480p,
      @NonNull TextView tv720p, @NonNull TextView tvAuto, @NonNull TextView tvClipboardT,
      @NonNull TextView tvLine, @NonNull TextView tvNetworkSpeed, @NonNull TextView tvQuiteT,
      @NonNull View vPadBottom, @NonNull View vPadHeader, @NonNull View vPadLeft,
      @NonNull View vPadRight, @NonNull VerticalTextView vtClipboard,
      @NonNull VerticalTextView vtQuite) {
    // Plain stores in parameter order. A new view in the layout needs a field, a parameter, an
    // assignment here and a lookup in bind, with the constructor call's arguments kept in matching
    // order.
    this.rootView = rootView;
    this.baseLine = baseLine;
    this.bgDevice = bgDevice;
    this.countDownLayout = countDownLayout;
    this.countDownTextview = countDownTextview;
    this.dragimagview = dragimagview;
    this.ivBack = ivBack;
    this.ivClipboard = ivClipboard;
    this.ivFullScreen = ivFullScreen;
    this.ivLoading = ivLoading;
    this.ivNetworkSpeed = ivNetworkSpeed;
    this.ivQuite = ivQuite;
    this.ivSoundAdd = ivSoundAdd;
    this.ivSoundSub = ivSoundSub;
    this.layoutPlayview = layoutPlayview;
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
    this.tv240p = tv240p;
    this.tv360p = tv360p;
    this.tv480p = tv480p;
    this.tv720p = tv720p;
    this.tvAuto = tvAuto;
    this.tvClipboardT = tvClipboardT;
    this.tvLine = tvLine;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.tvQuiteT = tvQuiteT;
    this.vPadBottom = vPadBottom;
    this.vPadHeader = vPadHeader;
    this.vPadLeft = vPadLeft;
    this.vPadRight = vPadRight;
    this.vtClipboard = vtClipboard;
    this.vtQuite = vtQuite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root on every call: the view bind received, already inflated and, when
    // requested, attached.
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to generate layout params for the root, so
    // the root's own layout_* attributes from the XML are not applied as LayoutParams. The caller
    // attaches the root and supplies any params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it still shapes the root's LayoutParams
    // while attachment is left to the explicit addView below. Changing this to true while keeping
    // that addView would add the root twice, which ViewGroup rejects with IllegalStateException.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is then
    // called on it; with a null parent that call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A labeled block replaces early returns: every break skips the constructor call and falls
    // through to the throw after the block, with id still holding the id that was just looked up.
    // For example, if the first twelve lookups succeed and iv_sound_sub is absent, id equals
    // R.id.iv_sound_sub when the block exits, and the message ends with that id's resource name.
    missingId: {
      // id is assigned before each lookup rather than after, so its value is correct at every
      // break. The lookup order decides which id is reported when several views are missing at
      // once.
      id = R.id.base_line;
      View baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.bg_device;
      // findChildViewById is generic and its result is cast to the declared type at this
      // assignment. A view with this id but of another class therefore throws ClassCastException
      // here instead of reaching the missing-id error.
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.layout_playview;
      RelativeLayout layoutPlayview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayview == null) {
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
      PlayerView playview = ViewBindings.findChildViewById(rootView, id);
      if (playview == null) {
        break missingId;
      }

      id = R.id.preview_surface;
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

      // The labels tv_240p, tv_360p, tv_480p, tv_720p and tv_auto are each required like the rest;
      // removing any of them from the layout makes every bind fail at that lookup.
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

      id = R.id.tv_clipboard_t;
      TextView tvClipboardT = ViewBindings.findChildViewById(rootView, id);
      if (tvClipboardT == null) {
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

      // The four pad views are bound as plain View, so a view of any class under these ids passes
      // its lookup.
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

      // Last check: reaching the return below means every lookup found a view, so the constructor
      // receives no nulls.
      id = R.id.vt_quite;
      VerticalTextView vtQuite = ViewBindings.findChildViewById(rootView, id);
      if (vtQuite == null) {
        break missingId;
      }

      // The root's type is not checked until here. A root that is a ViewGroup but not a
      // RelativeLayout passes every lookup and then throws ClassCastException at this cast.
      return new FragmentPlayBinding((RelativeLayout) rootView, baseLine, bgDevice,
          countDownLayout, countDownTextview, dragimagview, ivBack, ivClipboard, ivFullScreen,
          ivLoading, ivNetworkSpeed, ivQuite, ivSoundAdd, ivSoundSub, layoutPlayview, llControlBottom,
          llControlRight, llControlTop, playview, previewSurface, rlBack, rlBackQuite, rlClipboard,
          rlFullScreen, rlHome, rlLoadingPlay, rlQuite, rlSoundAdd, rlSoundSub, rlSwitch, tv240p,
          tv360p, tv480p, tv720p, tvAuto, tvClipboardT, tvLine, tvNetworkSpeed, tvQuiteT,
          vPadBottom, vPadHeader, vPadLeft, vPadRight, vtClipboard, vtQuite);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message identifies the view by its layout id instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises this exception instead of returning null, so callers never receive a
    // binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
