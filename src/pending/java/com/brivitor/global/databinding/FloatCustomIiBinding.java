/*
 * Wraps the view tree of the float_custom_ii layout, whose root must be a FloatWindownLayout, and
 * exposes its widgets as typed final fields. Callers either pass a LayoutInflater to inflate,
 * which builds the tree and then delegates to bind, or call bind directly on an existing root.
 * bind looks up each child by resource ID in a fixed order and builds the holder only when every
 * lookup succeeds. If any view is absent, it throws instead of returning a partly filled object.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;
import com.brivitor.global.widget.AutoFloatOperatorLayout;
import com.brivitor.global.widget.FloatInterFrameLayout;
import com.brivitor.global.widget.FloatPadLayout;
import com.brivitor.global.widget.FloatWindownLayout;

/**
 * Instances come only from bind, through the private constructor, so every field is already
 * non-null once a caller holds one. The references never change afterwards.
 */
public final class FloatCustomIiBinding implements ViewBinding {
  @NonNull
  private final FloatWindownLayout rootView;

  @NonNull
  public final View bgLayerOperator;

  @NonNull
  public final LinearLayout bottomOperatorLayout;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView closeImv;

  @NonNull
  public final FrameLayout floatTipLayout;

  @NonNull
  public final ImageView layoutBack;

  @NonNull
  public final ImageView layoutBackVer;

  @NonNull
  public final FrameLayout layoutFloatOperator;

  @NonNull
  public final AutoFloatOperatorLayout layoutOperator;

  @NonNull
  public final AutoFloatOperatorLayout layoutOperatorVertical;

  @NonNull
  public final FloatInterFrameLayout layoutPad;

  @NonNull
  public final ImageView lockImv;

  @NonNull
  public final FloatPadLayout playview;

  /**
   * Unlike the other fields, this is not a child lookup. It is the root view itself, so it equals
   * what getRoot returns.
   */
  @NonNull
  public final FloatWindownLayout rlContent;

  @NonNull
  public final ImageView rorateScreenImv;

  @NonNull
  public final ImageView rorateScreenImvVer;

  @NonNull
  public final ImageView scaleBtn;

  @NonNull
  public final ImageView scaleBtnVer;

  @NonNull
  public final ImageView soundImv;

  @NonNull
  public final TextView tvFloatStatusTip;

  @NonNull
  public final TextView tvPlayFailOpe;

  @NonNull
  public final View viewSpac;

  /**
   * Stores the arguments without checking them. The non-null guarantee comes from bind, which
   * reaches this call only after every lookup has returned a view.
   */
  private FloatCustomIiBinding(@NonNull FloatWindownLayout rootView, @NonNull View bgLayerOperator,
      @NonNull LinearLayout bottomOperatorLayout, @NonNull ImageView closeBtn,
      @NonNull ImageView closeImv, @NonNull FrameLayout floatTipLayout, @NonNull ImageView layoutBack,
      @NonNull ImageView layoutBackVer, @NonNull FrameLayout layoutFloatOperator,
      @NonNull AutoFloatOperatorLayout layoutOperator,
      @NonNull AutoFloatOperatorLayout layoutOperatorVertical,
      @NonNull FloatInterFrameLayout layoutPad, @NonNull ImageView lockImv,
      @NonNull FloatPadLayout playview, @NonNull FloatWindownLayout rlContent,
      @NonNull ImageView rorateScreenImv, @NonNull ImageView rorateScreenImvVer,
      @NonNull ImageView scaleBtn, @NonNull ImageView scaleBtnVer, @NonNull ImageView soundImv,
      @NonNull TextView tvFloatStatusTip, @NonNull TextView tvPlayFailOpe, @NonNull View viewSpac) {
    this.rootView = rootView;
    this.bgLayerOperator = bgLayerOperator;
    this.bottomOperatorLayout = bottomOperatorLayout;
    this.closeBtn = closeBtn;
    this.closeImv = closeImv;
    this.floatTipLayout = floatTipLayout;
    this.layoutBack = layoutBack;
    this.layoutBackVer = layoutBackVer;
    this.layoutFloatOperator = layoutFloatOperator;
    this.layoutOperator = layoutOperator;
    this.layoutOperatorVertical = layoutOperatorVertical;
    this.layoutPad = layoutPad;
    this.lockImv = lockImv;
    this.playview = playview;
    this.rlContent = rlContent;
    this.rorateScreenImv = rorateScreenImv;
    this.rorateScreenImvVer = rorateScreenImvVer;
    this.scaleBtn = scaleBtn;
    this.scaleBtnVer = scaleBtnVer;
    this.soundImv = soundImv;
    this.tvFloatStatusTip = tvFloatStatusTip;
    this.tvPlayFailOpe = tvPlayFailOpe;
    this.viewSpac = viewSpac;
  }

  @Override
  @NonNull
  public FloatWindownLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatCustomIiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds the tree without parent layout params. The caller
    // must supply sizing when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatCustomIiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, even when attachToParent is true.
    // The parent, if present, only supplies layout params here, and the explicit addView below
    // does the attaching. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.float_custom_ii, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView. If a required child is missing, the exception comes after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FloatCustomIiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. A successful run
    // returns from inside the block, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.bg_layer_operator;
      // ViewBindings.findChildViewById searches beneath rootView, not rootView itself. A view
      // whose ID is on the root would not be found here.
      View bgLayerOperator = ViewBindings.findChildViewById(rootView, id);
      if (bgLayerOperator == null) {
        break missingId;
      }

      id = R.id.bottom_operator_layout;
      LinearLayout bottomOperatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomOperatorLayout == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_imv;
      ImageView closeImv = ViewBindings.findChildViewById(rootView, id);
      if (closeImv == null) {
        break missingId;
      }

      id = R.id.float_tip_layout;
      FrameLayout floatTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatTipLayout == null) {
        break missingId;
      }

      id = R.id.layout_back;
      ImageView layoutBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_back_ver;
      ImageView layoutBackVer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackVer == null) {
        break missingId;
      }

      id = R.id.layout_float_operator;
      FrameLayout layoutFloatOperator = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloatOperator == null) {
        break missingId;
      }

      id = R.id.layout_operator;
      AutoFloatOperatorLayout layoutOperator = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperator == null) {
        break missingId;
      }

      id = R.id.layout_operator_vertical;
      AutoFloatOperatorLayout layoutOperatorVertical = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperatorVertical == null) {
        break missingId;
      }

      id = R.id.layout_pad;
      FloatInterFrameLayout layoutPad = ViewBindings.findChildViewById(rootView, id);
      if (layoutPad == null) {
        break missingId;
      }

      id = R.id.lock_imv;
      ImageView lockImv = ViewBindings.findChildViewById(rootView, id);
      if (lockImv == null) {
        break missingId;
      }

      id = R.id.playview;
      FloatPadLayout playview = ViewBindings.findChildViewById(rootView, id);
      if (playview == null) {
        break missingId;
      }

      // No lookup or null check is needed, because the root is taken as this field. id still holds
      // the playview ID at this point, but nothing reads it before the next assignment.
      FloatWindownLayout rlContent = (FloatWindownLayout) rootView;

      id = R.id.rorate_screen_imv;
      ImageView rorateScreenImv = ViewBindings.findChildViewById(rootView, id);
      if (rorateScreenImv == null) {
        break missingId;
      }

      id = R.id.rorate_screen_imv_ver;
      ImageView rorateScreenImvVer = ViewBindings.findChildViewById(rootView, id);
      if (rorateScreenImvVer == null) {
        break missingId;
      }

      id = R.id.scale_btn;
      ImageView scaleBtn = ViewBindings.findChildViewById(rootView, id);
      if (scaleBtn == null) {
        break missingId;
      }

      id = R.id.scale_btn_ver;
      ImageView scaleBtnVer = ViewBindings.findChildViewById(rootView, id);
      if (scaleBtnVer == null) {
        break missingId;
      }

      id = R.id.sound_imv;
      ImageView soundImv = ViewBindings.findChildViewById(rootView, id);
      if (soundImv == null) {
        break missingId;
      }

      id = R.id.tv_float_status_tip;
      TextView tvFloatStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_play_fail_ope;
      TextView tvPlayFailOpe = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayFailOpe == null) {
        break missingId;
      }

      id = R.id.view_spac;
      View viewSpac = ViewBindings.findChildViewById(rootView, id);
      if (viewSpac == null) {
        break missingId;
      }

      // rootView is cast a second time and passed alongside rlContent. Both constructor parameters
      // therefore receive the same instance.
      return new FloatCustomIiBinding((FloatWindownLayout) rootView, bgLayerOperator,
          bottomOperatorLayout, closeBtn, closeImv, floatTipLayout, layoutBack, layoutBackVer,
          layoutFloatOperator, layoutOperator, layoutOperatorVertical, layoutPad, lockImv, playview,
          rlContent, rorateScreenImv, rorateScreenImvVer, scaleBtn, scaleBtnVer, soundImv,
          tvFloatStatusTip, tvPlayFailOpe, viewSpac);
    }
    // id holds the ID of the lookup that failed, because each step assigns it before searching.
    // For example, if close_imv is absent, id equals R.id.close_imv, and getResourceName turns it
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException rather than a null return. Callers
    // never see a holder with empty fields, and they must handle or avoid layouts that lack any of
    // these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
