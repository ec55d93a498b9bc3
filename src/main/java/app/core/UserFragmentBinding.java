/*
 * View binding of the user tab (app_fragment_user): the profile header, the purse with balance,
 * coupons, orders and wallet, the rewards center (app_user_rewards_cards) and the function grid.
 * The root, a NestedScrollView, is rootContainer.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitor.global.R;

public final class UserFragmentBinding implements ViewBinding {
    public final NestedScrollView rootContainer;
    public final ImageView avatarImage;
    public final TextView nicknameText;
    public final TextView userIdText;
    public final ImageView qrCodeButton;
    public final ImageView settingsButton;
    public final LinearLayout bindEmailEntry;
    public final TextView recordsButton;
    public final LinearLayout purseEntry;
    public final TextView balanceText;
    public final TextView couponView;
    public final TextView ordersButton;
    public final TextView helpButton;
    public final LinearLayout walletContainer;
    public final TextView walletAmountText;
    public final TextView walletButton;
    public final TextView rechargeButton;
    public final LinearLayout rewardsEntry;
    public final RewardsCardsBinding rewardsCenter;
    public final RecyclerView functionList;

    public UserFragmentBinding(NestedScrollView rootContainer, ImageView avatarImage, TextView nicknameText, TextView userIdText, ImageView qrCodeButton, ImageView settingsButton, LinearLayout bindEmailEntry, TextView recordsButton, LinearLayout purseEntry, TextView balanceText, TextView couponView, TextView ordersButton, TextView helpButton, LinearLayout walletContainer, TextView walletAmountText, TextView walletButton, TextView rechargeButton, LinearLayout rewardsEntry, RewardsCardsBinding rewardsCenter, RecyclerView functionList) {
        this.rootContainer = rootContainer;
        this.avatarImage = avatarImage;
        this.nicknameText = nicknameText;
        this.userIdText = userIdText;
        this.qrCodeButton = qrCodeButton;
        this.settingsButton = settingsButton;
        this.bindEmailEntry = bindEmailEntry;
        this.recordsButton = recordsButton;
        this.purseEntry = purseEntry;
        this.balanceText = balanceText;
        this.couponView = couponView;
        this.ordersButton = ordersButton;
        this.helpButton = helpButton;
        this.walletContainer = walletContainer;
        this.walletAmountText = walletAmountText;
        this.walletButton = walletButton;
        this.rechargeButton = rechargeButton;
        this.rewardsEntry = rewardsEntry;
        this.rewardsCenter = rewardsCenter;
        this.functionList = functionList;
    }

    public static UserFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_fragment_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserFragmentBinding bind(View rootView) {
        int id;
        id = R.id.avatar_image;
        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.nickname_text;
        TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
        if (nicknameText == null) {
            throw missing(rootView, id);
        }
        id = R.id.user_id_text;
        TextView userIdText = ViewBindings.findChildViewById(rootView, id);
        if (userIdText == null) {
            throw missing(rootView, id);
        }
        id = R.id.qr_code_button;
        ImageView qrCodeButton = ViewBindings.findChildViewById(rootView, id);
        if (qrCodeButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.settings_button;
        ImageView settingsButton = ViewBindings.findChildViewById(rootView, id);
        if (settingsButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.bind_email_entry;
        LinearLayout bindEmailEntry = ViewBindings.findChildViewById(rootView, id);
        if (bindEmailEntry == null) {
            throw missing(rootView, id);
        }
        id = R.id.records_button;
        TextView recordsButton = ViewBindings.findChildViewById(rootView, id);
        if (recordsButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.purse_entry;
        LinearLayout purseEntry = ViewBindings.findChildViewById(rootView, id);
        if (purseEntry == null) {
            throw missing(rootView, id);
        }
        id = R.id.balance_text;
        TextView balanceText = ViewBindings.findChildViewById(rootView, id);
        if (balanceText == null) {
            throw missing(rootView, id);
        }
        id = R.id.coupon_view;
        TextView couponView = ViewBindings.findChildViewById(rootView, id);
        if (couponView == null) {
            throw missing(rootView, id);
        }
        id = R.id.orders_button;
        TextView ordersButton = ViewBindings.findChildViewById(rootView, id);
        if (ordersButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.help_button;
        TextView helpButton = ViewBindings.findChildViewById(rootView, id);
        if (helpButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.wallet_container;
        LinearLayout walletContainer = ViewBindings.findChildViewById(rootView, id);
        if (walletContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.wallet_amount_text;
        TextView walletAmountText = ViewBindings.findChildViewById(rootView, id);
        if (walletAmountText == null) {
            throw missing(rootView, id);
        }
        id = R.id.wallet_button;
        TextView walletButton = ViewBindings.findChildViewById(rootView, id);
        if (walletButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.recharge_button;
        TextView rechargeButton = ViewBindings.findChildViewById(rootView, id);
        if (rechargeButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.rewards_entry;
        LinearLayout rewardsEntry = ViewBindings.findChildViewById(rootView, id);
        if (rewardsEntry == null) {
            throw missing(rootView, id);
        }
        id = R.id.rewards_center;
        View rewardsCenterView = ViewBindings.findChildViewById(rootView, id);
        if (rewardsCenterView == null) {
            throw missing(rootView, id);
        }
        RewardsCardsBinding rewardsCenter = RewardsCardsBinding.bind(rewardsCenterView);
        id = R.id.function_list;
        RecyclerView functionList = ViewBindings.findChildViewById(rootView, id);
        if (functionList == null) {
            throw missing(rootView, id);
        }
        return new UserFragmentBinding((NestedScrollView) rootView, avatarImage, nicknameText, userIdText, qrCodeButton, settingsButton, bindEmailEntry, recordsButton, purseEntry, balanceText, couponView, ordersButton, helpButton, walletContainer, walletAmountText, walletButton, rechargeButton, rewardsEntry, rewardsCenter, functionList);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public NestedScrollView getRoot() {
        return rootContainer;
    }
}
