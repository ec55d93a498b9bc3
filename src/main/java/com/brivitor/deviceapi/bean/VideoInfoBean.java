/*
 * A serializable record of one video endpoint: domain, port, protocol and a context string, each
 * stored and returned unchanged.
 */
package com.brivitor.deviceapi.bean;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {
    String videoDomain;
    /**
     * A primitive int, so an unset port reads as 0 and cannot be told apart from an explicit 0.
     */
    int videoPort;
    String videoProtocol;
    String videoContext;

    public String getVideoContext() {
        return videoContext;
    }

    public String getVideoDomain() {
        return videoDomain;
    }

    public int getVideoPort() {
        return videoPort;
    }

    public String getVideoProtocol() {
        return videoProtocol;
    }

    public void setVideoContext(String videoContext) {
        this.videoContext = videoContext;
    }

    public void setVideoDomain(String videoDomain) {
        this.videoDomain = videoDomain;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public void setVideoProtocol(String videoProtocol) {
        this.videoProtocol = videoProtocol;
    }
}
