/*
 * Holds a user pad id, a display status code, a simulation type string and an expiry value as
 * plain mutable fields.
 */
package com.brivitor.deviceapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class Pad extends BaseBean {

    private String userPadId;
    /**
     * showPadStatus and expireTime are primitives, so on a fresh instance they read 0 rather than
     * null, while the two String fields stay null.
     */
    private int showPadStatus;
    private String simulationType;
    private long expireTime;

    public long getExpireTime() {
        return expireTime;
    }

    public int getShowPadStatus() {
        return showPadStatus;
    }

    public String getSimulationType() {
        return simulationType;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setShowPadStatus(int showPadStatus) {
        this.showPadStatus = showPadStatus;
    }

    public void setSimulationType(String simulationType) {
        this.simulationType = simulationType;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }
}
