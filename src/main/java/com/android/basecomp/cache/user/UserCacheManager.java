package com.android.basecomp.cache.user;

import app.core.UserSession;

/**
 * The signed-in user's id, session and email, as the account screens stored them in UserSession.
 */
public class UserCacheManager {
    private static final UserCacheManager INSTANCE = new UserCacheManager();

    public static UserCacheManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return UserSession.getInstance().getUserId();
    }

    public String getSessionId() {
        return UserSession.getInstance().getUserSession();
    }

    public String getUserEmail() {
        return UserSession.getInstance().getUserEmail();
    }

    public boolean isLogin() {
        return UserSession.getInstance().isLoggedIn();
    }

    public boolean isLoginEmailType() {
        return UserSession.getInstance().isNormalLogin();
    }
}
