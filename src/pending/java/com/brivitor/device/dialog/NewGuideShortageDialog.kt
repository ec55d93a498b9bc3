/*
 * Holds private helpers for a dialog whose own members are called from here. One helper adds a top
 * gap between list rows. The other handles the app-list request. On success it sorts the apps by
 * name, puts them in the dialog's adapter, shows the empty or content state, logs the result and
 * then calls the loaded and shown hooks in that order. Both error paths go to the dialog's
 * handleError.
 */
package com.brivitor.device.dialog

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.basecomp.http.BaseCommonRequestResult
import com.brivitor.aop.helper.SceneGuideLogEventHelper
import com.brivitor.aop.util.LoggerDebug
import com.brivitor.deviceapi.bean.NewGuideAppListBean
import com.brivitor.deviceapi.bean.NewGuideTaskDetailBean

class NewGuideShortageDialog {

    private class TopSpacingDecoration(
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The first row gets no gap, so the spacing falls only between rows.
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = spacing
            }
        }
    }

    private class AppListCallback(
        context: Context,
        private val dialog: NewGuideShortageDialog,
        clazz: Class<NewGuideAppListBean>
    ) : BaseCommonRequestResult<NewGuideAppListBean>(context, clazz, false) {

        override fun onSuccess(bean: NewGuideAppListBean?) {
            // A null bean or missing app list becomes an empty list, which leads to the EMPTY
            // state and an "empty" log entry.
            val apps = bean?.resultInfo?.apps.orEmpty().sortedWith(AppNameComparator())
            LoggerDebug.i("NewGuideShortageDialog", "appList onSuccess: size=${apps.size}")
            dialog.listAdapter().setList(apps)
            dialog.showState(if (apps.isEmpty()) ViewState.EMPTY else ViewState.CONTENT)
            SceneGuideLogEventHelper.localAppResult(if (apps.isEmpty()) "empty" else "matched", null)
            dialog.onAppListLoaded()
            dialog.onListShown()
        }

        override fun onError(code: Int, message: String?) = dialog.handleError(code, message)

        override fun requestFail(code: Int, message: String?) = dialog.handleError(code, message)

        private class AppNameComparator : Comparator<NewGuideTaskDetailBean.AppInfo> {
            // Null names count as empty strings, so they sort before named apps. The comparison is
            // by character value, so uppercase letters sort before lowercase.
            override fun compare(o1: NewGuideTaskDetailBean.AppInfo, o2: NewGuideTaskDetailBean.AppInfo): Int =
                compareValues(o1.appName.orEmpty(), o2.appName.orEmpty())
        }
    }

}
