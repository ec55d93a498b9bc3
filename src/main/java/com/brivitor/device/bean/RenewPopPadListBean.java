/*
 * Holds the data for a renewal popup: a remaining-time string and a list of per-pad entries, each
 * a UserPadInfoDtoListBean. It extends BaseRequestBean typed on itself, so the base class carries
 * the response around this payload. The getters and setters only store and return references, with
 * no copying or checks.
 */
package com.brivitor.device.bean;

import com.android.baselibrary.bean.BaseRequestBean;

import java.util.List;

public class RenewPopPadListBean extends BaseRequestBean<RenewPopPadListBean> {

    private String remainingTime;
    private List<UserPadInfoDtoListBean> userPadList;

    public String getRemainingTime() {
        return remainingTime;
    }

    public List<UserPadInfoDtoListBean> getUserPadList() {
        return userPadList;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setUserPadList(List<UserPadInfoDtoListBean> userPadList) {
        this.userPadList = userPadList;
    }

    @Override
    public String toString() {
        return "RenewPopPadListBean{" +
                "remainingTime='" + remainingTime + '\'' +
                ", userPadList=" + userPadList +
                '}';
    }
}
