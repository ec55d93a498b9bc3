/*
 * View binding for the invite-reward dialog layout. It holds the root ConstraintLayout and nine
 * child views, each looked up once by id. inflate inflates the layout without attaching it,
 * optionally adds the root to the parent, and then calls bind. bind resolves every required view
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. A layout
 * missing any of these views therefore fails at bind time rather than when the view is first used.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.user.R;

/**
 * {@link ViewBinding} for {@code user_dialog_invite_reward.xml}.
 */
public final class DialogInviteRewardBinding implements ViewBinding {
  /**
   * The root of the inflated hierarchy.
   */
  public final ConstraintLayout rootView;

  /**
   * An inflated view.
   */
  public final ConstraintLayout clCard;

  public final AppCompatImageView ivClose;

  public final AppCompatImageView ivGems;

  public final TextView tvDesc;

  public final TextView tvGemCount;

  public final TextView tvGemHour;

  public final TextView tvGemUnit;

  public final TextView tvRedeem;

  public final TextView tvTitle;

  /**
   * Only stores the views it is given; bind is the route that checks they exist.
   */
  public DialogInviteRewardBinding(ConstraintLayout rootView, ConstraintLayout clCard,
      AppCompatImageView ivClose, AppCompatImageView ivGems, TextView tvDesc,
      TextView tvGemCount, TextView tvGemHour, TextView tvGemUnit,
      TextView tvRedeem, TextView tvTitle) {
    this.rootView = rootView;
    this.clCard = clCard;
    this.ivClose = ivClose;
    this.ivGems = ivGems;
    this.tvDesc = tvDesc;
    this.tvGemCount = tvGemCount;
    this.tvGemHour = tvGemHour;
    this.tvGemUnit = tvGemUnit;
    this.tvRedeem = tvRedeem;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogInviteRewardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false uses the parent only for layout parameters and returns the
    // inflated root itself. When attachToParent is true, parent must be non-null, because addView
    // is then called on it.
    View root = inflater.inflate(R.layout.user_dialog_invite_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogInviteRewardBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves this block id holds the first
    // missing view, which is used for the message below.
    missingId: {
      id = R.id.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gems;
      AppCompatImageView ivGems = ViewBindings.findChildViewById(rootView, id);
      if (ivGems == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gem_count;
      TextView tvGemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGemCount == null) {
        break missingId;
      }

      id = R.id.tv_gem_hour;
      TextView tvGemHour = ViewBindings.findChildViewById(rootView, id);
      if (tvGemHour == null) {
        break missingId;
      }

      id = R.id.tv_gem_unit;
      TextView tvGemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGemUnit == null) {
        break missingId;
      }

      id = R.id.tv_redeem;
      TextView tvRedeem = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child was found.
      return new DialogInviteRewardBinding((ConstraintLayout) rootView, clCard, ivClose, ivGems,
          tvDesc, tvGemCount, tvGemHour, tvGemUnit, tvRedeem, tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name, which makes the message point
    // at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
