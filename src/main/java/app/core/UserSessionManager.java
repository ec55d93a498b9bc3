/*
 * The name most screens use for the signed-in user's session; it is UserSession's one shared
 * instance.
 */
package app.core;

public class UserSessionManager {
    public static UserSession getInstance() {
        return UserSession.getInstance();
    }
}
