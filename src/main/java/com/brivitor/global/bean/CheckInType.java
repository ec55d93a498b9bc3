/*
 * Enumerates the two check-in kinds. Each carries a fixed integer code that getValue returns: 1
 * for WEEKLY and 2 for MONTHLY. getEntries exposes all constants in declaration order as a Kotlin
 * EnumEntries list.
 */
package com.brivitor.global.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 签到行为代码
 */
public enum CheckInType {

    WEEKLY(1),          // 周签
    MONTHLY(2),         // 月签

    ;

    private static final EnumEntries<CheckInType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    CheckInType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    @NotNull
    public static EnumEntries<CheckInType> getEntries() {
        return $ENTRIES;
    }
}
