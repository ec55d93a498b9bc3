/*
 * Binds item_ads_banner_layout, exposing an ImageView found by id and the LinearLayout root under
 * two names. Only imv_ads is looked up; the root itself needs no lookup and so can never be the
 * missing view.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class ItemAdsBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvAds;

  /**
   * This is the same object as rootView: bind assigns the cast root to both, so changes through
   * either reference affect one view.
   */
  @NonNull
  public final LinearLayout layoutNotification;

  private ItemAdsBannerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvAds,
      @NonNull LinearLayout layoutNotification) {
    this.rootView = rootView;
    this.imvAds = imvAds;
    this.layoutNotification = layoutNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdsBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdsBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards, so bind always gets the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.item_ads_banner_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdsBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv_ads;
      ImageView imvAds = ViewBindings.findChildViewById(rootView, id);
      if (imvAds == null) {
        break missingId;
      }

      // The root is cast rather than searched for because findChildViewById never matches the root
      // itself. If the root were not a LinearLayout, this line throws ClassCastException.
      LinearLayout layoutNotification = (LinearLayout) rootView;

      return new ItemAdsBannerLayoutBinding((LinearLayout) rootView, imvAds, layoutNotification);
    }
    // This line is reachable only when imv_ads is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
