/*
 * One presale entry: goods name, id, grade, presale type and a shipment start time stored as a
 * Long.
 */
package com.brivitor.databaseapi.pad.entity

import com.android.baselibrary.bean.BaseBean

data class PreSalePadInfo(
    val goodsName: String,
    val id: String,
    val padGrade: String,
    val presaleType: String,
    val shipmentStartTime: Long
): BaseBean() {
}
