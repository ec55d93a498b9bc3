/*
 * Enum of two sign kinds (NORMAL 1, REPAIR 2), each with a fixed int returned by getValue().
 * getEntries() exposes a Kotlin EnumEntries list built once from values().
 */
package com.brivitor.global.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SignType {

    NORMAL(1),
    REPAIR(2);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    SignType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    @NotNull
    public static EnumEntries<SignType> getEntries() {
        return $ENTRIES;
    }

}
