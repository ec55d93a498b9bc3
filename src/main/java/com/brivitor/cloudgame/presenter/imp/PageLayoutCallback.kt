/*
 * Delivers the page-layout response to the presenter's CloudGamePageLayoutView, passing resultInfo
 * on success and the code and message on either failure path.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.cloudgame.bean.CloudGameHomeBean
import com.brivitor.cloudgame.view.CloudGamePageLayoutView

class PageLayoutCallback constructor(context: Context?, showLoading: Boolean, private val presenter: CloudGamePageLayoutPresenterImp, clazz: Class<*>) :
    BaseCommonRequestResult<CloudGameHomeBean>(context, clazz, showLoading) {
    override fun onSuccess(o: CloudGameHomeBean?) {
        val view = presenter.view as CloudGamePageLayoutView?
        view?.onGetPageLayoutSuccess(o?.resultInfo)
    }

    override fun onError(resultCode: Int, msg: String) {
        val view = presenter.view as CloudGamePageLayoutView?
        view?.onGetPageLayoutFail(resultCode, msg)
    }

    /**
     * onError and requestFail both end in onGetPageLayoutFail, so the view cannot tell which path
     * failed; with no view attached nothing happens.
     */
    override fun requestFail(code: Int, msg: String) {
        val view = presenter.view as CloudGamePageLayoutView?
        view?.onGetPageLayoutFail(code, msg)
    }
}
