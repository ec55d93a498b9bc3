/*
 * Requests a key for a client id and passes the result to the attached GetKeyView. getKey
 * registers the request through addSubscribe, and GetKeyResultCallback receives the outcome. Each
 * callback reads the presenter's current view at that moment, so nothing is delivered when the
 * view is null.
 */
package com.brivitor.user.presenter.impl

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.brivitor.user.presenter.GetKeyPresenter
import com.brivitor.user.view.GetKeyView
import com.brivitor.userapi.bean.RegistKeyBean

class GetKeyPresenterImp : GetKeyPresenter() {
    override fun getKey(context: Context?, clientId: String?) {
        addSubscribe(
            DataManager
                .loginKey(clientId)
                .subscribeWith(GetKeyResultCallback(context, this, RegistKeyBean::class.java))
        )
    }

    class GetKeyResultCallback(context: Context?,
        private val presenter: GetKeyPresenterImp,
        c: Class<out RegistKeyBean?>?
    ) : BaseCommonRequestResult<RegistKeyBean?>(context, c, true) {
        override fun onSuccess(registKeyBean: RegistKeyBean?) {
            val view =
                presenter.view as GetKeyView?
            if (view != null) {
                // Passes on only resultInfo, and a null bean yields null.
                view.onGetKeySuccess(registKeyBean?.resultInfo)
            }
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            val view =
                presenter.view as GetKeyView?
            if (view != null) {
                view.onGetKeyFail(errorCode, errorMsg)
            }
        }

        /**
         * Both failure callbacks report through onGetKeyFail, so the view receives them in the
         * same way.
         */
        override fun requestFail(errorCode: Int, errorMsg: String) {
            val view =
                presenter.view as GetKeyView?
            if (view != null) {
                view.onGetKeyFail(errorCode, errorMsg)
            }
        }
    }

}
