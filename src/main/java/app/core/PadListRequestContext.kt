package app.core

/**
 * 云机列表分页请求上下文。
 */
data class PadListRequestContext(
    val pageNum: Int,
    val groupId: String?,
    val pageSize: Int
)
