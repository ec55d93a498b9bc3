/*
 * Binds device_indicator_layout, whose LinearLayout root is exposed both by getRoot and as
 * indicatorLayout, along with an XIndicator and a TextView found beneath it. bind looks up
 * indicator first and indicator_tv second, throws with the resource name of the first one absent,
 * and otherwise builds the binding.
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

import com.android.basecomp.widget.XIndicator;
import com.brivitor.device.R;

public final class DeviceIndicatorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XIndicator indicator;

  /**
   * Same object as rootView; bind assigns both from the root view.
   */
  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final TextView indicatorTv;

  private DeviceIndicatorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull XIndicator indicator, @NonNull LinearLayout indicatorLayout,
      @NonNull TextView indicatorTv) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.indicatorTv = indicatorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's LayoutParams; attachment happens through addView so
    // that the inflated root is what reaches bind. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.device_indicator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceIndicatorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      XIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches below the root rather than the root
      // itself. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout indicatorLayout = (LinearLayout) rootView;

      id = R.id.indicator_tv;
      TextView indicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTv == null) {
        break missingId;
      }

      return new DeviceIndicatorLayoutBinding((LinearLayout) rootView, indicator, indicatorLayout,
          indicatorTv);
    }
    // id still holds the failed lookup's id, for example R.id.indicator_tv when only the text view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
