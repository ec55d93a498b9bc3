/*
 * Binds the views of the feature-introduction layout into one object with a typed field per child
 * view. inflate() inflates the layout and hands the result to bind(). bind() looks up each
 * required child by ID in a fixed order and either returns a fully populated binding or throws if
 * any view is absent. The layout root must be a ConstraintLayout, since bind() casts it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.ShimmerStateLayout;
import com.android.basecomp.widget.refresh.BrivitorRefreshHeader;
import com.brivitor.global.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * All fields are final and set once in the constructor, so a binding always refers to the same
 * view instances.
 */
public final class FeatureIntroBinding implements ViewBinding {
    public final ConstraintLayout clBottom;
    public final ImageView ivBack;
    public final View ivBg;
    public final ImageView ivFeatureSearch;
    public final ClassicsFooter layoutRefreshFooter;
    public final BrivitorRefreshHeader layoutRefreshHeader;
    public final ShimmerStateLayout layoutStatus;
    public final ConstraintLayout root;
    public final RecyclerView rvFeatureList;
    public final SmartRefreshLayout smartLayoutRefresh;
    public final TextView tvContactService;
    public final TextView tvFeatureTitle;
    public final TextView tvTitle;

    /**
     * Takes the root first and the children in field order. bind() is the only caller shown, and
     * it passes views it has already null-checked.
     */
    public FeatureIntroBinding(ConstraintLayout root, ConstraintLayout clBottom, ImageView ivBack, View ivBg, ImageView ivFeatureSearch, ClassicsFooter layoutRefreshFooter, BrivitorRefreshHeader layoutRefreshHeader, ShimmerStateLayout layoutStatus, RecyclerView rvFeatureList, SmartRefreshLayout smartLayoutRefresh, TextView tvContactService, TextView tvFeatureTitle, TextView tvTitle) {
        this.root = root;
        this.clBottom = clBottom;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivFeatureSearch = ivFeatureSearch;
        this.layoutRefreshFooter = layoutRefreshFooter;
        this.layoutRefreshHeader = layoutRefreshHeader;
        this.layoutStatus = layoutStatus;
        this.rvFeatureList = rvFeatureList;
        this.smartLayoutRefresh = smartLayoutRefresh;
        this.tvContactService = tvContactService;
        this.tvFeatureTitle = tvFeatureTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root layout passed in at construction.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Throws NullPointerException rather than returning null when any expected child is missing,
     * so callers never receive a partially bound object.
     */
    public static FeatureIntroBinding bind(View rootView) {
        // id is reassigned just before every lookup, so the exception below names exactly the
        // lookup that came back null. For example, a layout lacking tv_feature_title fails after
        // nine successful lookups and reports tv_feature_title.
        int id = R.id.cl_bottom;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_bottom);
        if (constraintLayout != null) {
            // IDs come from several generated R classes. Each must match a view inside this
            // layout, or that lookup yields null and binding fails.
            id = com.brivitor.ads.R.id.iv_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, com.brivitor.ads.R.id.iv_back);
            if (imageView != null) {
                id = R.id.iv_bg;
                View viewA = ViewBindings.findChildViewById(rootView, R.id.iv_bg);
                if (viewA != null) {
                    id = R.id.iv_feature_search;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_feature_search);
                    if (imageView2 != null) {
                        id = R.id.layout_refresh_footer;
                        ClassicsFooter classicsFooter = (ClassicsFooter) ViewBindings.findChildViewById(rootView, R.id.layout_refresh_footer);
                        if (classicsFooter != null) {
                            id = com.brivitor.mall.R.id.layout_refresh_header;
                            BrivitorRefreshHeader brivitorRefreshHeader = (BrivitorRefreshHeader) ViewBindings.findChildViewById(rootView, com.brivitor.mall.R.id.layout_refresh_header);
                            if (brivitorRefreshHeader != null) {
                                id = com.brivitor.ads.R.id.layout_status;
                                ShimmerStateLayout shimmerStateLayout = (ShimmerStateLayout) ViewBindings.findChildViewById(rootView, com.brivitor.ads.R.id.layout_status);
                                if (shimmerStateLayout != null) {
                                    id = R.id.rv_feature_list;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_feature_list);
                                    if (recyclerView != null) {
                                        id = R.id.smart_layout_refresh;
                                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.smart_layout_refresh);
                                        if (smartRefreshLayout != null) {
                                            id = com.brivitor.ads.R.id.tv_contact_service;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, com.brivitor.ads.R.id.tv_contact_service);
                                            if (textView != null) {
                                                id = R.id.tv_feature_title;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_feature_title);
                                                if (textView2 != null) {
                                                    id = com.brivitor.aop.R.id.tv_title;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, com.brivitor.aop.R.id.tv_title);
                                                    if (textView3 != null) {
                                                        // Reached only when all twelve lookups succeeded.
                                                        // The cast throws ClassCastException if the layout
                                                        // root is not a ConstraintLayout.
                                                        return new FeatureIntroBinding((ConstraintLayout) rootView, constraintLayout, imageView, viewA, imageView2, classicsFooter, brivitorRefreshHeader, shimmerStateLayout, recyclerView, smartRefreshLayout, textView, textView2, textView3);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the last assigned id into its resource name so the message says which view is
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container.
     */
    public static FeatureIntroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeatureIntroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when attaching, so the parent only supplies layout
        // parameters and the view is added explicitly below. Passing true with a null parent
        // throws NullPointerException at addView.
        View viewInflate = inflater.inflate(R.layout.app_activity_feature_introduction, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        // Binding runs after any attach, so a missing view is reported only after the view has
        // already been added to the parent.
        return bind(viewInflate);
    }
}
