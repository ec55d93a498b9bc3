/*
 * Opens the purchase or renewal flow for a device. Every path first writes the device code and a
 * buy-or-renew flag into the shared AppConstant fields. It then routes to the mall page through
 * ARouter with request code 405. In the four-argument overload it instead hands off to
 * WebPayHelper, unless the channel is Google global or one specific promotion channel.
 */
package com.brivitor.pay.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.channel.AppTypeConfig;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.constant.AppConstant;
import com.brivitor.pay.helper.WebPayHelper;

public class PayJumpManager {

    /**
     * SHOP_RENEW_TYPE maps to flag "1". SHOP_BUY_TYPE, and any other value, maps to "0".
     */
    public static final int SHOP_BUY_TYPE = 801;
    public static final int SHOP_RENEW_TYPE = 802;

    /**
     * 跳转商城购买付费界面
     *
     * @param padCode 设备号
     */
    public static void jumpShopPage(Activity activity, int buyType, String padCode) {
        // A null or empty padCode is stored as "", so mPadCode is never null after this step.
        if (TextUtils.isEmpty(padCode)) {
            AppConstant.mPadCode = "";
        } else {
            AppConstant.mPadCode = padCode;
        }

        if (buyType == SHOP_RENEW_TYPE) {
            AppConstant.buyOrRenew = "1";
        } else {
            AppConstant.buyOrRenew = "0";
        }
        // The mall page's result returns to the activity's onActivityResult with request code 405,
        // and enter_type is always 2.
        ARouter.getInstance().build("/mall_layer/pad_grade_home")
                .withString("buy_type", AppConstant.buyOrRenew)
                .withInt("enter_type", 2)
                .withString("pad_code", AppConstant.mPadCode)
                .navigation(activity, 405);
    }

    /**
     * 跳转商城购买付费界面 - 重载
     *
     * @param padCode padCode
     */
    public static void jumpShopPage(Activity activity, int buyType, String padCode, String padClassify) {
        if (TextUtils.isEmpty(padCode)) {
            AppConstant.mPadCode = "";
        } else {
            AppConstant.mPadCode = padCode;
        }

        if (buyType == SHOP_RENEW_TYPE) {
            AppConstant.buyOrRenew = "1";
        } else {
            AppConstant.buyOrRenew = "0";
        }
        // Only these channels use the native mall page, which also receives pad_classify. All
        // other channels go to the web payment flow.
        if (ChannelManager.getInstance().isGoogleGlobal() || AppTypeConfig.AGENT_BAIDU_PROMOTE_APP.getChanned_id().equals(ChannelManager.getInstance().getChannelCode())){
            ARouter.getInstance().build("/mall_layer/pad_grade_home")
                    .withString("buy_type", AppConstant.buyOrRenew)
                    .withInt("enter_type", 2)
                    .withString("pad_code", AppConstant.mPadCode)
                    .withString("pad_classify", padClassify)
                    .navigation(activity, 405);
        }else {
            WebPayHelper.jumpPay(activity, AppConstant.buyOrRenew, padCode);
        }
    }

    /**
     * 购买 - 传入设备id
     *
     * @param padCode 设备号
     */
    public static void jumpShopBuy(Activity activity, String padCode) {
        jumpShopPage(activity, SHOP_BUY_TYPE, padCode);
    }

    /**
     * 购买 - 不传设备id
     *
     */
    public static void jumpShopBuy(Activity activity) {
        // Buys without a device: mPadCode becomes "" and the flag becomes "0".
        jumpShopPage(activity, SHOP_BUY_TYPE, "");
    }

    /**
     * 续费
     *
     * @param padCode     padCode
     * @param padClassify 设备分类
     */
    public static void jumpShopRenew(Activity activity, String padCode, String padClassify) {
        // Renewal goes through the channel-aware overload, so it may open the web flow instead of
        // the mall page.
        jumpShopPage(activity, SHOP_RENEW_TYPE, padCode, padClassify);
    }
}
