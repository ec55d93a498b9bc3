/*
 * Binds the device_list_banner layout, whose root is a PadListBannerLayout, to typed view
 * references. inflate builds the tree and, only when asked, adds it to a parent before calling
 * bind. bind finds banner_indicator and rv_ad by id and returns them with the root, which is held
 * both as rootView and as layputLsitBanner. A missing child throws a NullPointerException naming
 * its id.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.XIndicator;
import com.brivitor.device.R;
import com.brivitor.device.widget.InnerListRecyclerView;
import com.brivitor.device.widget.PadListBannerLayout;

public final class DeviceListBannerBinding implements ViewBinding {
  @NonNull
  private final PadListBannerLayout rootView;

  @NonNull
  public final XIndicator bannerIndicator;

  /**
   * Holds the same instance as rootView, since bind casts the root instead of looking it up.
   */
  @NonNull
  public final PadListBannerLayout layputLsitBanner;

  @NonNull
  public final InnerListRecyclerView rvAd;

  private DeviceListBannerBinding(@NonNull PadListBannerLayout rootView,
      @NonNull XIndicator bannerIndicator, @NonNull PadListBannerLayout layputLsitBanner,
      @NonNull InnerListRecyclerView rvAd) {
    this.rootView = rootView;
    this.bannerIndicator = bannerIndicator;
    this.layputLsitBanner = layputLsitBanner;
    this.rvAd = rvAd;
  }

  @Override
  @NonNull
  public PadListBannerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it naming the child that failed. If rv_ad is
    // absent, id is R.id.rv_ad and the message names it, even though banner_indicator resolved.
    missingId: {
      id = R.id.banner_indicator;
      XIndicator bannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicator == null) {
        break missingId;
      }

      // A cast, not a search, so this step cannot take the missing-id path. A root of another type
      // throws a ClassCastException here.
      PadListBannerLayout layputLsitBanner = (PadListBannerLayout) rootView;

      id = R.id.rv_ad;
      InnerListRecyclerView rvAd = ViewBindings.findChildViewById(rootView, id);
      if (rvAd == null) {
        break missingId;
      }

      return new DeviceListBannerBinding((PadListBannerLayout) rootView, bannerIndicator,
          layputLsitBanner, rvAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
