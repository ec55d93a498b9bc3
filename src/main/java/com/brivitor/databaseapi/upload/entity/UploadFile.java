/*
 * Models a file to be uploaded to a pad together with its selection flags. The upload data covers
 * the owner, the file name, icon bytes, the local path, the target pad, a start/finish pair, the
 * total size, a status code and label, the creation time and the task id. The flags cover check,
 * checkbox visibility, uploading and delete. The twenty-argument constructor fills everything
 * except id, a boxed Long that stays null until setId is called.
 */
package com.brivitor.databaseapi.upload.entity;

import androidx.annotation.NonNull;

import java.util.Arrays;

public class UploadFile {
    private String userId; //用户id
    private String fileName; //文件名
    private byte[] iconByte;
    /**
     * An int kept separately from start, finish and totalSize; nothing here derives it from them,
     * so it only changes when setProgress is called.
     */
    private int progress; //进度
    private String path; //文件路径
    private String padCode;
    private long start; //起始
    private long finish; //结尾
    private long totalSize; //文件大小
    /**
     * uploadStatus and uploadStatusStr are set independently, so changing one leaves the other as
     * it was.
     */
    private int uploadStatus; //上传状态
    private String uploadStatusStr;
    private long createTimestamp; //创建日期
    /**
     * The boolean accessors follow bean naming: isCheck/setCheck, isShowCheckBox/setShowCheckBox,
     * isUploading/setUploading and isDelete/setDelete. Anything that maps properties by accessor
     * name sees the properties check, showCheckBox, uploading and delete.
     */
    private boolean isCheck; //单选是否选中
    private boolean isShowCheckBox;
    private boolean isUploading; //是否正在上传文件
    private String uploadId; //上传任务id
    private String padName; //云机名称
    private boolean delete; //是否删除
    private String padGrade;   //云机规格
    private String address;

    /**
     * Boxed, so getId returns null on an instance from either constructor until setId runs, and
     * unboxing that null into a long throws NullPointerException.
     */
    @NonNull
    private Long id;


    public String getAddress()
    {
        return address;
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

    public byte[] getIconByte()
    {
        return iconByte;
    }

    @NonNull
    public Long getId()
    {
        return id;
    }

    public String getPadCode()
    {
        return padCode;
    }

    public String getPadGrade()
    {
        return padGrade;
    }

    public String getPadName()
    {
        return padName;
    }

    public String getPath()
    {
        return path;
    }

    public int getProgress()
    {
        return progress;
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

    public int getUploadStatus()
    {
        return uploadStatus;
    }

    public String getUploadStatusStr()
    {
        return uploadStatusStr;
    }

    public String getUserId()
    {
        return userId;
    }

    public boolean isCheck()
    {
        return isCheck;
    }

    public boolean isDelete()
    {
        return delete;
    }

    public boolean isShowCheckBox()
    {
        return isShowCheckBox;
    }

    public boolean isUploading()
    {
        return isUploading;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }


    public void setCheck(boolean check)
    {
        isCheck = check;
    }

    public void setCreateTimestamp(long createTimestamp)
    {
        this.createTimestamp = createTimestamp;
    }

    public void setDelete(boolean delete)
    {
        this.delete = delete;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setFinish(long finish)
    {
        this.finish = finish;
    }

    public void setIconByte(byte[] iconByte)
    {
        this.iconByte = iconByte;
    }

    public void setId(@NonNull Long id)
    {
        this.id = id;
    }


    public void setPadCode(String padCode)
    {
        this.padCode = padCode;
    }

    public void setPadGrade(String padGrade)
    {
        this.padGrade = padGrade;
    }

    public void setPadName(String padName)
    {
        this.padName = padName;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public void setProgress(int progress)
    {
        this.progress = progress;
    }

    public void setShowCheckBox(boolean showCheckBox)
    {
        isShowCheckBox = showCheckBox;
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

    public void setUploadStatus(int uploadStatus)
    {
        this.uploadStatus = uploadStatus;
    }

    public void setUploadStatusStr(String uploadStatusStr)
    {
        this.uploadStatusStr = uploadStatusStr;
    }

    public void setUploading(boolean uploading)
    {
        isUploading = uploading;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public UploadFile() {
    }

    /**
     * Includes iconByte through Arrays.toString, so every byte is printed as a signed decimal and
     * the string grows with the icon size; for example, a two-byte icon {1, -1} prints as [1, -1].
     */
    @Override
    public String toString()
    {
        return "UploadFile{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", fileName='" + fileName + '\'' +
                ", iconByte=" + Arrays.toString(iconByte) +
                ", progress=" + progress +
                ", path='" + path + '\'' +
                ", padCode='" + padCode + '\'' +
                ", start=" + start +
                ", finish=" + finish +
                ", totalSize=" + totalSize +
                ", uploadStatus=" + uploadStatus +
                ", uploadStatusStr='" + uploadStatusStr + '\'' +
                ", createTimestamp=" + createTimestamp +
                ", isCheck=" + isCheck +
                ", isShowCheckBox=" + isShowCheckBox +
                ", isUploading=" + isUploading  +
                ", uploadId='" + uploadId + '\'' +
                ", padName='" + padName + '\'' +
                ", delete=" + delete +
                ", padGrade='" + padGrade + '\'' +
                ", address='" + address + '\'' +
                '}';
    }

    /**
     * Takes twenty parameters in field order with id left out. Adjacent longs (start, finish,
     * totalSize) and adjacent booleans (isCheck, isShowCheckBox, isUploading) accept swapped
     * values without a compile error.
     */
    public UploadFile(String userId, String fileName, byte[] iconByte, int progress, String path, String padCode, long start, long finish, long totalSize, int uploadStatus, String uploadStatusStr, long createTimestamp, boolean isCheck, boolean isShowCheckBox, boolean isUploading, String uploadId, String padName, boolean delete, String padGrade, String address)
    {
        this.userId = userId;
        this.fileName = fileName;
        this.iconByte = iconByte;
        this.progress = progress;
        this.path = path;
        this.padCode = padCode;
        this.start = start;
        this.finish = finish;
        this.totalSize = totalSize;
        this.uploadStatus = uploadStatus;
        this.uploadStatusStr = uploadStatusStr;
        this.createTimestamp = createTimestamp;
        this.isCheck = isCheck;
        this.isShowCheckBox = isShowCheckBox;
        this.isUploading = isUploading;
        this.uploadId = uploadId;
        this.padName = padName;
        this.delete = delete;
        this.padGrade = padGrade;
        this.address = address;
    }
}
