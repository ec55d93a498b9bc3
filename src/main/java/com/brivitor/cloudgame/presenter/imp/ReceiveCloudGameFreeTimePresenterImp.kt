/*
 * Asks the server to grant free play time and reports through ReceiveFreeTimeCallback; the view
 * passed to the constructor is attached only when none is set.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.DataManager
import com.brivitor.cloudgame.bean.GetCloudGameTimeBean
import com.brivitor.cloudgame.presenter.ReceiveCloudGameFreeTimePresenter
import com.brivitor.cloudgame.view.ReceiveCloudGameFreeTimeView

class ReceiveCloudGameFreeTimePresenterImp constructor(private val onlineTimeView: ReceiveCloudGameFreeTimeView? = null) : ReceiveCloudGameFreeTimePresenter() {


    override fun receiveCloudGameFreeTime(context: Context?, loading: Boolean) {
        if (view == null) {
            setProxyView(onlineTimeView)
        }
        // The grant response is parsed as GetCloudGameTimeBean, the same body type as the
        // free-time detail.
        DataManager.receiveCloudGameFreeTime().subscribe(
            ReceiveFreeTimeCallback(context, loading, this, GetCloudGameTimeBean::class.java)
        )
    }

}
