/*
 * Nested data classes hold a result code, a message and a payload of banner entries plus a
 * two-level type list. Every field is nullable with a null default, so any of them may be null and
 * callers must check. All are Serializable, so nested lists and beans must stay Serializable too.
 */
package com.brivitor.info.bean

import java.io.Serializable

data class DiscoverInfoBean(
        val resultCode: Int? = null,
        val resultMsg: String? = null,
        val resultInfo: ResultInfoBean? = null
) : Serializable {

    data class ResultInfoBean(
            val discoveryBannerList: List<DiscoveryBannerListBean>? = null,
            val discoveryTypeList: List<DiscoveryTypeListBean>? = null
    ) : Serializable {

        data class DiscoveryBannerListBean(
                val type: String? = null,
                val advertiseIcon: String? = null,
                val advertisePcIcon: String? = null,
                val redirectUrl: String? = null,

                val activityCode:String? =null,
                val jumpStatus:String? =null,
                val linkType:String? =null,
                val pictureId:String? =null
        ):Serializable

        /**
         * Only unreadFlag is var, so it can change in place after construction.
         */
        data class DiscoveryTypeListBean(
                val discoveryTypeId: String? = null,
                val typeName: String? = null,
                var unreadFlag: String? = null,
                val childList: List<ChildTypeBean>? = null
        ) : Serializable

        /**
         * Has no childList, so the type list never goes deeper than two levels.
         */
        data class ChildTypeBean(
                val discoveryTypeId: String? = null,
                val typeName: String? = null,
                var unreadFlag: String? = null
        ) : Serializable



    }
}
