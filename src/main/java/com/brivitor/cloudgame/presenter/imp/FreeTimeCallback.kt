/*
 * Reports the free-time detail to the presenter's GetCloudGameFreeTimeView; success sends total
 * time, rule text and limit, and both failure paths call onReceiveTimeFail.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.cloudgame.bean.GetCloudGameTimeBean
import com.brivitor.cloudgame.view.GetCloudGameFreeTimeView

class FreeTimeCallback(
    context: Context?,
    showLoading: Boolean,
    private val presenter: GetCloudGameFreeTimePresenterImp,
    clazz: Class<*>
) :
    BaseCommonRequestResult<GetCloudGameTimeBean>(context, clazz, showLoading) {

    override fun onSuccess(o: GetCloudGameTimeBean?) {
        // Only totalTime gets a default: with a null body or resultInfo the view receives 0, null
        // rule text and a null limit.
        val view = presenter.view as GetCloudGameFreeTimeView?
        view?.onGetCloudTimeFreeTimeSuccess(
            o?.resultInfo?.totalTime ?: 0,
            o?.resultInfo?.ruleDesc,
            o?.resultInfo?.freeTimeLimit
        )
    }

    override fun onError(resultCode: Int, msg: String) {
        val view = presenter.view as GetCloudGameFreeTimeView?
        view?.onReceiveTimeFail(resultCode, msg)
    }

    override fun requestFail(code: Int, msg: String) {
        val view = presenter.view as GetCloudGameFreeTimeView?
        view?.onReceiveTimeFail(code, msg)
    }
}
