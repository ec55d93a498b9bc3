/*
 * Binds the views of layout layout_beginner_guidance: the beginner gift entry with its countdown
 * and close button.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.device.R;

public final class LayoutBeginnerGuidanceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBeginnerGuidanceViewGift;

  @NonNull
  public final TextView tvBeginnerGuidanceViewCountdown;

  @NonNull
  public final ImageView ivBeginnerGuidanceViewClose;

  private LayoutBeginnerGuidanceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBeginnerGuidanceViewGift, @NonNull TextView tvBeginnerGuidanceViewCountdown, @NonNull ImageView ivBeginnerGuidanceViewClose) {
    this.rootView = rootView;
    this.ivBeginnerGuidanceViewGift = ivBeginnerGuidanceViewGift;
    this.tvBeginnerGuidanceViewCountdown = tvBeginnerGuidanceViewCountdown;
    this.ivBeginnerGuidanceViewClose = ivBeginnerGuidanceViewClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBeginnerGuidanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_beginner_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBeginnerGuidanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_beginner_guidance_view_gift;
      ImageView ivBeginnerGuidanceViewGift = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginnerGuidanceViewGift == null) {
        break missingId;
      }

      id = R.id.tv_beginner_guidance_view_countdown;
      TextView tvBeginnerGuidanceViewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginnerGuidanceViewCountdown == null) {
        break missingId;
      }

      id = R.id.iv_beginner_guidance_view_close;
      ImageView ivBeginnerGuidanceViewClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBeginnerGuidanceViewClose == null) {
        break missingId;
      }

      return new LayoutBeginnerGuidanceBinding((FrameLayout) rootView, ivBeginnerGuidanceViewGift, tvBeginnerGuidanceViewCountdown, ivBeginnerGuidanceViewClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
