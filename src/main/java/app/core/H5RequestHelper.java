/*
 * Issues H5 requests through DataManager's getH5Interface and postH5Interface and routes each
 * outcome to H5ResultDispatcher together with the caller's tag and url. Both methods log the url
 * and the current time in milliseconds before sending. On success they log the full JSON body
 * through the shared Gson, but only for a fixed set of endpoints. Both failure paths, requestFail
 * and onError, reach dispatchError with the same arguments, so the callback cannot tell them
 * apart.
 */
package app.core;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpJsonObjectRequestResult;
import com.brivitor.aop.util.LoggerDebug;

import java.util.Map;

public class H5RequestHelper {
    /**
     * headers, url, heads and body go straight to getH5Interface. tag, url and callback are
     * captured by the subscriber, so each result is delivered with the url it came from.
     */
    public void getH5(final String headers, final String tag, final String url, Map<String, String> heads, String body, final StringCallback callback) {
        LoggerDebug.i("cashier_log", "\u63a5\u53e3\u8bf7\u6c42url\uff1a" + url + " " + System.currentTimeMillis() + "ms");
        DataManager.INSTANCE.getH5Interface(headers, url, heads, body).subscribeWith(new HttpJsonObjectRequestResult(false) {
            @Override
            public void requestFail(int errorCode, String msg) {
                H5ResultDispatcher.dispatchError(tag, url, errorCode, msg, callback);
            }

            @Override
            public void onSuccess(JSONObject t) {
                // Matching is by substring, so any url containing one of these names, such as one
                // ending in getConfig.json?x=1, is logged. The dispatch below runs either way.
                if (url.contains("idcDomainInfo.json") || url.contains("goodsOption.json") || url.contains("getGoods.json") || url.contains("getNewVersionClassify.json") || url.contains("getConfig.json") || url.contains("hitClientRule.json") || url.contains("configs.json") || url.contains("mine.json")) {
                    Log.i("postH5Interface", "url = " + url);
                    Log.i("postH5Interface", GsonProvider.getGson().toJson(t));
                }
                H5ResultDispatcher.dispatchSuccess(tag, url, t, callback);
            }

            @Override
            public void onError(int errorCode, String msg) {
                H5ResultDispatcher.dispatchError(tag, url, errorCode, msg, callback);
            }
        });
    }

    /**
     * Same flow as getH5, except the request goes through postH5Interface with map and content.
     * The two subscriber bodies are duplicated, so a change to one must be copied to the other.
     */
    public void postH5(final String headers, final String tag, final String url, Map<String, String> map, String content, final StringCallback callback) {
        LoggerDebug.i("cashier_log", "\u63a5\u53e3\u8bf7\u6c42url\uff1a" + url + " " + System.currentTimeMillis() + "ms");
        DataManager.INSTANCE.postH5Interface(headers, url, map, content).subscribeWith(new HttpJsonObjectRequestResult(false) {
            @Override
            public void requestFail(int errorCode, String msg) {
                H5ResultDispatcher.dispatchError(tag, url, errorCode, msg, callback);
            }

            @Override
            public void onSuccess(JSONObject t) {
                // Duplicates the endpoint list in getH5. A name added to only one list is not
                // logged by the other method.
                if (url.contains("idcDomainInfo.json") || url.contains("goodsOption.json") || url.contains("getGoods.json") || url.contains("getNewVersionClassify.json") || url.contains("getConfig.json") || url.contains("hitClientRule.json") || url.contains("configs.json") || url.contains("mine.json")) {
                    Log.i("postH5Interface", "url = " + url);
                    Log.i("postH5Interface", GsonProvider.getGson().toJson(t));
                }
                H5ResultDispatcher.dispatchSuccess(tag, url, t, callback);
            }

            @Override
            public void onError(int errorCode, String msg) {
                H5ResultDispatcher.dispatchError(tag, url, errorCode, msg, callback);
            }
        });
    }
}
