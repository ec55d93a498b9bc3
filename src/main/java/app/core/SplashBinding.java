/*
 * Holds the splash screen's views. inflate inflates the splash layout, optionally adds it to a
 * parent, and hands the root to bind. bind looks up the splash image, top icon and skip text by id
 * and throws a NullPointerException naming the first one that is missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvSplash;

  @NonNull
  public final ImageView ivSplashTopIcon;

  @NonNull
  public final TextView tvSkip;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvSplash,
      @NonNull ImageView ivSplashTopIcon, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.imvSplash = imvSplash;
    this.ivSplashTopIcon = ivSplashTopIcon;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent set to false and adds the view itself, so parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so that after a break the failure message can name it.
    int id;
    missingId: {
      id = R.id.imv_splash;
      ImageView imvSplash = ViewBindings.findChildViewById(rootView, id);
      if (imvSplash == null) {
        break missingId;
      }

      id = R.id.iv_splashTopIcon;
      ImageView ivSplashTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view error.
      return new SplashBinding((ConstraintLayout) rootView, imvSplash, ivSplashTopIcon, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
