/*
 * Mutable model of one file upload. It pairs the file's name, path, size and progress figures with
 * several identifier and status fields, plus flags for selection, selection-box display and active
 * uploading. It is filled either through the long constructor or through the no-arg constructor
 * and setters, and each accessor reads or writes its field without checks or conversions. toString
 * renders most fields as one line for logging.
 */
package com.brivitor.global.bean;

import java.util.Arrays;

public class UploadBean {
    /**
     * Boxed Long, so it can be null until assigned; unboxing it into a long without a check throws
     * NullPointerException.
     */
    private Long id;
    private String fileName;
    /**
     * The full constructor stores the caller's array reference as is, so later changes to that
     * array show through getIconByte().
     */
    private byte[] iconByte;
    /**
     * Plain int with no range check; nothing in this class ties it to start, finish or totalSize.
     */
    private int progress;
    private String path;
    private String padCode;
    /**
     * start, finish and totalSize are independent longs, and this class never derives one from
     * another, so callers must keep them consistent.
     */
    private long start;
    private long finish;
    private long totalSize;
    private String uploadStatus;
    private String uploadStatusStr;
    private String createTimeStr;
    /**
     * The boolean accessors are named getIsCheck, getIsShowCheckBox and getIsUploading, so under
     * JavaBeans naming the properties are isCheck, isShowCheckBox and isUploading, unlike
     * UpHistoryBean's check and showCheckBox.
     */
    private boolean isCheck;
    private boolean isShowCheckBox;
    private boolean isUploading;//是否是上传状态
    private String uploadId;
    /**
     * Defaults to 0; this class puts no range or meaning on it.
     */
    private int uploadSPCD;
    private String value;
    private String padName;//畅连名
    private String outId;//签名id
    private String uploadServer;
    private int idcId;//idc机房
    private String userPadId;//用户畅连id
    /**
     * Kept apart from the String fields uploadStatus and uploadStatusStr; setting one never
     * updates the others.
     */
    private int upLoadFileState;//上传状态

    /**
     * Defaults to 0 and only setUploadStartTime sets it, because the full constructor takes no
     * value for it.
     */
    private long uploadStartTime;//头部用来设置全局上传数据的时间

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFinish() {
        return finish;
    }

    public byte[] getIconByte() {
        return iconByte;
    }

    public Long getId() {
        return id;
    }

    public int getIdcId() {
        return idcId;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public boolean getIsShowCheckBox() {
        return isShowCheckBox;
    }

    public boolean getIsUploading() {
        return isUploading;
    }

    public String getOutId() {
        return outId;
    }

    public String getPadCode() {
        return padCode;
    }

    public String getPadName() {
        return padName;
    }

    public String getPath() {
        return path;
    }

    public int getProgress() {
        return progress;
    }

    public long getStart() {
        return start;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getUpLoadFileState() {
        return upLoadFileState;
    }

    public String getUploadId() {
        return uploadId;
    }

    public int getUploadSPCD() {
        return uploadSPCD;
    }

    public String getUploadServer() {
        return uploadServer;
    }

    public long getUploadStartTime() {
        return uploadStartTime;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public String getUploadStatusStr() {
        return uploadStatusStr;
    }

    public String getUserPadId() {
        return userPadId;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Arrays.toString prints every icon byte, or null when no array is held, so the output
        // grows with the icon size.
        return "UploadBean{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", iconByte=" + Arrays.toString(iconByte) +
                ", progress=" + progress +
                ", path='" + path + '\'' +
                ", padCode='" + padCode + '\'' +
                ", start=" + start +
                ", finish=" + finish +
                ", totalSize=" + totalSize +
                ", uploadStatus='" + uploadStatus + '\'' +
                ", uploadStatusStr='" + uploadStatusStr + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", isCheck=" + isCheck +
                ", isShowCheckBox=" + isShowCheckBox +
                ", isUploading=" + isUploading +
                ", uploadId='" + uploadId + '\'' +
                ", uploadSPCD=" + uploadSPCD +
                ", value='" + value + '\'' +
                ", padName='" + padName + '\'' +
                ", outId='" + outId + '\'' +
                ", uploadServer='" + uploadServer + '\'' +
                ", idcId='" + idcId + '\'' +
                '}';
    }


    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    // The icon bytes are not stored by this setter.
    public void setIconByte(byte[] iconByte) {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdcId(int idcId) {
        this.idcId = idcId;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setIsShowCheckBox(boolean isShowCheckBox) {
        this.isShowCheckBox = isShowCheckBox;
    }

    public void setIsUploading(boolean isUploading) {
        this.isUploading = isUploading;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUpLoadFileState(int upLoadFileState) {
        this.upLoadFileState = upLoadFileState;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setUploadSPCD(int uploadSPCD) {
        this.uploadSPCD = uploadSPCD;
    }

    public void setUploadServer(String uploadServer) {
        this.uploadServer = uploadServer;
    }

    public void setUploadStartTime(long uploadStartTime) {
        this.uploadStartTime = uploadStartTime;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUploadStatusStr(String uploadStatusStr) {
        this.uploadStatusStr = uploadStatusStr;
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public void setValue(String value) {
        this.value = value;
    }


    /**
     * Takes the fields in declaration order, leaving out uploadStartTime. Many adjacent parameters
     * share a type, so a swapped argument compiles and silently lands in the wrong field.
     */
    public UploadBean(Long id, String fileName, byte[] iconByte, int progress, String path, String padCode, long start, long finish, long totalSize, String uploadStatus, String uploadStatusStr, String createTimeStr, boolean isCheck, boolean isShowCheckBox, boolean isUploading, String uploadId, int uploadSPCD, String value, String padName, String outId, String uploadServer, int idcId, String userPadId, int upLoadFileState) {
        this.id = id;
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
        this.createTimeStr = createTimeStr;
        this.isCheck = isCheck;
        this.isShowCheckBox = isShowCheckBox;
        this.isUploading = isUploading;
        this.uploadId = uploadId;
        this.uploadSPCD = uploadSPCD;
        this.value = value;
        this.padName = padName;
        this.outId = outId;
        this.uploadServer = uploadServer;
        this.idcId = idcId;
        this.userPadId = userPadId;
        this.upLoadFileState = upLoadFileState;
    }

    /**
     * Leaves references null, numbers 0 and flags false, so the setters must fill each field that
     * callers rely on.
     */
    public UploadBean() {
    }
}
