/*
 * Holds typed references to the views of the dialog_expire_renew_layout layout. inflate builds the
 * view tree and passes it to bind. bind looks up each required child by id and builds the binding
 * only if all seven are found, and getRoot returns the root ConstraintLayout that bind received.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class DialogExpireRenewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbCancelReminder;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancelRenew;

  @NonNull
  public final TextView tvExpiredRenew;

  @NonNull
  public final TextView tvReminderText;

  @NonNull
  public final TextView tvTitle;

  /**
   * bind calls this once every view has been found; all arguments must be non-null.
   */
  public DialogExpireRenewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbCancelReminder, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivClose, @NonNull TextView tvCancelRenew,
      @NonNull TextView tvExpiredRenew, @NonNull TextView tvReminderText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbCancelReminder = cbCancelReminder;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.tvCancelRenew = tvCancelRenew;
    this.tvExpiredRenew = tvExpiredRenew;
    this.tvReminderText = tvReminderText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpireRenewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_expire_renew_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpireRenewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching. When a view is missing, the break leaves id holding
    // that view's id for the error message below.
    missingId: {
      id = R.id.cb_cancel_reminder;
      CheckBox cbCancelReminder = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbCancelReminder == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel_renew;
      TextView tvCancelRenew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelRenew == null) {
        break missingId;
      }

      id = R.id.tv_expired_renew;
      TextView tvExpiredRenew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredRenew == null) {
        break missingId;
      }

      id = R.id.tv_reminder_text;
      TextView tvReminderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminderText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view itself is cast to ConstraintLayout, so a root of another type makes bind
      // throw ClassCastException.
      return new DialogExpireRenewBinding((ConstraintLayout) rootView, cbCancelReminder, clContent,
          ivClose, tvCancelRenew, tvExpiredRenew, tvReminderText, tvTitle);
    }
    // Reached only through a break. The message names the first missing view's resource, for
    // example one ending in "id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
