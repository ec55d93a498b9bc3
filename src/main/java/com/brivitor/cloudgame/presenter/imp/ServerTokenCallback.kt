/*
 * Unpacks the token response and reports it to the presenter's CloudGameServiceTokenView,
 * splitting resultInfo into the token and the online time.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.cloudgame.bean.CloudGameServiceTokenBean
import com.brivitor.cloudgame.view.CloudGameServiceTokenView

class ServerTokenCallback constructor(context: Context?, showLoading: Boolean, private val presenter: CloudGameServiceTokenPresenterImp, clazz: Class<*>) :
    BaseCommonRequestResult<CloudGameServiceTokenBean>(context, clazz, showLoading) {
    override fun onSuccess(o: CloudGameServiceTokenBean?) {
        val view = presenter.view as CloudGameServiceTokenView?
        if (null != view) {
            // Each field is read with safe calls, so a null body or resultInfo passes null for
            // both token and online time rather than failing.
            view.onGetServerTokenSuccess(o?.resultInfo?.serverToken, o?.resultInfo?.onlineTime)
        }
    }

    override fun onError(resultCode: Int, msg: String) {
        val view = presenter.view as CloudGameServiceTokenView?
        if (null != view) {
            view.onGetServerTokenFail(resultCode, msg)
        }
    }

    /**
     * Same fail method as onError, keeping code and message; without a view the outcome is
     * discarded.
     */
    override fun requestFail(code: Int, msg: String) {
        val view = presenter.view as CloudGameServiceTokenView?
        if (null != view) {
            view.onGetServerTokenFail(code, msg)
        }
    }
}
