/*
 * Carries one selectable pad: padId, userPadId and padCode, the owner userId, a nullable Integer
 * status, a name, a classify id, remaining online time, a region, a grade, a list position pos, a
 * long id and two state strings. It implements Serializable, so all of these fields are written
 * together when the object is serialized. Setters let holders update pos or status in place. No
 * constructor assigns pos, so it stays 0 until setPos is called.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ChoosePadEntity implements Serializable
{
    private String padId;
    private String userPadId;
    private String padCode;
    private String userId;
    /**
     * A boxed Integer, so it can be null; getStatus returns it as is, and unboxing a null result
     * into an int throws NullPointerException.
     */
    private Integer status;
    private String padName;
    private String padClassifyId;
    private long leftOnlineTime; //剩余上线时间
    private String idc; //区域
    private String padGrade;
    private int pos;

    /**
     * Set to 0 here and again in the no-argument constructor. The twelve-argument constructor does
     * not touch it, so it is 0 after that constructor too.
     */
    @NonNull
    private long id=0;
    private String showSnapshotType;
    /**
     * Has a getter but no setter, so within this class only the twelve-argument constructor
     * assigns it. The empty constructor leaves it null.
     */
    private String changeBootState;

    public String getChangeBootState()
    {
        return changeBootState;
    }

    public long getId()
    {
        return id;
    }

    public String getIdc()
    {
        return idc;
    }

    public long getLeftOnlineTime()
    {
        return leftOnlineTime;
    }

    public String getPadClassifyId()
    {
        return padClassifyId;
    }

    public String getPadCode()
    {
        return padCode;
    }

    public String getPadGrade()
    {
        return padGrade;
    }

    public String getPadId()
    {
        return padId;
    }

    public String getPadName()
    {
        return padName;
    }

    public int getPos()
    {
        return pos;
    }

    public String getShowSnapshotType()
    {
        return showSnapshotType;
    }

    public Integer getStatus()
    {
        return status;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getUserPadId()
    {
        return userPadId;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public void setIdc(String idc)
    {
        this.idc = idc;
    }

    public void setLeftOnlineTime(long leftOnlineTime)
    {
        this.leftOnlineTime = leftOnlineTime;
    }

    public void setPadClassifyId(String padClassifyId)
    {
        this.padClassifyId = padClassifyId;
    }

    public void setPadCode(String padCode)
    {
        this.padCode = padCode;
    }

    public void setPadGrade(String padGrade)
    {
        this.padGrade = padGrade;
    }

    public void setPadId(String padId)
    {
        this.padId = padId;
    }

    public void setPadName(String padName)
    {
        this.padName = padName;
    }

    public void setPos(int pos)
    {
        this.pos = pos;
    }

    public void setShowSnapshotType(String showSnapshotType)
    {
        this.showSnapshotType = showSnapshotType;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setUserPadId(String userPadId)
    {
        this.userPadId = userPadId;
    }

    public ChoosePadEntity() {
        this.id = 0;
    }

    /**
     * Lists padId, padCode, userId, status, padName, showSnapshotType and changeBootState; status
     * prints as null when it is unset.
     */
    @Override
    public String toString()
    {
        return "BatchOneNewEntity{" +
                "padId='" + padId + '\'' +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", padName='" + padName + '\'' +
                ", showSnapshotType='" + showSnapshotType + '\'' +
                ", changeBootState='" + changeBootState + '\'' +
                '}';
    }

    /**
     * Sets every field except id and pos. Most parameters are String, so position alone tells
     * padId, userPadId, padCode, userId and the others apart.
     */
    public ChoosePadEntity(String padId, String userPadId, String padCode, String userId, Integer status, String padName, String padClassifyId, long leftOnlineTime, String idc, String padGrade, String showSnapshotType, String changeBootState)
    {
        this.padId = padId;
        this.userPadId = userPadId;
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.padName = padName;
        this.padClassifyId = padClassifyId;
        this.leftOnlineTime = leftOnlineTime;
        this.idc = idc;
        this.padGrade = padGrade;
        this.showSnapshotType = showSnapshotType;
        this.changeBootState = changeBootState;
    }

}
