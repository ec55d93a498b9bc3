/*
 * Holds optional memory thresholds for two zones, common and menu, each with optional total and
 * available limits. Every field defaults to null, so an empty config is valid.
 */
package com.android.baselibrary.bean

import java.io.Serializable

/**
 * 低端设备内存配置，配置常用区间、菜单区间的内存阈值
 */
data class LowEndDeviceMemoryConfig(
    /**
     * 常用内存分区的内存阈值
     */
    val commonLowGb: SceneMemoryThreshold? = null,
    /**
     * 菜单内存分区的内存阈值
     */
    val menuGb: SceneMemoryThreshold? = null,
) : Serializable {

    /**
     * Either limit may be null independently, so readers must handle a missing total or available
     * value.
     */
    data class SceneMemoryThreshold(
        /**
         * 总内存 内存阈值
         */
        val totalMemory: Int? = null,
        /**
         * 可用内存 内存阈值
         */
        val availableMemory: Int? = null,
    ) : Serializable
}
