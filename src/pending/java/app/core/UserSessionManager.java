/*
 * The name under which most callers reach the signed-in user's data; the data and its storage are
 * UserSession's.
 */
package app.core;

public class UserSessionManager extends UserSession {
}
