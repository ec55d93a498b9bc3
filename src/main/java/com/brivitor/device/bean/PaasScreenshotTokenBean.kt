/*
 * Holds a screenshot token response: a result code and message plus one item per pad.
 */
package com.brivitor.device.bean

import java.io.Serializable

/**
 * PAAS 接口返回的截图令牌数据
 */
data class PaasScreenshotTokenBean(
    var resultCode: Int? = null,
    var resultMsg: String? = null,
    var resultInfo: List<TokenItem>? = null,
) : Serializable {

    /**
     * Pairs a pad id with its screenshot URL and token; every field may be null.
     */
    data class TokenItem(
        var padId: String? = null,
        var screenshotUrl: String? = null,
        var screenshotToken: String? = null,
    ) : Serializable
}
