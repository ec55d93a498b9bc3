/*
 * Binds the views of a rewards-cards layout. bind looks up each required child of a given root by
 * resource id, in a fixed order, and passes all of them to the constructor, which stores them in
 * public final fields for callers to read. The first id that cannot be found stops the lookups and
 * becomes a NullPointerException naming that id, so an instance exists only when every view is
 * present. The root is cast to ConstraintLayout and stored in both rootLayout and rootContainer,
 * and getRoot returns it. There is no inflate helper here: callers inflate the layout themselves
 * and pass its root to bind.
 */
package app.core;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.basecomp.R;

public final class RewardsCardsBinding implements ViewBinding {
    /**
     * Bound to R.id.tv_rewards_colon_1, which is looked up together with the countdown hour,
     * minute and second texts.
     */
    public final TextView colonTextOne;

    /**
     * Bound to R.id.tv_rewards_colon_2, the second of the two colon views next to the countdown
     * texts.
     */
    public final TextView colonTextTwo;

    /**
     * Label text bound to R.id.tv_commission_label.
     */
    public final TextView commissionLabel;

    /**
     * Container bound to R.id.cl_rewards_commission.
     */
    public final ConstraintLayout commissionLayout;

    /**
     * Icon bound to R.id.iv_commission_sign.
     */
    public final ImageView commissionSignIcon;

    /**
     * Value text bound to R.id.tv_commission_value. The binding never sets its text; callers do.
     */
    public final TextView commissionValue;

    /**
     * Bound to R.id.tv_rewards_countdown_h. The binding only holds the reference, and writing the
     * digits is left to callers.
     */
    public final TextView countdownHours;

    /**
     * Bound to R.id.tv_rewards_countdown_m.
     */
    public final TextView countdownMinutes;

    /**
     * Bound to R.id.tv_rewards_countdown_s.
     */
    public final TextView countdownSeconds;

    /**
     * Description text bound to R.id.tv_rewards_earn_income_desc, looked up right after
     * earnIncomeText.
     */
    public final TextView earnIncomeDesc;

    /**
     * Icon bound to R.id.iv_rewards_earn_income_icon.
     */
    public final ImageView earnIncomeIcon;

    /**
     * Container bound to R.id.cl_rewards_earn_income.
     */
    public final ConstraintLayout earnIncomeLayout;

    /**
     * Main text bound to R.id.tv_rewards_earn_income. Its id has no suffix, while the
     * description's id ends in _desc.
     */
    public final TextView earnIncomeText;

    /**
     * Text bound to R.id.tv_gems_hours.
     */
    public final TextView gemsHours;

    /**
     * Icon bound to R.id.iv_gems_icon.
     */
    public final ImageView gemsIcon;

    /**
     * Label text bound to R.id.tv_gems_label.
     */
    public final TextView gemsLabel;

    /**
     * Container bound to R.id.cl_rewards_gems.
     */
    public final ConstraintLayout gemsLayout;

    /**
     * Value text bound to R.id.tv_gems_value.
     */
    public final TextView gemsValue;

    /**
     * Arrow icon bound to R.id.iv_rewards_redeem_arrow.
     */
    public final ImageView redeemArrowIcon;

    /**
     * Label text bound to R.id.tv_rewards_redeem_label.
     */
    public final TextView redeemLabel;

    /**
     * Container bound to R.id.cl_rewards_redeem.
     */
    public final ConstraintLayout redeemLayout;

    /**
     * Bound to R.id.cl_rewards_cards. This is the first id bind checks, so a layout without it
     * fails before the root is even cast.
     */
    public final ConstraintLayout rewardsCardsLayout;

    /**
     * Same object as rootLayout. bind passes the cast root view for both constructor arguments,
     * and neither field is looked up by id.
     */
    public final ConstraintLayout rootContainer;

    /**
     * The root view given to bind, cast to ConstraintLayout. getRoot returns it.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Plain View bound to R.id.v_rewards_stats_divider. It is the last lookup in bind, so its
     * absence is reported only after every other view has been found.
     */
    public final View statsDivider;

    /**
     * Container bound to R.id.cl_rewards_stats.
     */
    public final ConstraintLayout statsLayout;

    /**
     * Title text bound to R.id.tv_rewards_title.
     */
    public final TextView titleText;

    /**
     * Description text bound to R.id.tv_rewards_win_time_desc.
     */
    public final TextView winTimeDesc;

    /**
     * Icon bound to R.id.iv_rewards_win_time_icon.
     */
    public final ImageView winTimeIcon;

    /**
     * Container bound to R.id.cl_rewards_win_time.
     */
    public final ConstraintLayout winTimeLayout;

    /**
     * Main text bound to R.id.tv_rewards_win_time.
     */
    public final TextView winTimeText;

    /**
     * Stores each argument unchanged, with no null checks, and relies on bind having found every
     * view. The parameter order (containers, then images, then texts, then the divider) differs
     * from the field order, and many parameters share a type. Swapping two arguments of the same
     * type therefore still compiles but binds the wrong view, so the call in bind must keep
     * exactly this positional order.
     */
    public RewardsCardsBinding(ConstraintLayout rootLayout, ConstraintLayout rewardsCardsLayout, ConstraintLayout rootContainer, ConstraintLayout commissionLayout, ConstraintLayout earnIncomeLayout, ConstraintLayout gemsLayout, ConstraintLayout redeemLayout, ConstraintLayout statsLayout, ConstraintLayout winTimeLayout, ImageView commissionSignIcon, ImageView gemsIcon, ImageView earnIncomeIcon, ImageView redeemArrowIcon, ImageView winTimeIcon, TextView commissionLabel, TextView commissionValue, TextView gemsHours, TextView gemsLabel, TextView gemsValue, TextView colonTextOne, TextView colonTextTwo, TextView countdownHours, TextView countdownMinutes, TextView countdownSeconds, TextView earnIncomeText, TextView earnIncomeDesc, TextView redeemLabel, TextView titleText, TextView winTimeText, TextView winTimeDesc, View statsDivider) {
        this.rootLayout = rootLayout;
        this.rewardsCardsLayout = rewardsCardsLayout;
        this.rootContainer = rootContainer;
        this.commissionLayout = commissionLayout;
        this.earnIncomeLayout = earnIncomeLayout;
        this.gemsLayout = gemsLayout;
        this.redeemLayout = redeemLayout;
        this.statsLayout = statsLayout;
        this.winTimeLayout = winTimeLayout;
        this.commissionSignIcon = commissionSignIcon;
        this.gemsIcon = gemsIcon;
        this.earnIncomeIcon = earnIncomeIcon;
        this.redeemArrowIcon = redeemArrowIcon;
        this.winTimeIcon = winTimeIcon;
        this.commissionLabel = commissionLabel;
        this.commissionValue = commissionValue;
        this.gemsHours = gemsHours;
        this.gemsLabel = gemsLabel;
        this.gemsValue = gemsValue;
        this.colonTextOne = colonTextOne;
        this.colonTextTwo = colonTextTwo;
        this.countdownHours = countdownHours;
        this.countdownMinutes = countdownMinutes;
        this.countdownSeconds = countdownSeconds;
        this.earnIncomeText = earnIncomeText;
        this.earnIncomeDesc = earnIncomeDesc;
        this.redeemLabel = redeemLabel;
        this.titleText = titleText;
        this.winTimeText = winTimeText;
        this.winTimeDesc = winTimeDesc;
        this.statsDivider = statsDivider;
    }

    /**
     * Looks up each view with ViewBindings.findChildViewById and builds the binding only when all
     * 29 lookups return non-null. Each step first writes the id into i, so when a lookup yields
     * null the nesting falls through to the throw with i still holding that id. For example, if
     * the layout lacks R.id.tv_gems_value, the lookups from cl_rewards_cards through tv_gems_label
     * succeed, i becomes R.id.tv_gems_value, and the exception message names that resource.
     */
    public static RewardsCardsBinding bind(View rootView) {
        int i = R.id.cl_rewards_cards;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (constraintLayout != null) {
            // The cast runs only after cl_rewards_cards is found, and it throws ClassCastException
            // if the root is any other view type. The cast root is then reused for both rootLayout
            // and rootContainer.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;
            i = R.id.cl_rewards_commission;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (constraintLayout2 != null) {
                i = R.id.cl_rewards_earn_income;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (constraintLayout3 != null) {
                    i = R.id.cl_rewards_gems;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (constraintLayout4 != null) {
                        i = R.id.cl_rewards_redeem;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                        if (constraintLayout5 != null) {
                            i = R.id.cl_rewards_stats;
                            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                            if (constraintLayout6 != null) {
                                i = R.id.cl_rewards_win_time;
                                ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                                if (constraintLayout7 != null) {
                                    i = R.id.iv_commission_sign;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (imageView != null) {
                                        i = R.id.iv_gems_icon;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (imageView2 != null) {
                                            i = R.id.iv_rewards_earn_income_icon;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                            if (imageView3 != null) {
                                                i = R.id.iv_rewards_redeem_arrow;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                if (imageView4 != null) {
                                                    i = R.id.iv_rewards_win_time_icon;
                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                    if (imageView5 != null) {
                                                        i = R.id.tv_commission_label;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (textView != null) {
                                                            i = R.id.tv_commission_value;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (textView2 != null) {
                                                                i = R.id.tv_gems_hours;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (textView3 != null) {
                                                                    i = R.id.tv_gems_label;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (textView4 != null) {
                                                                        i = R.id.tv_gems_value;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (textView5 != null) {
                                                                            i = R.id.tv_rewards_colon_1;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (textView6 != null) {
                                                                                i = R.id.tv_rewards_colon_2;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (textView7 != null) {
                                                                                    i = R.id.tv_rewards_countdown_h;
                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (textView8 != null) {
                                                                                        i = R.id.tv_rewards_countdown_m;
                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (textView9 != null) {
                                                                                            i = R.id.tv_rewards_countdown_s;
                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (textView10 != null) {
                                                                                                i = R.id.tv_rewards_earn_income;
                                                                                                TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (textView11 != null) {
                                                                                                    i = R.id.tv_rewards_earn_income_desc;
                                                                                                    TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (textView12 != null) {
                                                                                                        i = R.id.tv_rewards_redeem_label;
                                                                                                        TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (textView13 != null) {
                                                                                                            i = R.id.tv_rewards_title;
                                                                                                            TextView textView14 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (textView14 != null) {
                                                                                                                i = R.id.tv_rewards_win_time;
                                                                                                                TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (textView15 != null) {
                                                                                                                    i = R.id.tv_rewards_win_time_desc;
                                                                                                                    TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (textView16 != null) {
                                                                                                                        i = R.id.v_rewards_stats_divider;
                                                                                                                        View findChildViewById = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (findChildViewById != null) {
                                                                                                                            // Arguments are positional: rootContainer is passed
                                                                                                                            // twice, first for rootLayout and third for
                                                                                                                            // rootContainer. Every other argument follows the
                                                                                                                            // constructor's order exactly.
                                                                                                                            return new RewardsCardsBinding(rootContainer, constraintLayout, rootContainer, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, constraintLayout7, imageView, imageView2, imageView3, imageView4, imageView5, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, findChildViewById);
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
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the id left in i into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Returns the cast root passed to bind, the same object held in rootContainer.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
