/*
 * Describes one pad upload in a batch: pad and user identifiers, a status, an upload server
 * string, an int idcId, a userPadId and a long id. It extends BaseBean. The seven-argument
 * constructor sets every field except id, which defaults to 0 and is assigned only through setId.
 * The no-argument constructor lets setters fill the object instead.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;

import com.android.baselibrary.bean.BaseBean;

public class BatchUpload extends BaseBean {
    private String padCode;
    private String userId;
    public int status;
    private String padName;
    /**
     * Stored exactly as given; nothing in this class checks or parses it.
     */
    private String uploadServer;
    @NonNull
    private long id;

    private int idcId;

    private String userPadId;

    /**
     * Order matters because five of the seven arguments are String: padCode, userId, padName,
     * uploadServer and userPadId are told apart only by position.
     */
    public BatchUpload(String padCode, String userId, int status, String padName, String uploadServer, int idcId, String userPadId)
    {
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.padName = padName;
        this.uploadServer = uploadServer;
        this.idcId = idcId;
        this.userPadId = userPadId;
    }

    @NonNull
    public long getId()
    {
        return id;
    }

    public int getIdcId()
    {
        return idcId;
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

    public String getUploadServer()
    {
        return uploadServer;
    }

    public String getUserId()
    {
        return userId;
    }

    public String getUserPadId()
    {
        return userPadId;
    }

    public void setId(@NonNull long id)
    {
        this.id = id;
    }

    public void setIdcId(int idcId)
    {
        this.idcId = idcId;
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

    public void setUploadServer(String uploadServer)
    {
        this.uploadServer = uploadServer;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public void setUserPadId(String userPadId)
    {
        this.userPadId = userPadId;
    }

    public BatchUpload() {
    }

    /**
     * Prints idcId inside quotes, for example idcId='3', and does not include userPadId, so two
     * uploads that differ only in userPadId print the same string.
     */
    @Override
    public String toString()
    {
        return "BatchUpload{" +
                "id=" + id +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", padName='" + padName + '\'' +
                ", uploadServer='" + uploadServer + '\'' +
                ", idcId='" + idcId + '\'' +
                '}';
    }
}
