/*
 * Binds a notification card layout to typed fields. bind looks up the close button, icon and title
 * under the root card and wraps them, and getRoot returns the card to the ViewBinding caller.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class NotificationViewBinding
  implements ViewBinding
{
  public final CardView rootView;
  public final CardView cardView;
  public final ImageView closeButton;
  public final ImageView iconView;
  public final TextView titleView;

  public NotificationViewBinding(CardView rootView, CardView cardView, ImageView closeButton, ImageView iconView, TextView titleView)
  {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  public CardView getRoot() {
    return this.rootView;
  }

  public static NotificationViewBinding bind(View rootView) {
    // The root must itself be a CardView; any other view type fails this cast with a
    // ClassCastException.
    CardView cardView = (CardView)rootView;
    int id = R.id.iv_notification_close;
    // Views are looked up in the order close, icon, title; the first missing one ends the search
    // and is reported by its resource name.
    ImageView closeButton = (ImageView)ViewBindings.findChildViewById(rootView, id);
    if (closeButton != null) {
      id = R.id.iv_notification_icon;
      ImageView iconView = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (iconView != null) {
        id = R.id.tv_notification_title;
        TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
          // The same card serves as both rootView and cardView.
          return new NotificationViewBinding(cardView, cardView, closeButton, iconView, titleView);
        }
      }
    }
    // id now holds the first view that was not found
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
