/*
 * Opens the page that a web page names through the bridge's goPage: a web page when the
 * parameters ask for one, else the app's screen at that router path, with the UTM values given.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.brivitor.webviewapi.bean.OnPageBean;
import com.android.basecomp.bean.PageUtmArgBean;

public final class PageOpener {

    private PageOpener() {
    }

    public static void open(Activity activity, OnPageBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getPage())) {
            return;
        }
        OnPageBean.ParamsBean params = bean.getParams();
        if (params == null) {
            Router.getInstance().build(bean.getPage()).navigation(activity);
            return;
        }
        if (params.isWebView() && !TextUtils.isEmpty(params.getUrl())) {
            WebJumpManager.jumpWithTitle(activity, params.getTitle(), params.getUrl(), false, true);
            return;
        }
        Router.getInstance().build(bean.getPage())
                .withSerializable("page_utm_arg", new PageUtmArgBean(params.getUtmSource(), params.getUtmMedium(), params.getUtmCampaign(), true, false))
                .withString("orderBizType", params.getOrderBizType())
                .withString("couponId", params.getCouponId())
                .navigation(activity);
    }
}
