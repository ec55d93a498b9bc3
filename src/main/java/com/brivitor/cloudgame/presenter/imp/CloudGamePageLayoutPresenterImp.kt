/*
 * Starts the page-layout request through DataManager and subscribes a PageLayoutCallback bound to
 * this presenter, which forwards the CloudGameHomeBean result to the attached view.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.DataManager
import com.brivitor.cloudgame.bean.CloudGameHomeBean
import com.brivitor.cloudgame.presenter.CloudGamePageLayoutPresenter

class CloudGamePageLayoutPresenterImp : CloudGamePageLayoutPresenter() {
    override fun getPageLayout(context: Context?, click: String?, loading: Boolean) {
        DataManager.getCloudGamePageLayout(click).subscribe(
            PageLayoutCallback(context, loading, this, CloudGameHomeBean::class.java)
        )
    }
}
