/*
 * Wraps a mutable list of auto-renewal records as one result field.
 */
package com.brivitor.pay.bean

data class ResultInfo(val objects: MutableList<AutoRenewalRecordInfo>)
