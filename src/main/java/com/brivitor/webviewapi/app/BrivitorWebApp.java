/*
 * JavaScript bridge for a WebView. H5 calls its @JavascriptInterface methods to read user, client,
 * window and config data as strings, and to push events (title, page jumps, uploads, closing,
 * sharing, browser links), which are parsed into beans and forwarded to a WebCallBackListener. The
 * constructor fixes the client info, status bar height, page URL and load start time, and the
 * setters supply the jump start time and cache-load flag that pageLoadSuccess later reads. Ping
 * requests are answered asynchronously by handing a javascript: callback string to the listener.
 * Analytics events go through reportEvent, which chooses IPC or local upload by process.
 */
package com.brivitor.webviewapi.app;

import android.app.Application;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.channel.ChannelManager;
import com.google.gson.Gson;
import com.brivitor.aop.bridge.WebBridgeClient;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.webviewapi.bean.AppTitleBean;
import com.brivitor.webviewapi.bean.ClientInfoBean;
import com.brivitor.webviewapi.bean.FullWindowBean;
import com.brivitor.webviewapi.bean.H5UploadResBean;
import com.brivitor.webviewapi.bean.IdcPing;
import com.brivitor.webviewapi.bean.OnPageBean;
import com.brivitor.webviewapi.bean.ShareCallBackBean;
import com.brivitor.webviewapi.bean.UrlBean;
import com.brivitor.webviewapi.bean.UserInfoBean;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.core.IdcConfig;
import app.core.AppLogger;
import app.core.AppProcessUtils;
import app.core.Base64Codec;
import app.core.ClientConfigHelper;
import app.core.DeviceInfo;
import app.core.DeviceUuidManager;
import app.core.GsonProvider;
import app.core.WebIdcPingHelper;
import app.core.MmkvStore;
import app.core.NetworkDelayReporter;
import app.core.ShareAndPageListener;
import app.core.UserLocalDataManager;
import app.core.UserPropertyManager;
import app.core.UserSession;
import app.core.UrlUtils;
import app.core.WebCallBackListener;

import org.json.JSONArray;

public class BrivitorWebApp {
    public static final String TAG = "BrivitorWebApp";
    public static final String JS_METHOD_INTERFACE_RESULT = "javascript:resolvePromise('%s','%s')";
    private WebCallBackListener onWebCallBackListener;
    /**
     * Created lazily by updateConfig on the first "idcDomainInfo" call and reused afterwards.
     */
    NetworkDelayReporter helper;
    private ClientInfoBean clientInfoBean;
    private FullWindowBean fullWindow;
    private String currentUrl;
    /**
     * Base time for loadTime in pageLoadSuccess; a value of zero or less makes loadTime -1.
     */
    private long startTime;
    /** 跳转发起时间（由设置处调用 setJumpStartTime），0 表示无跳转 */
    private volatile long jumpStartTime;
    /**
     * Reported as isFirstLoading: "1" when true, "0" otherwise. Volatile because WebView calls
     * bridge methods on a background thread, not the thread that calls the setter.
     */
    private volatile boolean isCcachehLoad = false;
    /** 缓存 getClientConfig() 结果，避免 WebView 多次调用时重复计算和解析 */
    private volatile String mCachedClientConfig = null;

    public void setJumpStartTime(long jumpStartTime) {
        this.jumpStartTime = jumpStartTime;
    }

    public void setCcachehLoad(boolean ccachehLoad) {
        isCcachehLoad = ccachehLoad;
    }

    /**
     * Every listener call below is null-checked, so the bridge may be built with a null listener
     * and then only answers queries.
     */
    public  BrivitorWebApp(int statusbarHeight, String url, long startTime, WebCallBackListener onWebCallBackListener) {
        this.onWebCallBackListener = onWebCallBackListener;
        // The client info is captured once here, so later changes to channel, source, medium,
        // campaign or UUID do not show in getClientInfo for this instance.
        clientInfoBean = new ClientInfoBean("inapp", DeviceInfo.getVersionCode(), DeviceInfo.getVersionName(), ChannelManager.getInstance().getChannelCode(), UserPropertyManager.getInstance().getSource(), UserPropertyManager.getInstance().getMedium(), UserPropertyManager.getInstance().getCampaign(), ChannelManager.getInstance().isGooglePlay()?"google":"agent", DeviceUuidManager.getInstance().getUuid());
        fullWindow = new FullWindowBean(statusbarHeight);
        this.currentUrl = url;
        this.startTime = startTime;
    }

    /**
     * JS 调用 native 方法，访问图片
     *
     * @param data
     */
    @JavascriptInterface
    public String rfAccessPicture(String data) {
        LoggerDebug.i(TAG, "rfAccessPicture数据：" + data);
        if (onWebCallBackListener != null) {
            onWebCallBackListener.onPictureAccess(data);
        }
        // Returns the text "null", not a Java null, so JS always receives a string.
        return "null";
    }

    @JavascriptInterface
    public void setAppTitle(String jsonString) {
        AppLogger.log(TAG, "h5返回的标题：" + jsonString);
        try {
            // Malformed JSON is caught below and only logged, so the listener is not called in
            // that case.
            AppTitleBean appTitleBean = GsonProvider.getGson().fromJson(jsonString, AppTitleBean.class);
            if (onWebCallBackListener != null) {
                onWebCallBackListener.onTitleChanged(appTitleBean);
            }
            LoggerDebug.i(TAG, "转换成功：" + appTitleBean);
        } catch (Throwable e) {
            LoggerDebug.i(TAG, "转换失败：" + e);
        }
    }

    /**
     * JS调用 Native 获取用户信息
     *
     * @return
     */
    @JavascriptInterface
    public String getUserInfo() {
        AppLogger.log(TAG, "用户数据：" + "getUserInfo()");
        String userId = UserSession.getInstance().getUserId();
        String region = IdcConfig.getInstance().getRegion();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(userId);
        userInfoBean.setSessionId(UserSession.getInstance().getUserSession());
        userInfoBean.setUuid(DeviceUuidManager.getInstance().getUuid());
        userInfoBean.setAgreeTiktok(UserSession.getInstance().getAgreeTiktok());//是否同意使用tiktok云手机
        // Any non-US region is reported as the "tw" node.
        if (IdcConfig.getInstance().isUsServer()) {
            userInfoBean.setServerNode("us");
        } else {
            userInfoBean.setServerNode("tw");
        }
        // The local user is looked up by region and userId; if none is found, avatar and nickname
        // stay unset in the JSON.
        Users user = UserLocalDataManager.getInstance().getLocalUser(
                AppStartHelper.INSTANCE.getApplication(), region, userId
        );
        if (user != null) {
            userInfoBean.setAvatar(user.getLogoPic());
            if (TextUtils.isEmpty(user.getNickName())) {
                userInfoBean.setNickName(user.getEmail());
            } else {
                userInfoBean.setNickName(user.getNickName());
            }
        }
        String json = GsonProvider.getGson().toJson(userInfoBean);
        AppLogger.log(TAG, "用户数据：userId=" + userId);
        return json;
    }

    /**
     * JS调用 Native 获取客户端信息
     *
     * @return
     */
    @JavascriptInterface
    public String getClientInfo() {
        // Serialized fresh on each call, but from the bean fixed in the constructor.
        String json = GsonProvider.getGson().toJson(clientInfoBean);
        AppLogger.log(TAG, "客户端数据：" + json);
        return json;
    }

    /**
     * JS调用 Native 获取Full 信息
     *
     * @return
     */
    @JavascriptInterface
    public String fullWindow() {
        // Only a positive status bar height is sent; a height of zero or below makes JS receive
        // the string "null".
        if (fullWindow != null && fullWindow.getStatusbarHeight() > 0) {

            String json = GsonProvider.getGson().toJson(fullWindow);
            LoggerDebug.i(TAG, "fullWindow数据：" + json);
            return json;
        }
        return "null";
    }

    /**
     * JS调用 Native 获取客户端配置（Base64 编码）
     *
     * @return
     */
    @JavascriptInterface
    public String getClientConfig() {
        // H5 多次调用时优先返回缓存
        if (mCachedClientConfig != null) {
            // Once set, the cached value is returned for the life of this object; nothing in this
            // class clears it, so later config changes are not picked up by this bridge.
            LoggerDebug.i("cashier_log", "getClientConfig [CACHE-HIT]");
            return mCachedClientConfig;
        }
        LoggerDebug.i("cashier_log", "getClientConfig");
        // The parse below serves only the log; if it fails, the raw JSON is still encoded and
        // returned.
        String configJson = ClientConfigHelper.buildConfigJson();
        // H5 端读取聚合配置时做一次字段完整性采样日志
        try {
            JSONObject parsed = JSON.parseObject(configJson);
            LoggerDebug.i("cashier_log",
                    "[getClientConfig] H5 调用聚合配置，字段情况："
                            + " getPadConfig=" + fieldStatus(parsed, "getPadConfig")
                            + ", hitClientRule=" + fieldStatus(parsed, "hitClientRule")
                            + ", getConfig=" + fieldStatus(parsed, "getConfig")
                            + ", idcDomainInfo=" + fieldStatus(parsed, "idcDomainInfo"));
        } catch (Throwable t) {
            LoggerDebug.i("cashier_log", "[getClientConfig] parse failed: " + t.getMessage());
        }
        // H5 receives the config JSON Base64-encoded, and that encoded string is what gets cached.
        String encryptConfig = new String(Base64Codec.encode(configJson.getBytes()));
        LoggerDebug.i("cashier_log", "jsonConfi.toString():" + configJson);
        LoggerDebug.i("cashier_log", "base64 data:" + encryptConfig);
        // Two concurrent first calls can both build the config; the last write wins, and both
        // return equivalent strings.
        mCachedClientConfig = encryptConfig;
        return encryptConfig;
    }

    /**
     * 字段存在性采样（不打印具体值，只判断非空/长度）
     */
    private static String fieldStatus(JSONObject obj, String key) {
        // Reports only presence and length. For example, a key holding "abc" gives "有值(len=3)",
        // and a missing or empty key gives "空".
        if (obj == null) return "null";
        String v = obj.getString(key);
        if (v == null || v.isEmpty()) return "空";
        return "有值(len=" + v.length() + ")";
    }

    /**
     * JS调用 rfCallNativePicture 获取图片路径
     *
     * @return
     */
    @JavascriptInterface
    public String rfCallNativePicture(String data) {
        LoggerDebug.i(TAG, "rfCallNativePicture数据：" + data);
        // Empty data sends nothing to the listener; in both cases JS receives the string "null".
        if (!TextUtils.isEmpty(data)) {
            H5UploadResBean h5UploadResBean = GsonProvider.getGson().fromJson(data, H5UploadResBean.class);
            if (onWebCallBackListener != null) {
                onWebCallBackListener.onUploadResult(h5UploadResBean);
            }

        }

        return "null";
    }

    @JavascriptInterface
    public void rfCloseWebView() {
        LoggerDebug.i(TAG, "--------rfCloseWebView-------");
        if (onWebCallBackListener != null) {
            onWebCallBackListener.onCloseRequested();
        }
    }

    /**
     * JS调用 ，获取页面跳转数据
     *
     * @return
     */
    @JavascriptInterface
    public void goPage(String jsonString) {
        AppLogger.log(TAG, "跳转json：" + jsonString);
        try {
            // Parsing always runs, but the bean reaches a listener only if it also implements
            // ShareAndPageListener; otherwise it is dropped.
            OnPageBean onPageBean = GsonProvider.getGson().fromJson(jsonString, OnPageBean.class);
            AppLogger.log(TAG, "转换：" + onPageBean);
            if (onWebCallBackListener != null) {
                if (onWebCallBackListener instanceof ShareAndPageListener) {
                    ((ShareAndPageListener) onWebCallBackListener).onPageOpened(onPageBean);
                }
            }
        } catch (Throwable e) {
            LoggerDebug.i(TAG, e.toString());
        }
    }

    /**
     * JS调用 ，获取分享回调数据
     *
     * @return
     */
    @JavascriptInterface
    public void share(String jsonString) {
        AppLogger.log(TAG, "分享json：" + jsonString);
        try {
            // Same rule as goPage: only a ShareAndPageListener receives the share result.
            ShareCallBackBean shareCallBackBean = GsonProvider.getGson().fromJson(jsonString, ShareCallBackBean.class);
            if (onWebCallBackListener != null) {
                if (onWebCallBackListener instanceof ShareAndPageListener) {
                    ((ShareAndPageListener) onWebCallBackListener).onShareCallBack(shareCallBackBean);
                }
            }
        } catch (Throwable e) {
            LoggerDebug.i(TAG, e.toString());
        }

    }

    @JavascriptInterface
    public void useClientInterface(String methods, String key, String androidMethod, String params, int screen) {
        // The start time is taken before logging and passed on, so the listener can measure the
        // whole interface call from the moment JS invoked it.
        long interfaceStartTime = System.currentTimeMillis();
        LoggerDebug.i("cashier_log", "--------useClientInterface-------methods：" + methods + "  key：" + key + "  postUrl：" + androidMethod + "   params：" + params + ", interfaceStartTime=" + interfaceStartTime);
        if (onWebCallBackListener != null) {
            onWebCallBackListener.onClientInterfaceCall(methods, key, androidMethod, params, screen, interfaceStartTime);
        }
    }

    @JavascriptInterface
    public void back() {
        if (onWebCallBackListener != null) {
            onWebCallBackListener.onCloseClick();
        }
    }

    /**
     * JS调用 ，仅记录日志
     *
     * @return
     */
    @JavascriptInterface
    public void jumpSystemWeb(String json) {
        // Only logs; no navigation happens here.
        LoggerDebug.i(TAG, "jumpSystemWeb json:" + json);
    }

    @JavascriptInterface
    public void openSysBrowser(String jsonString) {
        try {
            // Parse errors are only logged, so a bad JSON string opens nothing.
            UrlBean systemBrowserUrl = GsonProvider.getGson().fromJson(jsonString, UrlBean.class);
            if (onWebCallBackListener != null) {
                onWebCallBackListener.onOpenUrl(systemBrowserUrl);
            }
        } catch (Throwable e) {
            LoggerDebug.i(TAG, "转换失败：" + e);
        }
    }

    @JavascriptInterface
    public void updateConfig(String business) {
        LoggerDebug.i(TAG, "updateConfig business:" + business);
        // Only the "idcDomainInfo" business has an effect; every other value is just logged.
        if ("idcDomainInfo".equals(business)) {
            if (helper == null) {
                helper = new NetworkDelayReporter();
            }
            helper.updateStatisticsTime();
        }
    }

    /**
     * H5 埋点上报：params 中的 screen 单独取出，其余 params 作为上报参数
     */
    @JavascriptInterface
    public void buiredReport(String paramsJson) {
        AppLogger.debug(TAG, "buiredReport paramsJson:" + paramsJson);
        Map<String, String> acl = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        String screen = null;
        try {
            JSONObject jsonObject = JSON.parseObject(paramsJson);
            // Top-level keys become acl, except "params", whose entries become event params with
            // "screen" taken out. For example,
            // {"category":"c","action":"a","params":{"screen":"s","k":1}} gives acl {category=c,
            // action=a}, params {k=1} and screen "s".
            for (String key : jsonObject.keySet()) {
                if ("params".equals(key)) {
                    JSONObject paramsObject = jsonObject.getJSONObject("params");
                    for (String paramKey : paramsObject.keySet()) {
                        if ("screen".equals(paramKey)) {
                            screen = String.valueOf(paramsObject.get(paramKey));
                            continue;
                        }
                        params.put(paramKey, String.valueOf(paramsObject.get(paramKey)));
                    }
                    continue;
                }
                acl.put(key, String.valueOf(jsonObject.get(key)));
            }
        } catch (Exception e) {
            AppLogger.debug(TAG, "buiredReport error:" + e.getMessage());
        }
        AppLogger.debug(TAG, "buiredReport data acl:" + acl + " params:" + params + " screen:" + screen);
        // The event is reported even after a parse error, using whatever was collected. Missing
        // category, action or label arrive as null, and a missing screen is sent as "".
        reportEvent(acl.get("category"), acl.get("action"), acl.get("label"), TextUtils.isEmpty(screen) ? "" : screen, params);
    }

    /**
     * 根据URL从缓存的配置数据中获取Ping值
     *
     * @param url 要获取ping的URL
     * @return ping值（毫秒），-1表示无可用数据
     */
    private long getCachedPingValue(String url) {
        // -1 means no usable cache, and idcDelay then falls back to a live ping.
        if (TextUtils.isEmpty(url)) {
            return -1;
        }

        // 从缓存获取配置数据
        try {
            // 从 MmkvStore 获取缓存数据
            String delay = MmkvStore.getString(
                    "idc_delay_key",
                    ""
            );

            // The cache is a JSON array of objects with pingUrl and pingValue; non-object entries
            // are skipped.
            if (!TextUtils.isEmpty(delay)) {
                JSONArray jsonArray = new JSONArray(delay);
                for (int i = 0; i < jsonArray.length(); i++) {
                    org.json.JSONObject idcDelayObj = jsonArray.optJSONObject(i);
                    if (idcDelayObj != null) {
                        String pingUrl = idcDelayObj.optString("pingUrl");
                        if (url.equals(pingUrl)) {
                            // The first matching entry decides the result. A pingValue of 0, a
                            // negative value or a missing value gives -1, so that URL is pinged
                            // live.
                            int pingValue = idcDelayObj.optInt("pingValue", -1);
                            return pingValue > 0 ? pingValue : -1;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            LoggerDebug.e(TAG, "getCachedPingValue error: " + t.getMessage());
        }

        // Reached for an empty cache, no match, or any parse error.
        return -1;
    }

    @JavascriptInterface
    public void idcDelay(String url, String key) {
        LoggerDebug.d("cashier_log", "idcDelay: " + url + ", callback: " + key + " " + System.currentTimeMillis() + "ms");
        // 处理 URL 格式，移除 [" 和 "]
        String processedUrl = url.replaceAll("\\[\"", "").replaceAll("\"]", "");
        LoggerDebug.d(TAG, "url: " + processedUrl + ", key: " + key);

        // 首先尝试使用缓存的配置数据
        long cachedPing = getCachedPingValue(processedUrl);
        // Cache hit: the stored value is answered straight away, and no network ping is made.
        if (cachedPing > 0) {
            LoggerDebug.i("cashier_log", "idcDelay 命中缓存ping: url=" + processedUrl + " ping=" + cachedPing + "ms");

            // 直接返回缓存的数据
            if (onWebCallBackListener != null) {
                Map<String, Object> resultMap = new HashMap<>();
                Gson gson = GsonProvider.getGson();
                resultMap.put(processedUrl, cachedPing);
                try {
                    String jsonEncode = gson.toJson(resultMap);
                    String mData = new String(Base64Codec.encode(jsonEncode.getBytes()), "UTF-8");
                    // The callback key is escaped so that it cannot break out of the single-quoted
                    // JS argument; the data is the Base64 of {url: ping}.
                    String d = String.format("javascript:callbackManager.invoke('%s','%s')", escapeJsString(key), mData);
                    onWebCallBackListener.onPingH5(d);
                } catch (java.io.UnsupportedEncodingException e) {
                    LoggerDebug.e(TAG, "idcDelay cached encode error: " + e.getMessage());
                }
            }
            // Returning here keeps the live ping below from also answering the same key.
            return;
        }

        // 每次新建 WebIdcPingHelper 实例
        IdcPing idcPing = new IdcPing(processedUrl, key);
        // A new helper per request, so concurrent pings for different keys do not share state.
        WebIdcPingHelper pingHelper = new WebIdcPingHelper();
        pingHelper.measurePing(idcPing, new WebIdcPingHelper.PingCallback() {
            @Override
            public void onPingResult(IdcPing idcPing) {
                LoggerDebug.i(TAG, "idcPing: " + idcPing.toString());
                // 将 ping 数据编码后通过回调返回给 JS
                if (onWebCallBackListener != null) {
                    Map<String, Object> resultMap = new HashMap<>();
                    Gson gson = GsonProvider.getGson();
                    // The map is keyed by the URL carried back on the IdcPing result, so H5 can
                    // match each answer to the URL it asked about.
                    resultMap.put(idcPing.getPingUrl(), idcPing.getPing());
                    String jsonEncode = gson.toJson(resultMap);
                    try {
                        AppLogger.log(TAG, "加密前：" + jsonEncode);
                        String mData = new String(Base64Codec.encode(jsonEncode.getBytes()), "UTF-8");
                        String d = String.format("javascript:callbackManager.invoke('%s','%s')", escapeJsString(idcPing.getKey()), mData);
                        LoggerDebug.i("cashier_log", "ping结束了：" + idcPing + " " + System.currentTimeMillis() + "ms");
                        onWebCallBackListener.onPingH5(d);
                    } catch (java.io.UnsupportedEncodingException e) {
                        LoggerDebug.e(TAG, "idcDelay encode error: " + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * H5 页面加载完成后回调，用于埋点上报 H5 资源挂载完成；若为跳转过来的页面，同时上报跳转耗时
     */
    @JavascriptInterface
    public void pageLoadSuccess(String params) {
        // For example, with startTime 1000 and now 1800, loadTime is "800". A jumpStartTime of 0
        // gives -1, and jumpLoadTime is then left out.
        long now = System.currentTimeMillis();
        long h5LoadDt = startTime > 0 ? (now - startTime) : -1;
        //记录跳转过来的url后网页loading的时间,添加个判断
        long h5JumpLoadDt = jumpStartTime > 0 ? (now - jumpStartTime) : -1;
        LoggerDebug.i("cashier_log", "挂载完成 pageLoadSuccess now:" + now + "ms, paramsJson:" + params);
        // 记录 H5 挂载耗时日志
        LoggerDebug.i("WebTimeTrace",
                "8. H5 资源挂载完成 (pageLoadSuccess), H5挂载耗时: " + h5LoadDt + "ms" +
                        (h5JumpLoadDt >= 0 ? ", 距离发起跳转耗时: " + h5JumpLoadDt + "ms" : ""));
        // 解析并合并 H5 传来的 params
        Map<String, String> acl = new HashMap<>();
        // params is Base64 of a JSON object whose keys are copied as strings into acl. A decode or
        // parse failure is only logged, and the event is still reported.
        if (!TextUtils.isEmpty(params)) {
            try {
                String decodedData = new String(Base64Codec.decode(params), StandardCharsets.UTF_8);
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(decodedData);
                if (jsonObject != null) {
                    Iterator<String> iterator = jsonObject.keySet().iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = String.valueOf(jsonObject.get(key));
                        acl.put(key, value);
                    }
                }
            } catch (Throwable t) {
                LoggerDebug.e(TAG, "pageLoadSuccess parse params failed: " + t.getMessage());
            }
        }
        // These puts come after the H5 keys, so url, isOffline, isFirstLoading and loadTime sent
        // by H5 are overwritten by native values.
        acl.put("url", TextUtils.isEmpty(currentUrl) ? "" : currentUrl);
        // isOffline is "0" when UrlUtils treats currentUrl as an http URL, and "1" for any other
        // page source.
        acl.put("isOffline", UrlUtils.isHttpUrl(currentUrl) ? "0" : "1");
        acl.put("isFirstLoading", isCcachehLoad ? "1" : "0");
        acl.put("loadTime", String.valueOf(h5LoadDt));
        if (h5JumpLoadDt >= 0) {
            acl.put("jumpLoadTime", String.valueOf(h5JumpLoadDt));
        }
        reportEvent("web", "load", "success", "WebView", acl);
    }

    /** 将文本转义为 JS 单引号字符串字面量内容 */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.' || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /** 优先通过 IPC 上报，降级到本地 */
    private void reportEvent(String category, String action, String label, String screen, Map<String, String> acl) {
        // Inside the web process the event goes to WebBridgeClient; in any other process it is
        // uploaded locally with the same arguments.
        Application application = AppStartHelper.INSTANCE.getApplication();
        if (AppProcessUtils.isBrivitorWebProcess(application)) {
            WebBridgeClient.getInstance().logEvent(category, action, label, screen, acl);
        } else {
            BuiredLogUploadHelper.logEvent(category, action, label, screen, acl);
        }
    }

}
