/*
 * A mutable holder for one video stream's settings: a video id, content code, protocol,
 * push-stream domain, media server port, stream path context and a pad video id. Callers either
 * fill it field by field through the setters after the empty constructor, or pass all seven values
 * at once to the full constructor. No method derives or checks anything.
 */
package com.brivitor.databaseapi.pad.entity;

import androidx.annotation.NonNull;

public class PadVideoEntity {
    /**
     * The NonNull mark is only a lint hint, and the empty constructor leaves videoId null until
     * setVideoId is called.
     */
    @NonNull
    private String videoId;
    /**
     * 视频内容代码
     */
    private String videoCode;
    /**
     * 视频协议
     */
    private String videoProtocol;
    /**
     * 推流域名
     */
    private String videoDomain;
    /**
     * 媒体服务器端口
     */
    private String videoPort;
    /**
     * 推流地址context
     */
    private String videoContext;

    /**
     * The name is spelled padVideId here and in its accessors and toString, so any code that
     * matches on names must use this exact spelling.
     */
    private String padVideId;

    public PadVideoEntity() {
    }

    public String getPadVideId() {
        return padVideId;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public String getVideoContext() {
        return videoContext;
    }

    public String getVideoDomain() {
        return videoDomain;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoPort() {
        return videoPort;
    }

    public String getVideoProtocol() {
        return videoProtocol;
    }

    public void setPadVideId(String padVideId) {
        this.padVideId = padVideId;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public void setVideoContext(String videoContext) {
        this.videoContext = videoContext;
    }

    public void setVideoDomain(String videoDomain) {
        this.videoDomain = videoDomain;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoPort(String videoPort) {
        this.videoPort = videoPort;
    }

    public void setVideoProtocol(String videoProtocol) {
        this.videoProtocol = videoProtocol;
    }

    @Override
    public String toString() {
        return "PadVideoEntity{" +
                "videoId='" + videoId + '\'' +
                ", videoCode='" + videoCode + '\'' +
                ", videoProtocol='" + videoProtocol + '\'' +
                ", videoDomain='" + videoDomain + '\'' +
                ", videoPort='" + videoPort + '\'' +
                ", videoContext='" + videoContext + '\'' +
                ", padVideId='" + padVideId + '\'' +
                '}';
    }

    /**
     * All seven parameters are Strings, so passing two of them in the wrong order still compiles.
     * The order is videoId, videoCode, videoProtocol, videoDomain, videoPort, videoContext,
     * padVideId.
     */
    public PadVideoEntity(String videoId, String videoCode, String videoProtocol, String videoDomain, String videoPort, String videoContext, String padVideId) {
        this.videoId = videoId;
        this.videoCode = videoCode;
        this.videoProtocol = videoProtocol;
        this.videoDomain = videoDomain;
        this.videoPort = videoPort;
        this.videoContext = videoContext;
        this.padVideId = padVideId;
    }
}
