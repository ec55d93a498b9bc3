/*
 * Holds typed references to the views of the user_activity_pain_point layout: a FrameLayout root
 * holding a RecyclerView of cards and four TextViews. Callers either inflate the layout through
 * one of the inflate overloads, which all end in bind, or pass an already inflated root straight
 * to bind. bind looks up every child by id and stops with a NullPointerException naming the first
 * id it cannot find, so a constructed binding always has all six fields set.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.user.R;

public final class PainPointBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView painCardsRv;

  @NonNull
  public final TextView painLaterTv;

  @NonNull
  public final TextView painStartTv;

  @NonNull
  public final TextView painSubtitleTv;

  @NonNull
  public final TextView painTitleTv;

  public PainPointBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView painCardsRv,
      @NonNull TextView painLaterTv, @NonNull TextView painStartTv,
      @NonNull TextView painSubtitleTv, @NonNull TextView painTitleTv) {
    this.rootView = rootView;
    this.painCardsRv = painCardsRv;
    this.painLaterTv = painLaterTv;
    this.painStartTv = painStartTv;
    this.painSubtitleTv = painSubtitleTv;
    this.painTitleTv = painTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PainPointBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PainPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the root afterwards when asked, so with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.user_activity_pain_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PainPointBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the missing id. Only
    // when all five views are found does the block return, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.pain_cards_rv;
      RecyclerView painCardsRv = ViewBindings.findChildViewById(rootView, id);
      if (painCardsRv == null) {
        break missingId;
      }

      id = R.id.pain_later_tv;
      TextView painLaterTv = ViewBindings.findChildViewById(rootView, id);
      if (painLaterTv == null) {
        break missingId;
      }

      id = R.id.pain_start_tv;
      TextView painStartTv = ViewBindings.findChildViewById(rootView, id);
      if (painStartTv == null) {
        break missingId;
      }

      id = R.id.pain_subtitle_tv;
      TextView painSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (painSubtitleTv == null) {
        break missingId;
      }

      id = R.id.pain_title_tv;
      TextView painTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (painTitleTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind expects a view whose top element is a
      // FrameLayout.
      return new PainPointBinding((FrameLayout) rootView, painCardsRv, painLaterTv, painStartTv,
          painSubtitleTv, painTitleTv);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
