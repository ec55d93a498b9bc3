/*
 * Holds one promotional activity record: its code, user, region, three image URLs with the
 * matching image bytes kept beside them, a redirect target, language, link type and a start and
 * valid timestamp. It is a mutable bean, either built empty and filled through setters or built in
 * one step through the fourteen-argument constructor. Getters return the stored fields unchanged.
 * It implements Serializable, so whole instances, image bytes included, can be written with Java
 * object serialization.
 */
package com.brivitor.databaseapi.ads.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class's shape, so adding, removing
 * or retyping a field makes previously serialized instances fail to deserialize.
 */
public class AdsEntity implements Serializable {
    /**
     * 活动编号
     */
    @NonNull
    private String activityCode;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 活动所属区域ID
     */
    private String idc;

    /**
     * 首页-图片URL
     */
    private String startPageImgUrl;
    /**
     * 首页-悬浮图片URL
     */
    private String popImgUrl;

    /**
     * 首页-边界图标URL
     */
    private String enterIconUrl;

    /**
     * 跳转地址
     */
    private String redirectUrl;

    /**
     * 首页-图片
     */
    private byte[] startPageImg;

    /**
     * 首页-悬浮图片
     */
    private byte[] popImg;

    /**
     * 首页-边界图标
     */
    private byte[] enterIconImg;

    /**
     * 开始时间戳
     */
    private long startTimestamp;

    /**
     * 有效时间戳
     */
    private long validTimestamp;

    /**
     * 语言
     */
    private String language;

    /**
     * 跳转限制
     */
    private String linkType;

    /**
     * Leaves every field at its Java default: activityCode and all other references are null and
     * both timestamps are 0, so getActivityCode returns null until setActivityCode runs.
     */
    public AdsEntity() {

    }

    @NonNull
    public String getActivityCode() {
        return activityCode;
    }

    /**
     * Returns the stored array itself, not a copy, so changes the caller makes show up inside this
     * object; the same holds for getPopImg, getStartPageImg and the three matching setters.
     */
    public byte[] getEnterIconImg() {
        return enterIconImg;
    }

    public String getEnterIconUrl() {
        return enterIconUrl;
    }

    public String getIdc() {
        return idc;
    }

    public String getLanguage() {
        return language;
    }

    public String getLinkType() {
        return linkType;
    }

    public byte[] getPopImg() {
        return popImg;
    }

    public String getPopImgUrl() {
        return popImgUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public byte[] getStartPageImg() {
        return startPageImg;
    }

    public String getStartPageImgUrl() {
        return startPageImgUrl;
    }

    /**
     * Both timestamps are stored as given; nothing here fixes their unit or checks that
     * validTimestamp is later than startTimestamp.
     */
    public long getStartTimestamp() {
        return startTimestamp;
    }

    public String getUserId() {
        return userId;
    }

    public long getValidTimestamp() {
        return validTimestamp;
    }

    public void setActivityCode(@NonNull String activityCode) {
        this.activityCode = activityCode;
    }

    public void setEnterIconImg(byte[] enterIconImg) {
        this.enterIconImg = enterIconImg;
    }

    public void setEnterIconUrl(String enterIconUrl) {
        this.enterIconUrl = enterIconUrl;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setPopImg(byte[] popImg) {
        this.popImg = popImg;
    }

    public void setPopImgUrl(String popImgUrl) {
        this.popImgUrl = popImgUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setStartPageImg(byte[] startPageImg) {
        this.startPageImg = startPageImg;
    }

    public void setStartPageImgUrl(String startPageImgUrl) {
        this.startPageImgUrl = startPageImgUrl;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setValidTimestamp(long validTimestamp) {
        this.validTimestamp = validTimestamp;
    }

    /**
     * Leaves out the three byte arrays, so the string shows image URLs but never image bytes.
     */
    @Override
    public String toString() {
        return "AdsEntity{" +
                "activityCode='" + activityCode + '\'' +
                ", userId='" + userId + '\'' +
                ", idc='" + idc + '\'' +
                ", startPageImgUrl='" + startPageImgUrl + '\'' +
                ", popImgUrl='" + popImgUrl + '\'' +
                ", enterIconUrl='" + enterIconUrl + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                ", startTimestamp=" + startTimestamp +
                ", validTimestamp=" + validTimestamp +
                ", language='" + language + '\'' +
                ", linkType='" + linkType + '\'' +
                '}';
    }

    /**
     * Assigns all fourteen arguments in order without copying or checking; the three arrays stay
     * shared with the caller.
     */
    public AdsEntity(@NonNull String activityCode,
                     String userId,
                     String idc,
                     String startPageImgUrl,
                     String popImgUrl,
                     String enterIconUrl,
                     String redirectUrl,
                     byte[] startPageImg,
                     byte[] popImg,
                     byte[] enterIconImg,
                     long startTimestamp,
                     long validTimestamp,
                     String language,
                     String linkType) {
        this.activityCode = activityCode;
        this.userId = userId;
        this.idc = idc;
        this.startPageImgUrl = startPageImgUrl;
        this.popImgUrl = popImgUrl;
        this.enterIconUrl = enterIconUrl;
        this.redirectUrl = redirectUrl;
        this.startPageImg = startPageImg;
        this.popImg = popImg;
        this.enterIconImg = enterIconImg;
        this.startTimestamp = startTimestamp;
        this.validTimestamp = validTimestamp;
        this.language = language;
        this.linkType = linkType;
    }
}
