/*
 * Typed view holder for the cloudgame_fragment_home layout (the cloud game tab): the state layout,
 * the pull-to-refresh layout, the top banner with its indicator and the container that the page
 * layout's sections are added to. bind throws with the name of the first ID that is missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.XIndicator;
import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.cloudgame.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CloudGameHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MultipleStateLayout multipleStateLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final RecyclerView bannerView;
    @NonNull
    public final XIndicator bannerIndicator;

    private CloudGameHomeBinding(@NonNull LinearLayout rootView, @NonNull MultipleStateLayout multipleStateLayout,
                                 @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout contentContainer,
                                 @NonNull RecyclerView bannerView, @NonNull XIndicator bannerIndicator) {
        this.rootView = rootView;
        this.multipleStateLayout = multipleStateLayout;
        this.refreshLayout = refreshLayout;
        this.contentContainer = contentContainer;
        this.bannerView = bannerView;
        this.bannerIndicator = bannerIndicator;
    }

    @NonNull
    public static CloudGameHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.cloudgame_fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloudGameHomeBinding bind(@NonNull View view) {
        int id = R.id.multiple_state_layout;
        MultipleStateLayout multipleStateLayout = ViewBindings.findChildViewById(view, id);
        if (multipleStateLayout != null) {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout != null) {
                id = R.id.content_container;
                LinearLayout contentContainer = ViewBindings.findChildViewById(view, id);
                if (contentContainer != null) {
                    id = R.id.banner_view;
                    RecyclerView bannerView = ViewBindings.findChildViewById(view, id);
                    if (bannerView != null) {
                        id = R.id.banner_indicator;
                        XIndicator bannerIndicator = ViewBindings.findChildViewById(view, id);
                        if (bannerIndicator != null) {
                            return new CloudGameHomeBinding((LinearLayout) view, multipleStateLayout, refreshLayout,
                                    contentContainer, bannerView, bannerIndicator);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
