/*
 * The outcome of a Google, Facebook or LINE sign-in: code 0 with the token and account data, or
 * another code (20001-20004) with a message.
 */
package com.brivitor.user.bean;

public class ThirdLoginResultBean {
    private int code;
    private String msg;
    private String loginType;
    private String token;
    private String thirdTokenType;
    private String clientId;
    private String userId;
    private String name;
    private String email;
    private String logoUrl;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getThirdTokenType() {
        return thirdTokenType;
    }

    public void setThirdTokenType(String thirdTokenType) {
        this.thirdTokenType = thirdTokenType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
