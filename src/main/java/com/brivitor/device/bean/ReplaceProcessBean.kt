/*
 * Serializable holder for a result code, message and nested status list, with every field null by
 * default.
 */
package com.brivitor.device.bean

import java.io.Serializable

data class ReplaceProcessBean (
        var  resultCode:Int?=null,
        var resultMsg:String?=null,
        var resultInfo:ResultInfo?=null)
    : Serializable{

    class ResultInfo (var restoreProgressBackUpListResults:List<PadReplaceStatusBean>?=null):Serializable

}
