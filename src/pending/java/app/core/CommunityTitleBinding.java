/*
 * Wraps a ConstraintLayout root together with its close image, image and title text views, found
 * by ID. bind looks up each required child in order and stops at the first one that is absent,
 * throwing a NullPointerException that names its resource. Any binding bind returns therefore has
 * every field non-null.
 */
package app.core;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivitor.device.R;

/** View binding holding the community title views. */
public final class CommunityTitleBinding implements ViewBinding {

  public final ConstraintLayout root;
  public final AppCompatImageView communityClose;
  public final AppCompatImageView communityImv;
  public final TextView communityTitle;

  public CommunityTitleBinding(
      ConstraintLayout root,
      AppCompatImageView communityClose,
      AppCompatImageView communityImv,
      TextView communityTitle) {
    this.root = root;
    this.communityClose = communityClose;
    this.communityImv = communityImv;
    this.communityTitle = communityTitle;
  }

  public static CommunityTitleBinding bind(View rootView) {
    AppCompatImageView communityClose =
        (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.communtify_close);
    if (communityClose == null) {
      throw missingView(rootView, R.id.communtify_close);
    }

    AppCompatImageView communityImv =
        (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.communtify_imv);
    if (communityImv == null) {
      throw missingView(rootView, R.id.communtify_imv);
    }

    TextView communityTitle =
        (TextView) ViewBindings.findChildViewById(rootView, R.id.communtify_title);
    if (communityTitle == null) {
      throw missingView(rootView, R.id.communtify_title);
    }

    // The root is cast without a check, so a root that is not a ConstraintLayout fails here with a
    // ClassCastException after all three children were found.
    return new CommunityTitleBinding(
        (ConstraintLayout) rootView,
        communityClose,
        communityImv,
        communityTitle);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  private static NullPointerException missingView(View rootView, int id) {
    // getResourceName returns the package:type/entry form, so the message says which ID was
    // absent.
    String resourceName = rootView.getResources().getResourceName(id);
    // The exception is returned, not thrown, so each check in bind can throw it on one line.
    return new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
