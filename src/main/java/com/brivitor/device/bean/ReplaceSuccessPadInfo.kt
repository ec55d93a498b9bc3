/*
 * Holds the outcome of replacing one pad with another: result and reason describe the replacement,
 * and old-pad fields such as padId, romVersion or padGrade pair with new-prefixed fields for the
 * replacement.
 */
package com.brivitor.device.bean

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so any field may be absent.
 */
data class ReplaceSuccessPadInfo(
    var padCode: String? = null,
    var result: Boolean? = null,
    var reason: String? = null,
    var newPadCode: String? = null,
    var padId: Int? = null,
    var idcId: Int? = null,
    var padClassify: String? = null,
    var romVersion: String? = null,
    var padGrade: String? = null,
    var grade: String? = null,
    var oldPadInstallApps: String? = null,
    var newPadId: Int? = null,
    var newIdcId: Int? = null,
    var newPadClassify: String? = null,
    var newRomVersion: String? = null,
    var newPadGrade: String? = null,
    var newGrade: String? = null,
    var newPackageNames: String? = null,
    var userPadId: String? = null,
) : Serializable
