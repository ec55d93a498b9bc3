/*
 * One signed-in account as a row of the users table (userid is its key): the columns, in the order
 * the DAO binds and reads them, are userid, username, sessionId, nickname, picurl, email, tmp, idc, channelcode, pw, key, logintype, timtamp.
 */
package com.brivitor.databaseapi.user.entity;

import java.io.Serializable;

public class Users implements Serializable {

    private String userId;
    private String userName;
    private String sessionId;
    private String nickName;
    private String logoPic;
    private String email;
    private String tmp;
    private String idc;
    private String channelCode;
    private String pw;
    private String key;
    private String loginType;
    private long updateTimtamp;

    public Users() {
    }

    public Users(String userId, String userName, String sessionId, String nickName, String logoPic, String email, String tmp, String idc, String channelCode, String pw, String key, String loginType, long updateTimtamp) {
        this.userId = userId;
        this.userName = userName;
        this.sessionId = sessionId;
        this.nickName = nickName;
        this.logoPic = logoPic;
        this.email = email;
        this.tmp = tmp;
        this.idc = idc;
        this.channelCode = channelCode;
        this.pw = pw;
        this.key = key;
        this.loginType = loginType;
        this.updateTimtamp = updateTimtamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLogoPic() {
        return logoPic;
    }

    public void setLogoPic(String logoPic) {
        this.logoPic = logoPic;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getIdc() {
        return idc;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getPw() {
        return pw;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public long getUpdateTimtamp() {
        return updateTimtamp;
    }

    public void setUpdateTimtamp(long updateTimtamp) {
        this.updateTimtamp = updateTimtamp;
    }
}
