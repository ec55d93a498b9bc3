/*
 * Holds typed references to the views of the video FPS-lag dialog layout. inflate builds the view
 * tree and passes its root to bind. bind looks up each required child by ID and returns a binding
 * that holds all of them, or throws an exception naming the first ID it could not find. The root
 * is cast to LinearLayout, so the layout's top element must be one.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DialogVideoFpsLagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCancelReminder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContractCustomerService;

  @NonNull
  public final TextView tvRebootWarn;

  @NonNull
  public final TextView tvUpgradeDevice;

  public DialogVideoFpsLagBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCancelReminder, @NonNull ImageView ivClose, @NonNull TextView tvConfirm,
      @NonNull TextView tvContractCustomerService, @NonNull TextView tvRebootWarn,
      @NonNull TextView tvUpgradeDevice) {
    this.rootView = rootView;
    this.cbCancelReminder = cbCancelReminder;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvContractCustomerService = tvContractCustomerService;
    this.tvRebootWarn = tvRebootWarn;
    this.tvUpgradeDevice = tvUpgradeDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoFpsLagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false always returns the new layout root rather than the
    // parent, and bind needs that root. When attachToParent is true, the root is then added to the
    // parent by hand with addView.
    View root = inflater.inflate(R.layout.dialog_video_fps_lag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoFpsLagBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break from this block therefore leaves id
    // at the first view that was not found, and the code after the block reports that ID.
    missingId: {
      id = R.id.cb_cancel_reminder;
      CheckBox cbCancelReminder = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbCancelReminder == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_contract_customer_service;
      TextView tvContractCustomerService = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContractCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_reboot_warn;
      TextView tvRebootWarn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRebootWarn == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_device;
      TextView tvUpgradeDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeDevice == null) {
        break missingId;
      }

      return new DialogVideoFpsLagBinding((LinearLayout) rootView, cbCancelReminder, ivClose,
          tvConfirm, tvContractCustomerService, tvRebootWarn, tvUpgradeDevice);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // resource name for the message, and the exception keeps a binding with a null field from ever
    // being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
