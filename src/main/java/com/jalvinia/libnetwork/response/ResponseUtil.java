/*
 * Wraps a finished request into an HttpResult: the record of what was sent, the throwable when the
 * call failed, or else the body converted to the asked type (String stays as it is, others are
 * parsed with Gson).
 */
package com.jalvinia.libnetwork.response;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class ResponseUtil {
    private static final Gson GSON = new Gson();

    @SuppressWarnings("unchecked")
    public static <T> HttpResult<T> wrapResponse(String url, Map<String, String> queryMap, Map<String, String> headers,
                                                 Map<String, String> bodyParams, Throwable throwable, String response, Type responseType) {
        HttpResult<T> result = new HttpResult<>();
        RequestRecord record = new RequestRecord();
        record.setUrl(url);
        record.setQeuryParams(queryMap);
        record.setHeaders(headers);
        record.setBodyParams(bodyParams);
        result.setRequestRecord(record);
        if (throwable != null) {
            result.setThrowable(throwable);
            return result;
        }
        if (responseType == null || responseType == String.class) {
            result.setResponse((T) response);
        } else {
            try {
                result.setResponse((T) GSON.fromJson(response, responseType));
            } catch (RuntimeException e) {
                result.setThrowable(e);
            }
        }
        return result;
    }
}
