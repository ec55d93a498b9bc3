/*
 * Maps the text type of a task group to one of three constants.
 */
package com.brivitor.global.bean

/**
 *  任务组
 */
enum class TaskGroupType(val type: String) {
    NEWBIE("NEWBIE"),
    DAILY("DAILY"),
    AD("AD");

    companion object {
        /**
         * Matching is exact and case-sensitive, and null or unknown text gives null instead of
         * throwing.
         */
        fun fromType(type: String?): TaskGroupType? {
            return entries.find { it.type == type }
        }
    }
}
