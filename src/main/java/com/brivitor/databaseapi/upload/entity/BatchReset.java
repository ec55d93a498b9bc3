/*
 * Mutable record of a reset entry for one pad: padCode, userId, padName, an int status and a long
 * id, extending BaseBean. The four-argument constructor fills everything except id, which stays 0
 * until setId is called. The no-argument constructor leaves every field at its default so the
 * setters can fill it afterwards.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;

import com.android.baselibrary.bean.BaseBean;

public class BatchReset extends BaseBean
{
    private String padCode;
    private String userId;
    /**
     * Public as well as reachable through getStatus and setStatus, so code may change it directly
     * without going through the setter.
     */
    public int status;
    private String padName;
    @NonNull
    private long id;

    public BatchReset(String padCode, String userId, int status, String padName)
    {
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.padName = padName;
    }

    @NonNull
    public long getId()
    {
        return id;
    }

    public String getPadCode()
    {
        return padCode;
    }

    public String getPadName()
    {
        return padName;
    }

    public int getStatus()
    {
        return status;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setId(@NonNull long id)
    {
        this.id = id;
    }

    public void setPadCode(String padCode)
    {
        this.padCode = padCode;
    }

    public void setPadName(String padName)
    {
        this.padName = padName;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public BatchReset() {
    }

    /**
     * Prints id inside quotes even though it is a long, so a fresh instance shows id='0'.
     */
    @Override
    public String toString()
    {
        return "BatchReset{" +
                "id='" + id + '\'' +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", padName='" + padName + '\'' +
                '}';
    }
}
