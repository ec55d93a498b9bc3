/*
 * Holds typed references to the views of the fragment_sw_play layout so callers reach them without
 * repeated ID lookups. The inflate methods build the view tree from that layout and pass its root
 * to bind. bind looks up every required child by ID, wraps the ip_limit_status view in its own
 * binding, and only then calls the private constructor to store them all. If any lookup comes back
 * null, bind stops there and throws a NullPointerException naming that ID, so no binding object
 * ever exists with a missing view. getRoot hands back the top-level RelativeLayout, which is the
 * same object also stored as layoutBgPad.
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

import com.brivitor.device.databinding.DeviceIpLimitStatusBinding;
import com.brivitor.device.timer.DeviceView;
import com.brivitor.global.R;
import com.brivitor.global.widget.DragImagview;
import com.brivitor.global.widget.PercentLayout;
import com.brivitor.global.widget.VerticalTextView;

/**
 * Beyond getRoot, which ViewBinding requires, the class exposes one final field per bound view and
 * static factories. No reference changes after construction, though the views they point to stay
 * mutable.
 */
public final class FragmentSwPlayBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is the same RelativeLayout instance that
   * layoutBgPad holds, because bind passes the root in for both parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Holds the nested binding built from the ip_limit_status view rather than the view itself, so
   * the children of that included layout are reached through this object.
   */
  @NonNull
  public final DeviceIpLimitStatusBinding ipLimitStatus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClipboard;

  @NonNull
  public final ImageView ivClipboard2;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivGps;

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
   * Unlike the other layout fields, this is not a child found by ID; it is the root view itself,
   * cast in bind.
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
  public final RelativeLayout rlGps;

  @NonNull
  public final RelativeLayout rlHome;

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
  public final TextView tvGps;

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
  public final VerticalTextView vtGps;

  @NonNull
  public final VerticalTextView vtQuite;

  /**
   * Private, so bind is the only way to get an instance; inflate also ends in bind. Many
   * parameters share a type, such as the RelativeLayout and TextView runs, so a caller that swaps
   * two arguments still compiles but wires the wrong view to a field.
   */
  private FragmentSwPlayBinding(@NonNull RelativeLayout rootView, @NonNull View baseLine,
      @NonNull PercentLayout bgDevice, @NonNull FrameLayout countDownLayout,
      @NonNull TextView countDownTextview, @NonNull DragImagview dragimagview,
      @NonNull TextView floatWindowLine, @NonNull DeviceIpLimitStatusBinding ipLimitStatus,
      @NonNull ImageView ivBack, @NonNull ImageView ivClipboard, @NonNull ImageView ivClipboard2,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivGps, @NonNull ImageView ivLoading,
      @NonNull ImageView ivNetworkSpeed, @NonNull ImageView ivQuite, @NonNull ImageView ivSoundAdd,
      @NonNull ImageView ivSoundSub, @NonNull RelativeLayout layoutBgPad,
      @NonNull RelativeLayout layoutPlayview, @NonNull LinearLayout layoutSetQuailty,
      @NonNull LinearLayout layoutSwitchPad, @NonNull LinearLayout llControlBottom,
      @NonNull LinearLayout llControlRight, @NonNull LinearLayout llControlTop,
      @NonNull DeviceView playview, @NonNull SurfaceView previewSurface,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlBackQuite,
      @NonNull RelativeLayout rlClipboard, @NonNull RelativeLayout rlFullScreen,
      @NonNull RelativeLayout rlGps, @NonNull RelativeLayout rlHome,
      @NonNull LinearLayout rlLoadingPlay, @NonNull RelativeLayout rlQuite,
      @NonNull RelativeLayout rlSoundAdd, @NonNull RelativeLayout rlSoundSub,
      @NonNull RelativeLayout rlSwitch, @NonNull RelativeLayout rlXuanfun,
      @NonNull TextView tvClipboardT, @NonNull TextView tvClipboardT2, @NonNull TextView tvGps,
      @NonNull TextView tvLine, @NonNull TextView tvNetworkSpeed, @NonNull TextView tvQuiteT,
      @NonNull TextView tvSelectCloudPhone, @NonNull TextView tvSelectQuality,
      @NonNull View vPadBottom, @NonNull View vPadHeader, @NonNull View vPadLeft,
      @NonNull View vPadRight, @NonNull VerticalTextView vtClipboard,
      @NonNull VerticalTextView vtClipboard2, @NonNull VerticalTextView vtGps,
      @NonNull VerticalTextView vtQuite) {
    // A plain copy of each argument into the field of the same name. Nothing is checked here;
    // non-null values are guaranteed by the lookups in bind that run first.
    this.rootView = rootView;
    this.baseLine = baseLine;
    this.bgDevice = bgDevice;
    this.countDownLayout = countDownLayout;
    this.countDownTextview = countDownTextview;
    this.dragimagview = dragimagview;
    this.floatWindowLine = floatWindowLine;
    this.ipLimitStatus = ipLimitStatus;
    this.ivBack = ivBack;
    this.ivClipboard = ivClipboard;
    this.ivClipboard2 = ivClipboard2;
    this.ivFullScreen = ivFullScreen;
    this.ivGps = ivGps;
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
    this.rlGps = rlGps;
    this.rlHome = rlHome;
    this.rlLoadingPlay = rlLoadingPlay;
    this.rlQuite = rlQuite;
    this.rlSoundAdd = rlSoundAdd;
    this.rlSoundSub = rlSoundSub;
    this.rlSwitch = rlSwitch;
    this.rlXuanfun = rlXuanfun;
    this.tvClipboardT = tvClipboardT;
    this.tvClipboardT2 = tvClipboardT2;
    this.tvGps = tvGps;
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
    this.vtGps = vtGps;
    this.vtQuite = vtQuite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to the constructor, so a caller can attach or display the
    // whole tree.
    return rootView;
  }

  @NonNull
  public static FragmentSwPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, and LayoutInflater then drops the root element's layout_
    // attributes because there is no parent to build layout params from. Use the three-argument
    // overload with a parent when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the inflated root, and bind needs the
    // root. The parent is still passed so the root gets layout params that match it.
    View root = inflater.inflate(R.layout.fragment_sw_play, parent, false);
    // Attaching happens here instead, after inflation. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required ID, so a layout edit that removes or
    // renames a view surfaces here at inflate time.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a RelativeLayout, because it is cast for both
   * rootView and layoutBgPad. Children are searched beneath it, so a view nested deeper in the
   * tree still counts as present.
   */
  @NonNull
  public static FragmentSwPlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block stands in for a try or a helper method. Each failed lookup uses break to
    // jump past the return to the error code after the block, and id still holds the ID that was
    // being looked up at that moment.
    missingId: {
      // id is set before each lookup so the error path can name the view. For example, if
      // base_line and bg_device are found but count_down_layout is not, id holds
      // count_down_layout's ID when the break runs. The exception then names that view. Any new
      // lookup added here must set id first, or a failure would report the previous view's name.
      id = R.id.base_line;
      View baseLine = ViewBindings.findChildViewById(rootView, id);
      if (baseLine == null) {
        break missingId;
      }

      id = R.id.bg_device;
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

      id = R.id.ip_limit_status;
      // The include is first found as a plain View. Only after the null check is it handed to the
      // nested binding, so a missing include is reported under this ID rather than failing inside
      // the other class.
      View ipLimitStatus = ViewBindings.findChildViewById(rootView, id);
      if (ipLimitStatus == null) {
        break missingId;
      }
      // This call is inside the block, so any exception it throws propagates as is and is not
      // turned into this method's missing-ID message.
      DeviceIpLimitStatusBinding binding_ipLimitStatus = DeviceIpLimitStatusBinding.bind(ipLimitStatus);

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

      id = R.id.iv_gps;
      ImageView ivGps = ViewBindings.findChildViewById(rootView, id);
      if (ivGps == null) {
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

      // Taken straight from the root with no ID lookup or null check. The root is not one of its
      // own children, so a child search would not find it. A root that is not a RelativeLayout
      // fails here with a ClassCastException, not the missing-view exception, and only once every
      // earlier lookup has succeeded.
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

      // The found view is cast to DeviceView through the generic return type. If the layout
      // declares a different class under this ID, the failure is a ClassCastException, not a null,
      // and it is not reported by the missing-ID path. The same holds for each typed lookup.
      id = R.id.playview;
      DeviceView playview = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.rl_gps;
      RelativeLayout rlGps = ViewBindings.findChildViewById(rootView, id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      // The field name starts with rl but the type is LinearLayout. The type here and in the
      // constructor must match the element the layout declares, whatever the name suggests.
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

      id = R.id.tv_gps;
      TextView tvGps = ViewBindings.findChildViewById(rootView, id);
      if (tvGps == null) {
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

      id = R.id.vt_gps;
      VerticalTextView vtGps = ViewBindings.findChildViewById(rootView, id);
      if (vtGps == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every required child was found.
      id = R.id.vt_quite;
      VerticalTextView vtQuite = ViewBindings.findChildViewById(rootView, id);
      if (vtQuite == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly. The
      // root is cast again for rootView, and it is the same object as layoutBgPad, so both fields
      // refer to one view.
      return new FragmentSwPlayBinding((RelativeLayout) rootView, baseLine, bgDevice,
          countDownLayout, countDownTextview, dragimagview, floatWindowLine, binding_ipLimitStatus,
          ivBack, ivClipboard, ivClipboard2, ivFullScreen, ivGps, ivLoading, ivNetworkSpeed,
          ivQuite, ivSoundAdd, ivSoundSub, layoutBgPad, layoutPlayview, layoutSetQuailty,
          layoutSwitchPad, llControlBottom, llControlRight, llControlTop, playview, previewSurface,
          rlBack, rlBackQuite, rlClipboard, rlFullScreen, rlGps, rlHome, rlLoadingPlay, rlQuite,
          rlSoundAdd, rlSoundSub, rlSwitch, rlXuanfun, tvClipboardT, tvClipboardT2, tvGps, tvLine,
          tvNetworkSpeed, tvQuiteT, tvSelectCloudPhone, tvSelectQuality, vPadBottom, vPadHeader,
          vPadLeft, vPadRight, vtClipboard, vtClipboard2, vtGps, vtQuite);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name, package:type/entry, so a missing iv_back would be reported with a name ending in
    // id/iv_back instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails by throwing rather than returning null, so callers never receive a partly filled
    // binding. The exception is unchecked, and nothing shown here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
