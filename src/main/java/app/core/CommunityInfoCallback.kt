/*
 * Receives the community entry info of one request, or null when the request failed.
 */
package app.core

import com.brivitor.info.bean.CommuntiyInfoBean

interface CommunityInfoCallback {
    fun onResult(resultInfo: CommuntiyInfoBean.ResultInfoBean?)
}
