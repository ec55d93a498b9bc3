/*
 * Carries one auto-renewal record as read-only values, with timestamps as Long, counts and IDs as
 * Int and text fields as nullable String, and extends BaseBean.
 */
package com.brivitor.pay.bean

import com.android.baselibrary.bean.BaseBean

/**
 * The generated equals, hashCode, toString and copy use only these constructor properties, not
 * anything inherited from BaseBean. No parameter has a default, so a direct call must supply all
 * of them. Only the String fields accept null.
 */
data class AutoRenewalRecordInfo(
        val createTime: Long,
        val creater: String?,
        val currencyCode: String?,
        val currencyDisplayCode: String?,
        val currencyOrderPrice: Int,
        val deductTryNum: Int,
        val expireTime: Long,
        val goodsId: Int,
        val goodsName: String?,
        val idcCode: String?,
        val leftRecoveryDays: Int,
        val leftTimeInHour: Int,
        val leftTimeInMilliSecond: Long,
        val leftTimeInMinute: Int,
        val leftTimeInSecond: Int,
        val modifier: String?,
        val onlineTimeHours: Int,
        val orderAutoRenewId: String?,
        val orderId: String?,
        val padClassify: String?,
        val padClassifyName: String?,
        val padCode: String?,
        val padGrade: String?,
        val remark: String?,
        val romVersionName: String?,
        val status: String?,
        val subscriptionId: String?,
        val token: String?,
        val type: Int,
        val userId: Int,
        val userPadId: Int,
        val userPadName: String?,
        val nextDeductTime : Long,
        val payModeName : String?
): BaseBean()
