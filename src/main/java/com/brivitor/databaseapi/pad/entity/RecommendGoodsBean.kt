/*
 * Holds a recommendation response as nested data classes: the outer code and message wrap a
 * ResultInfoBean, which pairs one VideoBean with a list of GoodsBean. Every property is a nullable
 * var defaulting to null, so any missing field stays null and callers must null-check each level.
 */
package com.brivitor.databaseapi.pad.entity

import java.io.Serializable

/**
 * Since every constructor parameter has a default, Kotlin also generates a no-argument constructor
 * here and for each nested class.
 */
data class RecommendGoodsBean(var resultCode: Int? = null, var resultMsg: String? = null, var resultInfo: ResultInfoBean? = null) : Serializable {
    /**
     * Each nested class must be Serializable too, or serializing the outer object fails; goodsList
     * may be null or empty.
     */
    data class ResultInfoBean(var video: VideoBean? = null, var goodsList: List<GoodsBean>? = null) : Serializable
    data class VideoBean(var title: String? = null, var subTitle: String? = null, var url: String? = null, var videoImg: String? = null) : Serializable
    /**
     * The price fields are nullable Double, while dailyUnitPrice is a String.
     */
    data class GoodsBean(
        var title: String? = null, var subTitle: String? = null, var url: String? = null, var goodsIsShow: Int? = null, var goodsTitle: String? = null
        , var goodsName: String? = null, var commodityType: String? = null, var goodsClassifyId: Int? = null, var padClassifyId: Int? = null
        , var classifyValue: String? = null, var romVersion: String? = null, var idcCode: String? = null, var goodsDesc: String? = null
        , var goodsSmallUrl: String? = null, var goodsBigUrl: String? = null, var buttonTitle: String? = null, var buttonDesc: String? = null
        , var goodsId: Int? = null, var goodsCode: String? = null, var summary: String? = null, var goodsDetail: String? = null
        , var goodsPrice: Double? = null, var renewGoodsPrice: Double? = null, var originalGoodsPrice: Double? = null, var onlineTimeHours: Int? = null
        , var dailyUnitPrice: String? = null, var currencyCode: String? = null, var currencyDisplayCode: String? = null, var defaultCurrencyGoodsPrice: Double? = null
    ) : Serializable
}
