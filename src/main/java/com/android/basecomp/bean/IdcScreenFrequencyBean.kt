package com.android.basecomp.bean

import java.io.Serializable

/**
 * [IdcScreenFrequencyConfig] 里的 idc 级倍率覆写项。
 */
data class IdcScreenFrequencyBean(
    var idc: String? = null,
    var multiple: Int = 1,
) : Serializable
