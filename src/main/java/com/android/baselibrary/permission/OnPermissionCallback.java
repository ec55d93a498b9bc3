/*
 * The answer to a runtime permission request, per permission.
 */
package com.android.baselibrary.permission;

public interface OnPermissionCallback {
    void onRequestAllow(String permissionName);

    void onRequestRefuse(String permissionName);

    /** Refused with "don't ask again": the system shows no more prompts. */
    void onRequestNoAsk(String permissionName);
}
