/*
 * Holds non-null, typed references to the child views of a notification item layout whose root is
 * a ConstraintLayout. bind looks up each required child by id in a fixed order and returns a
 * binding only when all are found. getRoot returns the root view. All fields are final, so a
 * binding never changes after construction.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.basepush.R;

public final class NotifyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNotifyIcon;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final ImageView swNotification;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewMessageGuideBg;

  public NotifyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNotifyIcon,
      @NonNull LinearLayout llText, @NonNull ImageView swNotification,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View viewMessageGuideBg) {
    this.rootView = rootView;
    this.ivNotifyIcon = ivNotifyIcon;
    this.llText = llText;
    this.swNotification = swNotification;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewMessageGuideBg = viewMessageGuideBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id before searching, so when a view is missing the break leaves id
   * naming that view, and the exception message carries its resource name. rootView must be a
   * ConstraintLayout, or the cast in the final return throws ClassCastException.
   */
  @NonNull
  public static NotifyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_notify_icon;
      ImageView ivNotifyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyIcon == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.sw_notification;
      ImageView swNotification = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (swNotification == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_message_guide_bg;
      View viewMessageGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (viewMessageGuideBg == null) {
        break missingId;
      }

      return new NotifyItemBinding((ConstraintLayout) rootView, ivNotifyIcon, llText,
          swNotification, tvSubtitle, tvTitle, viewMessageGuideBg);
    }
    // Reached only through a break, when some required child was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
