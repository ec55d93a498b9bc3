/*
 * Opens a customer-support web page whose URL carries the user's identity and device details. When
 * a user ID is present, an auth code is requested first through CustomerAuthCodePresenterImp and
 * the page opens from its createAuthCode callback. Without a user ID the page opens at once with
 * an empty auth code. openWebView builds the final URL with buildConsultUrl and passes it to
 * WebJumpManager.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.android.basecomp.channel.ChannelManager;
import com.brivitor.webviewapi.bean.WebRequestBean;
import com.elbero.customerserviceapi.R;
import com.elbero.customerserviceapi.bean.QuestionBean;
import com.elbero.customerserviceapi.presenter.imp.CustomerAuthCodePresenterImp;
import com.elbero.customerserviceapi.view.CustomerAuthCodeView;

public class CustomerServiceHelper {
    /**
     * Appends fixed query parameters to consultUrlInfo, which is expected to hold no query yet.
     * Values go in unencoded, and a null String appears as the text null. erpparam packs user, app
     * version, channel, system version and model into one parameter value as comma-separated
     * key=value pairs.
     */
    public String buildConsultUrl(String consultUrlInfo, String authCode) {
        String userId = UserSessionManager.getInstance().getUserId();
        StringBuilder consultUrl = new StringBuilder();
        consultUrl.append(consultUrlInfo);
        consultUrl.append("?userId=");
        consultUrl.append(userId);
        consultUrl.append("&userName=");
        consultUrl.append(UserSessionManager.getInstance().getUserEmail());
        consultUrl.append("&siteId=android");
        consultUrl.append("&clientId=android");
        consultUrl.append("&orgi=brivitor");
        consultUrl.append("&kefuVersion=20210427");
        consultUrl.append("&authCode=");
        consultUrl.append(authCode);
        consultUrl.append("&erpparam=");
        StringBuilder erpparam = new StringBuilder();
        erpparam.append("userId=");
        erpparam.append(userId);
        erpparam.append(",");
        erpparam.append("version=");
        erpparam.append(DeviceInfo.getAppVersion());
        erpparam.append(",");
        erpparam.append("channelCode=");
        erpparam.append(ChannelManager.getInstance().getChannelCode());
        erpparam.append(",");
        erpparam.append("client=android");
        erpparam.append(",");
        erpparam.append("systemVersion=");
        erpparam.append(DeviceInfo.getSystemVersion());
        erpparam.append(",");
        erpparam.append("model=");
        erpparam.append(DeviceInfo.getModel());
        consultUrl.append(erpparam);
        // Logs only the base URL, not the assembled one.
        AppLogger.log("WebIMHelper", " consultUrl:" + consultUrlInfo);
        return consultUrl.toString();
    }

    /**
     * Only a successful createAuthCode opens the page; every failure and error callback is empty,
     * so a failed request shows nothing.
     */
    public final void startAuthCodeFlow(final Activity activity, final String url) {
        new CustomerAuthCodePresenterImp(new CustomerAuthCodeView() {
            @Override
            public void createAuthCode(String authCode) {
                CustomerServiceHelper.this.openWebView(activity, url, authCode);
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onRequestFail(int code, String message) {
            }

            @Override
            public void createAuthCodeFail(int code, String message) {
            }
        }).createAuthCode(activity);
    }

    /**
     * Same branching as openSupportUrl, with the URL taken from supports, which must not be null.
     */
    public void openQuestionSupport(Activity activity, QuestionBean.ResultInfoBean.SupportsBean supports) {
        if (TextUtils.isEmpty(UserSessionManager.getInstance().getUserId())) {
            openWebView(activity, supports.getUrl(), "");
        } else {
            startAuthCodeFlow(activity, supports.getUrl());
        }
    }

    public void openSupportUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(UserSessionManager.getInstance().getUserId())) {
            openWebView(activity, url, "");
        } else {
            startAuthCodeFlow(activity, url);
        }
    }

    public void openWebView(Activity activity, String url, String authCode) {
        // The tab_customer string becomes the page title; the two booleans are passed as they
        // stand.
        WebRequestBean webBean = new WebRequestBean(activity.getString(R.string.tab_customer), buildConsultUrl(url, authCode), false, true);
        webBean.setSetUtm(true);
        WebJumpManager.jumpWithBean(activity, webBean);
    }
}
