/*
 * Keeps the user bean last loaded from the server (PadListViewModel.loadUserInfo stores it before
 * posting the result) for the process, and a flag that the pre-install screen clears once the
 * user has chosen. Access goes through the lazily created shared instance.
 */
package app.core;

import com.brivitor.userapi.bean.UserBean;

public class UserCache {
    private static volatile UserCache sInstance;

    private UserBean user;
    private boolean enabled = true;

    public static UserCache getInstance() {
        if (sInstance == null) {
            synchronized (UserCache.class) {
                if (sInstance == null) {
                    sInstance = new UserCache();
                }
            }
        }
        return sInstance;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
