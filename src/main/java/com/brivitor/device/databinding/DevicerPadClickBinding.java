/*
 * Binds the devicer_pad_click layout: a FrameLayout root with one LottieAnimationView child,
 * padClickJson. Both inflate overloads inflate the layout and delegate to bind. bind finds the
 * animation view by id and either returns the holder or throws naming the missing id.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivitor.device.R;

public final class DevicerPadClickBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView padClickJson;

  private DevicerPadClickBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView padClickJson) {
    this.rootView = rootView;
    this.padClickJson = padClickJson;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicerPadClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicerPadClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater without attaching produces layout params for parent. The
    // addView that follows performs the attach, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.devicer_pad_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicerPadClickBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the shared error below.
    int id;
    missingId: {
      id = R.id.pad_click_json;
      // If no descendant has this id, the break leaves id set to R.id.pad_click_json for the
      // message below.
      LottieAnimationView padClickJson = ViewBindings.findChildViewById(rootView, id);
      if (padClickJson == null) {
        break missingId;
      }

      // The root is cast only after the child is found. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new DevicerPadClickBinding((FrameLayout) rootView, padClickJson);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception names the
    // absent animation view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
