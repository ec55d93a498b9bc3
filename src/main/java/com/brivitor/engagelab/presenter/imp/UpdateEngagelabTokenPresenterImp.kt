/*
 * Presenter whose token-update call attaches the view given at construction as its proxy view when
 * no view is attached yet.
 */
package com.brivitor.engagelab.presenter.imp

import android.content.Context
import com.brivitor.engagelab.presenter.UpdateEngagelabTokenPresenter
import com.brivitor.engagelab.view.UpdateEngagelabTokenView

/**
 * 上传 EngageLab Token
 * @param updateEngagelabTokenView UpdateEngagelabTokenView?
 */
class UpdateEngagelabTokenPresenterImp(private var updateEngagelabTokenView: UpdateEngagelabTokenView? = null) :
    UpdateEngagelabTokenPresenter() {

    override fun updateEngagelabToken(
        context: Context,
        token: String,
        type: String,
        isClickLogin: Boolean
    ) {
        // Binds only when getView() is null, so an attached view is never replaced; a null
        // constructor view leaves the presenter without one.
        if (getView() == null && updateEngagelabTokenView != null) {
            setProxyView(updateEngagelabTokenView!!)
        }
    }
}
