package app.core;

/**
 * Enumerates the supported login channels, each carrying the lowercase string that getLoginType
 * returns. allTypes builds a fresh array of all four in declaration order.
 */
public enum LoginType {
    /**
     * 谷歌
     */
    GOOGLE_LOGIN_TYPE("google"),
    NORMAL_LOGIN_TYPE("normal"),
    /**
     * Facebook
     */
    FACEBOOK_LOGIN_TYPE("facebook"),
    /**
     * Line
     */
    LINE_LOGIN_TYPE("line");

    private String loginType;

    LoginType(String type) {
        this.loginType = type;
    }

    public String getLoginType() {
        return loginType;
    }

    public static LoginType[] allTypes() {
        return new LoginType[]{GOOGLE_LOGIN_TYPE, NORMAL_LOGIN_TYPE, FACEBOOK_LOGIN_TYPE, LINE_LOGIN_TYPE};
    }
}
