/*
 * Routes a purchase request to a free-trial screen, an offline H5 goods page, a batch pad chooser,
 * a grade home page or a buy/renew web page. startPay and startPayWithUtm both start the purchase
 * trace, clamp a negative pad time to 0 and send free items to the free-trial route. For other
 * items they try jumpToH5Goods first, which succeeds only when the PayOfflineWebSwitch flag is on,
 * the bean is present and a URL is available. Every routed navigation uses request code 405, and
 * order biz type "0" marks a new purchase throughout.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.deviceapi.bean.DefaultPadChooseInfo;
import com.brivitor.webviewapi.bean.WebRequestBean;

/**
 * 支付跳转管理器。
 */
public abstract class PayJumpManager {

    // 是否开启支付单H5
    public static boolean isPayOfflineWebEnabled() {
        // Read on every call, so a change to the stored flag takes effect on the next jump; the
        // flag defaults to off.
        return MmkvStore.getBoolean2("PayOfflineWebSwitch", false);
    }

    public static void startPay(Activity activity, PayPropertyBean payPropertyBean) {
        LoggerDebug.i("cashier_log", "点击：" + System.currentTimeMillis() + "ms");
        // Runs before the null checks; it ignores a null bean itself.
        prepareOrderCache(payPropertyBean);
        if (payPropertyBean != null) {
            // The clamp changes the caller's bean in place.
            if (payPropertyBean.getPadTime() < 0L) {
                payPropertyBean.setPadTime(0L);
            }
        }
        if (payPropertyBean != null) {
            if (payPropertyBean.isFree()) {
                Router.getInstance().build("/mall_layer/free_trial")
                        .withSerializable("pay_property", payPropertyBean)
                        .navigation(activity, 405);
            } else {
                // Falls back to the web buy/renew page when the H5 goods page is switched off or
                // has no URL.
                if (!jumpToH5Goods(activity, payPropertyBean, null)) {
                    jumpToBuyOrRenewal(activity, payPropertyBean);
                }
            }
        } else {
            // jumpToH5Goods returns false for a null bean, so this branch always ends in
            // jumpToBuyOrRenewal, which opens the combined buy-or-renew URL.
            if (!jumpToH5Goods(activity, null, null)) {
                jumpToBuyOrRenewal(activity, payPropertyBean);
            }
        }
    }

    public static void startPayWithUtm(Activity activity, PayPropertyBean payPropertyBean, PageUtmArgBean pageUtmArgBean) {
        prepareOrderCache(payPropertyBean);
        if (payPropertyBean != null) {
            if (payPropertyBean.getPadTime() < 0L) {
                payPropertyBean.setPadTime(0L);
            }
        }
        if (payPropertyBean != null) {
            if (payPropertyBean.isFree()) {
                Router.getInstance().build("/mall_layer/free_trial")
                        .withSerializable("pay_property", payPropertyBean)
                        .navigation(activity, 405);
            } else {
                // The given pageUtmArgBean is passed on, so an H5 page gets setSetUtm(true) only
                // when it is null.
                if (!jumpToH5Goods(activity, payPropertyBean, pageUtmArgBean)) {
                    // Global packages always go to the grade home page; other packages use the
                    // batch chooser only when the bean asks for it.
                    if (ChannelManager.getInstance().isGlobalPackage()) {
                        Router.getInstance().build("/mall_layer/pad_grade_home")
                                .withSerializable("pay_property", payPropertyBean)
                                .withSerializable("page_utm_arg", pageUtmArgBean)
                                .navigation(activity, 405);
                    } else {
                        if (payPropertyBean.isJumpBatchChoosePad()) {
                            // actionType 1 goes with the batch chooser route, and
                            // defaultPadChooseInfo is built from the bean's pad code, classify,
                            // ROM version and idc code values.
                            Router.getInstance().build("/pad_layer/batch_choose_by_won")
                                    .withSerializable("pay_property", payPropertyBean)
                                    .withSerializable("page_utm_arg", pageUtmArgBean)
                                    .withInt("actionType", 1)
                                    .withSerializable("defaultPadChooseInfo", new DefaultPadChooseInfo(payPropertyBean.getPadCode(), payPropertyBean.getClassifyValue(), payPropertyBean.getRomVersionValue(), payPropertyBean.getIdcCode()))
                                    .navigation(activity, 405);
                        } else {
                            Router.getInstance().build("/mall_layer/pad_grade_home")
                                    .withSerializable("pay_property", payPropertyBean)
                                    .withSerializable("page_utm_arg", pageUtmArgBean)
                                    .navigation(activity, 405);
                        }
                    }
                }
            }
        } else {
            if (!jumpToH5Goods(activity, null, null)) {
                // A null bean never gets an H5 page, so both outcomes below open the grade home
                // page with a null pay_property.
                if (ChannelManager.getInstance().isGlobalPackage()) {
                    Router.getInstance().build("/mall_layer/pad_grade_home")
                            .withSerializable("pay_property", payPropertyBean)
                            .withSerializable("page_utm_arg", pageUtmArgBean)
                            .navigation(activity, 405);
                } else {
                    if (payPropertyBean != null) {
                        if (payPropertyBean.isJumpBatchChoosePad()) {
                            Router.getInstance().build("/pad_layer/batch_choose_by_won")
                                    .withSerializable("pay_property", payPropertyBean)
                                    .withSerializable("page_utm_arg", pageUtmArgBean)
                                    .withInt("actionType", 1)
                                    .withSerializable("defaultPadChooseInfo", new DefaultPadChooseInfo(payPropertyBean.getPadCode(), payPropertyBean.getClassifyValue(), payPropertyBean.getRomVersionValue(), payPropertyBean.getIdcCode()))
                                    .navigation(activity, 405);
                        } else {
                            Router.getInstance().build("/mall_layer/pad_grade_home")
                                    .withSerializable("pay_property", payPropertyBean)
                                    .withSerializable("page_utm_arg", pageUtmArgBean)
                                    .navigation(activity, 405);
                        }
                    } else {
                        Router.getInstance().build("/mall_layer/pad_grade_home")
                                .withSerializable("pay_property", payPropertyBean)
                                .withSerializable("page_utm_arg", pageUtmArgBean)
                                .navigation(activity, 405);
                    }
                }
            }
        }
    }

    // 尝试支付单函数跳转到H5商品单页面
    public static boolean jumpToH5Goods(Activity activity, PayPropertyBean payPropertyBean, PageUtmArgBean pageUtmArgBean) {
        // The switch is checked first and then the bean; either failing returns false so that the
        // caller picks another route.
        if (!isPayOfflineWebEnabled()) {
            return false;
        }
        if (payPropertyBean == null) {
            return false;
        }
        // 通过支付单函数计算H5商品单页面url
        boolean isBuy = "0".equals(payPropertyBean.getOrderBizType());
        // isBuy is true only for order biz type "0"; any other value, including null, asks for the
        // renew URL.
        String h5Url = OfflineWebManager.getInstance().getBuyOrRenewUrl(activity, isBuy);
        if (!TextUtils.isEmpty(h5Url)) {  // h5Url可用
            // 组装好新购/续费单页面完整的h5 host
            StringBuffer buyOrRenewalParams = RenewUrlBuilder.build(h5Url, payPropertyBean);
            // orderBizType is always appended and buyActiveTab only when it is not empty, each
            // after an '&'. Example: biz type "1" and tab "a" add
            // "&orderBizType=1&buyActiveTab=a".
            buyOrRenewalParams.append("&");
            buyOrRenewalParams.append("orderBizType=" + payPropertyBean.getOrderBizType());
            if (!TextUtils.isEmpty(payPropertyBean.getBuyActiveTab())) {
                buyOrRenewalParams.append("&");
                buyOrRenewalParams.append("buyActiveTab=" + payPropertyBean.getBuyActiveTab());
            }
            WebRequestBean webRequestBean = new WebRequestBean("", buyOrRenewalParams.toString(), false, true);
            webRequestBean.setFull(true);
            // Without a utm argument the request is flagged to set utm itself, and null is passed
            // on to jumpWithUtm.
            if (pageUtmArgBean == null) {
                webRequestBean.setSetUtm(true);
            }
            webRequestBean.setSoftInput(true);
            // The start time is stored on the request and logged with the URL under the
            // WebTimeTrace tag.
            long startTime = System.currentTimeMillis();
            webRequestBean.setJumpStartTime(startTime);
            Log.d("WebTimeTrace", "1. PayJumpManager 发起跳转 (jumpH5Goods), URL: " + buyOrRenewalParams + ", time: " + startTime);
            WebJumpManager.jumpWithUtm(activity, webRequestBean, pageUtmArgBean);
            return true;
        }
        return false;
    }

    // 跳转到新购/续费页面
    public static void jumpToBuyOrRenewal(Activity activity, PayPropertyBean payPropertyBean) {
        // In debug mode a toast is shown before the jump.
        if (DeviceInfo.isDebugMode()) {
            ToastUtil.showToast(activity, "跳转到H5购买页");
        }
        if (payPropertyBean != null) {
            // Order biz type "0" opens the buy URL; any other value, including null, opens the
            // renew URL.
            if ("0".equals(payPropertyBean.getOrderBizType())) {
                WebRequestBean buyRequest = new WebRequestBean("", ServerUrls.buyUrl(), false, true);
                buyRequest.setFull(true);
                long startTime = System.currentTimeMillis();
                buyRequest.setJumpStartTime(startTime);
                Log.d("WebTimeTrace", "1. PayJumpManager 发起跳转 (buyUrl), URL: " + ServerUrls.buyUrl() + ", time: " + startTime);
                WebJumpManager.jumpWithBean(activity, buyRequest);
            } else {
                WebRequestBean renewalRequest = new WebRequestBean("", ServerUrls.renewUrl(), false, true);
                renewalRequest.setFull(true);
                long startTime = System.currentTimeMillis();
                renewalRequest.setJumpStartTime(startTime);
                Log.d("WebTimeTrace", "1. PayJumpManager 发起跳转 (renewalUrl), URL: " + ServerUrls.renewUrl() + ", time: " + startTime);
                WebJumpManager.jumpWithBean(activity, renewalRequest);
            }
        } else {
            // A null bean opens the combined buy-or-renew URL.
            WebRequestBean commonRequest = new WebRequestBean("", ServerUrls.buyOrRenewUrl(), false, true);
            commonRequest.setFull(true);
            long startTime = System.currentTimeMillis();
            commonRequest.setJumpStartTime(startTime);
            Log.d("WebTimeTrace", "1. PayJumpManager 发起跳转 (buyOrRenewalUrl), URL: " + ServerUrls.buyOrRenewUrl() + ", time: " + startTime);
            WebJumpManager.jumpWithBean(activity, commonRequest);
        }
    }

    public static void startDefaultPay(Activity activity) {
        LoggerDebug.i("cashier_log", "点击：" + System.currentTimeMillis() + "ms");
        // Builds a bean with the NORMAL notify type, the BUY order type and empty strings for the
        // rest, then goes through startPay, which writes the click log a second time.
        PayPropertyBean mPayPropertyBean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.BUY.getType(), "", "", "", "");
        startPay(activity, mPayPropertyBean);
    }

    public static void prepareOrderCache(PayPropertyBean payPropertyBean) {
        // Only new purchases ("0") start the purchase load trace; a null bean is ignored.
        if (payPropertyBean != null && "0".equals(payPropertyBean.getOrderBizType())) {
            PerfTraceManager.startPurchaseLoadSuccess();
        }
    }
}
