/*
 * Wraps the inflated dialog_beginner_guidance_gift_layout tree, whose root is a LinearLayout, and
 * exposes seventeen of its descendants as typed final fields. Callers either use one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up each view once, in a fixed order. It either builds the instance through the private
 * constructor or throws naming the first id it could not find, so a returned binding never holds a
 * null view.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DialogBeginnerGuidanceGiftLayoutBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout. It is reachable only through
   * getRoot, while its descendants are reached through the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBeginnerGuidanceImmediate;

  @NonNull
  public final ConstraintLayout clUserType;

  @NonNull
  public final ImageView ivBeginnerGuidanceClose;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final LinearLayout llBeginnerGuidanceTime;

  @NonNull
  public final LinearLayout llGuidance;

  @NonNull
  public final TextView tvBeginnerGuidanceTime;

  @NonNull
  public final TextView tvCountdownHour;

  @NonNull
  public final TextView tvCountdownMinute;

  @NonNull
  public final TextView tvCountdownSecond;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvImmediate;

  @NonNull
  public final TextView tvImmediateDesc;

  @NonNull
  public final TextView tvMoneyMark;

  @NonNull
  public final TextView tvPurchaseOrExperience;

  @NonNull
  public final TextView tvUserType;

  /**
   * The constructor is private so instances come only from bind, after every lookup has succeeded;
   * it only stores references and does no checking of its own.
   */
  private DialogBeginnerGuidanceGiftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBeginnerGuidanceImmediate, @NonNull ConstraintLayout clUserType,
      @NonNull ImageView ivBeginnerGuidanceClose, @NonNull ImageView ivLeftArrow,
      @NonNull ImageView ivRightArrow, @NonNull LinearLayout llBeginnerGuidanceTime,
      @NonNull LinearLayout llGuidance, @NonNull TextView tvBeginnerGuidanceTime,
      @NonNull TextView tvCountdownHour, @NonNull TextView tvCountdownMinute,
      @NonNull TextView tvCountdownSecond, @NonNull TextView tvHours, @NonNull TextView tvImmediate,
      @NonNull TextView tvImmediateDesc, @NonNull TextView tvMoneyMark,
      @NonNull TextView tvPurchaseOrExperience, @NonNull TextView tvUserType) {
    this.rootView = rootView;
    this.clBeginnerGuidanceImmediate = clBeginnerGuidanceImmediate;
    this.clUserType = clUserType;
    this.ivBeginnerGuidanceClose = ivBeginnerGuidanceClose;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.llBeginnerGuidanceTime = llBeginnerGuidanceTime;
    this.llGuidance = llGuidance;
    this.tvBeginnerGuidanceTime = tvBeginnerGuidanceTime;
    this.tvCountdownHour = tvCountdownHour;
    this.tvCountdownMinute = tvCountdownMinute;
    this.tvCountdownSecond = tvCountdownSecond;
    this.tvHours = tvHours;
    this.tvImmediate = tvImmediate;
    this.tvImmediateDesc = tvImmediateDesc;
    this.tvMoneyMark = tvMoneyMark;
    this.tvPurchaseOrExperience = tvPurchaseOrExperience;
    this.tvUserType = tvUserType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeginnerGuidanceGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params for the root, so the root's
    // layout_width and layout_height attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeginnerGuidanceGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. The parent is still passed so the root
    // gets layout params generated from it, and attaching separately keeps the returned View the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_beginner_guidance_gift_layout, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, the addView call below
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeginnerGuidanceGiftLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: any lookup that returns null breaks out,
    // skipping the return, and the code after the block reports the failing id.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that failed.
      // For example, if this view exists but cl_user_type does not, the break at the second check
      // leaves id equal to R.id.cl_user_type.
      id = R.id.cl_beginner_guidance_immediate;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when the root is not a ViewGroup, so a non-container root fails here on the first id.
      ConstraintLayout clBeginnerGuidanceImmediate = ViewBindings.findChildViewById(rootView, id);
      if (clBeginnerGuidanceImmediate == null) {
        break missingId;
      }

      id = R.id.cl_user_type;
      ConstraintLayout clUserType = ViewBindings.findChildViewById(rootView, id);
      if (clUserType == null) {
        break missingId;
      }

      id = R.id.iv_beginner_guidance_close;
      ImageView ivBeginnerGuidanceClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginnerGuidanceClose == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_beginner_guidance_time;
      LinearLayout llBeginnerGuidanceTime = ViewBindings.findChildViewById(rootView, id);
      if (llBeginnerGuidanceTime == null) {
        break missingId;
      }

      id = R.id.ll_guidance;
      LinearLayout llGuidance = ViewBindings.findChildViewById(rootView, id);
      if (llGuidance == null) {
        break missingId;
      }

      id = R.id.tv_beginner_guidance_time;
      TextView tvBeginnerGuidanceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginnerGuidanceTime == null) {
        break missingId;
      }

      id = R.id.tv_countdown_hour;
      TextView tvCountdownHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownHour == null) {
        break missingId;
      }

      id = R.id.tv_countdown_minute;
      TextView tvCountdownMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownMinute == null) {
        break missingId;
      }

      id = R.id.tv_countdown_second;
      TextView tvCountdownSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdownSecond == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_immediate;
      TextView tvImmediate = ViewBindings.findChildViewById(rootView, id);
      if (tvImmediate == null) {
        break missingId;
      }

      id = R.id.tv_immediate_desc;
      TextView tvImmediateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvImmediateDesc == null) {
        break missingId;
      }

      id = R.id.tv_money_mark;
      TextView tvMoneyMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyMark == null) {
        break missingId;
      }

      id = R.id.tv_purchase_or_experience;
      TextView tvPurchaseOrExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseOrExperience == null) {
        break missingId;
      }

      id = R.id.tv_user_type;
      TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
      if (tvUserType == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a LinearLayout; any other root class throws
      // ClassCastException here even though every id was found.
      return new DialogBeginnerGuidanceGiftLayoutBinding((LinearLayout) rootView,
          clBeginnerGuidanceImmediate, clUserType, ivBeginnerGuidanceClose, ivLeftArrow,
          ivRightArrow, llBeginnerGuidanceTime, llGuidance, tvBeginnerGuidanceTime, tvCountdownHour,
          tvCountdownMinute, tvCountdownSecond, tvHours, tvImmediate, tvImmediateDesc, tvMoneyMark,
          tvPurchaseOrExperience, tvUserType);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/cl_user_type rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, and later ids are never checked, so
    // restoring one view may expose the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
