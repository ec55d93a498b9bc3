/*
 * Requests the online-time figures, first attaching the constructor's view if the presenter has
 * none, then subscribes OnlineTimeCallback to report to it.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.DataManager
import com.brivitor.cloudgame.bean.GetCloudGameOnlineTimeBean
import com.brivitor.cloudgame.presenter.GetCloudGameOnlineTimePresenter
import com.brivitor.cloudgame.view.GetCloudGameOnlineTimeView

class GetCloudGameOnlineTimePresenterImp constructor(private val onlineTimeView: GetCloudGameOnlineTimeView? = null) : GetCloudGameOnlineTimePresenter() {

    override fun getOnlineTime(context: Context?, loading: Boolean) {
        // Runs before the request so the callback's read of presenter.view sees the attached view;
        // a null onlineTimeView changes nothing.
        if (view == null) {
            setProxyView(onlineTimeView)
        }
        DataManager.getCloudGameOnlineTime().subscribe(
            OnlineTimeCallback(context, loading, this, GetCloudGameOnlineTimeBean::class.java)
        )
    }
}
