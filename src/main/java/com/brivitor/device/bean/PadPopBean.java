/*
 * Carries a pad list and two string flags, and is embedded as the normal field of
 * PadTimeNotEnoughPopBean. It extends no base type and implements no interface.
 */
package com.brivitor.device.bean;

import java.util.List;

/**
 * 到期弹窗pad信息
 */

public class PadPopBean {

    /**
     * Both flags are Strings, not booleans, so a check must compare text with equals and also
     * handle null.
     */
    private String needChurnSurvey;
    /**
     * toString prints this list through each UserPadInfoDtoListBean's own toString, and a null
     * list prints as null.
     */
    private List<UserPadInfoDtoListBean> userPadInfoDtoList;
    private String willExpireFlag;

    public String getNeedChurnSurvey() {
        return needChurnSurvey;
    }

    public List<UserPadInfoDtoListBean> getUserPadInfoDtoList() {
        return userPadInfoDtoList;
    }

    public String getWillExpireFlag() {
        return willExpireFlag;
    }

    public void setNeedChurnSurvey(String needChurnSurvey) {
        this.needChurnSurvey = needChurnSurvey;
    }

    public void setUserPadInfoDtoList(List<UserPadInfoDtoListBean> userPadInfoDtoList) {
        this.userPadInfoDtoList = userPadInfoDtoList;
    }

    public void setWillExpireFlag(String willExpireFlag) {
        this.willExpireFlag = willExpireFlag;
    }

    @Override
    public String toString() {
        return "PadPopBean{" +
                "willExpireFlag='" + willExpireFlag + '\'' +
                ", needChurnSurvey='" + needChurnSurvey + '\'' +
                ", userPadInfoDtoList=" + userPadInfoDtoList +
                '}';
    }
}
