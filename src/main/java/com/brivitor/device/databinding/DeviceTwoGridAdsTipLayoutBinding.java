/*
 * Binds device_two_grid_ads_tip_layout, a FrameLayout root that is exposed both as the root and as
 * padAdsLayout, with one TextView child, adTvTitle. Each inflate overload inflates the layout and
 * defers to bind. bind resolves the title by id and reuses the cast root for padAdsLayout. A
 * missing title aborts with an exception naming its id.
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

public final class DeviceTwoGridAdsTipLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adTvTitle;

  @NonNull
  public final FrameLayout padAdsLayout;

  private DeviceTwoGridAdsTipLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView adTvTitle, @NonNull FrameLayout padAdsLayout) {
    this.rootView = rootView;
    this.adTvTitle = adTvTitle;
    this.padAdsLayout = padAdsLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTwoGridAdsTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTwoGridAdsTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching is done separately, and that
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_two_grid_ads_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTwoGridAdsTipLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the shared error below.
    int id;
    missingId: {
      // id is set before each lookup so that a failed lookup leaves it naming the view that was
      // not found.
      id = R.id.ad_tv_title;
      TextView adTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTvTitle == null) {
        break missingId;
      }

      // padAdsLayout is the root, cast again. If the root is not a FrameLayout, this throws
      // ClassCastException even though the title was found.
      FrameLayout padAdsLayout = (FrameLayout) rootView;

      return new DeviceTwoGridAdsTipLayoutBinding((FrameLayout) rootView, adTvTitle,
          padAdsLayout);
    }
    // This is reached only through the break, and id is then R.id.ad_tv_title. getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
