/*
 * Holds an upload entry's file and progress data together with extra state: a checkbox-visibility
 * flag, a checked flag, a Drawable icon, an upload start time and a speed. The ten-argument
 * constructor fills only the file and progress fields. id, isCheckStatus, check, icon,
 * uploadStartTime and speed stay at their defaults until their setters run. progress is a long
 * here, unlike the int in UploadFile.
 */
package com.brivitor.databaseapi.upload.entity;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class UploadFileEntity
{
    private String fileName;
    /**
     * iconByte and icon are stored separately and neither is derived from the other here, so
     * setting one leaves the other unchanged.
     */
    private byte[] iconByte;
    private long progress; //进度
    private String path; //路径
    private long start; //起始
    private long finish; //结尾
    private long totalSize; //文件大小
    private int uploadStatus; //上传状态
    private long createTimestamp; //创建日期
    private String uploadId; //上传任务id

    @NonNull
    private long id;

    /**
     * This field uses isCheckStatus/setCheckStatus while check uses isCheck/setCheck, so the two
     * booleans must not be mixed up when binding by property name.
     */
    private boolean isCheckStatus; //是否显示checkbox

    private boolean check; //是否选中

    /**
     * An Android Drawable held by a strong reference, so it stays reachable for as long as this
     * entity does.
     */
    private Drawable icon; //图标

    /**
     * Stored as given; this class does not compute speed from it or from progress, so both hold
     * whatever their setters last received.
     */
    private long uploadStartTime; //开始上传的时间

    private long speed; //上传速度

    public UploadFileEntity() {
    }

    public long getCreateTimestamp()
    {
        return createTimestamp;
    }

    public String getFileName()
    {
        return fileName;
    }

    public long getFinish()
    {
        return finish;
    }

    public Drawable getIcon()
    {
        return icon;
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

    public String getPath()
    {
        return path;
    }

    public long getProgress()
    {
        return progress;
    }

    public long getSpeed()
    {
        return speed;
    }

    public long getStart()
    {
        return start;
    }

    public long getTotalSize()
    {
        return totalSize;
    }

    public String getUploadId()
    {
        return uploadId;
    }

    public long getUploadStartTime()
    {
        return uploadStartTime;
    }

    public int getUploadStatus()
    {
        return uploadStatus;
    }

    public boolean isCheck()
    {
        return check;
    }

    public boolean isCheckStatus()
    {
        return isCheckStatus;
    }

    public void setCheck(boolean check)
    {
        this.check = check;
    }

    public void setCheckStatus(boolean checkStatus)
    {
        isCheckStatus = checkStatus;
    }

    public void setCreateTimestamp(long createTimestamp)
    {
        this.createTimestamp = createTimestamp;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setFinish(long finish)
    {
        this.finish = finish;
    }

    public void setIcon(Drawable icon)
    {
        this.icon = icon;
    }

    public void setIconByte(byte[] iconByte)
    {
        this.iconByte = iconByte;
    }

    public void setId(@NonNull long id)
    {
        this.id = id;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public void setProgress(long progress)
    {
        this.progress = progress;
    }

    public void setSpeed(long speed)
    {
        this.speed = speed;
    }

    public void setStart(long start)
    {
        this.start = start;
    }

    public void setTotalSize(long totalSize)
    {
        this.totalSize = totalSize;
    }

    public void setUploadId(String uploadId)
    {
        this.uploadId = uploadId;
    }

    public void setUploadStartTime(long uploadStartTime)
    {
        this.uploadStartTime = uploadStartTime;
    }

    public void setUploadStatus(int uploadStatus)
    {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Prints id, the file and progress fields, status, creation time and uploadId, but none of the
     * checkbox, icon or timing fields; uploadId appears without quotes.
     */
    @Override
    public String toString()
    {
        return "UploadEntity{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", progress=" + progress +
                ", path='" + path + '\'' +
                ", start=" + start +
                ", finish=" + finish +
                ", totalSize=" + totalSize +
                ", uploadStatus=" + uploadStatus +
                ", createTimestamp=" + createTimestamp +
                ", uploadId=" + uploadId +
                '}';
    }

    /**
     * Sets the ten file and progress fields in declaration order; start, finish and totalSize are
     * adjacent longs, so swapped arguments still compile.
     */
    public UploadFileEntity(String fileName, byte[] iconByte, long progress, String path, long start, long finish, long totalSize, int uploadStatus, long createTimestamp, String uploadId)
    {
        this.fileName = fileName;
        this.iconByte = iconByte;
        this.progress = progress;
        this.path = path;
        this.start = start;
        this.finish = finish;
        this.totalSize = totalSize;
        this.uploadStatus = uploadStatus;
        this.createTimestamp = createTimestamp;
        this.uploadId = uploadId;
    }
}
