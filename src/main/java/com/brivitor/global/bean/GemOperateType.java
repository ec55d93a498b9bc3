/*
 * Maps gem-record filters to integer codes: ALL is 0 and applies no filtering, EARN is 1 and
 * REDEEM is 2. getValue returns a constant's code, and getEntries returns the constants in
 * declaration order.
 */
package com.brivitor.global.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GemOperateType {
    ALL(0),         // 所有，不做过滤
    EARN(1),        // 收获
    REDEEM(2)       // 赎回
    ;

    private static final EnumEntries<GemOperateType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    GemOperateType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    @NotNull
    public static EnumEntries<GemOperateType> getEntries() {
        return $ENTRIES;
    }
}
