/*
 * Implements ConfigRequester by asking the ServerConfigHelper singleton for server configuration
 * and passing each of its four outcomes, success, failure, error and finish, to the caller's
 * callback unchanged.
 */
package app.core;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.util.ServerConfigHelper;

public class ServerConfigLoader implements ConfigRequester {



    @Override
    public void requestConfig(Context context, ConfigRequester.ConfigCallback callback) {
        // The anonymous listener captures callback and checks it for null on every outcome, so a
        // null callback silently drops the result.
        ServerConfigHelper.getInstance().getServerConfig(new ServerConfigHelper.ServiceConfoigListener() {
            @Override
            public void onConfigFinish(JSONObject result) {
                if (callback != null) {
                    callback.onConfigFinish(result);
                }
            }

            @Override
            public void onConfigError(int code, String error) {
                if (callback != null) {
                    callback.onConfigError(code, error);
                }
            }

            @Override
            public void onConfigFali(JSONObject result) {
                if (callback != null) {
                    callback.onConfigFali(result);
                }
            }

            @Override
            public void onConfigSuccessed(JSONObject result) {
                if (callback != null) {
                    callback.onConfigSuccessed(result);
                }
            }
        });
    }
}
