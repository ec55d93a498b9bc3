/*
 * Forwards a page of time-log records, or the failure code and message, to the presenter's
 * GetCloudGameFreeTimeRecordView.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.cloudgame.bean.CloudGameFreeTimeRecordBean
import com.brivitor.cloudgame.view.GetCloudGameFreeTimeRecordView

/**
 * Passes false as showLoading to the base class in every case, unlike the other callbacks, which
 * take it from the caller.
 */
class FreeTimeRecordCallback(context: Context?,
                             private val presenter: GetCloudGameFreeTimeRecordPresenterImp,
                             clazz: Class<*>) : BaseCommonRequestResult<CloudGameFreeTimeRecordBean>(context, clazz, false) {
    override fun onSuccess(o: CloudGameFreeTimeRecordBean?) {
        // A null body yields a null resultInfo for the view; if no view is attached the page is
        // dropped.
        val view = presenter.view as GetCloudGameFreeTimeRecordView?
        view?.onGetFreeTimeRecordSuccess(o?.resultInfo)
    }

    override fun onError(resultCode: Int, msg: String) {
        val view = presenter.view as GetCloudGameFreeTimeRecordView?
        view?.onGetFreeTimeRecordFail(resultCode, msg)
    }

    override fun requestFail(code: Int, msg: String) {
        val view = presenter.view as GetCloudGameFreeTimeRecordView?
        view?.onGetFreeTimeRecordFail(code, msg)
    }
}
