/*
 * View binding for the game list layout. It inflates the layout, then looks up the refresh
 * container, refresh header and footer, status layout, both recycler views and the search history
 * header views by ID, holding them in final fields. bind fails fast with a NullPointerException
 * naming the first required ID it cannot find, so a layout change that drops or renames one of
 * these views shows up at bind time. The root view itself is the LinearLayout stored as
 * rootContainer.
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

import com.android.basecomp.widget.refresh.BrivitorRefreshHeader;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.cloudgame.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GameListBinding implements ViewBinding {
  /**
   * Same object as rootContainer; bind passes the root view for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ImageView clearHistoryIcon;

  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final BrivitorRefreshHeader refreshHeader;

  @NonNull
  public final MultipleStateLayout statusLayout;

  @NonNull
  public final LinearLayout searchHistoryHeader;

  @NonNull
  public final RecyclerView gameListView;

  @NonNull
  public final RecyclerView searchHistoryView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView historyTitleText;

  public GameListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootContainer,
      @NonNull ImageView clearHistoryIcon, @NonNull ClassicsFooter refreshFooter,
      @NonNull BrivitorRefreshHeader refreshHeader, @NonNull MultipleStateLayout statusLayout,
      @NonNull LinearLayout searchHistoryHeader, @NonNull RecyclerView gameListView,
      @NonNull RecyclerView searchHistoryView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView historyTitleText) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.clearHistoryIcon = clearHistoryIcon;
    this.refreshFooter = refreshFooter;
    this.refreshHeader = refreshHeader;
    this.statusLayout = statusLayout;
    this.searchHistoryHeader = searchHistoryHeader;
    this.gameListView = gameListView;
    this.searchHistoryView = searchHistoryView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.historyTitleText = historyTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand when attachToParent is true,
    // so parent must be non-null in that case. With false, a given parent is used only to build
    // layout params.
    View root = inflater.inflate(R.layout.cloudgame_activity_game_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameListBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that is missing.
    int id;
    missingId: {
      // The root must itself be a LinearLayout, or this cast throws ClassCastException before any
      // lookup runs.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.iv_clear_history;
      ImageView clearHistoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryIcon == null) {
        break missingId;
      }

      id = R.id.layout_refresh_footer;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.layout_refresh_heard;
      BrivitorRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.layout_status;
      MultipleStateLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_history_header;
      LinearLayout searchHistoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryHeader == null) {
        break missingId;
      }

      id = R.id.rv_game_list;
      RecyclerView gameListView = ViewBindings.findChildViewById(rootView, id);
      if (gameListView == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView searchHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryView == null) {
        break missingId;
      }

      id = R.id.smart_layout_refresh;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView historyTitleText = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleText == null) {
        break missingId;
      }

      // Reached only when all nine child lookups have succeeded.
      return new GameListBinding((LinearLayout) rootView, rootContainer, clearHistoryIcon,
          refreshFooter, refreshHeader, statusLayout, searchHistoryHeader, gameListView,
          searchHistoryView, smartRefreshLayout, historyTitleText);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
