package com.brivitor.userapi.bean;

import com.android.baselibrary.bean.BaseBean;

public class LoginResultBean extends BaseBean {
    /**
     * Public constant 0, of the same int type as code; no method in this class reads it.
     */
    public static final int SUCCESS = 0;

    /**
     * Primitive int, so a result that never set it reads as 0, which is the same value as SUCCESS.
     */
    private int code;
    private String userId;
    private String sessionId;
    private String name;
    private String email;
    private String pic;
    private String token;
    private String idc;
    private String pw;
    private String channelCode;
    /**
     * Kept as a String rather than a boolean, so it holds whatever text was set, and null when
     * unset.
     */
    private String isFirstLogin;
    /**
     * By the JavaBeans naming rule, the accessors isRemberPW and setRemberPW name a property
     * called remberPW, not isRemberPW; the same holds for isJumWebActivity below.
     */
    private boolean isRemberPW;
    private boolean isJumWebActivity;
    private String ifTasteFlag;
    private String newUserFlag;
    private String hookVariant;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int painPointType;
    public String getIfTasteFlag() {
        return ifTasteFlag;
    }

    public int getCode() {
        return code;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPic() {
        return pic;
    }

    public String getToken() {
        return token;
    }

    public String getIdc() {
        return idc;
    }

    public String getPw() {
        return pw;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }

    public boolean isRemberPW() {
        return isRemberPW;
    }

    public boolean isJumWebActivity() {
        return isJumWebActivity;
    }

    public void setJumWebActivity(boolean jumWebActivity) {
        isJumWebActivity = jumWebActivity;
    }

    public void setIfTasteFlag(String ifTasteFlag) {
        this.ifTasteFlag = ifTasteFlag;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setPw(String pw) {
        this.pw = pw;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    /**
     * Assigns without "this." because the parameter name remberPW differs from the field name
     * isRemberPW.
     */
    public void setRemberPW(boolean remberPW) {
        isRemberPW = remberPW;
    }

    public String getNewUserFlag() {
        return newUserFlag;
    }

    public void setNewUserFlag(String newUserFlag) {
        this.newUserFlag = newUserFlag;
    }

    public String getHookVariant() {
        return hookVariant;
    }

    public void setHookVariant(String hookVariant) {
        this.hookVariant = hookVariant;
    }

    public int getPainPointType() {
        return painPointType;
    }

    public void setPainPointType(int painPointType) {
        this.painPointType = painPointType;
    }

    @Override
    public String toString() {
        // Lists the fields from code through isRemberPW only, so isJumWebActivity and the four
        // fields after it are not in the text. The boolean is wrapped in quotes, as in
        // isRemberPW='true'.
        return "LoginResultBean{" +
                "code=" + code +
                ", userId='" + userId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", pic='" + pic + '\'' +
                ", token='" + token + '\'' +
                ", idc='" + idc + '\'' +
                ", pw='" + pw + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", isFirstLogin='" + isFirstLogin + '\'' +
                ", isRemberPW='" + isRemberPW + '\'' +
                '}';
    }
}
