/*
 * Carries limits for a media upload: allowed formats, a size limit held as text, duration,
 * compression, resolution, and how many items and how many bytes may be picked. The class only
 * stores these values; nothing here checks one against another or enforces them, so whatever reads
 * the object applies them. Numeric fields stay 0 and object fields null until set.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.ArrayList;

public class H5UploadConfig extends BaseBean {

    /**
     * The getter returns this same list object, so changes made through it by a caller show up
     * here too.
     */
    private ArrayList<String> format;
    /**
     * Kept as a String, unlike maxSelectSize, which is a long; no conversion between the two
     * happens in this class.
     */
    private String maxSize;
    private int maxDuration;
    private int compressionRatio;
    private int resolutionRation;
    private int maxSelectNum;
    /**
     * A long, so byte counts beyond the int range fit here.
     */
    private long maxSelectSize;

    public int getCompressionRatio() {
        return compressionRatio;
    }

    public ArrayList<String> getFormat() {
        return format;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public long getMaxSelectSize() {
        return maxSelectSize;
    }

    public String getMaxSize() {
        return maxSize;
    }

    public int getResolutionRation() {
        return resolutionRation;
    }

    public void setCompressionRatio(int compressionRatio) {
        this.compressionRatio = compressionRatio;
    }

    public void setFormat(ArrayList<String> format) {
        this.format = format;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setMaxSelectSize(long maxSelectSize) {
        this.maxSelectSize = maxSelectSize;
    }

    public void setMaxSize(String maxSize) {
        this.maxSize = maxSize;
    }

    public void setResolutionRation(int resolutionRation) {
        this.resolutionRation = resolutionRation;
    }

    @Override
    public String toString() {
        // Prints format through the list's own toString, giving something like [a, b].
        return "H5UploadConfig{" +
                "format=" + format +
                ", maxSize='" + maxSize + '\'' +
                ", maxDuration=" + maxDuration +
                ", compressionRatio=" + compressionRatio +
                ", resolutionRation=" + resolutionRation +
                ", maxSelectNum=" + maxSelectNum +
                ", maxSelectSize=" + maxSelectSize +
                '}';
    }
}
