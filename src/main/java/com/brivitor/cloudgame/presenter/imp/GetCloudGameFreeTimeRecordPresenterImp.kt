/*
 * Fetches one page of the time log for the given index and size and subscribes a
 * FreeTimeRecordCallback; no loading flag is taken, since the callback fixes it.
 */
package com.brivitor.cloudgame.presenter.imp

import android.content.Context
import com.android.basecomp.http.DataManager
import com.brivitor.cloudgame.bean.CloudGameFreeTimeRecordBean
import com.brivitor.cloudgame.presenter.GetCloudGameFreeTimeRecordPresenter

class GetCloudGameFreeTimeRecordPresenterImp : GetCloudGameFreeTimeRecordPresenter() {
    override fun getTimeLogList(context: Context?, pageIndex: Int, pageSize: Int) {
        DataManager.getCloudGameTimeLogList(pageIndex, pageSize).subscribe(
            FreeTimeRecordCallback(context, this, CloudGameFreeTimeRecordBean::class.java)
        )
    }
}
