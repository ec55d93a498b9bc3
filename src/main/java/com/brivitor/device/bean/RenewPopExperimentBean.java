/*
 * Holds the experiment payload of PadTimeNotEnoughPopBean: a remaining time string, a
 * RenewPopGoodsInfoBean and a list of UserPadInfoDtoListBean, the same element type PadPopBean
 * uses.
 */
package com.brivitor.device.bean;

import java.util.List;

public class RenewPopExperimentBean{

    /**
     * Kept as text; nothing here parses it or relates it to the goods info.
     */
    private String remainingTime;
    private RenewPopGoodsInfoBean renewPopGoodsInfo;
    private List<UserPadInfoDtoListBean> userPadInfoDtoList;

    public String getRemainingTime() {
        return remainingTime;
    }

    public RenewPopGoodsInfoBean getRenewPopGoodsInfo() {
        return renewPopGoodsInfo;
    }

    public List<UserPadInfoDtoListBean> getUserPadInfoDtoList() {
        return userPadInfoDtoList;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setRenewPopGoodsInfo(RenewPopGoodsInfoBean renewPopGoodsInfo) {
        this.renewPopGoodsInfo = renewPopGoodsInfo;
    }

    public void setUserPadInfoDtoList(List<UserPadInfoDtoListBean> userPadInfoDtoList) {
        this.userPadInfoDtoList = userPadInfoDtoList;
    }

    @Override
    public String toString() {
        // remainingTime is quoted, while the goods bean and the list print through their own
        // toString.
        return "RenewPopExperimentBean{" +
                "remainingTime='" + remainingTime + '\'' +
                ", renewPopGoodsInfo=" + renewPopGoodsInfo +
                ", userPadInfoDtoList=" + userPadInfoDtoList +
                '}';
    }
}
