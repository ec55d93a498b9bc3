/*
 * Typed holder for the views of the reward-unavailable dialog layout. inflate inflates the layout
 * and hands it to bind, which looks up the four required children by id and builds the holder. It
 * fails at once if any child is absent. getRoot returns the root ConstraintLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.user.R;

public final class RewardUnavailableDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clCard;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvInviteUnavailableContent;

  @NonNull
  public final TextView tvViewBenefits;

  public RewardUnavailableDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clCard, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvInviteUnavailableContent, @NonNull TextView tvViewBenefits) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivClose = ivClose;
    this.tvInviteUnavailableContent = tvInviteUnavailableContent;
    this.tvViewBenefits = tvViewBenefits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardUnavailableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so the root can be bound and returned; parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.user_dialog_reward_unavailable, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardUnavailableDialogBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // id always holds the last id looked up, so after a break it names the missing view; e.g. a
      // layout without iv_close fails with that id's resource name.
      id = R.id.cl_card;
      LinearLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_invite_unavailable_content;
      TextView tvInviteUnavailableContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteUnavailableContent == null) {
        break missingId;
      }

      id = R.id.tv_view_benefits;
      TextView tvViewBenefits = ViewBindings.findChildViewById(rootView, id);
      if (tvViewBenefits == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new RewardUnavailableDialogBinding((ConstraintLayout) rootView, clCard, ivClose,
          tvInviteUnavailableContent, tvViewBenefits);
    }
    // Reached only through a break; getResourceName turns the numeric id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
