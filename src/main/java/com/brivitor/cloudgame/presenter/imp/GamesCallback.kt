/*
 * Turns the game-list response into calls on the presenter's CloudGameGamesView: success passes
 * the body's resultInfo, and both failure paths pass their code and message to the same fail
 * method.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.cloudgame.bean.CloudGameInfos
import com.brivitor.cloudgame.view.CloudGameGamesView

class GamesCallback constructor(context: Context?, showLoading: Boolean, private val presenter: CloudGameGamesPresenterImp, clazz: Class<*>) :
    BaseCommonRequestResult<CloudGameInfos>(context, clazz, showLoading) {

    override fun onSuccess(o: CloudGameInfos?) {
        // Reads the view when the response arrives; if none is attached the result is dropped, and
        // a null body gives the view a null resultInfo.
        val view = presenter.view as CloudGameGamesView?
        view?.onGetGamesSuccess(o?.resultInfo)
    }

    override fun onError(resultCode: Int, msg: String) {
        val view = presenter.view as CloudGameGamesView?
        view?.onGetGamesFail(resultCode, msg)
    }

    override fun requestFail(code: Int, msg: String) {
        val view = presenter.view as CloudGameGamesView?
        view?.onGetGamesFail(code, msg)
    }
}
