/*
 * Binds the device_list_ads_layout layout to typed references. inflate builds the tree and calls
 * bind, which needs one child, ads_title_tv, and takes the LinearLayout root as padAdsListLayout.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DeviceListAdsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adsTitleTv;

  @NonNull
  public final LinearLayout padAdsListLayout;

  private DeviceListAdsLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView adsTitleTv,
      @NonNull LinearLayout padAdsListLayout) {
    this.rootView = rootView;
    this.adsTitleTv = adsTitleTv;
    this.padAdsListLayout = padAdsListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListAdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_list_ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListAdsLayoutBinding bind(@NonNull View rootView) {
    // With only one child to find, the check throws directly instead of breaking out to a shared
    // throw. A missing ads_title_tv is reported by its resource name.
    int id = R.id.ads_title_tv;
    TextView adsTitleTv = ViewBindings.findChildViewById(rootView, id);
    if (adsTitleTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Comes from a cast of the root, so padAdsListLayout and getRoot return the same view.
    LinearLayout padAdsListLayout = (LinearLayout) rootView;

    return new DeviceListAdsLayoutBinding((LinearLayout) rootView, adsTitleTv, padAdsListLayout);
  }
}
