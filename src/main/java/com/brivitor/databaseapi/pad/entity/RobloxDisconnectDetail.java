/*
 * Summary of disconnect events for one pad code: counts of disconnects, reconnects, recoveries and
 * failures, a read status, and a list of individual RobloxDisconnectItem records. It only stores
 * values. The counts are not computed from the list, so a caller that changes robloxList must
 * update the counts itself.
 */
package com.brivitor.databaseapi.pad.entity;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class RobloxDisconnectDetail implements Serializable {

    /**
     * Returns the stored value as it is. setDisconnectCount accepts any int, negatives included.
     */
    public final int getDisconnectCount() {
        return this.disconnectCount;
    }

    public final void setDisconnectCount(int disconnectCount) {
        this.disconnectCount = disconnectCount;
    }

    public final int getReconnectCount() {
        return this.reconnectCount;
    }

    public final void setReconnectCount(int reconnectCount) {
        this.reconnectCount = reconnectCount;
    }

    public final int getRecoverCount() {
        return this.recoverCount;
    }

    public final void setRecoverCount(int recoverCount) {
        this.recoverCount = recoverCount;
    }

    public final int getFailCount() {
        return this.failCount;
    }

    public final void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    @Nullable
    public final String getPadCode() {
        return this.padCode;
    }

    public final void setPadCode(@Nullable String padCode) {
        this.padCode = padCode;
    }

    public final int getReadStatus() {
        return this.readStatus;
    }

    public final void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    @Nullable
    public final List<RobloxDisconnectItem> getRobloxList() {
        return this.robloxList;
    }

    public final void setRobloxList(@Nullable List<RobloxDisconnectItem> robloxList) {
        this.robloxList = robloxList;
    }

    /**
     * The fields sit after the accessors. padCode and robloxList may be null, while every int
     * field is 0 until it is set.
     */
    @Nullable
    private String padCode;
    private int disconnectCount;
    private int reconnectCount;
    private int recoverCount;
    private int failCount;
    private int readStatus;
    @Nullable
    private List<RobloxDisconnectItem> robloxList;
}
