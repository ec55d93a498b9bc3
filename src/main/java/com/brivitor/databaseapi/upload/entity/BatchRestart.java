/*
 * Has the same fields, constructors and accessors as BatchReset but is a standalone class that
 * does not extend BaseBean. id is never set by a constructor and stays 0 until setId is called.
 * status is public and can be read or written without the accessors.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;

public class BatchRestart {
    private String padCode;
    private String userId;
    public int status;
    private String padName;
    @NonNull
    private long id;

    /**
     * Takes pad code, user id, status and pad name in that order; swapping padCode and padName
     * still compiles because both are String.
     */
    public BatchRestart(String padCode, String userId, int status, String padName)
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

    public BatchRestart() {
    }

    /**
     * Output starts with BatchRestart and quotes the numeric id, for example id='0' before setId.
     */
    @Override
    public String toString()
    {
        return "BatchRestart{" +
                "id='" + id + '\'' +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", padName='" + padName + '\'' +
                '}';
    }
}
