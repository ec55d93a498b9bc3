/*
 * Binds the device_item_pre_choose_install_soft layout to typed view references. Both inflate
 * overloads build the view tree from that layout and hand it to bind. bind looks up add_pad_tv,
 * clock_tv and soft_rv by id and returns one object holding them together with the root
 * FrameLayout. If any of those three children is absent, binding stops with a NullPointerException
 * that names the id.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DeviceItemPreChooseInstallSoftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addPadTv;

  @NonNull
  public final TextView clockTv;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child, so both fields always point to one FrameLayout.
   */
  @NonNull
  public final FrameLayout layoutPadLayer;

  @NonNull
  public final RecyclerView softRv;

  private DeviceItemPreChooseInstallSoftBinding(@NonNull FrameLayout rootView,
      @NonNull TextView addPadTv, @NonNull TextView clockTv, @NonNull FrameLayout layoutPadLayer,
      @NonNull RecyclerView softRv) {
    this.rootView = rootView;
    this.addPadTv = addPadTv;
    this.clockTv = clockTv;
    this.layoutPadLayer = layoutPadLayer;
    this.softRv = softRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemPreChooseInstallSoftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemPreChooseInstallSoftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while leaving it
    // unattached. Attaching happens only in the next step, and only when attachToParent is true,
    // so that case needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.device_item_pre_choose_install_soft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemPreChooseInstallSoftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the id that failed.
    // For example, if clock_tv is absent, id equals R.id.clock_tv and the message names clock_tv,
    // even though add_pad_tv was already found.
    missingId: {
      id = R.id.add_pad_tv;
      TextView addPadTv = ViewBindings.findChildViewById(rootView, id);
      if (addPadTv == null) {
        break missingId;
      }

      id = R.id.clock_tv;
      TextView clockTv = ViewBindings.findChildViewById(rootView, id);
      if (clockTv == null) {
        break missingId;
      }

      FrameLayout layoutPadLayer = (FrameLayout) rootView;

      id = R.id.soft_rv;
      RecyclerView softRv = ViewBindings.findChildViewById(rootView, id);
      if (softRv == null) {
        break missingId;
      }

      return new DeviceItemPreChooseInstallSoftBinding((FrameLayout) rootView, addPadTv, clockTv,
          layoutPadLayer, softRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
