/*
 * Binds the device_top_notify_item layout: a LinearLayout root that doubles as layoutAds and
 * contains one InnerRecyclerView with the rv_ad id. inflate builds the tree and passes it to bind.
 * bind casts the root, looks up the recycler view, and either returns the finished holder or
 * throws naming the absent id.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;
import com.brivitor.device.widget.InnerRecyclerView;

public final class DeviceTopNotifyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAds;

  @NonNull
  public final InnerRecyclerView rvAd;

  private DeviceTopNotifyItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAds, @NonNull InnerRecyclerView rvAd) {
    this.rootView = rootView;
    this.layoutAds = layoutAds;
    this.rvAd = rvAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTopNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTopNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent.
    // The addView below then attaches it only on request, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.device_top_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTopNotifyItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the shared error below.
    int id;
    missingId: {
      // layoutAds is the root itself, so it needs no lookup and cannot be missing.
      LinearLayout layoutAds = (LinearLayout) rootView;

      id = R.id.rv_ad;
      // findChildViewById searches the views below rootView. If it returns null, id still holds
      // R.id.rv_ad, so the error below reports that view.
      InnerRecyclerView rvAd = ViewBindings.findChildViewById(rootView, id);
      if (rvAd == null) {
        break missingId;
      }

      return new DeviceTopNotifyItemBinding((LinearLayout) rootView, layoutAds, rvAd);
    }
    // getResourceName maps the numeric id back to its full package:type/entry name, so the message
    // reads as a readable resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
