/*
 * Binds the ads tip layout, a FrameLayout root that holds one title TextView, to typed fields.
 * inflate creates the tree from R.layout.device_ads_tip_layout and passes the root to bind. bind
 * checks for the title by id and either returns a binding or throws with the missing id's resource
 * name.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DeviceAdsTipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because the root itself is this layout.
   */
  @NonNull
  public final FrameLayout padAdsSideLayout;

  @NonNull
  public final TextView tvAdsTitle;

  private DeviceAdsTipLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout padAdsSideLayout, @NonNull TextView tvAdsTitle) {
    this.rootView = rootView;
    this.padAdsSideLayout = padAdsSideLayout;
    this.tvAdsTitle = tvAdsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAdsTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAdsTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_ads_tip_layout, parent, false);
    // Passing attachToParent true requires a non-null parent. Inflation above used the parent only
    // to build layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAdsTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This view comes from the root by a cast rather than a lookup, so tv_ads_title is the only
      // id that can be missing. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout padAdsSideLayout = (FrameLayout) rootView;

      id = R.id.tv_ads_title;
      TextView tvAdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdsTitle == null) {
        break missingId;
      }

      return new DeviceAdsTipLayoutBinding((FrameLayout) rootView, padAdsSideLayout, tvAdsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
