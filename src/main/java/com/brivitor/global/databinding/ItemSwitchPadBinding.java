/*
 * Wraps one inflated item_switch_pad layout, holding its LinearLayout root and four descendant
 * views as fields so callers skip repeated id lookups. Either inflate overload builds the view
 * tree and hands it to bind, which finds each child in turn and only then builds the holder.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

public final class ItemSwitchPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final ImageView imvTriangle;

  @NonNull
  public final TextView tvPad;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null once an instance
   * exists.
   */
  private ItemSwitchPadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgView,
      @NonNull ImageView imvTriangle, @NonNull TextView tvPad, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.imvTriangle = imvTriangle;
    this.tvPad = tvPad;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters; attaching happens next
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_switch_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchPadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; its id is reported below.
    int id;
    missingId: {
      id = R.id.bg_view;
      LinearLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.imv_triangle;
      ImageView imvTriangle = ViewBindings.findChildViewById(rootView, id);
      if (imvTriangle == null) {
        break missingId;
      }

      id = R.id.tv_pad;
      TextView tvPad = ViewBindings.findChildViewById(rootView, id);
      if (tvPad == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ItemSwitchPadBinding((LinearLayout) rootView, bgView, imvTriangle, tvPad,
          tvStatus);
    }
    // Turns the numeric id of the first missing child into its resource name, for example tv_pad's
    // name when bg_view and imv_triangle were found but tv_pad was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
