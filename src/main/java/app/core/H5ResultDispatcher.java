/*
 * Turns the answer to a web page's native request into the script that resolves the page's
 * promise: javascript:resolvePromise('<tag>','<Base64 of the JSON answer>'). A failure answers
 * with {"resultCode": code, "resultMsg": msg}. The Base64 text is what the cashier's cache keeps
 * and what the web pool and WebActivity cut out of the script between ",'" and "')".
 */
package app.core;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public final class H5ResultDispatcher {

    public static void dispatchSuccess(String tag, String url, JSONObject response, StringCallback callback) {
        dispatch(tag, response == null ? "{}" : response.toJSONString(), callback);
    }

    public static void dispatchError(String tag, String url, int code, String msg, StringCallback callback) {
        JSONObject error = new JSONObject(true);
        error.put("resultCode", code);
        error.put("resultMsg", msg);
        dispatch(tag, error.toJSONString(), callback);
    }

    private static void dispatch(String tag, String json, StringCallback callback) {
        if (callback == null) {
            return;
        }
        String base64 = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        callback.onResult("javascript:resolvePromise('" + tag + "','" + base64 + "')");
    }
}
