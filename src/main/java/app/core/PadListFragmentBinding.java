/*
 * Holds typed references to every required child of the fragment_pad_list_new layout so callers
 * can reach them without repeated id lookups. inflate builds the view tree from that layout and
 * hands it to bind. bind finds each child by id, wraps the fl_pad_notify child in its own
 * NotificationViewBinding, and passes everything to the constructor. Every field is final and set
 * once, so a binding always points at the tree it was built from. Callers take the top
 * LinearLayout from getRoot to show or attach it, and read the public fields to set up the banner,
 * the lists, the refresh layout and the texts.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.basecomp.widget.refresh.BrivitorRefreshHeader;
import com.brivitor.device.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * A fresh inflation needs a new binding, because no field can be repointed after construction.
 */
public final class PadListFragmentBinding implements ViewBinding {
    /**
     * The top view of the layout; bind casts the view it receives to LinearLayout, so the layout's
     * root must be one.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final BannerViewPager bannerPager;
    @NonNull
    public final ConstraintLayout cardFeatureAutomation;
    @NonNull
    public final ConstraintLayout cardFeatureGames;
    @NonNull
    public final ConstraintLayout cardFeatureSecurity;
    @NonNull
    public final ConstraintLayout clChallenge;
    @NonNull
    public final ConstraintLayout clEntryFreeTime;
    @NonNull
    public final ConstraintLayout clMyDeviceSection;
    @NonNull
    public final ConstraintLayout clPlansSection;
    /**
     * bind casts this id to TextView, so it is one even though the fields with this prefix around
     * it are layout containers.
     */
    @NonNull
    public final TextView clProMode;
    /**
     * bind casts this id to LinearLayout, not ConstraintLayout.
     */
    @NonNull
    public final LinearLayout clSubscribe;
    @NonNull
    public final ConstraintLayout clTopTitle;
    /**
     * Unlike the other fields this is a nested binding built by NotificationViewBinding.bind from
     * the fl_pad_notify view, so that view's children are reached through it.
     */
    @NonNull
    public final NotificationViewBinding flPadNotify;
    @NonNull
    public final ImageView ivEntryFreeTime;
    @NonNull
    public final ImageView ivFeatureAutomation;
    @NonNull
    public final ImageView ivFeatureGames;
    @NonNull
    public final ImageView ivFeatureSecurity;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivPlansMore;
    @NonNull
    public final ClassicsFooter layoutRefreshFooter;
    @NonNull
    public final BrivitorRefreshHeader layoutRefreshHeader;
    @NonNull
    public final LinearLayout llPadListNewContent;
    @NonNull
    public final RecyclerView rvMyDevice;
    @NonNull
    public final RecyclerView rvPlans;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * The pull-to-refresh container from the SmartRefreshLayout library; its header and footer are
     * held in their own fields, each found by its own id.
     */
    @NonNull
    public final SmartRefreshLayout smartLayoutRefresh;
    @NonNull
    public final TextView tvAllInOneSub;
    @NonNull
    public final TextView tvAllInOneTitle;
    @NonNull
    public final TextView tvChallengeSub;
    @NonNull
    public final TextView tvChallengeTitle;
    @NonNull
    public final TextView tvEntryFreeContent;
    @NonNull
    public final TextView tvEntryFreeTime;
    @NonNull
    public final TextView tvMyDeviceSub;
    @NonNull
    public final TextView tvMyDeviceTitle;
    @NonNull
    public final TextView tvPlansSub;
    @NonNull
    public final TextView tvPlansTitle;
    @NonNull
    public final View viewStatusBar;

    /**
     * Only stores references and checks nothing, so bind is the path that makes sure every
     * argument was found. The parameter order must match the argument list in bind: many
     * parameters share a type, and a swap would still compile while wiring the wrong views.
     */
    public PadListFragmentBinding(@NonNull LinearLayout root, @NonNull BannerViewPager bannerPager, @NonNull ConstraintLayout cardFeatureAutomation, @NonNull ConstraintLayout cardFeatureGames, @NonNull ConstraintLayout cardFeatureSecurity, @NonNull ConstraintLayout clChallenge, @NonNull ConstraintLayout clEntryFreeTime, @NonNull ConstraintLayout clMyDeviceSection, @NonNull ConstraintLayout clPlansSection, @NonNull TextView clProMode, @NonNull LinearLayout clSubscribe, @NonNull ConstraintLayout clTopTitle, @NonNull NotificationViewBinding flPadNotify, @NonNull ImageView ivEntryFreeTime, @NonNull ImageView ivFeatureAutomation, @NonNull ImageView ivFeatureGames, @NonNull ImageView ivFeatureSecurity, @NonNull ImageView ivLogo, @NonNull ImageView ivPlansMore, @NonNull ClassicsFooter layoutRefreshFooter, @NonNull BrivitorRefreshHeader layoutRefreshHeader, @NonNull LinearLayout llPadListNewContent, @NonNull RecyclerView rvMyDevice, @NonNull RecyclerView rvPlans, @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smartLayoutRefresh, @NonNull TextView tvAllInOneSub, @NonNull TextView tvAllInOneTitle, @NonNull TextView tvChallengeSub, @NonNull TextView tvChallengeTitle, @NonNull TextView tvEntryFreeContent, @NonNull TextView tvEntryFreeTime, @NonNull TextView tvMyDeviceSub, @NonNull TextView tvMyDeviceTitle, @NonNull TextView tvPlansSub, @NonNull TextView tvPlansTitle, @NonNull View viewStatusBar) {
        this.root = root;
        this.bannerPager = bannerPager;
        this.cardFeatureAutomation = cardFeatureAutomation;
        this.cardFeatureGames = cardFeatureGames;
        this.cardFeatureSecurity = cardFeatureSecurity;
        this.clChallenge = clChallenge;
        this.clEntryFreeTime = clEntryFreeTime;
        this.clMyDeviceSection = clMyDeviceSection;
        this.clPlansSection = clPlansSection;
        this.clProMode = clProMode;
        this.clSubscribe = clSubscribe;
        this.clTopTitle = clTopTitle;
        this.flPadNotify = flPadNotify;
        this.ivEntryFreeTime = ivEntryFreeTime;
        this.ivFeatureAutomation = ivFeatureAutomation;
        this.ivFeatureGames = ivFeatureGames;
        this.ivFeatureSecurity = ivFeatureSecurity;
        this.ivLogo = ivLogo;
        this.ivPlansMore = ivPlansMore;
        this.layoutRefreshFooter = layoutRefreshFooter;
        this.layoutRefreshHeader = layoutRefreshHeader;
        this.llPadListNewContent = llPadListNewContent;
        this.rvMyDevice = rvMyDevice;
        this.rvPlans = rvPlans;
        this.scrollView = scrollView;
        this.smartLayoutRefresh = smartLayoutRefresh;
        this.tvAllInOneSub = tvAllInOneSub;
        this.tvAllInOneTitle = tvAllInOneTitle;
        this.tvChallengeSub = tvChallengeSub;
        this.tvChallengeTitle = tvChallengeTitle;
        this.tvEntryFreeContent = tvEntryFreeContent;
        this.tvEntryFreeTime = tvEntryFreeTime;
        this.tvMyDeviceSub = tvMyDeviceSub;
        this.tvMyDeviceTitle = tvMyDeviceTitle;
        this.tvPlansSub = tvPlansSub;
        this.tvPlansTitle = tvPlansTitle;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * Returns the view bind received as rootView, which is the whole tree that every other field
     * points into.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The inflater is told not to attach, and the root is added by hand only when asked. parent is
     * still passed so the inflater can build layout params that suit it. When attachToParent is
     * true, parent must be non-null.
     */
    @NonNull
    public static PadListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pad_list_new, parent, false);
        // Adding the view by hand keeps the inflated root as the view handed to bind, because
        // inflating with attach set returns the parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the view was attached, so a missing child throws after addView
        // has already placed the tree in parent.
        return bind(root);
    }

    /**
     * Returns a binding only if every required child is found under rootView; otherwise it throws
     * a NullPointerException that names the first missing id.
     */
    @NonNull
    public static PadListFragmentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labeled block acts as a single exit for failures: each break jumps past the return
        // to the throw below, and id still holds the id that was searched last.
        missingId: {
            // Each step sets id before its lookup, and that order must be kept so the error
            // message names the right view. Example: if cl_challenge is absent, the bvg_banner and
            // three card_feature lookups succeed, id becomes R.id.cl_challenge, that lookup
            // returns null, and the message ends with that id's resource name.
            id = R.id.bvg_banner;
            BannerViewPager bannerPager = (BannerViewPager) ViewBindings.findChildViewById(rootView, id);
            if (bannerPager == null) {
                break missingId;
            }

            id = R.id.card_feature_automation;
            ConstraintLayout cardFeatureAutomation = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardFeatureAutomation == null) {
                break missingId;
            }

            id = R.id.card_feature_games;
            ConstraintLayout cardFeatureGames = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardFeatureGames == null) {
                break missingId;
            }

            id = R.id.card_feature_security;
            ConstraintLayout cardFeatureSecurity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardFeatureSecurity == null) {
                break missingId;
            }

            id = R.id.cl_challenge;
            ConstraintLayout clChallenge = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clChallenge == null) {
                break missingId;
            }

            id = R.id.cl_entry_free_time;
            ConstraintLayout clEntryFreeTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clEntryFreeTime == null) {
                break missingId;
            }

            id = R.id.cl_my_device_section;
            ConstraintLayout clMyDeviceSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clMyDeviceSection == null) {
                break missingId;
            }

            id = R.id.cl_plans_section;
            ConstraintLayout clPlansSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clPlansSection == null) {
                break missingId;
            }

            id = R.id.cl_pro_mode;
            TextView clProMode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clProMode == null) {
                break missingId;
            }

            id = R.id.cl_subscribe;
            LinearLayout clSubscribe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSubscribe == null) {
                break missingId;
            }

            id = R.id.cl_top_title;
            ConstraintLayout clTopTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clTopTitle == null) {
                break missingId;
            }

            id = R.id.fl_pad_notify;
            // Found as a plain View because it is wrapped in a nested binding below instead of
            // being stored directly.
            View flPadNotify = ViewBindings.findChildViewById(rootView, id);
            if (flPadNotify == null) {
                break missingId;
            }
            // The nested bind runs here, before the remaining lookups, so if it throws, it does so
            // before any later id is checked.
            NotificationViewBinding binding_flPadNotify = NotificationViewBinding.bind(flPadNotify);

            id = R.id.iv_entry_free_time;
            ImageView ivEntryFreeTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEntryFreeTime == null) {
                break missingId;
            }

            id = R.id.iv_feature_automation;
            ImageView ivFeatureAutomation = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFeatureAutomation == null) {
                break missingId;
            }

            id = R.id.iv_feature_games;
            ImageView ivFeatureGames = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFeatureGames == null) {
                break missingId;
            }

            id = R.id.iv_feature_security;
            ImageView ivFeatureSecurity = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFeatureSecurity == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_plans_more;
            ImageView ivPlansMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPlansMore == null) {
                break missingId;
            }

            id = R.id.layout_refresh_footer;
            ClassicsFooter layoutRefreshFooter = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
            if (layoutRefreshFooter == null) {
                break missingId;
            }

            // The id name layout_refresh_heard differs from the field name, so a rename in the
            // layout must be made here as well.
            id = R.id.layout_refresh_heard;
            BrivitorRefreshHeader layoutRefreshHeader = (BrivitorRefreshHeader) ViewBindings.findChildViewById(rootView, id);
            if (layoutRefreshHeader == null) {
                break missingId;
            }

            id = R.id.ll_pad_list_new_content;
            LinearLayout llPadListNewContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPadListNewContent == null) {
                break missingId;
            }

            id = R.id.rv_my_device;
            RecyclerView rvMyDevice = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvMyDevice == null) {
                break missingId;
            }

            id = R.id.rv_plans;
            RecyclerView rvPlans = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPlans == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.smart_layout_refresh;
            SmartRefreshLayout smartLayoutRefresh = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartLayoutRefresh == null) {
                break missingId;
            }

            id = R.id.tv_all_in_one_sub;
            TextView tvAllInOneSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAllInOneSub == null) {
                break missingId;
            }

            id = R.id.tv_all_in_one_title;
            TextView tvAllInOneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAllInOneTitle == null) {
                break missingId;
            }

            id = R.id.tv_challenge_sub;
            TextView tvChallengeSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChallengeSub == null) {
                break missingId;
            }

            id = R.id.tv_challenge_title;
            TextView tvChallengeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvChallengeTitle == null) {
                break missingId;
            }

            id = R.id.tv_entry_free_content;
            TextView tvEntryFreeContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEntryFreeContent == null) {
                break missingId;
            }

            id = R.id.tv_entry_free_time;
            TextView tvEntryFreeTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEntryFreeTime == null) {
                break missingId;
            }

            id = R.id.tv_my_device_sub;
            TextView tvMyDeviceSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyDeviceSub == null) {
                break missingId;
            }

            id = R.id.tv_my_device_title;
            TextView tvMyDeviceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMyDeviceTitle == null) {
                break missingId;
            }

            id = R.id.tv_plans_sub;
            TextView tvPlansSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlansSub == null) {
                break missingId;
            }

            id = R.id.tv_plans_title;
            TextView tvPlansTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPlansTitle == null) {
                break missingId;
            }

            id = R.id.view_status_bar;
            // No cast is applied, so any view type under this id is accepted.
            View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. rootView is cast to LinearLayout here, so
            // a root of another type throws ClassCastException rather than the missing-view error.
            return new PadListFragmentBinding((LinearLayout) rootView, bannerPager,
                    cardFeatureAutomation, cardFeatureGames, cardFeatureSecurity, clChallenge,
                    clEntryFreeTime, clMyDeviceSection, clPlansSection, clProMode, clSubscribe,
                    clTopTitle, binding_flPadNotify, ivEntryFreeTime, ivFeatureAutomation,
                    ivFeatureGames, ivFeatureSecurity, ivLogo, ivPlansMore, layoutRefreshFooter,
                    layoutRefreshHeader, llPadListNewContent, rvMyDevice, rvPlans, scrollView,
                    smartLayoutRefresh, tvAllInOneSub, tvAllInOneTitle, tvChallengeSub,
                    tvChallengeTitle, tvEntryFreeContent, tvEntryFreeTime, tvMyDeviceSub,
                    tvMyDeviceTitle, tvPlansSub, tvPlansTitle, viewStatusBar);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that handle a missing view must catch that
        // type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
