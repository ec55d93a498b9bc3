/*
 * View binding of the welfare tab (fragment_welfare): the page background, the gem balance with its hour tag
 * and redeem button, the rewards center (app_user_rewards_cards), the weekly check-in card, the beginner, ad and
 * daily task lists, the event rules link and the spacer that the guide tour opens below the content.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class FragmentWelfareBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final View viewPageBg;
    public final NestedScrollView scrollView;
    public final View viewStatusBar;
    public final ImageView ivRewardDiamondBg;
    public final TextView tvVipHoursTag;
    public final TextView tvRewardDiamond;
    public final LinearLayout llRedeem;
    public final RewardsCardsBinding clRewardsCenter;
    public final ConstraintLayout clCheckinCard;
    public final TextView tvCheckinDays;
    public final TextView tvMore;
    public final RecyclerView rvCheckinCalendar;
    public final TextView tvMakeUp;
    public final TextView tvCheckin;
    public final LinearLayout llBeginnerTasks;
    public final TextView tvBeginnerTaskTip;
    public final RecyclerView rvBeginnerTasks;
    public final LinearLayout llAdsTasks;
    public final RecyclerView rvAdsTasks;
    public final LinearLayout llDailyTasks;
    public final RecyclerView rvDailyTasks;
    public final TextView tvEventRules;
    public final View viewGuideSpacer;

    public FragmentWelfareBinding(FrameLayout rootView, View viewPageBg, NestedScrollView scrollView, View viewStatusBar, ImageView ivRewardDiamondBg, TextView tvVipHoursTag, TextView tvRewardDiamond, LinearLayout llRedeem, RewardsCardsBinding clRewardsCenter, ConstraintLayout clCheckinCard, TextView tvCheckinDays, TextView tvMore, RecyclerView rvCheckinCalendar, TextView tvMakeUp, TextView tvCheckin, LinearLayout llBeginnerTasks, TextView tvBeginnerTaskTip, RecyclerView rvBeginnerTasks, LinearLayout llAdsTasks, RecyclerView rvAdsTasks, LinearLayout llDailyTasks, RecyclerView rvDailyTasks, TextView tvEventRules, View viewGuideSpacer) {
        this.rootView = rootView;
        this.viewPageBg = viewPageBg;
        this.scrollView = scrollView;
        this.viewStatusBar = viewStatusBar;
        this.ivRewardDiamondBg = ivRewardDiamondBg;
        this.tvVipHoursTag = tvVipHoursTag;
        this.tvRewardDiamond = tvRewardDiamond;
        this.llRedeem = llRedeem;
        this.clRewardsCenter = clRewardsCenter;
        this.clCheckinCard = clCheckinCard;
        this.tvCheckinDays = tvCheckinDays;
        this.tvMore = tvMore;
        this.rvCheckinCalendar = rvCheckinCalendar;
        this.tvMakeUp = tvMakeUp;
        this.tvCheckin = tvCheckin;
        this.llBeginnerTasks = llBeginnerTasks;
        this.tvBeginnerTaskTip = tvBeginnerTaskTip;
        this.rvBeginnerTasks = rvBeginnerTasks;
        this.llAdsTasks = llAdsTasks;
        this.rvAdsTasks = rvAdsTasks;
        this.llDailyTasks = llDailyTasks;
        this.rvDailyTasks = rvDailyTasks;
        this.tvEventRules = tvEventRules;
        this.viewGuideSpacer = viewGuideSpacer;
    }

    public static FragmentWelfareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWelfareBinding bind(View rootView) {
        int id;
        id = R.id.view_page_bg;
        View viewPageBg = ViewBindings.findChildViewById(rootView, id);
        if (viewPageBg == null) {
            throw missing(rootView, id);
        }
        id = R.id.scroll_view;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw missing(rootView, id);
        }
        id = R.id.view_status_bar;
        View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
        if (viewStatusBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.iv_reward_diamond_bg;
        ImageView ivRewardDiamondBg = ViewBindings.findChildViewById(rootView, id);
        if (ivRewardDiamondBg == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_vip_hours_tag;
        TextView tvVipHoursTag = ViewBindings.findChildViewById(rootView, id);
        if (tvVipHoursTag == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_reward_diamond;
        TextView tvRewardDiamond = ViewBindings.findChildViewById(rootView, id);
        if (tvRewardDiamond == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_redeem;
        LinearLayout llRedeem = ViewBindings.findChildViewById(rootView, id);
        if (llRedeem == null) {
            throw missing(rootView, id);
        }
        id = R.id.cl_rewards_center;
        View clRewardsCenterView = ViewBindings.findChildViewById(rootView, id);
        if (clRewardsCenterView == null) {
            throw missing(rootView, id);
        }
        RewardsCardsBinding clRewardsCenter = RewardsCardsBinding.bind(clRewardsCenterView);
        id = R.id.cl_checkin_card;
        ConstraintLayout clCheckinCard = ViewBindings.findChildViewById(rootView, id);
        if (clCheckinCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_checkin_days;
        TextView tvCheckinDays = ViewBindings.findChildViewById(rootView, id);
        if (tvCheckinDays == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_more;
        TextView tvMore = ViewBindings.findChildViewById(rootView, id);
        if (tvMore == null) {
            throw missing(rootView, id);
        }
        id = R.id.rv_checkin_calendar;
        RecyclerView rvCheckinCalendar = ViewBindings.findChildViewById(rootView, id);
        if (rvCheckinCalendar == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_make_up;
        TextView tvMakeUp = ViewBindings.findChildViewById(rootView, id);
        if (tvMakeUp == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_checkin;
        TextView tvCheckin = ViewBindings.findChildViewById(rootView, id);
        if (tvCheckin == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_beginner_tasks;
        LinearLayout llBeginnerTasks = ViewBindings.findChildViewById(rootView, id);
        if (llBeginnerTasks == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_beginner_task_tip;
        TextView tvBeginnerTaskTip = ViewBindings.findChildViewById(rootView, id);
        if (tvBeginnerTaskTip == null) {
            throw missing(rootView, id);
        }
        id = R.id.rv_beginner_tasks;
        RecyclerView rvBeginnerTasks = ViewBindings.findChildViewById(rootView, id);
        if (rvBeginnerTasks == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_ads_tasks;
        LinearLayout llAdsTasks = ViewBindings.findChildViewById(rootView, id);
        if (llAdsTasks == null) {
            throw missing(rootView, id);
        }
        id = R.id.rv_ads_tasks;
        RecyclerView rvAdsTasks = ViewBindings.findChildViewById(rootView, id);
        if (rvAdsTasks == null) {
            throw missing(rootView, id);
        }
        id = R.id.ll_daily_tasks;
        LinearLayout llDailyTasks = ViewBindings.findChildViewById(rootView, id);
        if (llDailyTasks == null) {
            throw missing(rootView, id);
        }
        id = R.id.rv_daily_tasks;
        RecyclerView rvDailyTasks = ViewBindings.findChildViewById(rootView, id);
        if (rvDailyTasks == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_event_rules;
        TextView tvEventRules = ViewBindings.findChildViewById(rootView, id);
        if (tvEventRules == null) {
            throw missing(rootView, id);
        }
        id = R.id.view_guide_spacer;
        View viewGuideSpacer = ViewBindings.findChildViewById(rootView, id);
        if (viewGuideSpacer == null) {
            throw missing(rootView, id);
        }
        return new FragmentWelfareBinding((FrameLayout) rootView, viewPageBg, scrollView, viewStatusBar, ivRewardDiamondBg, tvVipHoursTag, tvRewardDiamond, llRedeem, clRewardsCenter, clCheckinCard, tvCheckinDays, tvMore, rvCheckinCalendar, tvMakeUp, tvCheckin, llBeginnerTasks, tvBeginnerTaskTip, rvBeginnerTasks, llAdsTasks, rvAdsTasks, llDailyTasks, rvDailyTasks, tvEventRules, viewGuideSpacer);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
