/*
 * Reports the online-time response to the presenter's GetCloudGameOnlineTimeView, splitting
 * resultInfo into online time and user time on success and forwarding code and message on either
 * failure.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.cloudgame.bean.GetCloudGameOnlineTimeBean
import com.brivitor.cloudgame.view.GetCloudGameOnlineTimeView

class OnlineTimeCallback constructor(
    context: Context?,
    showLoading: Boolean,
    private val presenter: GetCloudGameOnlineTimePresenterImp,
    clazz: Class<*>
) :
    BaseCommonRequestResult<GetCloudGameOnlineTimeBean>(context, clazz, showLoading) {
    override fun onSuccess(o: GetCloudGameOnlineTimeBean?) {
        val view = presenter.view as GetCloudGameOnlineTimeView?
        if (null != view) {
            // Neither field is defaulted, so a null body or resultInfo hands the view null for
            // both values.
            view.onGetOnlineTimeSuccess(o?.resultInfo?.onlineTime, o?.resultInfo?.userTime)
        }
    }

    override fun onError(resultCode: Int, msg: String) {
        val view = presenter.view as GetCloudGameOnlineTimeView?
        if (null != view) {
            view.onGetOnlineTimeFail(resultCode, msg)
        }
    }

    /**
     * Shares onGetOnlineTimeFail with onError, so the view sees a single failure path.
     */
    override fun requestFail(code: Int, msg: String) {
        val view = presenter.view as GetCloudGameOnlineTimeView?
        if (null != view) {
            view.onGetOnlineTimeFail(code, msg)
        }
    }
}
