/*
 * A PermissionCallback under the names the permission aspect overrides: allowed, refused, and
 * refused for good (no more asking).
 */
package app.core;

public abstract class PhoneStatePermissionCallback implements PermissionCallback {
    public abstract void phoneStatePermissionAllow(String permission);

    public abstract void phoneStatePermissionNoAsk(String permission);

    public abstract void phoneStatePermissionRefuse(String permission);

    @Override
    public void onRequestAllow(String permission) {
        phoneStatePermissionAllow(permission);
    }

    @Override
    public void onRequestNoAsk(String permission) {
        phoneStatePermissionNoAsk(permission);
    }

    @Override
    public void onRequestRefuse(String permission) {
        phoneStatePermissionRefuse(permission);
    }
}
