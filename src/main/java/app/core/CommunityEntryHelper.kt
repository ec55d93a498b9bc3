/*
 * The community entry of a screen: it stays hidden until the community list of the language
 * loads, then shows with the list's title (when the entry is a TextView and the title is not
 * empty); a tap opens the community list through CommunityHelper.
 */
package app.core

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brivitor.info.bean.CommuntiyInfoBean

object CommunityEntryHelper {

    fun setup(activity: Activity?, language: String, entry: View?, showLoading: Boolean, openWithLoading: Boolean) {
        if (entry == null) return
        entry.visibility = View.GONE
        entry.setThrottledClickListener {
            CommunityHelper.openCommunity(activity, language, openWithLoading)
        }
        CommunityHelper.requestCommunityInfo(activity, language, showLoading, object : CommunityInfoCallback {
            override fun onResult(resultInfo: CommuntiyInfoBean.ResultInfoBean?) {
                val hasCommunity = !resultInfo?.communityList.isNullOrEmpty()
                entry.visibility = if (hasCommunity) View.VISIBLE else View.GONE
                val title = resultInfo?.title
                if (hasCommunity && entry is TextView && !title.isNullOrEmpty()) {
                    entry.text = title
                }
            }
        })
    }
}
