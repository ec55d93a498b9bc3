/*
 * Handles a tap on a reward in a list. An unclaimed reward (status "0") is sent to the claim
 * request through the presenter, and the result comes back through receiveRewardSuccess or
 * receiveRewardFail. A claimed reward (status "1") copies its coupon code to the clipboard and
 * then opens a purchase, renewal or web page, which one depending on channel and buy type. The
 * callback and rewardDetailId fields hold the state of the latest handleReward call for those
 * result methods to use.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.mall.R;
import com.brivitor.mall.bean.RewardBean;
import com.brivitor.mall.presenter.imp.ReceiveRewardPresenterImp;
import com.brivitor.mall.view.ReceiveRewardView;
import com.brivitor.webviewapi.bean.WebRequestBean;

/**
 * Acts both as the entry point that starts a claim and as the view that the presenter reports the
 * claim result to.
 */
public class RewardHandler implements RewardTypeHandler, ReceiveRewardView {
    /**
     * Created on the first unclaimed reward and reused for every later claim.
     */
    public ReceiveRewardPresenterImp presenter;
    public String rewardDetailId;
    /**
     * Replaced on every handleReward call, so a claim result that arrives after a second call is
     * reported to the newer callback.
     */
    public RewardReceiveCallback callback;

    @Override
    public void handleReward(Context context, Activity activity, RewardBean.ResultInfoBean reward, PageUtmArgBean args, RewardReceiveCallback callback) {
        // A null reward does nothing and leaves the previous callback and rewardDetailId in place.
        if (reward == null) {
            return;
        }

        this.callback = callback;

        String rewardStatus = reward.getRewardStatus();
        rewardDetailId = reward.getUserRewardDetailId();

        // Any status other than "0" or "1" falls through both branches and does nothing.
        if ("0".equals(rewardStatus)) {
            // 未领取，调领取接口
            if (presenter == null) {
                presenter = new ReceiveRewardPresenterImp(this);
            }
            presenter.receiveReward(context, rewardDetailId);
        } else if ("1".equals(rewardStatus)) {
            // 已领取，查看并使用
            String couponCode = reward.getCouponCode();
            // With no coupon code, copying and its toast are skipped, but the navigation below
            // still runs.
            if (!StringUtils.isEmpty(couponCode)) {
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    ClipData clipData = ClipData.newPlainText("coupon_code_lab", couponCode);
                    clipboardManager.setPrimaryClip(clipData);
                    if (clipboardManager.hasPrimaryClip())
                        clipboardManager.getPrimaryClip().getItemAt(0).getText();

                    ToastUtil.showLongToast(context.getResources().getString(R.string.copy_sucess));
                } else {
                    ToastUtil.showLongToast(context.getResources().getString(R.string.copy_coupon_fail));
                }
            }

            // 跳转使用
            boolean isGlobal = ChannelManager.getInstance().isGlobalPackage();
            if (isGlobal) {
                String couponId = "";
                if (!TextUtils.isEmpty(reward.getCouponId())) {
                    // The parameter is appended with no separator added here, so coupon id 42
                    // gives buyOrRenewUrl() + "couponId=42", and with no coupon id the bare URL is
                    // used.
                    couponId = "couponId=" + reward.getCouponId();
                }
                WebRequestBean bean = new WebRequestBean("", ServerUrls.buyOrRenewUrl() + couponId, false, false);
                // Each branch falls back to its own default PageUtmArgBean when args is null; the
                // global default has different flags and source values from the others.
                WebJumpManager.jumpWithUtm(activity, bean, args != null ? args : new PageUtmArgBean("rewardList", "use_btn", "gp_reward", false, false));
            } else {
                String buyType = reward.getBuyType();
                // The buy type picks the destination: ALL and unknown types open shop selection,
                // BUY opens payment directly, and RENEW opens the renewal page.
                if (PayType.ALL.getType().equals(buyType)) {
                    Router.getInstance().build("/app_layer/shop_chioce")
                            .withSerializable("page_utm_arg", args != null ? args : new PageUtmArgBean("rewardList", "use_btn", "reward", true, false))
                            .withString("couponId", reward.getCouponId())
                            .navigation(activity, 405);
                } else if (PayType.BUY.getType().equals(buyType)) {
                    // The buy order carries only the coupon id; the empty strings leave the other
                    // order properties unset.
                    PayPropertyBean payProperty = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.BUY.getType(), "", "", "", "");
                    payProperty.setCouponId(reward.getCouponId());
                    PayJumpManager.startPayWithUtm(activity, payProperty, args != null ? args : new PageUtmArgBean("rewardList", "use_btn", "reward", true, false));
                } else if (PayType.RENEW.getType().equals(buyType)) {
                    Router.getInstance().build("/app_layer/renewal")
                            .withSerializable("page_utm_arg", args != null ? args : new PageUtmArgBean("rewardList", "use_btn", "reward", true, false))
                            .withString("couponId", reward.getCouponId())
                            .navigation(activity, 405);
                } else {
                    // Unknown buy types differ from ALL only in the "popup" source value of the
                    // default tracking arguments.
                    Router.getInstance().build("/app_layer/shop_chioce")
                            .withSerializable("page_utm_arg", args != null ? args : new PageUtmArgBean("popup", "use_btn", "reward", true, false))
                            .withString("couponId", reward.getCouponId())
                            .navigation(activity, 405);
                }
            }
        }
    }

    /**
     * Generic error, loading and end events from the presenter are ignored; only the claim result
     * methods reach the callback.
     */
    @Override
    public void onError(int errCode, String errMsg) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onRequestFail(int errCode, String errMsg) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void receiveRewardFail(int errCode, String errMsg) {
        // The server message is shown as is, and the reward id of the last handleReward call is
        // passed back so the caller can find the row.
        ToastUtil.showLongToast(errMsg);

        if (callback != null) {
            callback.onRewardReceiveFailed("1", rewardDetailId);
        }
    }

    @Override
    public void receiveRewardSuccess(int errCode, String errMsg, String status) {
        ToastUtil.showLongToast(errMsg);

        // The "1" passed here matches the claimed status that handleReward checks for, so a
        // refreshed row would follow the claimed branch on the next tap.
        if (callback != null) {
            // 已领取
            callback.onRewardReceived("1", status);
        }
    }

}
