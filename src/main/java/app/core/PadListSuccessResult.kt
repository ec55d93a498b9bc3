package app.core

import com.brivitor.databaseapi.pad.entity.PadEntity

// region 批量加载结果：承载请求上下文与两类列表
// 批量加载结果聚合：携带请求上下文和两组列表结果
data class PadListSuccessResult(
    val request: PadListRequestContext,
    val servicePads: MutableList<PadEntity>,
    val preSalePads: List<PadEntity>
)
// endregion
