/*
 * Holds the signed-in user's data and persists each value through MmkvStore under a fixed key.
 * Only the id, session and email are cached in fields. Each of those setters writes the store and
 * nulls its field, and each getter reloads from the store while its field is empty, so the next
 * read picks up the stored value. Other values, such as login type, user types and flags, are read
 * and written straight through on every call. Access goes through the lazily created shared
 * instance.
 */
package app.core;

import android.text.TextUtils;

public class UserSession {
    public static volatile UserSession sInstance;

    private String userId;
    private String userSession;
    private String userEmail;
    /**
     * Fallback for the cached getters, so a missing stored value reads back as an empty string
     * rather than null.
     */
    public String defaultValue = "";
    public boolean userFlag = false;

    public static UserSession getInstance() {
        if (sInstance == null) {
            synchronized (UserSession.class) {
                if (sInstance == null) {
                    sInstance = new UserSession();
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置用户flag
     */
    public void setUserFlag(boolean userFlag) {
        this.userFlag = userFlag;
    }

    public void markNotLoggedOut() {
        MmkvStore.putString2("logoutTag", "no");
    }

    public void markLoggedOut() {
        MmkvStore.putString2("logoutTag", "yes");
    }


    public void setUserId(String userId) {
        // 确保内存缓存更新
        this.userId = null;
        AppLogger.log("清除用户数据：" + userId);
        // A null or empty id is stored as an empty string, so isLoggedIn then reports false.
        MmkvStore.putString2("userId", StringUtils.isEmpty(userId) ? "" : userId);
    }

    public void setUserEmail(String email) {
        this.userEmail = null;
        MmkvStore.putString2("userEmail", StringUtils.isEmpty(email) ? "" : email);
    }

    public void setUserSession(String session) {
        this.userSession = null;
        AppLogger.log("清除用户数据：");
        MmkvStore.putString2("userSession", StringUtils.isEmpty(session) ? "" : session);
    }

    public void setNormalLoginType() {
        MmkvStore.putString2("login_type", LoginType.NORMAL_LOGIN_TYPE.getLoginType());
    }

    public void setGoogleLoginType() {
        MmkvStore.putString2("login_type", LoginType.GOOGLE_LOGIN_TYPE.getLoginType());
    }

    public void setLoginTypeEnum(LoginType type) {
        if (type != null) {
            MmkvStore.putString2("login_type", type.getLoginType());
        }
    }

    public void setLoginType(String type) {
        MmkvStore.putString2("login_type", type);
    }

    public void setUserTypes(String[] userTypes) {
        // Joins with commas and no trailing separator, so A and Discord are stored as A,Discord,
        // which isDiscordUser splits back apart. A null array stores an empty string.
        StringBuffer userType = new StringBuffer();
        if (userTypes != null) {
            for (int i = 0; i < userTypes.length; i++) {
                userType.append(userTypes[i]);
                if (i < userTypes.length - 1) {
                    userType.append(",");
                }
            }
            MmkvStore.putString2("user_type", userType.toString());
        } else {
            MmkvStore.putString2("user_type", "");
        }
    }

    public void setPainPointType(int type) {
        MmkvStore.putString2("pain_point_type", String.valueOf(type));
    }

    public void setNewAdGroup(int group) {
        MmkvStore.putString2("new_ad_group", String.valueOf(group));
    }

    public void setFirstProbationalStatus(String value) {
        MmkvStore.putString2("first_probational_status", StringUtils.isEmpty(value) ? "" : value);
    }

    public void setNewUserFlag(String newUserFlag) {
        MmkvStore.putString2("new_user_flag", StringUtils.isEmpty(newUserFlag) ? "" : newUserFlag);
    }

    public void setIfTasteFlag(String ifTasteFlag) {
        MmkvStore.putString2("if_taste_flag", StringUtils.isEmpty(ifTasteFlag) ? "" : ifTasteFlag);
    }

    /**
     * Stored as given, without the empty-to-blank mapping that the other string setters apply.
     */
    public void setAgreeTiktok(String agreeTiktok) {
        MmkvStore.putString2("agreeTiktok", agreeTiktok);
    }

    public String getPainPointType() {
        return MmkvStore.getString2("pain_point_type", "");
    }

    public String getNewAdGroup() {
        return MmkvStore.getString2("new_ad_group", "");
    }

    public String getFirstProbationalStatus() {
        return MmkvStore.getString2("first_probational_status", "");
    }

    public String getNewUserFlag() {
        return MmkvStore.getString2("new_user_flag", "");
    }

    public String getIfTasteFlag() {
        return MmkvStore.getString2("if_taste_flag", "");
    }

    public String getAgreeTiktok() {
        // Defaults to 0 when never set, unlike the empty default of the other getters.
        return MmkvStore.getString2("agreeTiktok", "0");
    }

    public String getUserId() {
        // An empty cached value, not only null, triggers a reload, so an empty stored id is reread
        // on every call.
        if (StringUtils.isEmpty(this.userId)) {
            this.userId = MmkvStore.getString2("userId", this.defaultValue);
        }
        return this.userId;
    }

    public String getLoginType() {
        // Defaults to email, which isNormalLogin counts as a normal login.
        return MmkvStore.getString2("login_type", "email");
    }

    // 仅保存 userId、userSession 和 userEmail（清空）
    public void saveUserCredentials(String userId, String userSession) {
        // 保存 userId
        this.setUserId(userId);
        // 保存 userSession
        this.setUserSession(userSession);
        // 保存 userEmail（可设为默认值或空）
        this.setUserEmail("");
    }

    // 保存完整用户数据
    public void saveAllUserData(String userId, String userSession, String email) {
        // 保存 userId
        this.setUserId(userId);
        // 保存 userSession
        this.setUserSession(userSession);
        // 保存 userEmail
        this.setUserEmail(email);
        this.markLoggedOut();
    }

    public String getUserSession() {
        if (StringUtils.isEmpty(this.userSession)) {
            this.userSession = MmkvStore.getString2("userSession", this.defaultValue);
        }
        return this.userSession;
    }

    public String getUserEmail() {
        if (StringUtils.isEmpty(this.userEmail)) {
            this.userEmail = MmkvStore.getString2("userEmail", this.defaultValue);
        }
        return this.userEmail;
    }

    /**
     * Drops only the in-memory copies; the stored values survive and are reloaded by the next get.
     */
    public void clearCachedIds() {
        this.userId = null;
        this.userSession = null;
        this.userEmail = null;
    }

    // 清除所有用户数据
    public void clearAllUserData() {
        // 清除用户凭证
        saveUserCredentials("", "");

        // 标记状态
        markNotLoggedOut();

        // 重置其他用户数据
        MmkvStore.putString2("new_user_flag", "");
        // These resets, together with new_user_flag above, leave login_type, user_type,
        // new_ad_group and agreeTiktok as they were stored.
        MmkvStore.putString2("if_taste_flag", "");
        MmkvStore.putString2("pain_point_type", "");
        MmkvStore.putString2("first_probational_status", "");
    }

    // 是否登录
    public boolean isLoggedIn() {
        // Depends only on a non-empty user id; the session is not checked.
        return !TextUtils.isEmpty(getUserId());
    }

    // 是否是普通用户
    public boolean isNormalLogin() {
        String loginType = getLoginType();
        // Accepts the literal email as well as the normal type's value, so an unset login type
        // counts as normal.
        return "email".equals(loginType) || LoginType.NORMAL_LOGIN_TYPE.getLoginType().equals(loginType);
    }

    // 是否是Discord用户
    public boolean isDiscordUser() {
        boolean flag = false;
        String userType = MmkvStore.getString2("user_type", "");
        if (!TextUtils.isEmpty(userType)) {
            // Matches whole comma-separated entries ignoring case, so discord matches but Discord2
            // does not.
            String[] userTypes = userType.split(",");
            if (userTypes != null && userTypes.length > 0) {
                for (int i = 0; i < userTypes.length; i++) {
                    if ("Discord".equalsIgnoreCase(userTypes[i])) {
                        flag = true;
                        break;
                    }
                }
            }
        }

        return flag;
    }

    public boolean getUserFlag() {
        return userFlag;
    }
}
