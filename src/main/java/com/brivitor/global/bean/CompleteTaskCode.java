/*
 * Lists the task-completion codes, where each constant's string code is exactly its own name, so
 * getCode and name() give the same text for every entry. getEntries exposes the constants in
 * declaration order as a Kotlin EnumEntries list.
 */
package com.brivitor.global.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * 任务完成code
 */
public enum CompleteTaskCode {

    OPEN_TOOLBOX("OPEN_TOOLBOX"),
    SWITCH_FULLSCREEN("SWITCH_FULLSCREEN"),
    USE_FLOATING_BALL("USE_FLOATING_BALL"),
    VIEW_FILE_UPLOAD("VIEW_FILE_UPLOAD"),
    VIEW_GPS_MODIFY("VIEW_GPS_MODIFY"),
    VIEW_PROMOTION_PAGE("VIEW_PROMOTION_PAGE");

    /**
     * Built once from values() when the class loads, so the list follows declaration order.
     */
    private static final EnumEntries<CompleteTaskCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String code;

    CompleteTaskCode(String s) {
        this.code = s;
    }

    @NotNull
    public final String getCode() {
        return code;
    }

    @NotNull
    public static EnumEntries<CompleteTaskCode> getEntries() {
        return $ENTRIES;
    }
}
