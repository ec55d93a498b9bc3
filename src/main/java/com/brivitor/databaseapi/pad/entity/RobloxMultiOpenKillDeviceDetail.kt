/*
 * Serializable mutable record whose fields all default to null or zero.
 */
package com.brivitor.databaseapi.pad.entity

import java.io.Serializable

data class RobloxMultiOpenKillDeviceDetail(
    var padCode: String? = null,
    var killedCount: Int = 0,
    var snapshotTs: Long = 0
) : Serializable
