/*
 * Holds typed references to the views of the user header layout, whose root is a CardView. An
 * instance comes from inflate, which inflates the layout and passes the root to bind, or from bind
 * called directly on an already inflated view. bind looks up each required child by ID and throws
 * an exception naming the first one it cannot find, so every field of a constructed instance is
 * non-null. getRoot returns the card so it can be added to a hierarchy or set as content.
 */
package com.brivitor.global.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

import brivitor.netlibrary.widget.CircleImageView;
import brivitor.netlibrary.widget.spinbar.MessageView;

public final class UserHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imvBindEmail;

  @NonNull
  public final MessageView imvMessage;

  @NonNull
  public final LinearLayout layoutBindEmail;

  @NonNull
  public final FrameLayout llHeader;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final CircleImageView sdvImage;

  @NonNull
  public final TextView signInTv;

  @NonNull
  public final TextView tvBindEmail;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final LinearLayout userInfoLayout;

  @NonNull
  public final TextView userNickName;

  private UserHeaderLayoutBinding(@NonNull CardView rootView, @NonNull ImageView imvBindEmail,
      @NonNull MessageView imvMessage, @NonNull LinearLayout layoutBindEmail,
      @NonNull FrameLayout llHeader, @NonNull LinearLayout llMessage,
      @NonNull CircleImageView sdvImage, @NonNull TextView signInTv, @NonNull TextView tvBindEmail,
      @NonNull TextView tvEmail, @NonNull TextView tvUserId, @NonNull LinearLayout userInfoLayout,
      @NonNull TextView userNickName) {
    this.rootView = rootView;
    this.imvBindEmail = imvBindEmail;
    this.imvMessage = imvMessage;
    this.layoutBindEmail = layoutBindEmail;
    this.llHeader = llHeader;
    this.llMessage = llMessage;
    this.sdvImage = sdvImage;
    this.signInTv = signInTv;
    this.tvBindEmail = tvBindEmail;
    this.tvEmail = tvEmail;
    this.tvUserId = tvUserId;
    this.userInfoLayout = userInfoLayout;
    this.userNickName = userNickName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand when attachToParent is true,
    // so a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.user_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so on a break id still holds the missing view's ID for
    // the message below. Checks run in the listed order and stop at the first miss.
    missingId: {
      id = R.id.imv_bind_email;
      // Lookups search below rootView, so each ID has to belong to a view inside this root.
      ImageView imvBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (imvBindEmail == null) {
        break missingId;
      }

      id = R.id.imv_message;
      MessageView imvMessage = ViewBindings.findChildViewById(rootView, id);
      if (imvMessage == null) {
        break missingId;
      }

      id = R.id.layout_bind_email;
      LinearLayout layoutBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindEmail == null) {
        break missingId;
      }

      id = R.id.ll_header;
      FrameLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.sdv_image;
      CircleImageView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.sign_in_tv;
      TextView signInTv = ViewBindings.findChildViewById(rootView, id);
      if (signInTv == null) {
        break missingId;
      }

      id = R.id.tv_bind_email;
      TextView tvBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvBindEmail == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      LinearLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.user_nickName;
      TextView userNickName = ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      // The root is cast to CardView without a check, so binding a view whose root is another type
      // throws ClassCastException instead of the missing-ID error.
      return new UserHeaderLayoutBinding((CardView) rootView, imvBindEmail, imvMessage,
          layoutBindEmail, llHeader, llMessage, sdvImage, signInTv, tvBindEmail, tvEmail, tvUserId,
          userInfoLayout, userNickName);
    }
    // Reached only through a break; the resource name turns the numeric ID into readable text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
