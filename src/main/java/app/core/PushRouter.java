/*
 * Routes a tapped push message to a page and reports the result to an optional PushListener. Its
 * boolean is true when a page was opened or a login was started, and false when there was no top
 * activity or no route. handleMessage prefers the message's Android URL: it appends utm_source,
 * utm_medium and utm_campaign, with defaults, then passes the result to navigateToUrl. When there
 * is no Android URL, it opens the plain message URL in a web page over the current top activity.
 * navigateToUrl sends a user who is not logged in to the third-party login page, carrying the
 * resolved route. A logged-in user gets the route opened from the main screen, first bringing that
 * screen up if needed.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.aop.helper.RobloxReconnectLogHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.pushapi.bean.PushMessage;
import com.brivitor.webviewapi.bean.WebRequestBean;

public abstract class PushRouter {


    public static void handleMessage(final PushMessage msg, final PushListener pushListener) {
        if (msg != null) {
            String androidUrl = msg.getAndroidUrl();
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(androidUrl)) {
                stringBuffer.append(androidUrl);
                //防止原URL不含?
                if (!androidUrl.contains("?")) {
                    stringBuffer.append("?");
                }
                // The values are read back from the same URL and then appended again. So
                // "x?utm_source=a" ends up carrying utm_source=a twice.
                String utm_source = UrlUtils.getQueryParam(androidUrl, "utm_source");
                String utm_medium = UrlUtils.getQueryParam(androidUrl, "utm_medium");
                String utm_campaign = UrlUtils.getQueryParam(androidUrl, "utm_campaign");
                // Passes the message's id, message id, action and bus message id to the reconnect
                // log helper before any navigation happens.
                RobloxReconnectLogHelper.setNotificationId(msg.getId(), msg.getMessageId(), msg.getAction(), msg.getBusMsgId());
                String campaign = msg.getAction();
                utm_source = TextUtils.isEmpty(utm_source) ? "push" : utm_source;
                stringBuffer.append("&").append("utm_source=" + utm_source);
                utm_medium = TextUtils.isEmpty(utm_medium) ? "on_message" : utm_medium;
                stringBuffer.append("&").append("utm_medium=" + utm_medium);
                // Campaign precedence is the URL's own utm_campaign, then the message action, then
                // "default".
                utm_campaign = TextUtils.isEmpty(utm_campaign) ?
                        (TextUtils.isEmpty(campaign) ? "default" : campaign)
                        : utm_campaign;
                stringBuffer.append("&").append("utm_campaign=" + utm_campaign);
                LoggerDebug.i("push_log", "utm_source:" + utm_source + " utm_medium:" + utm_medium + " utm_campaign:" + utm_campaign);
                LoggerDebug.i("push_log", "campaign:" + campaign);
                String url = stringBuffer.toString();
                LoggerDebug.i("push_log", "跳转的url：" + url);
                if (TextUtils.isEmpty(androidUrl)) {
                    if (!TextUtils.isEmpty(msg.getUrl())) {
                        //直接跳转
                        Activity activity = ActivityStackManager.getInstance().getTopActivity();
                        if (activity != null) {
                            WebJumpManager.jumpWithUtm(activity, new WebRequestBean("", msg.getUrl(), false, false), new PageUtmArgBean(utm_source, utm_medium, utm_campaign));
                            if (pushListener != null) {
                                pushListener.onPushReceived(msg, true);
                            }
                        } else {
                            if (pushListener != null) {
                                pushListener.onPushReceived(msg, false);
                            }
                        }
                    }

                } else {
                    // The rebuilt URL, with its appended utm params, is what navigateToUrl parses
                    // and opens.
                    navigateToUrl(msg, url, pushListener);
                }

            } else {
                // Without an Android URL, the plain URL opens with fixed source "push" and medium
                // "on_message". If both URLs are empty, the listener is never called.
                if (!TextUtils.isEmpty(msg.getUrl())) {
                    //直接跳转
                    Activity activity = ActivityStackManager.getInstance().getTopActivity();
                    LoggerDebug.i("push_log", "跳转的Activity：" + activity);
                    if (activity != null) {
                        // The message action, or "default" when it is empty, becomes the campaign.
                        String action = !TextUtils.isEmpty(msg.getAction()) ? msg.getAction() : "default";
                        WebJumpManager.jumpWithUtm(activity, new WebRequestBean("", msg.getUrl(), false, false), new PageUtmArgBean("push", "on_message", action));
                        if (pushListener != null) {
                            pushListener.onPushReceived(msg, true);
                        }
                    } else {
                        if (pushListener != null) {
                            pushListener.onPushReceived(msg, false);
                        }
                    }
                }
            }
        }
    }

    public static void navigateToUrl(final PushMessage msg, final String url, final PushListener listener) {
        // The top activity is captured once. The logged-in path below launches from this same
        // instance, even after other activities are finished.
        final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        LoggerDebug.i("push_log", "当前的Activity：" + topActivity);
        if (topActivity == null) {
            if (listener != null) {
                listener.onPushReceived(msg, false);
            }
            return;
        }
        LoggerDebug.i("push_log", "跳转的协议：" + url);
        // utm values are re-read from the URL. Unlike handleMessage, a missing campaign falls back
        // to the stored user campaign rather than to the action or "default".
        String utm_source = UrlUtils.getQueryParam(url, "utm_source");
        String utm_medium = UrlUtils.getQueryParam(url, "utm_medium");
        String utm_campaign = UrlUtils.getQueryParam(url, "utm_campaign");
        utm_source = TextUtils.isEmpty(utm_source) ? "push" : utm_source;
        utm_medium = TextUtils.isEmpty(utm_medium) ? "on_message" : utm_medium;
        utm_campaign = TextUtils.isEmpty(utm_campaign) ? UserPropertyManager.getInstance().getCampaign() : utm_campaign;
        if (!TextUtils.isEmpty(url)) {

            // An empty user id is treated as logged out. The URL's scheme params are resolved to a
            // route argument, which travels inside PageUtmArgBean to the login page.
            if (TextUtils.isEmpty(UserSession.getInstance().getUserId())) {
                String arg = RoutePathResolver.resolve(WebParamRouter.getInstance().parseUrlSchemeParams(url));
                if (!TextUtils.isEmpty(arg)) {
                    if (listener != null) {
                        // On this success path the listener receives a null message, not msg.
                        listener.onPushReceived(null, true);
                    }
                    Router.getInstance().build("/user_layer/third_logins")
                            .withSerializable("page_utm_arg", new PageUtmArgBean(utm_source, utm_medium, utm_campaign, true, false, arg))
                            .navigation();
                } else {
                    // The route could not be resolved, so nothing opens and the failure is
                    // reported with the message.
                    if (listener != null) {
                        listener.onPushReceived(msg, false);
                    }
                }
            } else {
                // The check is a substring test on the class name, so any activity whose class
                // name contains "MainActivity" counts as the main screen.
                if (topActivity.getClass().getName().contains("MainActivity")) {
                    LoggerDebug.i("push_log", "已经在首页了 直接跳转即可");
                    // Already on the main screen, so the route opens directly. 100002 is passed
                    // through unchanged to jumpFromUrl.
                    WebParamRouter.getInstance().jumpFromUrl(topActivity, url, 100002);
                    if (listener != null) {
                        listener.onPushReceived(null, true);
                    }
                } else {
                    LoggerDebug.i("push_log", "已经登录了 直接跳到首页 再跳配置的页面");
                    // Only onArrival is overridden, so the listener is told of success, and the
                    // route is opened, only once the main screen has actually arrived.
                    Router.getInstance().build("/app_layer/main")
                            .navigation(topActivity, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    if (listener != null) {
                                        listener.onPushReceived(msg, true);
                                    }
                                    // Every activity other than the main one is finished before
                                    // the configured page opens, so it opens on top of the main
                                    // screen.
                                    ActivityStackManager.getInstance().finishExcept("MainActivity");
                                    LoggerDebug.i("push_log", "onArrival 删除再跳配置的页面");
                                    WebParamRouter.getInstance().jumpFromUrl(topActivity, url, 100002);
                                }
                            });
                    //直接跳转到首页 再跳到对应的页面

                }
            }

        }
    }
}
