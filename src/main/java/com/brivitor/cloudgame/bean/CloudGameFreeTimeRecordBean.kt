/*
 * Models a response code plus a nullable list of records, each with an id, times and type codes.
 */
package com.brivitor.cloudgame.bean

data class CloudGameFreeTimeRecordBean(
    val resultCode: Int,
    val resultInfo: List<RecordItem>?
) {
    /**
     * Every field except sourceDesc defaults to zero when absent.
     */
    data class RecordItem(
        val id: Long = 0,
        val sourceDesc: String?,
        val sourceType: Int = 0,
        val operationType: Int = 0,
        val createTime: Long = 0,
        val totalTime: Int = 0
    )
}
