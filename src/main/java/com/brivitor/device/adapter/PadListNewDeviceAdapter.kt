/*
 * Binds PadListNewPlanBean items to item_pad_list_new_plan rows through BaseQuickAdapter, leaving
 * each row as the layout inflates it.
 */
package com.brivitor.device.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivitor.device.R
import com.brivitor.device.bean.PadListNewPlanBean

class PadListNewDeviceAdapter: BaseQuickAdapter<PadListNewPlanBean, BaseViewHolder>(
    R.layout.item_pad_list_new_plan
) {

    override fun convert(holder: BaseViewHolder, item: PadListNewPlanBean) {
    }
}
