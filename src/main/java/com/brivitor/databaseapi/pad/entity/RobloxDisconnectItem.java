/*
 * One disconnect event for a package, with its disconnect and recover times kept as raw Strings
 * and a recovered flag.
 */
package com.brivitor.databaseapi.pad.entity;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class RobloxDisconnectItem implements Serializable {

    @Nullable
    public final String getDisconnectTime() {
        return this.disconnectTime;
    }

    public final void setDisconnectTime(@Nullable String disconnectTime) {
        this.disconnectTime = disconnectTime;
    }

    @Nullable
    public final String getPackageName() {
        return this.packageName;
    }

    public final void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    @Nullable
    public final String getRecoverTime() {
        return this.recoverTime;
    }

    public final void setRecoverTime(@Nullable String recoverTime) {
        this.recoverTime = recoverTime;
    }

    /**
     * This boolean getter uses the get prefix instead of is. The flag is stored apart from
     * recoverTime, so nothing keeps the two consistent.
     */
    public final boolean getRecovered() {
        return this.recovered;
    }

    public final void setRecovered(boolean recovered) {
        this.recovered = recovered;
    }

    /**
     * Times are not parsed or validated here, and any format the caller supplies is stored
     * unchanged.
     */
    @Nullable
    private String disconnectTime;
    @Nullable
    private String packageName;
    @Nullable
    private String recoverTime;
    private boolean recovered;
}
