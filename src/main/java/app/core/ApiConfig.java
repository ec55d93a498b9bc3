/*
 * Settings and shared parameters of the requests that the older screens send through RxHttpUtils
 * (notices, restart timing, uploads, login history, activation). BASE_URL and baseUrl stay null,
 * so such a request falls back to RxHttpUtils' global base URL, which AppStartHelper sets from the
 * app's network setting. The RxHttp client has no GlobalApiParamInterceptor, so addCommonParams
 * puts the same shared values that the interceptor adds to the app's other requests, and sign
 * adds the signature over all of them.
 */
package app.core;

import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.http.HttpConfig;
import com.android.basecomp.config.helper.ComputeServiceTimeManager;

import java.util.Map;
import java.util.TreeMap;

public final class ApiConfig {
    public static String BASE_URL = null;
    public static String baseUrl = null;

    private ApiConfig() {
    }

    public static String getLanguage() {
        return DeviceInfo.getLanguageType();
    }

    public static Map<String, String> addCommonParams(Map<String, String> params) {
        params.put("timestamp", String.valueOf(System.currentTimeMillis() - ComputeServiceTimeManager.getSpaceTime()));
        params.put("uuid", DeviceUuidManager.getInstance().getUuid());
        params.put("languageType", DeviceInfo.getLanguageType());
        params.put("channelCode", ChannelManager.getInstance().getChannelCode());
        String userId = UserSession.getInstance().getUserId();
        if (!StringUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }
        String sessionId = UserSession.getInstance().getUserSession();
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        return params;
    }

    public static Map<String, String> appendCommonParams(Map<String, String> params) {
        return addCommonParams(params);
    }

    public static Map<String, String> sign(Map<String, String> params) {
        addCommonParams(params);
        params.put("sign", SignatureHelper.sign(new TreeMap<>(params), HttpConfig.SIGN_KEY, ""));
        return params;
    }

    public static Map<String, String> buildParams(Map<String, String> params) {
        return sign(params);
    }
}
