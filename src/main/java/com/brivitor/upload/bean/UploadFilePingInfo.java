/*
 * Mutable holder for one ping result: the URL tried, whether it succeeded, and the time measured.
 * All three are set together by the constructor and can be changed later.
 */
package com.brivitor.upload.bean;

import com.android.baselibrary.bean.BaseBean;

public class UploadFilePingInfo extends BaseBean {
    private String pingUrl;
    private boolean isSuccess;
    /**
     * Kept as a float, with no unit fixed by this class. It is stored exactly as passed in.
     */
    private float time;


    public UploadFilePingInfo(String pingUrl, boolean isSuccess, float time) {
        this.pingUrl = pingUrl;
        this.isSuccess = isSuccess;
        this.time = time;
    }

    public String getPingUrl() {
        return pingUrl;
    }

    public float getTime() {
        return time;
    }


    public boolean isSuccess() {
        return isSuccess;
    }

    public void setPingUrl(String pingUrl) {
        this.pingUrl = pingUrl;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public void setTime(float time) {
        this.time = time;
    }
}
