package com.brivitor.device.listener

import com.brivitor.databaseapi.pad.entity.PadEntity

/**
 * Hears back once a page of pre-sale pads was appended to a pad list (PreSalePadAdapterManager):
 * the whole list, the index where the appended pads begin, and whether it was a load-more.
 */
interface OnAddPreSalePadsResultListener {

    fun onGetPreSalePads(padEntities: MutableList<PadEntity>?, actualPreSaleAppendDataNum: Int, loadCache: Boolean?)
}
