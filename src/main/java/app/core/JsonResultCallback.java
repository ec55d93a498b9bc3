/*
 * Callback that receives fastjson objects when data loads or updates, or an error code and message
 * when a request fails.
 */
package app.core;

import com.alibaba.fastjson.JSONObject;

public interface JsonResultCallback extends LoadingCallback {

    void onDataLoaded(JSONObject response);

    void onDataUpdated(JSONObject response);

    void onRequestFail(int errorCode, String errorMsg);
}
