/*
 * Binds the full-screen video layout to typed fields for its back ImageView and its TextureView.
 * inflate builds the layout and optionally attaches it to a parent, then delegates to bind. bind
 * looks up both children and fails loudly if either is absent.
 */
package app.core;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basecomp.R;

/**
 * Instances are immutable once built, and every field is non-null because bind checks each child
 * before construction.
 */
public final class VideoFullscreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView basecompVideoBack;

  @NonNull
  public final TextureView basecompVideoTexture;

  public VideoFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView basecompVideoBack, @NonNull TextureView basecompVideoTexture) {
    this.rootView = rootView;
    this.basecompVideoBack = basecompVideoBack;
    this.basecompVideoTexture = basecompVideoTexture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the view by hand. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.basecomp_activity_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFullscreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the missing view. That
    // lets the single throw below name the right resource.
    missingId: {
      id = R.id.basecomp_video_back;
      ImageView basecompVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (basecompVideoBack == null) {
        break missingId;
      }

      id = R.id.basecomp_video_texture;
      TextureView basecompVideoTexture = ViewBindings.findChildViewById(rootView, id);
      if (basecompVideoTexture == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a root of any other type fails with a
      // ClassCastException.
      return new VideoFullscreenBinding((FrameLayout) rootView, basecompVideoBack,
          basecompVideoTexture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
