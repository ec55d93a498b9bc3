/*
 * Holds the details of one file: its Uri, name, path, size, thumbnail bitmap and creation time. It
 * can be filled through setters after the empty constructor, or all at once through one of the two
 * full constructors. No value is checked, so any field may be null or zero.
 */
package com.brivitor.filestorage.bean;

import android.graphics.Bitmap;
import android.net.Uri;

import com.android.baselibrary.bean.BaseBean;

public class FileBean extends BaseBean {
    private Uri uri;
    private String fileName;
    private String path;

    private long fileSize;
    /**
     * Held by reference, so keeping many FileBeans alive also keeps their thumbnails in memory.
     */
    private Bitmap thumBitmap;
    private long createTime;

    public FileBean() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFileName() {
        return fileName;
    }


    public long getFileSize() {
        return fileSize;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getThumBitmap() {
        return thumBitmap;
    }


    public Uri getUri() {
        return uri;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumBitmap(Bitmap thumBitmap) {
        this.thumBitmap = thumBitmap;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Leaves out uri and thumBitmap, so two beans that differ only in those fields print the same
     * text.
     */
    @Override
    public String toString() {
        return "FileBean{" +
                "fileName='" + fileName + '\'' +
                ", path='" + path + '\'' +
                ", fileSize=" + fileSize +
                ", createTime=" + createTime +
                '}';
    }

    /**
     * Leaves uri null; the six-argument constructor below is the one that also takes a Uri.
     */
    public FileBean(String fileName, String path, long fileSize, Bitmap thumBitmap, long createTime) {
        this.fileName = fileName;
        this.path = path;
        this.fileSize = fileSize;
        this.thumBitmap = thumBitmap;
        this.createTime = createTime;
    }

    public FileBean(Uri uri, String fileName, String path, long fileSize, Bitmap thumBitmap, long createTime) {
        this.uri = uri;
        this.fileName = fileName;
        this.path = path;
        this.fileSize = fileSize;
        this.thumBitmap = thumBitmap;
        this.createTime = createTime;
    }
}
