/*
 * The key that a stored account row is saved with (the users table's key column): the id of this
 * install, as DeviceUuidManager keeps it.
 */
package app.core;

public abstract class KeyProvider {

    public static String getKey() {
        return DeviceUuidManager.getInstance().getUuid();
    }
}
