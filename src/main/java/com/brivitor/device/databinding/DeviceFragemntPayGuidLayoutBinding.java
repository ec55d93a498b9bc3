/*
 * Binds the views of device_fragemnt_pay_guid_layout, whose root is a FrameLayout, to typed
 * fields. Both inflate overloads end in bind. bind looks up five required children by id, stops at
 * the first one absent and throws with its resource name, and otherwise hands all five to the
 * private constructor.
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

import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.device.R;
import com.brivitor.device.widget.RecycleViewWithCountDown;

public final class DeviceFragemntPayGuidLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MultipleStateLayout layoutStatus;

  @NonNull
  public final TextView payGuidChildTitle;

  @NonNull
  public final RecycleViewWithCountDown payGuidRv;

  @NonNull
  public final TextView payGuidTitle;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolbarLayout;

  private DeviceFragemntPayGuidLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MultipleStateLayout layoutStatus, @NonNull TextView payGuidChildTitle,
      @NonNull RecycleViewWithCountDown payGuidRv, @NonNull TextView payGuidTitle,
      @NonNull View toolbarLayout) {
    this.rootView = rootView;
    this.layoutStatus = layoutStatus;
    this.payGuidChildTitle = payGuidChildTitle;
    this.payGuidRv = payGuidRv;
    this.payGuidTitle = payGuidTitle;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFragemntPayGuidLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFragemntPayGuidLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root but is not attached here, so inflate returns
    // the root for bind. If attachToParent is true, parent must be non-null before addView.
    View root = inflater.inflate(R.layout.device_fragemnt_pay_guid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFragemntPayGuidLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order layout_status, pay_guid_child_title, pay_guid_rv, pay_guid_title,
    // toolbar_layout. The first null breaks out with id naming that view. So if pay_guid_rv is
    // missing, it is reported even when toolbar_layout is missing too.
    missingId: {
      id = R.id.layout_status;
      MultipleStateLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.pay_guid_child_title;
      TextView payGuidChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (payGuidChildTitle == null) {
        break missingId;
      }

      id = R.id.pay_guid_rv;
      RecycleViewWithCountDown payGuidRv = ViewBindings.findChildViewById(rootView, id);
      if (payGuidRv == null) {
        break missingId;
      }

      id = R.id.pay_guid_title;
      TextView payGuidTitle = ViewBindings.findChildViewById(rootView, id);
      if (payGuidTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a FrameLayout throws
      // ClassCastException at this point.
      return new DeviceFragemntPayGuidLayoutBinding((FrameLayout) rootView, layoutStatus,
          payGuidChildTitle, payGuidRv, payGuidTitle, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
