/*
 * Models a tips-video response whose code, message and video-item payload are all mutable and
 * nullable.
 */
package com.brivitor.deviceapi.bean

import com.android.baselibrary.bean.BaseBean
import java.io.Serializable

class TipsVideoBean :Serializable{

    var resultCode:Int?= null
    var resultInfo:ResultInfoBean? = null
    var resultMsg:String? = null

    class ResultInfoBean :Serializable{
        var videoList:List<TipsVideoItemBean>? = null
    }

    /**
     * Every field defaults to null, allowing a no-argument item.
     */
    data class TipsVideoItemBean(
            var title:String? = null,
            var subTitle:String? = null,
            var url:String? = null,
            var videoImg:String? = null
    ):BaseBean()
}
