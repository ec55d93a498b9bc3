/*
 * Binds the tutorial-tip layout. inflate builds the view tree, and bind finds the one required
 * TextView under the root and wraps both views in an instance. If that TextView is absent, bind
 * throws.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

/**
 * View binding for layout {@code device_popup_new_guide_tutorial_tip}.
 *
 * <p>The binding source root is {@link LinearLayout}.
 */
public final class TutorialTipBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView tutorialTip;

  public TutorialTipBinding(LinearLayout root, TextView tutorialTip) {
    this.root = root;
    this.tutorialTip = tutorialTip;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TutorialTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TutorialTipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added by hand afterwards. This way bind
    // always receives the inflated root rather than the parent. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.device_popup_new_guide_tutorial_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TutorialTipBinding bind(View rootView) {
    int id;
    // The labelled block gives the lookup a single exit. Leaving it through break reaches the
    // exception that names the missing ID.
    missingId: {
      id = R.id.tv_tutorial_tip;
      TextView tutorialTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialTip == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new TutorialTipBinding((LinearLayout) rootView, tutorialTip);
    }
    // The exception message uses the resource name of the ID that was not found, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
