/*
 * A mutable response holder whose fields all start as null, with a nested result holding a
 * nullable list of GameLayoutBean.
 */
package com.brivitor.cloudgame.bean

import com.android.baselibrary.bean.BaseBean

class CloudGameHomeBean : BaseBean() {
    var resultInfo: ResultInfoBean? = null
    var resultCode: Int? = null
    var resultMsg: String? = null

    class ResultInfoBean(
            var layouts: List<GameLayoutBean>? = null
    ) : BaseBean()

}
