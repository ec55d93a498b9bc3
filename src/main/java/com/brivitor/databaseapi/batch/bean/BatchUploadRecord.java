/*
 * Room entity for the batchuploadrecord table, recording one file upload: the pad and user it
 * belongs to, the file's name, path and size, whether it was part of a batch, its status and
 * timestamps, the pad's icon bytes and an upload id. Rows are keyed by an id SQLite generates, and
 * BatchOperatorDao fetches and deletes single records by that id.
 */
package com.brivitor.databaseapi.batch.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "batchuploadrecord")
public class BatchUploadRecord {

    /**
     * Room's constructor takes id as well, so a row read back keeps its key. A new record built
     * with id 0 gets the next generated id on insert.
     */
    @NonNull
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;
    /**
     * 实例号
     */
    @ColumnInfo(name = "padcode")
    private String padCode;
    /**
     * 用户id
     */
    @ColumnInfo(name = "userid")
    private String userId;
    /**
     * 上传状态
     */
    @ColumnInfo(name = "status")
    public int status;
    /**
     * 文件名
     */
    @ColumnInfo(name = "filename")
    public String fileName;
    /**
     * 文件地址
     */
    @ColumnInfo(name = "filepath")
    public String filePath;
    /**
     * 1：批量上传 0：单挑上传
     */
    @ColumnInfo(name = "isbatch")
    public boolean isBatch;

    /**
     * 上传时间
     */
    @ColumnInfo(name = "uploadtime")
    public long uploadTime;
    /**
     * 实例名
     */
    @ColumnInfo(name = "padname")
    private String padName;
    /**
     * 实例图标
     */
    @ColumnInfo(name = "iconbyte")
    private byte[] iconByte;
    /**
     * 文件大小
     */
    @ColumnInfo(name = "totalsize")
    private long totalSize;
    /**
     * 创建时间戳
     */
    @ColumnInfo(name = "createtimestamp")
    private long createTimestamp;


    /**
     * 上传id
     */
    @ColumnInfo(name = "uploadid")
    private String uploadId;

    public BatchUploadRecord(long id, String padCode, String userId, int status, String fileName, String filePath, boolean isBatch, long uploadTime, String padName, byte[] iconByte, long totalSize, long createTimestamp, String uploadId) {
        this.id = id;
        this.padCode = padCode;
        this.userId = userId;
        this.status = status;
        this.fileName = fileName;
        this.filePath = filePath;
        // Room stores the boolean in an INTEGER column, 1 for true and 0 for false, which is the
        // 1/0 pairing the field's comment describes.
        this.isBatch = isBatch;
        this.uploadTime = uploadTime;
        this.padName = padName;
        // The array is kept by reference, not copied, and Room writes it to a BLOB column.
        this.iconByte = iconByte;
        this.totalSize = totalSize;
        this.createTimestamp = createTimestamp;
        this.uploadId = uploadId;
    }

    @Ignore
    public BatchUploadRecord() {
    }

    @NonNull
    public long getId() {
        return id;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getUserId() {
        return userId;
    }

    public int getStatus() {
        return status;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setId(@NonNull long id) {
        this.id = id;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Named setBatch and isBatch rather than after the field in full. The field is also public, so
     * both paths write the same value.
     */
    public void setBatch(boolean batch) {
        isBatch = batch;
    }

    public boolean isBatch() {
        return isBatch;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getPadName() {
        return padName;
    }

    /**
     * Returns the stored array itself, so changing its bytes changes this record's icon before it
     * is saved.
     */
    public byte[] getIconByte() {
        return iconByte;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setIconByte(byte[] iconByte) {
        this.iconByte = iconByte;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    @Override
    @Ignore
    public String toString() {
        // Leaves out iconByte, so the icon's bytes never appear in the string.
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
