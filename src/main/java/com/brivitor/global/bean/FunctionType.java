/*
 * Names six function jump targets as plain constants with no attached value, and getEntries
 * returns them in declaration order as a Kotlin EnumEntries list.
 */
package com.brivitor.global.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * @Description 功能跳转方式
 */
public enum FunctionType {

    AUTHORIZATION, SUBSCRIPTIONS, REDEMPTION_CODE, CONTACT_US, NETWORK_DETECTION, FEATURES;

    private static final EnumEntries<FunctionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FunctionType> getEntries() {
        return $ENTRIES;
    }
}
