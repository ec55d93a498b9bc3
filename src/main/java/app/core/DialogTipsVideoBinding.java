/*
 * Holds typed references to the views of the device_dialog_tips_video layout, so dialog code can
 * reach the close and play icons, poster, indicator row, three text views and cover background
 * without repeated lookups. inflate builds the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and constructs the binding only when all eight are found; otherwise
 * it throws, naming the first id it could not find. The fields are final and are set once in the
 * constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;

/**
 * Every field is non-null once built, because bind never calls the constructor with a missing
 * child.
 */
public final class DialogTipsVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlanCardPlay;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCoverBg;

  public DialogTipsVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPlanCardPlay, @NonNull ImageView ivPoster,
      @NonNull LinearLayout llIndicator, @NonNull TextView tvAction, @NonNull TextView tvSub,
      @NonNull TextView tvTitle, @NonNull View vCoverBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPlanCardPlay = ivPlanCardPlay;
    this.ivPoster = ivPoster;
    this.llIndicator = llIndicator;
    this.tvAction = tvAction;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.vCoverBg = vCoverBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means parent only supplies layout parameters, and
    // attaching is done explicitly below. So parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.device_dialog_tips_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id still holds the one that
    // failed. For example, if tv_sub is absent, id is left as R.id.tv_sub and the exception
    // reports that name.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_plan_card_play;
      ImageView ivPlanCardPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanCardPlay == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cover_bg;
      View vCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (vCoverBg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new DialogTipsVideoBinding((ConstraintLayout) rootView, ivClose, ivPlanCardPlay,
          ivPoster, llIndicator, tvAction, tvSub, tvTitle, vCoverBg);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
