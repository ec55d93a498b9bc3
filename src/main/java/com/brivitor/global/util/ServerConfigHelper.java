/*
 * Fetches the server configuration (UrlConstant.GLOBAL_CONFIG) as plain JSON and reports each
 * outcome to a listener: success when resultCode is 0, failure otherwise, error for a transport
 * or parse error, and finish after a reply. A null listener is allowed.
 */
package com.brivitor.global.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpJsonObjectRequestResult;

public class ServerConfigHelper {

    private static final ServerConfigHelper INSTANCE = new ServerConfigHelper();

    public static ServerConfigHelper getInstance() {
        return INSTANCE;
    }

    public void getServerConfig(ServiceConfoigListener listener) {
        request(null, listener);
    }

    public void getMainServerConfig(Context context, ServiceConfoigListener listener) {
        request(context, listener);
    }

    private void request(Context context, ServiceConfoigListener listener) {
        DataManager.INSTANCE.getServerConfig().subscribe(new HttpJsonObjectRequestResult(context, false) {
            @Override
            public void onSuccess(JSONObject response) {
                if (listener == null) {
                    return;
                }
                if (response != null && response.getIntValue("resultCode") == 0) {
                    // The whole answer: each listener reads its resultInfo.
                    listener.onConfigSuccessed(response);
                } else {
                    listener.onConfigFali(response);
                }
                listener.onConfigFinish(response);
            }

            @Override
            public void onError(int code, String err) {
                if (listener != null) {
                    listener.onConfigError(code, err);
                }
            }

            @Override
            public void requestFail(int code, String err) {
                if (listener != null) {
                    listener.onConfigError(code, err);
                }
            }
        });
    }

    public interface ServiceConfoigListener {
        void onConfigSuccessed(JSONObject result);

        void onConfigFali(JSONObject result);

        void onConfigError(int code, String error);

        void onConfigFinish(JSONObject result);
    }
}
