/*
 * Typed view holder for the cloudgame_game_lib_activity_home layout. inflate builds the view tree
 * and passes its root to bind. bind looks up each required child by ID through
 * ViewBindings.findChildViewById. It either returns a holder exposing those views as final fields or
 * throws with the name of the first ID that was not found. getRoot returns the root LinearLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.refresh.BrivitorRefreshHeader;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.cloudgame.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GameLibHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout dynamicContainer;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final BrivitorRefreshHeader refreshHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final MultipleStateLayout statusLayout;

    /**
     * Only stores the given views; all lookups and null checks happen in bind.
     */
    public GameLibHomeBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout dynamicContainer, @NonNull
    NestedScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull BrivitorRefreshHeader refreshHeader,
                                  @NonNull MultipleStateLayout statusLayout, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.dynamicContainer = dynamicContainer;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.refreshHeader = refreshHeader;
        this.statusLayout = statusLayout;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static GameLibHomeBinding bind(@NonNull View view) {
        String missingId;
        // id is reassigned before each lookup. When a lookup returns null, control falls through
        // to the error path with the ID that failed still in id.
        int id = R.id.cloudgame_dynamic_container;
        LinearLayout dynamicContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (dynamicContainer != null) {
            id = R.id.cloudgame_scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView != null) {
                // The root view itself serves as contentLayout, so contentLayout and rootLayout
                // always refer to the same object.
                LinearLayout contentLayout = (LinearLayout) view;
                id = R.id.layout_refresh_heard;
                BrivitorRefreshHeader refreshHeader = (BrivitorRefreshHeader) ViewBindings.findChildViewById(view, id);
                if (refreshHeader != null) {
                    id = R.id.layout_status;
                    MultipleStateLayout statusLayout = (MultipleStateLayout) ViewBindings.findChildViewById(view, id);
                    if (statusLayout != null) {
                        id = R.id.smart_layout_refresh;
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                        if (refreshLayout != null) {
                            return new GameLibHomeBinding((LinearLayout) view, dynamicContainer, scrollView,
                                    contentLayout, refreshHeader, statusLayout, refreshLayout);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
        // resource name for the exception message.
        missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GameLibHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameLibHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean
            attachToParent) {
        // Inflates with attachToRoot false so that root is the layout's own top view, which bind
        // expects. The view is then added to parent only when attachToParent is set. Otherwise
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.cloudgame_game_lib_activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
