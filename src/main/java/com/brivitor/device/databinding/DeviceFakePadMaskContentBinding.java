/*
 * Binds the fake pad mask content layout to typed fields. The layout is a FrameLayout root, which
 * also serves as clickJsonLayout, plus a RecyclerView and a clock TextView. inflate builds it from
 * R.layout.device_fake_pad_mask_content. bind looks up the two children by id and throws with the
 * resource name of the first id missing.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DeviceFakePadMaskContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView chooseRv;

  /**
   * This is the same object as rootView, because the root itself is this view.
   */
  @NonNull
  public final FrameLayout clickJsonLayout;

  @NonNull
  public final TextView clockTv;

  private DeviceFakePadMaskContentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView chooseRv, @NonNull FrameLayout clickJsonLayout,
      @NonNull TextView clockTv) {
    this.rootView = rootView;
    this.chooseRv = chooseRv;
    this.clickJsonLayout = clickJsonLayout;
    this.clockTv = clockTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFakePadMaskContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFakePadMaskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. If attachToParent is true, the parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.device_fake_pad_mask_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFakePadMaskContentBinding bind(@NonNull View rootView) {
    int id;
    // choose_rv is checked first, then clock_tv. The root cast between the two lookups needs no
    // null check.
    missingId: {
      id = R.id.choose_rv;
      RecyclerView chooseRv = ViewBindings.findChildViewById(rootView, id);
      if (chooseRv == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, before clock_tv is looked
      // up.
      FrameLayout clickJsonLayout = (FrameLayout) rootView;

      id = R.id.clock_tv;
      TextView clockTv = ViewBindings.findChildViewById(rootView, id);
      if (clockTv == null) {
        break missingId;
      }

      return new DeviceFakePadMaskContentBinding((FrameLayout) rootView, chooseRv, clickJsonLayout,
          clockTv);
    }
    // This runs only after a failed lookup. With a missing clock_tv, for example, id is
    // R.id.clock_tv and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
