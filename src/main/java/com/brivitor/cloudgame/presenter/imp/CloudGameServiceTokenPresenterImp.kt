/*
 * Requests a server token; the view given to the constructor is attached only when the presenter
 * has none, so an already attached view is kept.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.DataManager
import com.brivitor.cloudgame.bean.CloudGameServiceTokenBean
import com.brivitor.cloudgame.presenter.CloudGameServiceTokenPresenter
import com.brivitor.cloudgame.view.CloudGameServiceTokenView

class CloudGameServiceTokenPresenterImp constructor(private val tokenView: CloudGameServiceTokenView? = null) : CloudGameServiceTokenPresenter() {

    override fun getServerToken(context: Context?, click: String?, loading: Boolean) {
        // Must run before the request so ServerTokenCallback, which reads presenter.view, finds a
        // view; a null tokenView leaves none attached.
        if (view == null) {
            setProxyView(tokenView)
        }
        DataManager.getCloudGameServerToken(click).subscribe(
            ServerTokenCallback(context, loading, this, CloudGameServiceTokenBean::class.java)
        )
    }
}
