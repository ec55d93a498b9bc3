/*
 * Binds the payment conversion layout to typed view references. inflate inflates the layout and
 * passes the root to bind. bind looks up every required child by ID and, only when all are found,
 * builds an instance holding them. The first missing view aborts with a NullPointerException that
 * names its resource.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.user.R;

/**
 * Instances exist only when all eighteen views were found, so no field is ever null.
 */
public final class PaymentConversionBinding implements ViewBinding {
  /**
   * The inflated root, which bind requires to be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final Space overlapSpace;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView secondaryAdImage;

  @NonNull
  public final LinearLayout secondaryLayout;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topBarLayout;

  /**
   * Typed as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View videoMask;

  /**
   * A TextureView, so a view of another class under this ID fails the cast in bind.
   */
  @NonNull
  public final TextureView videoView;

  /**
   * Stores the references exactly as given; bind is the only caller shown, and it passes already
   * verified views.
   */
  public PaymentConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull ImageView backImage,
      @NonNull LinearLayout cardLayout, @NonNull TextView disclaimerText,
      @NonNull Space overlapSpace, @NonNull ImageView overlayImage, @NonNull TextView primaryText,
      @NonNull ImageView secondaryAdImage, @NonNull LinearLayout secondaryLayout,
      @NonNull TextView secondaryText, @NonNull TextView skipText, @NonNull TextView subtitleText,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleText,
      @NonNull LinearLayout topBarLayout, @NonNull View videoMask, @NonNull TextureView videoView) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.backImage = backImage;
    this.cardLayout = cardLayout;
    this.disclaimerText = disclaimerText;
    this.overlapSpace = overlapSpace;
    this.overlayImage = overlayImage;
    this.primaryText = primaryText;
    this.secondaryAdImage = secondaryAdImage;
    this.secondaryLayout = secondaryLayout;
    this.secondaryText = secondaryText;
    this.skipText = skipText;
    this.subtitleText = subtitleText;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.topBarLayout = topBarLayout;
    this.videoMask = videoMask;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PaymentConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies layout parameters, and attaching
    // happens separately just below.
    View root = inflater.inflate(R.layout.user_activity_payment_conversion, parent, false);
    if (attachToParent) {
      // A parent is required when attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentConversionBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so the error message names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path, skipping the
    // constructor.
    missingId: {
      id = R.id.checkout_actions_ll;
      // The search runs over rootView's descendants, not rootView itself. The lookups follow field
      // order, so the first absent view in this order is the one reported.
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.checkout_back_iv;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.checkout_card_ll;
      LinearLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.checkout_disclaimer_tv;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.checkout_overlap_space;
      Space overlapSpace = ViewBindings.findChildViewById(rootView, id);
      if (overlapSpace == null) {
        break missingId;
      }

      id = R.id.checkout_overlay_iv;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.checkout_primary_tv;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.checkout_secondary_ad_iv;
      ImageView secondaryAdImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAdImage == null) {
        break missingId;
      }

      id = R.id.checkout_secondary_ll;
      LinearLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.checkout_secondary_tv;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.checkout_skip_tv;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.checkout_subtitle_tv;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.checkout_title_ll;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.checkout_title_tv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.checkout_top_bar;
      LinearLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      id = R.id.checkout_video_mask_v;
      View videoMask = ViewBindings.findChildViewById(rootView, id);
      if (videoMask == null) {
        break missingId;
      }

      id = R.id.checkout_video_sv;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new PaymentConversionBinding((ConstraintLayout) rootView, actionsLayout, backImage,
          cardLayout, disclaimerText, overlapSpace, overlayImage, primaryText, secondaryAdImage,
          secondaryLayout, secondaryText, skipText, subtitleText, titleLayout, titleText,
          topBarLayout, videoMask, videoView);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
