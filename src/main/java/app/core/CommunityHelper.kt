/*
 * The community entry of the tabs: requestCommunityInfo loads the community list of a language
 * through CommunityPresenterImp and hands the result (null on failure) to a callback;
 * openCommunity loads it and shows the list in a CommunityDialog, unless it is empty.
 */
package app.core

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.brivitor.info.bean.CommuntiyInfoBean
import com.brivitor.info.dialog.CommunityDialog
import com.brivitor.info.presenter.imp.CommunityPresenterImp
import com.brivitor.info.view.CommunityView

object CommunityHelper {

    fun requestCommunityInfo(activity: Activity?, language: String, showLoading: Boolean, callback: CommunityInfoCallback) {
        if (activity == null) return
        CommunityPresenterImp(object : CommunityView {
            override fun onGetCommunityListSuccess(resultInfo: CommuntiyInfoBean.ResultInfoBean?) {
                callback.onResult(resultInfo)
            }

            override fun onGetCommunityListFailed(code: Int, msg: String?) {
                callback.onResult(null)
            }

            override fun onLoading() {}

            override fun onEnd() {}

            override fun onRequestFail(requestCode: Int, errMsg: String?) {}

            override fun onError(requestCode: Int, msg: String?) {}
        }).getCommunityList(activity, language, showLoading)
    }

    fun openCommunity(activity: Activity?, language: String, showLoading: Boolean) {
        requestCommunityInfo(activity, language, showLoading, object : CommunityInfoCallback {
            override fun onResult(resultInfo: CommuntiyInfoBean.ResultInfoBean?) {
                val list = resultInfo?.communityList
                val host = activity as? FragmentActivity ?: return
                if (list.isNullOrEmpty() || host.isFinishing || host.isDestroyed) return
                CommunityDialog.newInstance(resultInfo.title, list).show(host.supportFragmentManager, "CommunityDialog")
            }
        })
    }
}
