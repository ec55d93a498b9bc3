package com.brivitor.device.widget.status;

/**
 * The states a cloud phone's card can show; DeviceStatusLayout switches its status view on them.
 */
public enum PadStatus {
    NORMAL,
    FAIL,
    MAINTAINING,
    PREMAINTAIN,
    EXPIRING_SOON,
    EXPIRED,
    SCREENTING_SHOT,
    WIFI_PREVIEW,
    REPLACING,
    CUSTOMIED_ING,
    CUSTOMIED_FAIL;

    /** The code PadStatusResolver keeps while it picks a pad's status. */
    public int getCode() {
        return ordinal();
    }

    /** The name that the status layout logs. */
    public String getDescription() {
        return name();
    }
}
