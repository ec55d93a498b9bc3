/*
 * Flat holder of public fields for an upload queue entry, with no methods or constructors, so
 * every field is read and written directly and starts at its default value of null, 0 or false.
 * uploadStatus is a String here, unlike the int used in the other upload entities.
 */
package com.brivitor.databaseapi.upload.entity;

public class UploadQueueEntity {
    public String uploadStatus;
    public String path;
    public String padName;
    public String padCode;
    public String userPadId;
    public String fileName;
    public byte[] iconByte;
    public int progress;
    public long finish;
    public String uploadId;
    public long totalSize;
    public long start;
    public int uploadSPCD;
    public String uploadStatusStr;
    public int upLoadFileState;
    public String outId;
    public String uploadServer;
    public long id;
    public int idcId;
    public String value;
    public String createTimeStr;
    public boolean isCheck;
    public long uploadStartTime;
    public boolean isShowCheckBox;
    public boolean isUploading;

}
