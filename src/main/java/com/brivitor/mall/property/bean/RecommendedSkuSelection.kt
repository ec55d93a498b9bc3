package com.brivitor.mall.property.bean

/**
 * 推荐的SKU选择结果
 */
data class RecommendedSkuSelection(
    val selectedRom: RomVersion?,
    val selectedIdc: IdcCode?
)
