/*
 * Tells whether the e-mail login page is open to receive login events: the page registers when
 * its views are built and unregisters when it is destroyed; isRegistered reads the state.
 */
package app.core;

public class LoginEventHelper {

    private static final LoginEventHelper INSTANCE = new LoginEventHelper();
    private volatile boolean registered;

    public static LoginEventHelper getInstance() {
        return INSTANCE;
    }

    public void register() {
        registered = true;
    }

    public void unregister() {
        registered = false;
    }

    public boolean isRegistered() {
        return registered;
    }
}
