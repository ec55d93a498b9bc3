/*
 * Binds the three text views of layout device_popup_new_guide_reminder to final fields; the
 * layout's root must be a LinearLayout. inflate builds the tree and passes it to bind. bind finds
 * each child by ID and throws a NullPointerException naming the first one that is missing.
 */
package app.core;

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

public final class ReminderPopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvReminderDesc;

  @NonNull
  public final TextView tvReminderGotIt;

  @NonNull
  public final TextView tvReminderTitle;

  public ReminderPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReminderDesc,
      @NonNull TextView tvReminderGotIt, @NonNull TextView tvReminderTitle) {
    this.rootView = rootView;
    this.tvReminderDesc = tvReminderDesc;
    this.tvReminderGotIt = tvReminderGotIt;
    this.tvReminderTitle = tvReminderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root comes back for bind. With attachToParent true
    // the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.device_popup_new_guide_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderPopupBinding bind(@NonNull View rootView) {
    // id is reused so each throw names the view just looked up. A child of the wrong class fails
    // with a ClassCastException instead.
    int id = R.id.tv_reminder_desc;
    TextView tvReminderDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvReminderDesc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_reminder_got_it;
    TextView tvReminderGotIt = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvReminderGotIt == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.tv_reminder_title;
    TextView tvReminderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (tvReminderTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new ReminderPopupBinding((LinearLayout) rootView, tvReminderDesc, tvReminderGotIt,
        tvReminderTitle);
  }
}
