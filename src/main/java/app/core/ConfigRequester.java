/*
 * Declares a config request that takes a Context and reports back only through ConfigCallback.
 * Success and failure each carry a JSON object, an error carries a code and a message, and finish
 * carries a result object.
 */
package app.core;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public interface ConfigRequester {
    /**
     * Returns nothing, so every outcome reaches the caller only through the callback's methods.
     */
    void requestConfig(Context application, ConfigCallback callback);

    interface ConfigCallback {
        /**
         * Config successed
         *
         * @param jsonObj successed json object
         */
        void onConfigSuccessed(JSONObject jsonObj);

        /**
         * Config faild
         *
         * @param jsonObj faild json object
         */
        void onConfigFali(JSONObject jsonObj);

        /**
         * Config err
         *
         * @param code err code
         * @param msg  err message
         */
        void onConfigError(int code, String msg);

        /**
         * Config finish
         *
         * @param result result json object
         */
        void onConfigFinish(JSONObject result);
    }
}
