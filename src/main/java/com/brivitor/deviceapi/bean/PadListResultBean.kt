/*
 * Models a pad-list response as a result code, optional message and nullable payload, each
 * extending BaseBean.
 */
package com.brivitor.deviceapi.bean

import com.android.baselibrary.bean.BaseBean
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.databaseapi.pad.entity.PadMaintainInfoVosEntity

/**
 * @desc: 多云机相关
 **/
data class PadListResultBean(val resultCode: Int, val resultMsg: String?, val resultInfo: ResultInfo?) :BaseBean(){
    /**
     * Any of these three lists may be null independently.
     */
    data class ResultInfo(
        val padList: List<PadEntity>?,
        val controlList: List<ControlBean>?,
        val padMaintainInfoVos: List<PadMaintainInfoVosEntity>?
    ): BaseBean()
}
