/*
 * Mutable row model for one history entry. Its identifier, creation time, name, size and status
 * all arrive as text, and two flags record whether the row is selected and whether its selection
 * box is shown. It is filled either through the no-arg constructor plus setters or through the
 * all-fields constructor, and nothing is validated.
 */
package com.brivitor.global.bean;

public class UpHistoryBean {
    private String uploadId;
    private String createTimeStr;
    private String fileName;
    /**
     * A String, not a number, so any size arithmetic or formatting is left to callers.
     */
    private String fileSize;
    private String uploadStatus;
    private String uploadStatusStr;
    /**
     * The boolean accessors follow JavaBeans naming, which gives property names check and
     * showCheckBox rather than isCheck and isShowCheckBox.
     */
    private boolean isCheck;
    private boolean isShowCheckBox;//是否显示多选框

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getUploadId() {
        return uploadId;
    }

    public String getUploadStatus() {
        return uploadStatus;
    }

    public String getUploadStatusStr() {
        return uploadStatusStr;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setUploadStatus(String uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public void setUploadStatusStr(String uploadStatusStr) {
        this.uploadStatusStr = uploadStatusStr;
    }

    public UpHistoryBean() {
    }

    /**
     * Arguments follow field order. Swapping the two booleans or adjacent Strings still compiles
     * but stores the values in the wrong fields.
     */
    public UpHistoryBean(String uploadId, String createTimeStr, String fileName, String fileSize, String uploadStatus, String uploadStatusStr, boolean isCheck, boolean isShowCheckBox) {
        this.uploadId = uploadId;
        this.createTimeStr = createTimeStr;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.uploadStatus = uploadStatus;
        this.uploadStatusStr = uploadStatusStr;
        this.isCheck = isCheck;
        this.isShowCheckBox = isShowCheckBox;
    }
}
