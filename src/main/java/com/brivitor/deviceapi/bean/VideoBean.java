/*
 * A serializable holder of a video code and a list of VideoInfoBean entries; the constructor
 * starts the list empty, so getVideolist returns a non-null list unless setVideolist has been
 * given null.
 */
package com.brivitor.deviceapi.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoBean implements Serializable {
    String videoCode;
    /**
     * The constructor runs after field initializers, so this null is always replaced by a new
     * empty ArrayList.
     */
    List<VideoInfoBean> videolist = null;

    public VideoBean() {
        videolist = new ArrayList<>();
    }

    public String getVideoCode() {
        return videoCode;
    }

    public List<VideoInfoBean> getVideolist() {
        return videolist;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public void setVideolist(List<VideoInfoBean> videolist) {
        this.videolist = videolist;
    }


    @Override
    public String toString() {
        return "VideoBean{" +
                "videoCode='" + videoCode + '\'' +
                ", videolist=" + videolist +
                '}';
    }
}
