/*
 * Holds two third-party login identifiers, a LINE channel id and a Facebook id, in a mutable bean
 * extending BaseBean; both stay null until set.
 */
package com.android.basecomp.bean;

import com.android.baselibrary.bean.BaseBean;

public class ThirdLoginConfig extends BaseBean {

    private String lineChannelId;
    private String facebookId;

    public String getFacebookId() {
        return facebookId;
    }

    public String getLineChannelId() {
        return lineChannelId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setLineChannelId(String lineChannelId) {
        this.lineChannelId = lineChannelId;
    }

    /**
     * Wraps both values in quotes, so an unset id prints as 'null'.
     */
    @Override
    public String toString() {
        return "ThirdLoginConfig{" +
                "lineChannelId='" + lineChannelId + '\'' +
                ", facebookId='" + facebookId + '\'' +
                '}';
    }
}
