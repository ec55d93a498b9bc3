/*
 * Holds the views of one six-grid item: a FrameLayout root with a RoundedImageView and a
 * PadGridFragmentLayout. inflate builds the layout and passes the new root to bind. bind finds
 * both children by id and fails with a NullPointerException that names the first one it cannot
 * find.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.brivitor.device.R;
import com.brivitor.device.widget.PadGridFragmentLayout;

public final class DeviceModeSixGridItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivScreen;

  @NonNull
  public final PadGridFragmentLayout padContentLayout;

  private DeviceModeSixGridItemBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivScreen, @NonNull PadGridFragmentLayout padContentLayout) {
    this.rootView = rootView;
    this.ivScreen = ivScreen;
    this.padContentLayout = padContentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceModeSixGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceModeSixGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but it is not attached here; the addView below attaches
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.device_mode_six_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceModeSixGridItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Looks up iv_screen first, then pad_content_layout; if the screen view is missing, the second
    // lookup never runs and the message names iv_screen.
    missingId: {
      id = R.id.iv_screen;
      RoundedImageView ivScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivScreen == null) {
        break missingId;
      }

      id = R.id.pad_content_layout;
      PadGridFragmentLayout padContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (padContentLayout == null) {
        break missingId;
      }

      // Both children are known to exist here; the cast still throws ClassCastException if the
      // root is not a FrameLayout.
      return new DeviceModeSixGridItemBinding((FrameLayout) rootView, ivScreen, padContentLayout);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
