/*
 * Turns the cloud-game page layout into sections: asks the page-layout presenter for the layout,
 * then hands each layout group, with its group type, group style and content, to the screen's
 * listener in server order, and reports success (all content) or the request's error once at the end.
 */
package app.core

import android.content.Context
import com.brivitor.cloudgame.bean.CloudGameHomeBean
import com.brivitor.cloudgame.bean.GameContentInstancesBean
import com.brivitor.cloudgame.bean.GameLayoutBean
import com.brivitor.cloudgame.presenter.CloudGamePageLayoutPresenter

class GameContentLoader {

    interface LoadedListener {
        fun onLoaded(layout: GameLayoutBean, startIndex: Int, pageIndex: Int, contentInstances: List<GameContentInstancesBean?>)
    }

    interface ResultListener {
        fun onSuccess(result: List<GameContentInstancesBean?>?)
        fun onError(code: Int, message: String?)
    }

    interface LayoutListener {
        fun onLayoutItem(layout: GameLayoutBean, position: Int, priority: Int, contentInstances: List<*>)
    }

    interface StateListener {
        fun onLoadSuccess(contentData: List<*>?)
        fun onStateError(errorCode: Int, errorMsg: String?)
    }

    private var loadedListener: LoadedListener? = null
    private var resultListener: ResultListener? = null
    private var layoutListener: LayoutListener? = null
    private var stateListener: StateListener? = null

    fun setLoadedListener(listener: LoadedListener?) {
        loadedListener = listener
    }

    fun setResultListener(listener: ResultListener?) {
        resultListener = listener
    }

    fun setLayoutListener(listener: LayoutListener?) {
        layoutListener = listener
    }

    fun setStateListener(listener: StateListener?) {
        stateListener = listener
    }

    /** Requests the page layout; the screen hands the answer back through onLayoutSuccess or onLayoutFail. */
    fun loadLayouts(presenter: CloudGamePageLayoutPresenter?, context: Context?, jsonTag: String?, needRefresh: Boolean) {
        presenter?.getPageLayout(context, jsonTag, needRefresh)
    }

    fun onLayoutSuccess(resultInfo: CloudGameHomeBean.ResultInfoBean?) {
        showResult(resultInfo)
    }

    fun onLayoutFail(code: Int, message: String?) {
        showError(code, message)
    }

    /** Emits every layout group with its group type and style, then the content of all groups. */
    fun showResult(resultInfo: CloudGameHomeBean.ResultInfoBean?) {
        val all = ArrayList<GameContentInstancesBean?>()
        resultInfo?.layouts?.forEach { layout ->
            val instances: List<GameContentInstancesBean?> = layout.contentInstances ?: emptyList()
            val groupType = layout.groupType ?: 0
            loadedListener?.onLoaded(layout, groupType, layout.groupStyle, instances)
            layoutListener?.onLayoutItem(layout, groupType, layout.groupStyle, instances)
            all.addAll(instances)
        }
        resultListener?.onSuccess(all)
        stateListener?.onLoadSuccess(all)
    }

    fun showError(code: Int, message: String?) {
        resultListener?.onError(code, message)
        stateListener?.onStateError(code, message)
    }
}
