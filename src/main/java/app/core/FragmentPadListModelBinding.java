/*
 * View binding of fragment_pad_list_model, the cloud phone list page; written from
 * PadListModelFragment, which reads exactly these views: the collapsing header (banner,
 * recommend card, page indicator) in an AppBarLayout, the top bar with the mode, orientation,
 * group and quick-entry controls, and the list itself inside its state layout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.device.R;
import com.brivitor.device.widget.PadListStateLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentPadListModelBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final BannerViewPager<?> bannerViewPager;
    @NonNull
    public final RecommendCardBinding layoutRecommendCard;
    @NonNull
    public final TextView indicatorTv;
    @NonNull
    public final TopBarBinding layoutTopBar;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final PadListStateLayout padListStateLayout;
    @NonNull
    public final RecyclerView padListRec;

    private FragmentPadListModelBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull LinearLayout headerContainer, @NonNull BannerViewPager<?> bannerViewPager,
            @NonNull RecommendCardBinding layoutRecommendCard, @NonNull TextView indicatorTv,
            @NonNull TopBarBinding layoutTopBar, @NonNull FrameLayout listContainer,
            @NonNull PadListStateLayout padListStateLayout, @NonNull RecyclerView padListRec) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.headerContainer = headerContainer;
        this.bannerViewPager = bannerViewPager;
        this.layoutRecommendCard = layoutRecommendCard;
        this.indicatorTv = indicatorTv;
        this.layoutTopBar = layoutTopBar;
        this.listContainer = listContainer;
        this.padListStateLayout = padListStateLayout;
        this.padListRec = padListRec;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPadListModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pad_list_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPadListModelBinding bind(@NonNull View rootView) {
        return new FragmentPadListModelBinding((CoordinatorLayout) rootView,
                find(rootView, R.id.app_bar_layout), find(rootView, R.id.header_container),
                find(rootView, R.id.banner_view_pager),
                new RecommendCardBinding(find(rootView, R.id.layout_recommend_card)),
                find(rootView, R.id.indicator_tv), TopBarBinding.bind(find(rootView, R.id.layout_top_bar)),
                find(rootView, R.id.list_container), find(rootView, R.id.pad_list_state_layout),
                find(rootView, R.id.pad_list_rec));
    }

    /** Looks up a required child; a layout without it fails here with the id's name. */
    static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    /** The recommend card slot in the header; PadListModelFragment hands its root to the banner helper. */
    public static final class RecommendCardBinding implements ViewBinding {
        @NonNull
        public final FrameLayout root;

        RecommendCardBinding(@NonNull FrameLayout root) {
            this.root = root;
        }

        @Override
        @NonNull
        public FrameLayout getRoot() {
            return root;
        }
    }

    /** The list's top bar: mode, orientation and group pickers, quick entries and the tools. */
    public static final class TopBarBinding implements ViewBinding {
        @NonNull
        public final LinearLayout layoutToolbar;
        @NonNull
        public final TextView tvPadMode;
        @NonNull
        public final TextView tvPadVertical;
        @NonNull
        public final TextView tvGroupName;
        @NonNull
        public final ImageView iconSwitchHome;
        @NonNull
        public final LinearLayout llQuickEntry;
        @NonNull
        public final ImageView ivQuickAction;
        @NonNull
        public final ImageView ivQuickMenu;
        @NonNull
        public final ImageView ivRefresh;
        @NonNull
        public final ImageView ivTools;
        @NonNull
        public final LinearLayout clModeSelect;
        @NonNull
        public final LinearLayout clBatchOperationTools;

        private TopBarBinding(@NonNull LinearLayout layoutToolbar, @NonNull TextView tvPadMode,
                @NonNull TextView tvPadVertical, @NonNull TextView tvGroupName, @NonNull ImageView iconSwitchHome,
                @NonNull LinearLayout llQuickEntry, @NonNull ImageView ivQuickAction, @NonNull ImageView ivQuickMenu,
                @NonNull ImageView ivRefresh, @NonNull ImageView ivTools, @NonNull LinearLayout clModeSelect,
                @NonNull LinearLayout clBatchOperationTools) {
            this.layoutToolbar = layoutToolbar;
            this.tvPadMode = tvPadMode;
            this.tvPadVertical = tvPadVertical;
            this.tvGroupName = tvGroupName;
            this.iconSwitchHome = iconSwitchHome;
            this.llQuickEntry = llQuickEntry;
            this.ivQuickAction = ivQuickAction;
            this.ivQuickMenu = ivQuickMenu;
            this.ivRefresh = ivRefresh;
            this.ivTools = ivTools;
            this.clModeSelect = clModeSelect;
            this.clBatchOperationTools = clBatchOperationTools;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return layoutToolbar;
        }

        @NonNull
        public static TopBarBinding bind(@NonNull View root) {
            return new TopBarBinding((LinearLayout) root, find(root, R.id.tv_pad_mode),
                    find(root, R.id.tv_pad_vertical), find(root, R.id.tv_group_name),
                    find(root, R.id.icon_switch_home), find(root, R.id.ll_quick_entry),
                    find(root, R.id.iv_quick_action), find(root, R.id.iv_quick_menu), find(root, R.id.iv_refresh),
                    find(root, R.id.iv_tools), find(root, R.id.cl_mode_select),
                    find(root, R.id.cl_batch_operation_tools));
        }
    }
}
