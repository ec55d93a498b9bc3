/*
 * View binding for the welfare_dialog_refresher layout: it holds the root ConstraintLayout and
 * three required TextViews, looked up once so callers need no repeated lookups. inflate() builds
 * the layout and delegates to bind(), which finds each view and constructs the binding, or fails
 * fast if any view is absent. The fields are final and set only by the constructor.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

public final class WelfareDialogRefresherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRefresherGotIt;

  @NonNull
  public final TextView tvRefresherSubtitle;

  @NonNull
  public final TextView tvRefresherTitle;

  public WelfareDialogRefresherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvRefresherGotIt, @NonNull TextView tvRefresherSubtitle,
      @NonNull TextView tvRefresherTitle) {
    this.rootView = rootView;
    this.tvRefresherGotIt = tvRefresherGotIt;
    this.tvRefresherSubtitle = tvRefresherSubtitle;
    this.tvRefresherTitle = tvRefresherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareDialogRefresherBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root's layout params still come from parent. It then
    // adds the root manually only when attachToParent is true; bind() runs either way.
    View root = inflater.inflate(R.layout.welfare_dialog_refresher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareDialogRefresherBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id, so the exception after it can name that resource.
    missingId: {
      id = R.id.tv_refresher_got_it;
      TextView tvRefresherGotIt = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresherGotIt == null) {
        break missingId;
      }

      id = R.id.tv_refresher_subtitle;
      TextView tvRefresherSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresherSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_refresher_title;
      TextView tvRefresherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresherTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new WelfareDialogRefresherBinding((ConstraintLayout) rootView, tvRefresherGotIt,
          tvRefresherSubtitle, tvRefresherTitle);
    }
    // Reached only when a lookup returned null; the resource name of that id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
