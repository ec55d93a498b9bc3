/*
 * Names the single snapshot-replacement status code, kept as the string "0", so compare it with
 * equals against a string status, not as an int.
 */
package com.brivitor.device.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 快照替换状态
 */
public enum SnapShotReplaceStatus {
    SNAP_SHOT_REPLACE_SUCCESS("0");

    /**
     * An immutable list of the constants in declaration order, built once and handed out by
     * getEntries.
     */
    private static final EnumEntries<SnapShotReplaceStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @Nullable
    private final String value;

    SnapShotReplaceStatus(@Nullable String value) {
        this.value = value;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<SnapShotReplaceStatus> getEntries() {
        return $ENTRIES;
    }

}
