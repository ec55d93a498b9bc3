/*
 * Holds a check-in response: a result code, a message and an optional info object whose daySings
 * list holds DaySign entries. Every field is nullable and defaults to null, so absent data reads
 * as null.
 */
package com.brivitor.global.bean

import java.io.Serializable

data class CheckInUserBean(
        var resultCode:Int?=null,
        var resultMsg:String?=null,
        var resultInfo:CheckInUserInfo?=null
):Serializable{
        /**
         * This must stay Serializable, because serializing the outer bean also writes this nested
         * object.
         */
        data class CheckInUserInfo(
                var gemTotal:Int?=null,
                var dollar:Double?=null,
                var continuousDays:Int?=null,
                var reSignatureTotal:Int?=null,
                var reSignatureUsed:Int?=null,
                var currentServerTime:Long?=null,
                var daySings:List<DaySign>?=null
        ):Serializable{

        }

        /**
         * Unlike the other fields, today defaults to false rather than null.
         */
        data class DaySign(
                var signDate:String?=null,
                var day:Int?=null,
                var dayOfWeek:Int?=null,
                var dayNameCn:String?=null,
                var checked:Boolean?=null,
                var canGetGems:Int?=null,
                var canRepair:Boolean?=null,
                var canCheckIn:Boolean?=null,
                var today:Boolean?=false
        ):Serializable{

        }
}
