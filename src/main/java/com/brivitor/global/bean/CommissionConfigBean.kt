/*
 * Holds a response code, message and nested commission details; every field defaults to null, and
 * nested types are also Serializable, so the whole object can be Java-serialized.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class CommissionConfigBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: ResultInfo? = null
) : Serializable {
    /**
     * Hour totals are Double, while seconds, sapphire, ratio and commission are Int.
     */
    data class ResultInfo(
        var configSwitch: String? = null,
        var showEntrance: String? = null,
        var totalSapphire: Int? = null,
        var displayHours: String? = null,
        var remainingSeconds: Int? = null,
        var totalHours: Double? = null,
        var rewardHours: Double? = null,
        var ratio: Int? = null,
        var commission: Int? = null
    ) : Serializable
}
