/*
 * Binds a dialog layout that holds a back image and a video texture view. inflate loads the layout
 * and then hands its root to bind. bind finds both child views by ID and wraps them in an
 * immutable holder whose root is the layout's FrameLayout. The view fields are final and are set
 * once in the constructor.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

public final class TipsVideoPlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextureView videoView;

  public TipsVideoPlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView backView,
      @NonNull TextureView videoView) {
    this.root = rootView;
    this.backView = backView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TipsVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the parent still supplies its layout params.
    // Attachment is then done by hand only when it is requested.
    View root = inflater.inflate(R.layout.device_dialog_tips_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }
      id = R.id.tv_video;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      // The cast assumes the layout root is a FrameLayout. Any other root type throws
      // ClassCastException.
      return new TipsVideoPlayBinding((FrameLayout) rootView, backView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
