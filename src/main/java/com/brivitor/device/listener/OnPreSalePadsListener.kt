/*
 * Receives the result of a pre-sale pad request: either the loaded pads, or a failure code and
 * message.
 */
package com.brivitor.device.listener

import com.brivitor.databaseapi.pad.entity.PadEntity

interface OnPreSalePadsListener {

    /**
     *  获取预售云机信息数据
     */

    fun onGetPreSalePads(data: List<PadEntity>)

    /**
     * 获取预售云机信息失败
     */

    fun onGetPreSalePadsFail(code: Int, msg: String?)

}
