/*
 * Forwards a request from a web page to the native HTTP helper. postInterface parses the JSON
 * argument string and copies its ordinary top-level keys into a string map. When a nested __htj
 * object carries a numeric aid, it first prepares a handoff session for the full request URL. It
 * then sends the request through h5Handler as a GET or POST against the base URL, and the outcome
 * goes to the callback.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.config.UrlConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * H5-Android 协议通信
 */
public class WebAppBridge {

    public H5RequestHelper h5Handler = new H5RequestHelper();

    /**
     * Returns null for null or empty text and for anything Integer.parseInt rejects, such as "12a"
     * or a value beyond int range; the failure is logged, not thrown.
     */
    public final Integer parseAid(@Nullable String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        try {
            return Integer.parseInt(raw);
        } catch (NumberFormatException ignored) {
            AppLogger.d("BrivitorWebApp", "parseHtjAid error, aid=" + raw);
            return null;
        }
    }


    /**
     * post 请求
     *
     * @param method       get,post
     * @param type         类型 json
     * @param postInterval url 接口地址
     * @param jsonObject   入参
     * @param callback     回调
     */
    public void postInterface(@NonNull Context context, @NonNull String method, @NonNull String
            type, @NonNull String postInterval, @NonNull String jsonObject,
                              int timeout, @NonNull StringCallback callback) {
        // If the helper has been cleared, returns without ever calling the callback.
        if (h5Handler == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        Integer aid = null;
        try {
            JSONObject json = JSON.parseObject(jsonObject);
            if (json != null) {
                JSONObject htj = json.getJSONObject("__htj");
                if (htj != null) {
                    aid = parseAid(htj.getString("aid"));
                }
                // Keys beginning with two underscores, such as __htj, are never sent. Each value
                // becomes text through String.valueOf, so a nested object is sent as its JSON text
                // and a JSON null as "null".
                for (String key : json.keySet()) {
                    if (key != null && !key.startsWith("__")) {
                        params.put(key, String.valueOf(json.get(key)));
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged; the request still goes out with whatever params were
            // collected, possibly none.
            AppLogger.d("BrivitorWebApp", "postH5Interface error:" + e.getMessage());
        }
        if (aid != null && context != null) {
            try {
                // A path not starting with http is treated as relative, so "/pad/list" becomes
                // BASE_URL + "/pad/list".
                String fullUrl = (postInterval != null && postInterval.startsWith("http") ? postInterval : UrlConstant.BASE_URL + postInterval);
                HtjH5HandoffManager.getInstance().prepareSession(fullUrl, context, aid);
            } catch (Exception e) {
                AppLogger.d("BrivitorWebApp", "htj handoff error:" + e.getMessage());
            }
        }
        String BASE_URL = UrlConstant.BASE_URL;
        // Compares case-insensitively, so any method other than GET or "get" goes
        // through postH5.
        if ("GET".equalsIgnoreCase(method)) {
            h5Handler.getH5(method, type, postInterval, params, BASE_URL, callback);
        } else {
            h5Handler.postH5(method, type, postInterval, params, BASE_URL, callback);
        }
    }
}
