/*
 * Makes encrypted POST calls that all follow the same steps. Each call makes fresh key bytes with
 * CryptoUtil.generateKey, encrypts them with the app key from KeyUtil, and puts the Base64,
 * URL-encoded result into the URL built by UrlBuilder. It then encrypts the payload with those key
 * bytes and sends it with postForm. Replies are handled in one of two ways: a key is derived from
 * the reply's skey to decrypt its data, or the reply is only checked for err_code. Failures are
 * sent to ErrorReporter and reported to callers only as null or false.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import java.net.URLEncoder;

import org.json.JSONObject;

public class SecureApiClient extends BaseHttpRequester {

    /**
     * Builds the target URLs and encrypts payloads; fetched once in the constructor from the given
     * context.
     */
    public UrlBuilder crypto;

    public SecureApiClient(Context context, Handler handler) {
        super(context, handler);
        this.context = context;
        crypto = UrlBuilder.getInstance(context);
    }

    public String fetchDecryptedData() {
        try {
            String result = "";
            // A new value on every call, so each request is encrypted with its own key bytes,
            // which are then reused to encrypt the payload below.
            byte[] rsaParam = CryptoUtil.generateKey();
            try {
                // Base64 flag 0 is DEFAULT encoding, and URLEncoder then escapes characters such
                // as '+', '/' and '=' so the value fits in a URL.
                String rsaKey = URLEncoder.encode(Base64.encodeToString(
                        CryptoUtil.encrypt(
                                rsaParam,
                                KeyUtil.getKey(ContextUtil.getAppId(context)).getBytes()
                        ),
                        0));
                result = crypto.buildGdUrl(rsaKey);
            } catch (Throwable th) {
                ErrorReporter.report(th);
            }

            // An empty URL means the key step failed above; the request is not sent.
            if (TextUtils.isEmpty(result)) {
                return null;
            }

            String response = "";

            try {
                JSONObject jsonparams = new JSONObject();
                // The payload is a JSON object holding the device token and a fixed number,
                // encrypted with the same key bytes that went into the URL.
                jsonparams.put("2", DeviceInfoProvider3.getInstance().getDeviceToken());
                jsonparams.put("1", 2);
                String params = crypto.encrypt(rsaParam, jsonparams.toString());
                response = postForm(result, params);
            } catch (Throwable th) {
                ErrorReporter.report(th);
                return null;
            }

            if (TextUtils.isEmpty(response)) {
                return null;
            }

            String data = "";
            try {
                // The reply must be JSON with an skey and a data field, both Base64. The key
                // derived from skey and the app key decrypts data into the returned text.
                JSONObject respJson = new JSONObject(response);
                String requestId = respJson.optString("request_id");
                String skey = respJson.optString("skey");
                data = respJson.optString("data");

                // response decrypt params
                byte[] subKey = CryptoUtil.deriveKey(Base64.decode(skey.getBytes(), 0), KeyUtil.getKey(ContextUtil.getAppId(context)).getBytes());
                data = new String(CryptoUtil.decrypt(Base64.decode(data.getBytes(), 0), subKey));
            } catch (Throwable th) {
                ErrorReporter.report(th);
                return null;
            }
            return data;
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }

        return null;
    }

    /**
     * Posts the given JSON encrypted to the URL from buildPinUrl and returns the decrypted reply
     * parsed as JSON. Returns null when the URL, the send, the decryption or the final JSON parse
     * fails.
     */
    public JSONObject postEncrypted(JSONObject params) {
        try {
            String result = "";

            byte[] rsaParam = CryptoUtil.generateKey();
            try {
                String rsaKey = URLEncoder.encode(Base64.encodeToString(
                        CryptoUtil.encrypt(
                                rsaParam,
                                KeyUtil.getKey(ContextUtil.getAppId(context)).getBytes()
                        ),
                        0));
                result = crypto.buildPinUrl(rsaKey);
            } catch (Throwable th) {
                ErrorReporter.report(th);
            }

            if (TextUtils.isEmpty(result)) {
                return null;
            }

            String response = "";

            try {
                // params is serialized with toString, so a null params throws here and the method
                // returns null.
                String pinParams = crypto.encrypt(rsaParam, params.toString());
                response = postForm(result, pinParams);
            } catch (Throwable th) {
                ErrorReporter.report(th);
                return null;
            }

            if (TextUtils.isEmpty(response)) {
                return null;
            }

            String data = "";
            try {
                JSONObject respJson = new JSONObject(response);
                String requestId = respJson.optString("request_id");
                String skey = respJson.optString("skey");
                data = respJson.optString("data");

                // response decrypt params
                byte[] subKey = CryptoUtil.deriveKey(Base64.decode(skey.getBytes(), 0), KeyUtil.getKey(ContextUtil.getAppId(context)).getBytes());
                data = new String(CryptoUtil.decrypt(Base64.decode(data.getBytes(), 0), subKey));

                // The decrypted text must itself be valid JSON; otherwise the parse throws and the
                // method returns null.
                return new JSONObject(data);
            } catch (Throwable th) {
                ErrorReporter.report(th);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }

        return null;
    }

    /**
     * Sends content encrypted to the URL from buildEjcUrl and does not decrypt the reply.
     */
    public boolean sendAndCheck(String content) {
        try {
            String result = "";

            byte[] rsaParam = CryptoUtil.generateKey();
            try {
                String rsaKey = URLEncoder.encode(Base64.encodeToString(
                        CryptoUtil.encrypt(
                                rsaParam,
                                KeyUtil.getKey(ContextUtil.getAppId(context)).getBytes()
                        ),
                        0));
                result = crypto.buildEjcUrl(rsaKey);
            } catch (Throwable th) {
                ErrorReporter.report(th);
            }

            if (TextUtils.isEmpty(result)) {
                return false;
            }

            String response = "";

            try {

                String params = crypto.encrypt(rsaParam, content);
                response = postForm(result, params);
            } catch (Throwable th) {
                ErrorReporter.report(th);
            }

            if (TextUtils.isEmpty(response)) {
                return false;
            }

            boolean isSuccess = false;
            try {
                JSONObject respJson = new JSONObject(response);
                // Success means the reply parses as JSON and has no err_code key; a reply that is
                // not JSON gives false.
                isSuccess = !respJson.has("err_code");
            } catch (Throwable th) {
                ErrorReporter.report(th);
                return false;
            }
            return isSuccess;
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }
        return false;

    }

}
