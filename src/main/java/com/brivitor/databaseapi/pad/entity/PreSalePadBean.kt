/*
 * Response wrapper carrying a result code, a message and one page of presale pad results.
 */
package com.brivitor.databaseapi.pad.entity

import com.android.baselibrary.bean.BaseBean

data class PreSalePadBean(

        val resultCode: Int,
        val resultInfo: PreSalePadResultInfo,
        val resultMsg: String
) : BaseBean() {
}
