/*
 * A view binding for the discover search screen. It inflates the layout and looks up each required
 * child view once, holding them in final fields so callers avoid repeated lookups. inflate never
 * attaches during inflation and adds the root to the parent only when asked. bind performs the
 * lookups in a fixed order and fails on the first view that is absent. The layout's root must be a
 * LinearLayout, because bind casts it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.UniversalStateLayout;
import com.android.basecomp.widget.refresh.BrivitorRefreshHeader;
import com.brivitor.info.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DiscoverSearchBinding implements ViewBinding {
    /**
     * All fields are set once in the constructor from the views found by bind, and they never
     * change.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView discoverContentRv;

    @NonNull
    public final ImageView clearHistoryIcon;

    @NonNull
    public final ClassicsFooter refreshFooter;

    @NonNull
    public final BrivitorRefreshHeader refreshHeader;

    @NonNull
    public final UniversalStateLayout statusLayout;

    @NonNull
    public final LinearLayout searchHistoryHeader;

    @NonNull
    public final RecyclerView searchHistoryRv;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public DiscoverSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView discoverContentRv, @NonNull ImageView clearHistoryIcon, @NonNull ClassicsFooter refreshFooter, @NonNull BrivitorRefreshHeader refreshHeader, @NonNull UniversalStateLayout statusLayout, @NonNull LinearLayout searchHistoryHeader, @NonNull RecyclerView searchHistoryRv, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.discoverContentRv = discoverContentRv;
        this.clearHistoryIcon = clearHistoryIcon;
        this.refreshFooter = refreshFooter;
        this.refreshHeader = refreshHeader;
        this.statusLayout = statusLayout;
        this.searchHistoryHeader = searchHistoryHeader;
        this.searchHistoryRv = searchHistoryRv;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params from XML are not resolved against any
     * container.
     */
    @NonNull
    public static DiscoverSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscoverSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the root's layout params be generated for that
        // parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.info_activity_discover_search, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscoverSearchBinding bind(@NonNull View rootView) {
        // id always holds the id of the view currently being looked up. When a lookup returns
        // null, the code falls through to the error with that id still set.
        int id = R.id.discover_content_rv;
        RecyclerView discoverContentRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (discoverContentRv != null) {

            id = R.id.iv_clear_history;
            ImageView clearHistoryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearHistoryIcon != null) {

                id = R.id.layout_refresh_footer;
                ClassicsFooter refreshFooter = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
                if (refreshFooter != null) {

                    id = R.id.layout_refresh_header;
                    BrivitorRefreshHeader refreshHeader = (BrivitorRefreshHeader) ViewBindings.findChildViewById(rootView, id);
                    if (refreshHeader != null) {

                        id = R.id.layout_status;
                        UniversalStateLayout statusLayout = (UniversalStateLayout) ViewBindings.findChildViewById(rootView, id);
                        if (statusLayout != null) {

                            id = R.id.ll_search_history_header;
                            LinearLayout searchHistoryHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (searchHistoryHeader != null) {

                                id = R.id.rv_search_history;
                                RecyclerView searchHistoryRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                if (searchHistoryRv != null) {

                                    id = R.id.smart_layout_refresh;
                                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (refreshLayout != null) {

                                        // All eight children were found. The root view itself is
                                        // cast here, so a root of another type throws
                                        // ClassCastException.
                                        return new DiscoverSearchBinding((LinearLayout) rootView, discoverContentRv,
                                                clearHistoryIcon, refreshFooter, refreshHeader, statusLayout,
                                                searchHistoryHeader, searchHistoryRv, refreshLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if rv_search_history is absent, the lookups before it succeed, id stays at
        // R.id.rv_search_history, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
