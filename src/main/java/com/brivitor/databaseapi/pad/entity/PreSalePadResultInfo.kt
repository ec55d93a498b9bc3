/*
 * One page of PreSalePadInfo entries, with its paging counters typed as Double rather than Int.
 */
package com.brivitor.databaseapi.pad.entity

import com.android.baselibrary.bean.BaseBean

data class PreSalePadResultInfo(
        val currentPage: Double,
        val list : List<PreSalePadInfo>,
        val pageSize: Double,
        val totalNumber: Double,
        val totalPage: Double
): BaseBean() {
}
