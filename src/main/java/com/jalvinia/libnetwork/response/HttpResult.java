/*
 * Holds the outcome of one request: the converted response of type T, the throwable if the call
 * failed, and a RequestRecord of what was sent. Builders receive it from
 * ResponseUtil.wrapResponse, and nothing here stops both response and throwable from being set.
 */
package com.jalvinia.libnetwork.response;

public class HttpResult<T> {
    private Throwable mThrowable;
    private T mResponse;
    private RequestRecord mRequestRecord;

    public RequestRecord getRequestRecord() {
        return mRequestRecord;
    }

    public T getResponse() {
        return mResponse;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }

    public void setRequestRecord(RequestRecord requestRecord) {
        mRequestRecord = requestRecord;
    }

    public void setResponse(T response) {
        mResponse = response;
    }

    public void setThrowable(Throwable throwable) {
        mThrowable = throwable;
    }
}
