/*
 * Models a discovery-tab response as nested Serializable data classes, where a result code and
 * message wrap an optional list of discovery entries and every field defaults to null.
 */
package com.brivitor.info.bean

import java.io.Serializable

data class DiscoverTabInfoBean(
    val resultCode: Int? = null,
    val resultMsg: String? = null,
    val resultInfo: ResultInfoBean? = null
) : Serializable {

    data class ResultInfoBean(
        val discoveryList: List<DiscoveryListBean>? = null
    ) : Serializable {

        /**
         * Every entry field is a nullable String, including the flag and count fields.
         */
        data class DiscoveryListBean(
            val discoveryId: String? = null,
            val title: String? = null,
            val discoveryDesc: String? = null,
            val iconImg: String? = null,
            val url: String? = null,
            val discoveryTypeId: String? = null,
            val unreadFlag: String? = null,
            val readNum: String? = null
        ) : Serializable

    }
}
