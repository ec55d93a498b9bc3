/*
 * Presenter whose token-update call attaches the view given at construction as its proxy view when
 * no view is attached yet, then sends the token with its type and tells the view the outcome.
 */
package com.brivitor.engagelab.presenter.imp

import android.content.Context
import com.android.basecomp.bean.HttpMsgBean
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.HttpMsgRequestResult
import com.brivitor.engagelab.presenter.UpdateEngagelabTokenPresenter
import com.brivitor.engagelab.view.UpdateEngagelabTokenView

/**
 * 上传 EngageLab Token
 * @param updateEngagelabTokenView UpdateEngagelabTokenView?
 */
class UpdateEngagelabTokenPresenterImp(private var updateEngagelabTokenView: UpdateEngagelabTokenView? = null) :
    UpdateEngagelabTokenPresenter() {

    override fun updateEngagelabToken(
        context: Context,
        token: String,
        type: String,
        isClickLogin: Boolean
    ) {
        // Binds only when getView() is null, so an attached view is never replaced; a null
        // constructor view leaves the presenter without one.
        if (getView() == null && updateEngagelabTokenView != null) {
            setProxyView(updateEngagelabTokenView!!)
        }
        // The token and its type go to the push register call, as the FCM token does.
        DataManager.updateFcmToken(token, type).subscribeWith(object : HttpMsgRequestResult(context, isClickLogin) {
            override fun onSuccess(response: HttpMsgBean) {
                getView()?.updateEngagelabTokenSuccess()
            }

            override fun onError(code: Int, msg: String) {
                getView()?.updateEngagelabTokenFail(code, msg)
            }

            override fun requestFail(code: Int, msg: String) {
                getView()?.updateEngagelabTokenFail(code, msg)
            }
        })
    }
}
