/*
 * Stores a single upload record: the owning pad and user, the file name and path, a batch flag, an
 * icon as raw bytes, the total size, an upload task id and two timestamps. The thirteen-argument
 * constructor sets every field including id. The empty constructor leaves all fields at their
 * defaults so setters can fill them. status, fileName, filePath, isBatch and uploadTime are
 * public, so they can be changed directly as well as through their accessors.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;

public class BatchUploadRecord
{
    private String padCode;
    private String userId;
    public int status;
    public String fileName; //文件名
    public String filePath; //文件路径
    /**
     * Its getter is isBatch() and its setter is setBatch(boolean), which is the bean naming for a
     * boolean property called batch.
     */
    public boolean isBatch;
    public long uploadTime;
    private String padName;
    /**
     * setIconByte stores the array reference and getIconByte returns the same reference, so later
     * writes to that array by any holder show up through this record.
     */
    private byte[] iconByte;
    private long totalSize; //文件大小
    private String uploadId; //上传任务id
    private long createTimestamp; //创建日期

    @NonNull
    private long id;

    /**
     * Argument order differs from field order: createTimestamp comes before uploadId at the end.
     * uploadTime, totalSize and createTimestamp are all long, so passing totalSize and
     * createTimestamp swapped still compiles.
     */
    public BatchUploadRecord(long id, String padCode, String userId, int status, String fileName, String filePath, boolean isBatch, long uploadTime, String padName, byte[] iconByte, long totalSize, long createTimestamp, String uploadId)
    {
        this.id = id;
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.fileName = fileName;
        this.filePath = filePath;
        this.isBatch = isBatch;
        this.uploadTime = uploadTime;
        this.padName = padName;
        this.iconByte = iconByte;
        this.totalSize = totalSize;
        this.createTimestamp = createTimestamp;
        this.uploadId = uploadId;
    }

    public long getCreateTimestamp()
    {
        return createTimestamp;
    }

    public String getFileName()
    {
        return fileName;
    }

    public String getFilePath()
    {
        return filePath;
    }

    public byte[] getIconByte()
    {
        return iconByte;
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

    public long getTotalSize()
    {
        return totalSize;
    }

    public String getUploadId()
    {
        return uploadId;
    }

    public long getUploadTime()
    {
        return uploadTime;
    }

    public String getUserId()
    {
        return userId;
    }

    public boolean isBatch()
    {
        return isBatch;
    }

    public void setBatch(boolean batch)
    {
        isBatch = batch;
    }

    public void setCreateTimestamp(long createTimestamp)
    {
        this.createTimestamp = createTimestamp;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public void setIconByte(byte[] iconByte)
    {
        this.iconByte = iconByte;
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

    public void setTotalSize(long totalSize)
    {
        this.totalSize = totalSize;
    }

    public void setUploadId(String uploadId)
    {
        this.uploadId = uploadId;
    }

    public void setUploadTime(long uploadTime)
    {
        this.uploadTime = uploadTime;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public BatchUploadRecord() {
    }

    /**
     * Prints every field except iconByte.
     */
    @Override
    public String toString()
    {
        return "BatchUploadRecord{" +
                "id=" + id +
                ", padCode='" + padCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status=" + status +
                ", fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", isBatch=" + isBatch +
                ", uploadTime=" + uploadTime +
                ", padName='" + padName + '\'' +
                ", totalSize=" + totalSize +
                ", createTimestamp=" + createTimestamp +
                ", uploadId='" + uploadId + '\'' +
                '}';
    }
}
