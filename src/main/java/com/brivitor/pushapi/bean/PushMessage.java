/*
 * One push message as the app handles it, whichever channel (FCM, EngageLab) brought it: its ids,
 * where it leads (url, androidUrl, action) and whether it came while the app was in front.
 */
package com.brivitor.pushapi.bean;

import java.io.Serializable;

public class PushMessage implements Serializable {

    private String id;
    private String messageId;
    private String messageType;
    private String userId;
    private String campaign;
    private String url;
    private String androidUrl;
    private String action;
    private String actionType;
    private String busMsgId;
    private String pk;
    private long sentTime;
    private long ttl;
    private String title;
    private String content;
    private String platfrom;
    private String from;
    private boolean frontNotify;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCampaign() {
        return campaign;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getBusMsgId() {
        return busMsgId;
    }

    public void setBusMsgId(String busMsgId) {
        this.busMsgId = busMsgId;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlatfrom() {
        return platfrom;
    }

    public void setPlatfrom(String platfrom) {
        this.platfrom = platfrom;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isFrontNotify() {
        return frontNotify;
    }

    public void setFrontNotify(boolean frontNotify) {
        this.frontNotify = frontNotify;
    }
}
