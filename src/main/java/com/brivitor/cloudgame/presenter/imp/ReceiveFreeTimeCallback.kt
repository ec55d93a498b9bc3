/*
 * Reports the free-time grant to the presenter's ReceiveCloudGameFreeTimeView and, after every
 * outcome, calls release on the HtjManager instance with the context it kept.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.cloudgame.bean.GetCloudGameTimeBean
import com.brivitor.cloudgame.view.ReceiveCloudGameFreeTimeView
import app.core.HtjManager

/**
 * Keeps context as a property, unlike the other callbacks, because each handler passes it to
 * HtjManager release after reaching the view.
 */
class ReceiveFreeTimeCallback constructor(
    private val context: Context?,
    showLoading: Boolean,
    private val presenter: ReceiveCloudGameFreeTimePresenterImp,
    clazz: Class<*>
) :
    BaseCommonRequestResult<GetCloudGameTimeBean>(context, clazz, showLoading) {

    override fun onSuccess(o: GetCloudGameTimeBean?) {
        // As with the detail request, only totalTime falls back to 0 when the body or resultInfo
        // is null.
        val view = presenter.view as ReceiveCloudGameFreeTimeView?
        view?.onReceiveFreeTimeSuccess(
            o?.resultInfo?.totalTime ?: 0,
            o?.resultInfo?.ruleDesc,
            o?.resultInfo?.freeTimeLimit
        )
        // Runs after the view call in onSuccess, onError and requestFail alike, so release happens
        // on every path, even with no view attached.
        HtjManager.getInstance().release(context)
    }

    override fun onError(resultCode: Int, msg: String) {
        val view = presenter.view as ReceiveCloudGameFreeTimeView?
        view?.onReceiveFreeTimeFail(resultCode, msg)
        HtjManager.getInstance().release(context)
    }

    override fun requestFail(code: Int, msg: String) {
        val view = presenter.view as ReceiveCloudGameFreeTimeView?
        view?.onReceiveFreeTimeFail(code, msg)
        HtjManager.getInstance().release(context)
    }
}
