/*
 * Holds a response whose info wraps a nullable list of feature items, each giving a title,
 * description and url.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class FeatureIntroductionBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: FeatureIntroductionInfo? = null
) : Serializable {
    data class FeatureIntroductionInfo(
        var featureList: List<FeatureItem>? = null
    ) : Serializable

    /**
     * Any field left unset stays null, so callers must null-check each.
     */
    data class FeatureItem(
        var title: String? = null,
        var description: String? = null,
        var url: String? = null
    ) : Serializable
}
