/*
 * Holds typed references to the views of the user_activity_afk_goal layout: a LinearLayout root
 * holding the RecyclerView of goal cards and the next and later TextViews. Written from
 * AfkGoalSelectActivity, which binds these three views.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.user.R;

public final class AfkGoalActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView afkCardsRv;

  @NonNull
  public final TextView afkLaterTv;

  @NonNull
  public final TextView afkNextTv;

  public AfkGoalActivityBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView afkCardsRv,
      @NonNull TextView afkLaterTv, @NonNull TextView afkNextTv) {
    this.rootView = rootView;
    this.afkCardsRv = afkCardsRv;
    this.afkLaterTv = afkLaterTv;
    this.afkNextTv = afkNextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfkGoalActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfkGoalActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_afk_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfkGoalActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.afk_cards_rv;
      RecyclerView afkCardsRv = ViewBindings.findChildViewById(rootView, id);
      if (afkCardsRv == null) {
        break missingId;
      }

      id = R.id.afk_later_tv;
      TextView afkLaterTv = ViewBindings.findChildViewById(rootView, id);
      if (afkLaterTv == null) {
        break missingId;
      }

      id = R.id.afk_next_tv;
      TextView afkNextTv = ViewBindings.findChildViewById(rootView, id);
      if (afkNextTv == null) {
        break missingId;
      }

      return new AfkGoalActivityBinding((LinearLayout) rootView, afkCardsRv, afkLaterTv, afkNextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
