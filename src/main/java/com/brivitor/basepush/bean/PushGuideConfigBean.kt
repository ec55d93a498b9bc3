/*
 * Nested Serializable holders for a push-guide config result: a code and message that wrap info
 * with show flags, text, media URLs and benefits. Every field defaults to null, so a no-argument
 * constructor exists.
 */
package com.brivitor.basepush.bean

import java.io.Serializable

data class PushGuideConfigBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: PushGuideConfigInfo? = null
) : Serializable {

    data class PushGuideConfigInfo(
        var canShow: String? = null,
        var notShowReason: String? = null,
        var showId: String? = null,
        var title: String? = null,
        var content: String? = null,
        var mediaUrl: String? = null,
        var benefitList: List<Benefit>? = null,
        var fallbackImgUrl: String? = null,

        var rejectCount: Int? = null,
        var showStage: Int? = null
    ) : Serializable {



    }

    /**
     * Benefit is Serializable too, so a serialized benefitList does not fail.
     */
    data class Benefit(
        var benefitTitle: String? = null,
        var benefitDesc: String? = null
    ) : Serializable
}
