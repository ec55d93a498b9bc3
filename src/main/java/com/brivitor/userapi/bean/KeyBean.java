/*
 * Holds three strings, a sign key, a user id and an RSA public key, behind plain getters and
 * setters, in a request base type parameterised on itself.
 */
package com.brivitor.userapi.bean;

import com.android.baselibrary.bean.BaseRequestBean;

public class KeyBean extends BaseRequestBean<KeyBean> {
    private String signKey;
    private String userId;
    private String rsaPubKey;

    public String getRsaPubKey() {
        return rsaPubKey;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setRsaPubKey(String rsaPubKey) {
        this.rsaPubKey = rsaPubKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds one line of text from all three fields, and prints "null" for any field that was
        // never set.
        return "KeyBean{" +
                "signKey='" + signKey + '\'' +
                ", userId=" + userId + '\'' +
                ", rsaPubKey=" + rsaPubKey +
                '}';
    }
}
