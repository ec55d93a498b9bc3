/*
 * Binds the views of layout device_dialog_new_guide_install_progress: the guide video (or its
 * image carousel) over the install progress of the scene's apps.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.android.basecomp.widget.AppVideoPlayerView;
import com.brivitor.device.R;
import com.zhpan.bannerview.BannerViewPager;

public final class NewGuideInstallProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final AppVideoPlayerView videoProgressPlayer;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final TextView gotItButton;

  private NewGuideInstallProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull TextView descText, @NonNull AppVideoPlayerView videoProgressPlayer, @NonNull BannerViewPager banner, @NonNull TextView countText, @NonNull RecyclerView appList, @NonNull TextView gotItButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.descText = descText;
    this.videoProgressPlayer = videoProgressPlayer;
    this.banner = banner;
    this.countText = countText;
    this.appList = appList;
    this.gotItButton = gotItButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGuideInstallProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_dialog_new_guide_install_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGuideInstallProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.video_progress_player;
      AppVideoPlayerView videoProgressPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressPlayer == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.app_list;
      RecyclerView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.got_it_button;
      TextView gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      return new NewGuideInstallProgressBinding((LinearLayout) rootView, backButton, titleText, closeButton, descText, videoProgressPlayer, banner, countText, appList, gotItButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
