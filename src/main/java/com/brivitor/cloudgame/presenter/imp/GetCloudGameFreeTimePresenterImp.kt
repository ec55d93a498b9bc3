/*
 * Requests the free-time detail, attaching the constructor's view first when none is set, and lets
 * FreeTimeCallback report the GetCloudGameTimeBean to it.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.DataManager
import com.brivitor.cloudgame.bean.GetCloudGameTimeBean
import com.brivitor.cloudgame.presenter.GetCloudGameFreeTimePresenter
import com.brivitor.cloudgame.view.GetCloudGameFreeTimeView

class GetCloudGameFreeTimePresenterImp(val getCloudGameFreeTimeView: GetCloudGameFreeTimeView? = null) : GetCloudGameFreeTimePresenter() {
    override fun getCloudGameTime(context: Context?,loading: Boolean) {
        // Skipped when a view is already attached, so the constructor argument never replaces it.
        if (view == null) {
            setProxyView(getCloudGameFreeTimeView)
        }
        DataManager.getCloudGameTimeDetail().subscribe(
            FreeTimeCallback(context, loading, this, GetCloudGameTimeBean::class.java)
        )
    }
}
