/*
 * Binds the pad mode choice dialog layout, a LinearLayout root holding a close ImageView, a
 * RecyclerView and a title TextView. inflate builds it from R.layout.device_dialog_pad_mode_choose
 * and passes the root to bind. bind finds the three children by id in a fixed order. It returns a
 * binding only when all three are present.
 */
package com.brivitor.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DeviceDialogPadModeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView basecompImvClose;

  @NonNull
  public final RecyclerView padModeRv;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so every instance passes through bind and holds only non-null
   * views.
   */
  private DeviceDialogPadModeChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView basecompImvClose, @NonNull RecyclerView padModeRv,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.basecompImvClose = basecompImvClose;
    this.padModeRv = padModeRv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialogPadModeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialogPadModeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params; the view is never attached at this
    // step. Attaching happens below, only when asked for, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.device_dialog_pad_mode_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialogPadModeChooseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close button, list, title. The first null breaks out with id still
    // set to that view. For example, a layout that lacks tv_title reports tv_title even when the
    // other two were found.
    missingId: {
      id = R.id.basecomp_imv_close;
      ImageView basecompImvClose = ViewBindings.findChildViewById(rootView, id);
      if (basecompImvClose == null) {
        break missingId;
      }

      id = R.id.pad_mode_rv;
      RecyclerView padModeRv = ViewBindings.findChildViewById(rootView, id);
      if (padModeRv == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new DeviceDialogPadModeChooseBinding((LinearLayout) rootView, basecompImvClose,
          padModeRv, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
