/*
 * Holds the details of one error, such as its time, code, control address and port, and whether it
 * came from the SDK or the server, and renders them as a JSON string through toString.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
    public long errTime;
    public int errorCode = 0;
    public String controlIp;
    public int port;
    public boolean sdkError;
    public boolean serverError;

    public long getErrTime() {
        return this.errTime;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public boolean isSdkError() {
        return this.sdkError;
    }

    public boolean isServerError() {
        return this.serverError;
    }

    public void setControlIp(String str) {
        this.controlIp = str;
    }

    public void setPort(int i) {
        this.port = i;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("errorCode", getErrorCode());
            obj.put("serverErrCode", isServerError());
            obj.put("errTime", getErrTime());
            obj.put("sdkErrCode", isSdkError());
            // The keys serverErrCode and sdkErrCode carry the boolean flags, not codes. A null
            // controlIp is left out, because org.json drops null values.
            obj.put("controlIp", this.controlIp);
            obj.put("port", this.port);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
