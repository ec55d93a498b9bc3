/*
 * Serializable holder whose nested ResultInfo carries a rows list of PadReplaceStatusBean, with
 * all fields starting null.
 */
package com.brivitor.device.bean

import java.io.Serializable

data class ReplaceProgressListBean(
        var  resultMsg:String?=null,
        var resultCode:Int?=null,
        var  resultInfo:ResultInfo?=null)
    : Serializable{

    class ResultInfo (var rows:List<PadReplaceStatusBean>?=null):Serializable

}
