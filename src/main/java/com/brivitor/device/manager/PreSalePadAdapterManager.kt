/*
 * Fetches a page of pre-sale pads and appends it to a caller-owned list that backs a pad adapter.
 * A successful reply goes through fitter, which first strips type 8 and 9 entries from the
 * adapter's list. Success and failure each end in one OnAddPreSalePadsResultListener call carrying
 * a list, a start size and the load-more flag.
 */
package com.brivitor.device.manager

import android.content.Context

import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.adapter.PadParentAdapter
import com.brivitor.device.helper.GetPreSalePadDataHelper
import com.brivitor.device.listener.OnAddPreSalePadsResultListener
import com.brivitor.device.listener.OnPreSalePadsListener

object PreSalePadAdapterManager {


    /**
     * 在线预售云机
     */
    fun getPreSalePadAppendList(
        context: Context?,
        adapter: PadParentAdapter?,
        padDatas: MutableList<PadEntity>?,
        pageNo: Int?,
        pageSize: Int?,
        listener: OnAddPreSalePadsResultListener?,
        isLocalLoad: Boolean?,
        isLoadMore: Boolean?
    ) {
        GetPreSalePadDataHelper.getPreSalePadStatusText(context, pageNo, pageSize,
            object : OnPreSalePadsListener {
                override fun onGetPreSalePads(data: List<PadEntity>) {
                    fitter(adapter, padDatas, data, pageNo, listener, isLoadMore)
                }

                override fun onGetPreSalePadsFail(code: Int, msg: String?) {
                    // On failure nothing is appended and the listener gets the adapter's current
                    // list; the call is skipped entirely when the adapter or its list is null.
                    adapter?.datas?.let {
                        listener?.onGetPreSalePads(it, padDatas?.size ?: 0, isLoadMore)
                    }
                }

            })

    }


    fun fitter(
        adapter: PadParentAdapter?,
        datas: MutableList<PadEntity>?,
        datasNew: List<PadEntity>?,
        pageNo: Int?,
        listener: OnAddPreSalePadsResultListener?,
        isLoadMore: Boolean?
    ) {


        val adapterDatas = adapter?.datas
        val size = adapterDatas?.size ?: 0
        // Comparing size with sizeNew around the removal means the adapter is refreshed only when
        // at least one entry was actually dropped.
        adapterDatas?.removeIf { it.type == 8 || it.type == 9 }
        val sizeNew = adapterDatas?.size ?: 0

        if (size != sizeNew) {
            adapter?.notifyDataSetChanged()
        }

        // This size is taken before addAll so the listener knows where the new page starts: 10
        // existing plus 5 new reports a 15-item list with oldSize 10, and a null list reports 0.
        val oldSize = datas?.size ?: 0
        datas?.addAll(
            datasNew ?: ArrayList()
        )
        listener?.onGetPreSalePads(datas, oldSize, isLoadMore)
    }
}
