/*
 * The login page's session: it opens when the page is shown, clearSession ends it when a login
 * has succeeded (the page is then left for the next one), and releaseSession drops it when the
 * page is destroyed. isLoginPending tells whether a login page is still waiting for a login.
 */
package app.core;

public class LoginSessionManager {

    private static final LoginSessionManager INSTANCE = new LoginSessionManager();
    private volatile boolean loginPending = true;

    public static LoginSessionManager getInstance() {
        return INSTANCE;
    }

    public void clearSession() {
        loginPending = false;
    }

    public void releaseSession() {
        loginPending = true;
    }

    public boolean isLoginPending() {
        return loginPending;
    }
}
