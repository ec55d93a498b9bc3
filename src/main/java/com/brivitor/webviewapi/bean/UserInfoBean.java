/*
 * Carries user details (user id, uuid, server node, session id, avatar, nickname and an
 * agreeTiktok flag) as plain strings. Every field starts null and is filled only through its
 * setter. Nothing here parses, validates or links the values; the agreeTiktok flag stays text, so
 * callers decide what counts as agreement.
 */
package com.brivitor.webviewapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class UserInfoBean extends BaseBean {

    private String userId;
    private String uuid;
    private String serverNode;
    private String sessionId;
    private String avatar;
    private String nickName;
    /**
     * Stored as a String rather than a boolean, so any comparison such as against "1" or "true"
     * happens in calling code.
     */
    private String agreeTiktok;

    public String getAgreeTiktok() {
        return agreeTiktok;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getServerNode() {
        return serverNode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAgreeTiktok(String agreeTiktok) {
        this.agreeTiktok = agreeTiktok;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setServerNode(String serverNode) {
        this.serverNode = serverNode;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Labels nickName as "nickname" with a lower-case n, so the text key differs from the
        // field name.
        return "UserInfoBean{" +
                "userId='" + userId + '\'' +
                ", uuid='" + uuid + '\'' +
                ", serverNode='" + serverNode + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickName + '\'' +
                ", agreeTiktok='" + agreeTiktok + '\'' +
                '}';
    }
}
