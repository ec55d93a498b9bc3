/*
 * Holds typed references to the views of the reward-delay dialog layout, made either by inflating
 * that layout or by binding a view tree that already exists. inflate always inflates without
 * attaching, optionally adds the root to parent itself, and then hands off to bind, so both paths
 * end in the same lookups. bind looks up each required child by id in a fixed order. At the first
 * one missing it throws a NullPointerException that names that id's resource. The push-guide child
 * is wrapped in its own NotifyItemBinding instead of being stored as a plain view.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.basepush.R;

public final class RewardDelayDialogBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout; getRoot hands it back
     * unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout llRewardSuccessCard;

    @NonNull
    public final View placeholder;

    @NonNull
    public final TextView tvClaimTitle;

    @NonNull
    public final TextView tvGemCount;

    @NonNull
    public final TextView tvGemUnit;

    @NonNull
    public final TextView tvGotIt;

    @NonNull
    public final TextView tvRewardDelayTip;

    /**
     * A nested binding over the view_push_guide child, not the child view itself; that
     * sub-layout's views are reached through it.
     */
    @NonNull
    public final NotifyItemBinding viewPushGuide;

    public RewardDelayDialogBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout llRewardSuccessCard,
                                    @NonNull View placeholder,
                                    @NonNull TextView tvClaimTitle,
                                    @NonNull TextView tvGemCount,
                                    @NonNull TextView tvGemUnit,
                                    @NonNull TextView tvGotIt,
                                    @NonNull TextView tvRewardDelayTip,
                                    @NonNull NotifyItemBinding viewPushGuide) {
        // References are stored exactly as given, with no checks of their own; only bind proves
        // every one was found before calling this.
        this.rootView = rootView;
        this.llRewardSuccessCard = llRewardSuccessCard;
        this.placeholder = placeholder;
        this.tvClaimTitle = tvClaimTitle;
        this.tvGemCount = tvGemCount;
        this.tvGemUnit = tvGemUnit;
        this.tvGotIt = tvGotIt;
        this.tvRewardDelayTip = tvRewardDelayTip;
        this.viewPushGuide = viewPushGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardDelayDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        // With attachToRoot false, the layout's own root is returned rather than parent. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.base_push_dialog_ad_reward_delay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so lookups see the same tree whichever way it was
        // attached.
        return bind(root);
    }

    @NonNull
    public static RewardDelayDialogBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up. That is how the exception at the end names
        // exactly the view that was missing and not just the first one in the chain.
        int id;
        id = R.id.ll_reward_success_card;
        // The cast is not checked against the layout: a view with this id that is not a
        // ConstraintLayout raises ClassCastException instead of the missing-view message.
        ConstraintLayout llRewardSuccessCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (llRewardSuccessCard != null) {
            id = R.id.placeholder;
            View placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder != null) {
                id = R.id.tv_claim_title;
                TextView tvClaimTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvClaimTitle != null) {
                    id = R.id.tv_gem_count;
                    TextView tvGemCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvGemCount != null) {
                        id = R.id.tv_gem_unit;
                        TextView tvGemUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvGemUnit != null) {
                            id = R.id.tv_got_it;
                            TextView tvGotIt = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvGotIt != null) {
                                id = R.id.tv_reward_delay_tip;
                                TextView tvRewardDelayTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvRewardDelayTip != null) {
                                    id = R.id.view_push_guide;
                                    View viewPushGuide = ViewBindings.findChildViewById(rootView, id);
                                    if (viewPushGuide != null) {
                                        // The nested layout is bound only after every outer view
                                        // has been found, so an outer gap is always reported
                                        // first.
                                        NotifyItemBinding bindViewPushGuide = NotifyItemBinding.bind(viewPushGuide);

                                        // The root itself is cast here as well, so a root of any
                                        // other type fails even when every child is present.
                                        return new RewardDelayDialogBinding((ConstraintLayout) rootView,
                                                llRewardSuccessCard, placeholder, tvClaimTitle, tvGemCount, tvGemUnit,
                                                tvGotIt, tvRewardDelayTip, bindViewPushGuide);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. getResourceName turns the numeric id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
