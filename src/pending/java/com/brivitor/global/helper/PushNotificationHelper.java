/*
 * Sets up Firebase push and routes notification taps for an activity. getCloudMessageTocken asks
 * Firebase for the instance ID token asynchronously, creates the default low-importance
 * notification channel on Android O and later, then passes the launching intent to dealPushLogic,
 * all inside one try that only logs failures. The token callback goes to sendRegistrationToServer,
 * which compares the token with the one cached in SpCache under "firebaseToken" and posts either a
 * first registration or an update. dealPushLogic reports the click status from the intent extras,
 * then routes by pushType and appType to a browser, web view, activity or router path. The context
 * passed in is cast to BaseActivity, so it must be one.
 */
package com.brivitor.global.helper;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import app.core.IdcManager;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.CommonRequestResult;
import com.android.baselibrary.utils.DeviceUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.global.R;
import com.brivitor.global.activity.CouponActivity;
import com.brivitor.global.activity.MainActivity;
import com.brivitor.global.activity.OrderActivity;
import com.brivitor.global.activity.RestartTimingManagerActivity;
import com.brivitor.pay.manager.PayJumpManager;
import com.brivitor.userapi.bean.KeyBean;
import com.brivitor.webview.activity.WebActivity;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.base.BaseActivity;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;

/**
 * Des： 推送相关的逻辑封装
 **/
public class PushNotificationHelper {

    /**
     * 初始化firebase token，获取后上报服务器
     */
    public static void getCloudMessageTocken(final Context context, Intent intent){
        // The try only covers the synchronous steps; the completion callback runs later, outside
        // it.
        try {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task) {
                            // A failed token request only logs, so neither the server nor the
                            // cached token changes until a later call succeeds.
                            if (!task.isSuccessful()) {
                                LoggUtils.i("MainActivity", "获取firebase token 失败");
                                return;
                            }
                            // Get new Instance ID token
                            String token = task.getResult().getToken();

                            sendRegistrationToServer(context, token);
                        }
                    });
            // Notification channels exist only from API 26; creating a channel again with the same
            // id does not add a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String channelId = context.getString(R.string.default_notification_channel_id);
                String channelName = context.getString(R.string.default_notification_channel_name);
                NotificationManager notificationManager =
                        context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                        channelName, NotificationManager.IMPORTANCE_LOW));
            }
            // Routing runs right after the token request is started and does not wait for the
            // token. If channel creation throws, this step is skipped.
            dealPushLogic(context, intent);
        }catch (Exception e){
            LoggUtils.i("PushNotificationHelper", "处理推送失败: " + e);
        }

    }

    /**
     * Des: 判断是否是推送过来的数据
     **/
    public static void dealPushLogic(Context context, Intent intent) {

        String pushLogId = "";
        String isFrontNotify = "";
        // The cast throws if the context is not a BaseActivity; when called from
        // getCloudMessageTocken, that exception is caught and logged there.
        BaseActivity baseActivity = (BaseActivity) context;
        if(intent.getExtras() != null){
            intent.getExtras();
            // Copies every extra into a map to read values by key. Each value below is cast to
            // String, so a non-string extra under one of these keys throws.
            Map<String, Object> data = new HashMap<>();
            for (String key : intent.getExtras().keySet()) {
                data.put(key, intent.getExtras().get(key));
            }
            pushLogId = (String) data.get("pushLogId");
            isFrontNotify = (String) data.get("IsFrontNotify");
            //上报点击日志
            //前台的推送
            if(pushLogId != null && pushLogId.length() > 0){
                // The click log is sent only when pushLogId is non-empty. A missing IsFrontNotify
                // or "0" reports status "2"; any other value, such as "1", reports "1".
                if(!(isFrontNotify == null || isFrontNotify.equals("0"))){                            savePushStatusLog(pushLogId, "1");
                }else{
                    //后台的推送
                    savePushStatusLog(pushLogId, "2");
                }
            }
            String appType = (String) data.get("appType");
            String pushType = (String)data.get("pushType");
            String appView = (String) data.get("appView");
            String padCode = (String)data.get("padCode");
            // Without pushType nothing opens. Only "1" (external browser) and "0" (in-app) are
            // handled; any other value does nothing.
            if (StringUtil.isEmpty(pushType)) {
                return;
            }
            if (pushType.equals("1")) {
                //浏览器
                WebViewHelper.jumBrower(baseActivity, withSessionUrl(baseActivity,appView));
            } else if (pushType.equals("0")) {
                //应用内
                if (StringUtil.isEmpty(appType)) {
                    // In-app routing needs appType; an appType matching none of the branches below
                    // also opens nothing.
                    return;
                }
                if (appType.equals("padlist")) {
                    //云机列表
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    // Opens the main screen with request code 0.
                    baseActivity.startActivityForResult(mainIntent, 0);

                } else if (appType.equals("activity")) {
                    //跳转到活动列表
                    if(appView != null && appView.length() > 0){
                        // "activity" and "webView" are handled identically, tagged "notify"; an
                        // empty or missing appView opens nothing.
                        WebViewHelper.jumpBrowerOrWebView(baseActivity, withSessionUrl(baseActivity,appView), "notify");
                    }
                } else if (appType.equals("webView")) {
                    //app内打开webView
                    if(appView != null && appView.length() > 0){
                        WebViewHelper.jumpBrowerOrWebView(baseActivity, withSessionUrl(baseActivity,appView), "notify");
                    }
                } else if (appType.equals("coupon")) {
                    //我的优惠券
                    baseActivity.launchActivity(CouponActivity.getStartIntent(context));
                } else if (appType.equals("message")) {
                    //消息中心
                    ARouter.getInstance()
                            .build("/message/record")
                            .navigation();

                } else if (appType.equals("author")) {
                    //授权管理
                    ARouter.getInstance()
                            .build("/pad_layer/authorization_manager")
                            .navigation();
                } else if (appType.equals("goods_list")) {
                    //购买机型列表
                    if(TextUtils.isEmpty(padCode)){
                        // Scene 801 is used when padCode is null or empty, 802 otherwise; padCode
                        // is passed on in both cases, e.g. "" gives 801 and a non-empty code gives
                        // 802.
                        jump2Pay(context, padCode, 801);
                    }else{
                        jump2Pay(context, padCode, 802);
                    }

                } else if (appType.equals("restart")) {
                    //重新启动
                    baseActivity.startActivity(new Intent(context, RestartTimingManagerActivity.class));
                } else if (appType.equals("sapphire")) {
                    //云豆管理
                    ARouter.getInstance()
                            .build("/sapphire_layer/manager")
                            .navigation();
                } else if (appType.equals("sapphire_exchange")) {
                    //云豆管理
                    ARouter.getInstance()
                            .build("/sapphire_layer/exchange")
                            .navigation();
                } else if (appType.equals("order")) {
                    //订单管理
                    baseActivity.launchActivity(OrderActivity.getStartIntent(context));
                }else if (appType.equals("prepayment_code")) {
                    //预存兑换码
                    HashMap<String, String> orderFormValueMap = new HashMap<>();
                    // Opens the redeem screen with an empty options map, pay_way 50 and request
                    // code 0.
                    ARouter.getInstance()
                            .build("/app/redeem_pad")
                            .withObject("goodsOptionsTypeValueJson", orderFormValueMap)
                            .withInt("pay_way", 50)
                            .navigation(baseActivity, 0);
                }
            }


        }
    }

    /**
     * 获取推送设别的id
     * @param token
     */
    private static void sendRegistrationToServer(Context context, String token) {
        // Sends type "0" with only the token when nothing is cached, otherwise type "1" with the
        // cached value as oldToken. The cache is written before the request is sent and whatever
        // its outcome, so the next call treats this token as the old one.
        Map<String, String> resultMap = new HashMap<>();
        String currentToken = SpCache.getInstance(context).get("firebaseToken", "");
        // Example: first run with cache "" and token T1 sends token=T1, type=0. A later call with
        // T2 sends token=T2, oldToken=T1, type=1. The same token arriving twice still sends type 1
        // with token equal to oldToken.
        if(currentToken.length() == 0){
            //第一次注册
            resultMap.put("token", token);
            resultMap.put("type", "0");
            SpCache.getInstance(context).put("firebaseToken", token);
            updatePushRegisterToken(resultMap);
        }else{
            //更新设别的id
            resultMap.put("token", token);
            resultMap.put("oldToken", currentToken);
            resultMap.put("type", "1");
            SpCache.getInstance(context).put("firebaseToken", token);
            updatePushRegisterToken(resultMap);
        }



    }


    /**
     * Des: 上报用户点击log日志
     * @param pushLogId
     * @param pushStatus
     *
     **/
    private static void savePushStatusLog(String pushLogId, String pushStatus) {
        // Posts pushStatus and pushLogId to SAVE_PUSH_STATUSLOG. All three callbacks are empty, so
        // the result and any error are ignored.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pushStatus", pushStatus);
        paramsMap.put("pushLogId", pushLogId);
        ((PostKeyValueRequest.Builder) NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.SAVE_PUSH_STATUSLOG)).paramMap(paramsMap)
                .execute().subscribeWith(new CommonRequestResult<KeyBean>(null, KeyBean.class,true) {
            @Override
            protected void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(KeyBean result) {

            }

            @Override
            public void requestFail(int code, String message) {

            }
        });
    }

    /**
     * 更新push register
     * @param paramsMap
     */
    private static void updatePushRegisterToken(Map<String, String> paramsMap) {
        ((PostKeyValueRequest.Builder) NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.UPDATE_PUSH_REGISTERTOKEN)).paramMap(paramsMap)
                .execute().subscribeWith(new CommonRequestResult<KeyBean>(null, KeyBean.class,true) {
            // As with the click log, every outcome of the registration post is ignored; nothing is
            // retried here.
            @Override
            protected void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(KeyBean result) {

            }

            @Override
            public void requestFail(int code, String message) {

            }
        });
    }

    private static void jump2Pay(Context appJumpContext, String padCode, int sceneCode) {
        // PayJumpManager needs a BaseActivity, so the context is cast here and must be one.
        BaseActivity activity = (BaseActivity) appJumpContext;
        PayJumpManager.jumpShopPage(activity, sceneCode, padCode);
    }


    /**
     * 给url拼接上session; a url outside the web view's whitelist is returned as it is.
     * @param url
     * @return
     */
    private static String withSessionUrl(Activity activity, String url){
        // Session, uid and the other parameters are appended only to urls that WebActivity
        // whitelists; any other url goes out unchanged.
        if (!WebActivity.isUrlWhitelisted(url)) {
            return url;
        }
        // Missing cached values give empty parameters such as "session=" rather than skipping
        // them.
        String session = "session=" + SpCache.
                getInstance(activity.getApplicationContext()).get("userSession", "");
        String uid = "uid=" + SpCache.getInstance(activity.getApplicationContext())
                .get("userId", "");
        String serverNode;
        // The server node is "us" when IdcManager reports the Los IDC and "tw" in every other
        // case.
        if (IdcManager.getInstance().isLosIdc()) {
            serverNode = "serverNode=us";
        } else {
            serverNode = "serverNode=tw";
        }

        String clientVersion = "clientVersion=" + DeviceUtils.OSVersionCode();
        // Uses "&" when the url already has a query, "?" otherwise. For example, "/p" becomes
        // "/p?from=android&session=S&uid=U&serverNode=tw&clientVersion=V&utm_source=android", and
        // "/p?a=1" gets the same suffix after "&".
        url = url + (url.contains("?") ? "&" : "?") + "from=android" + "&" + session + "&" + uid + "&" + serverNode + "&" + clientVersion + "&" + "utm_source=android";
        return url;
    }

}
