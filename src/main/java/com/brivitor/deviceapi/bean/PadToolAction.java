/*
 * String keys for the actions of the cloud phone toolbar: upload, floating window, volume up and
 * down, mode switch, settings, reboot, clipboard, customer service, GPS change, new-user guide and
 * exit. The class is final with a private constructor, so INSTANCE is the only object ever
 * created; the constants can be reached statically or through it.
 */
package com.brivitor.deviceapi.bean;

import org.jetbrains.annotations.NotNull;

/**
 * 操作云手机按钮
 */

public final class PadToolAction {
    /**
     * The JetBrains NotNull annotation tells tools and Kotlin callers that these constants are
     * never null.
     */
    @NotNull
    public final static String ACTION_UPLOAD = "upload";
    @NotNull
    public final static String ACTION_FLOAT_WINDOW = "float_window";
    @NotNull
    public final static String ACTION_VOLUME_UP = "volume_up";
    @NotNull
    public final static String ACTION_VOLUME_DOWN = "volume_down";
    @NotNull
    public final static String ACTION_SWITCH_MODE = "switch_mode";
    @NotNull
    public final static String ACTION_SETTINGS = "settings";
    @NotNull
    public final static String ACTION_REBOOT = "reboot";
    @NotNull
    public final static String ACTION_CLIPBOARD = "clipboard";
    @NotNull
    public final static String ACTION_CUSTOMER_SERVICE = "customer_service";
    @NotNull
    public final static String ACTION_MODIFY_GPS = "modify_gps";
    @NotNull
    public final static String ACTION_NEW_GUIDE = "new_guide";
    @NotNull
    public final static String ACTION_EXIT_CLOUD_PHONE = "exit_cloud_phone";

    /**
     * Created once during class initialization.
     */
    @NotNull
    public final static PadToolAction INSTANCE = new PadToolAction();

    /**
     * Private, so no code outside this class can create another instance.
     */
    private PadToolAction() {
    }
}
