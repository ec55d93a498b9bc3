/*
 * Requests one page of pre-sale pads from PreSalePadsPresenterImp and passes the results to a
 * listener. Each PreSalePadInfo is wrapped in a PadEntity whose type depends on its presaleType.
 * The fail, error and request-fail callbacks all hand the listener an empty list, while the
 * loading and end callbacks do nothing.
 */
package com.brivitor.device.helper

import android.content.Context

import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.databaseapi.pad.entity.PreSalePadInfo
import com.brivitor.device.listener.OnPreSalePadsListener
import com.brivitor.device.presenter.imp.PreSalePadsPresenterImp
import com.brivitor.device.view.PreSalePadsView

class GetPreSalePadDataHelper {

    companion object {

        fun getPreSalePadStatusText(context: Context?, pageNo: Int?, pageSize: Int?, listener: OnPreSalePadsListener?) {
            // A null pageNo becomes 1 and a null pageSize becomes 10 at the call below.
            PreSalePadsPresenterImp(object : PreSalePadsView {
                override fun onGetPreSalePads(data: MutableList<PreSalePadInfo?>) {
                    val padEntities = mutableListOf<PadEntity>()
                    data.forEach {
                        val entity = PadEntity()
                        // For example, presaleType "0" gives type 8; any other value, including a
                        // null item or null type, gives 9.
                        entity.type = if ("0" == it?.presaleType) 8 else 9
                        // Null items are kept, so the output has exactly one entity per input
                        // element.
                        entity.preSalePadInfo = it
                        padEntities.add(entity)
                    }
                    listener?.onGetPreSalePads(padEntities)
                }

                override fun onGetPreSalePadsFail(code: Int, msg: String?) {
                    // The listener cannot tell this failure apart from an empty page.
                    listener?.onGetPreSalePads(mutableListOf())
                }

                override fun onLoading() {

                }

                override fun onEnd() {

                }

                override fun onError(code: Int, msg: String?) {
                    listener?.onGetPreSalePads(mutableListOf())
                }

                override fun onRequestFail(code: Int, msg: String?) {
                    listener?.onGetPreSalePads(mutableListOf())
                }

            }).getPreSalePads(context, pageNo ?: 1, pageSize ?: 10)
        }
    }
}
