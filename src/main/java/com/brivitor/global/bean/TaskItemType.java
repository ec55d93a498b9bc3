/*
 * Enum of two task item kinds, each with a fixed int returned by getType() (PROGRESS 0, COMMON 1).
 * getEntries() returns a Kotlin EnumEntries list built once from values().
 */
package com.brivitor.global.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TaskItemType {

    PROGRESS(0),
    COMMON(1);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    TaskItemType(int type) {
        this.type = type;
    }

    private final int type;

    public final int getType() {
        return type;
    }

    @NotNull
    public static EnumEntries<TaskItemType> getEntries() {
        return $ENTRIES;
    }
}
