/*
 * Requests one page of pre-sale pads from DataManager and reports the outcome to the view as
 * either a list or a failure code and message. The view given to the constructor is registered
 * with the base presenter in init. The response callbacks reach the view only through a null-safe
 * call, so nothing is delivered while it is null.
 */
package com.brivitor.device.presenter.imp

import android.content.Context

import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager
import com.android.basecomp.mvp.BaseView
import com.brivitor.databaseapi.pad.entity.PreSalePadBean
import com.brivitor.databaseapi.pad.entity.PreSalePadInfo
import com.brivitor.device.presenter.PreSalePadsPresenter
import com.brivitor.device.view.PreSalePadsView

class PreSalePadsPresenterImp(private val preSalePadsView: PreSalePadsView) :
    PreSalePadsPresenter() {

    var preView: PreSalePadsView? = null

    init {
        setProxyView(preSalePadsView)
    }

    val list: List<PreSalePadInfo> = listOf(
        PreSalePadInfo(
            "Pad Standard 1",
            "10001",
            "1",
            "1",
            1732600000000
        ),
        PreSalePadInfo(
            "Pad Standard 2",
            "10002",
            "1",
            "0",
            1732601000000
        ),
        PreSalePadInfo(
            "Pad Standard 3",
            "10003",
            "2",
            "1",
            1732602000000
        ),
        PreSalePadInfo(
            "Pad Standard 4",
            "10004",
            "2",
            "0",
            1732603000000
        )
    )

    override fun getPreSalePads(context: Context?, pageNo: Int, pageSize: Int) {

        DataManager.getPreSalePads(pageNo, pageSize)
            .subscribe(object : BaseCommonRequestResult<PreSalePadBean>(
                context, PreSalePadBean::class.java, false
            ) {
                // A null response, missing resultInfo or missing list all become an empty list, so
                // on success the view always receives a non-null list.
                override fun onSuccess(resultBean: PreSalePadBean?) {
                    view?.onGetPreSalePads(
                        resultBean?.resultInfo?.list ?: ArrayList()
                    )
                }

                // Server-reported errors and request failures are both routed to the same fail
                // callback, so the view cannot tell the two cases apart.
                override fun onError(code: Int, msg: String?) {
                    view?.onGetPreSalePadsFail(code, msg)
                }

                override fun requestFail(code: Int, msg: String?) {
                    view?.onGetPreSalePadsFail(code, msg)
                }

            })
    }
}
