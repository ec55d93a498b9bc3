/*
 * Records one pad group: its userPadGroupId key, a name, a sum count, a userId, idc and an int
 * type. It is not Serializable, and values pass only through the constructor and setters.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;

public class PadGroupEntity {

    @NonNull
    private String userPadGroupId;

    private String groupName;

    private int sum;

    private String userId;

    private String idc;

    /**
     * type is not a constructor parameter, so it keeps its default of 0 after the five-argument
     * constructor until setType is called; toString still prints it.
     */
    private int type;

    public String getGroupName() {
        return groupName;
    }

    public String getIdc() {
        return idc;
    }

    public int getSum() {
        return sum;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    @NonNull
    public String getUserPadGroupId() {
        return userPadGroupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPadGroupId(@NonNull String userPadGroupId) {
        this.userPadGroupId = userPadGroupId;
    }

    @Override
    public String toString() {
        return "PadGroupEntity{" +
                "userPadGroupId='" + userPadGroupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", sum=" + sum +
                ", userId='" + userId + '\'' +
                ", idc='" + idc + '\'' +
                ", type=" + type +
                '}';
    }

    public PadGroupEntity(@NonNull String userPadGroupId, String groupName, int sum, String userId, String idc) {
        this.userPadGroupId = userPadGroupId;
        this.groupName = groupName;
        this.sum = sum;
        this.userId = userId;
        this.idc = idc;
    }

    public PadGroupEntity() {
    }
}
