/*
 * Told which way a phone is to be authorized: by account (true) or by authorization code (false).
 */
package app.core;

public interface GrantTypeListener {
    void onGrantTypeChanged(boolean isAccount);
}
