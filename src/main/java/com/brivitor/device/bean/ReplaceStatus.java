/*
 * Maps replacement stages to fixed integer codes, read through getValue. The codes are not
 * contiguous, so match on getValue rather than on ordinal.
 */
package com.brivitor.device.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReplaceStatus {
    QUEUE(1),PREPARE(2),BACKUP_IN(10),BACKUP_FAIL(11),BACKUP_FINISH(12),REVERT_IN(30),REVERT_FAIL(31),REPLACE_CANCEL_IN(90)
    ,REPLACE_CANCEL_FINISH(91),REPLACE_SUCCESS(100);

    /**
     * Built once from values(), in declaration order, and returned by getEntries.
     */
    private static final EnumEntries<ReplaceStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    ReplaceStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    @NotNull
    public static EnumEntries<ReplaceStatus> getEntries() {
        return $ENTRIES;
    }
}
