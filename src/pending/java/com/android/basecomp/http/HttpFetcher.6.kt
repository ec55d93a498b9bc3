/*
 * Wraps each backend call as a single POST of key-value fields, built through the NetworkManager
 * singleton's request builder and returned as an RxJava Observable of HttpResult<String>. Every
 * method takes the same path: get the builder, choose postKeyValue, set a path from UrlConstant
 * (or a literal path plus a separate base URL), attach fields one by one or as a map, then call
 * execute. Nothing is stored between calls, so the methods can be called in any order and from any
 * caller. Subscribing to the result and parsing the string body are left to the caller. A few
 * methods add fields only on a condition, or turn numbers and booleans into text before sending.
 */
package com.android.basecomp.http

import android.text.TextUtils

import com.android.basecomp.config.UrlConstant
import com.jalvinia.libnetwork.NetworkManager
import com.jalvinia.libnetwork.response.HttpResult

import io.reactivex.Observable

import java.util.HashMap

/**
 * A Kotlin object with no fields: each call builds a fresh request, so no request shares state
 * with another.
 */
object HttpFetcher {
    /**
     * The nullable padCode is handed to param unchanged as the only field sent to PAD_EXPIRE.
     */
    fun postExpire(padCode: String?): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PAD_EXPIRE)
            .param("padCode", padCode)
            .execute()
    }

    /**
     * The caller supplies both the base URL and the relative path, so this can reach a host other
     * than the builder's default, and params is sent as given through paramMap.
     */
    fun postH5Interface(
        methods: String,
        url: String,
        params: Map<String, String>,
        baseUrl: String
    ): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .baseUrl(baseUrl)
            .url(url)
            .paramMap(params)
            .execute()
    }

    fun postLogEvent(userDataJsonStr: String?): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.BUIRED_LOG_URL)
            .param("userDataJsonStr", userDataJsonStr)
            .execute()
    }

    /**
     * Builds the same request as postH5Interface: caller-chosen base URL and path, with the map
     * sent unchanged.
     */
    fun postResumeFile(
        methods: String,
        url: String,
        params: Map<String, String>,
        baseUrl: String
    ): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .baseUrl(baseUrl)
            .url(url)
            .paramMap(params)
            .execute()
    }

    /**
     * Sends four nullable fields to PRE_UPDATE_RESULT_URL, each under the same name as its
     * parameter.
     */
    fun preUpdate(
        padIdList: String?,
        goodsOptionsTypeValueJson: String?,
        padClassifyId: String?,
        goodsClassifyId: String?
    ): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PRE_UPDATE_RESULT_URL)
            .param("padIdList", padIdList)
            .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
            .param("padClassifyId", padClassifyId)
            .param("goodsClassifyId", goodsClassifyId)
            .execute()
    }

    /**
     * Hits the same PRE_UPDATE_RESULT_URL as preUpdate but sends only three fields, with no
     * goodsClassifyId.
     */
    fun preUpgrade(
        padIdList: String?,
        goodsOptionsTypeValueJson: String?,
        padClassifyId: String?
    ): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PRE_UPDATE_RESULT_URL)
            .param("padIdList", padIdList)
            .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
            .param("padClassifyId", padClassifyId)
            .execute()
    }

    /**
     * Sends no fields at all; only the path from UrlConstant is set.
     */
    fun queryAdsGlobalSetting(): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.ADS_GLOBAL_SET_URL)
            .execute()
    }

    /**
     * Uses a literal path on the base URL returned by UrlConstant.gather() instead of a
     * UrlConstant path on the default host.
     */
    fun reportRequestFail(
        errorInfo: String?,
        errorCode: Int?,
        timeStamp: Long?
    ): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url("/gatherRequestFail")
            .baseUrl(UrlConstant.gather())
            .paramMap(HashMap<String, String?>().apply {
                put("errorInfo", errorInfo)
                // Kotlin's toString on a null Long? gives the text "null", so this field and
                // errorCode are always present in the map, e.g. timeStamp 42 sends "42" and a null
                // sends "null"; errorInfo is put as-is and may be null.
                put("timestamp", timeStamp.toString())
                put("errorCode", errorCode.toString())
            })
            .execute()
    }

    /**
     * 系统异常上报
     */
    fun reportCtollerFail(
        domainName: String?,
        errorInfo: String?,
        padCode: String?,
        errorCode: Int?,
        timeStamp: Long?
    ): Observable<HttpResult<String>> {
        // Same gather base URL as reportRequestFail, with a different literal path and two more
        // fields, padCode and domainName.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url("/gatherControlFail")
            .baseUrl(UrlConstant.gather())
            .paramMap(HashMap<String, String?>().apply {
                put("errorInfo", errorInfo)
                // As in reportRequestFail, null timeStamp or errorCode becomes the text "null",
                // while the String? fields are put unchanged.
                put("timestamp", timeStamp.toString())
                put("errorCode", errorCode.toString())
                put("padCode", padCode)
                put("domainName", domainName)
            })
            .execute()
    }

    //清档续费
    fun replaceDevice(
        userPadIds: String?,
        goodsOptionsTypeValueJson: String?,
        renewalType: String?,//变更设备类型
        virtualIdcCode: String?,//机房code
        simulation: String?//模拟
    ): Observable<HttpResult<String>> {
        // userPadIds goes out under the key padCode; the other four fields keep their parameter
        // names.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.Pad_REPLACE_URL)
            .param("padCode", userPadIds)
            .param("renewalType", renewalType)
            .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
            .param("virtualIdcCode", virtualIdcCode)
            .param("simulation", simulation)
            .execute()
    }

    fun random(
        padCode: String?,
        identityType: String?,
        mobilebrandId: String?
    ): Observable<HttpResult<String>> {
        // The server keys differ from the parameter names: padCode is sent as padIds and
        // mobilebrandId as mobileBrandId.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PAD_MACHINE_DATA_RANDOM_URL)
            .param("identityType", identityType)
            .param("mobileBrandId", mobilebrandId)
            .param("padIds", padCode)
            .execute()
    }

    fun randomAll(
        identityData: String?,
    ): Observable<HttpResult<String>> {
        // Same endpoint as random, but only padIds is sent, carrying identityData, with no
        // identityType or mobileBrandId.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PAD_MACHINE_DATA_RANDOM_URL)
            .param("padIds", identityData)
            .execute()
    }

    /**
     * 获取维修日志
     */
    fun readMaintainLog(
        padMaintainTaskId: String?,
    ): Observable<HttpResult<String>> {
        // Sends the task id under padMaintainTaskId.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.READ_MAINTAIN_LOG_URL)
            .param("padMaintainTaskId", padMaintainTaskId)
            .execute()
    }

    fun reboot(
        userPadIds: String?,
    ): Observable<HttpResult<String>> {
        // Sends userPadIds under padCode to PAD_REBOOT_URL, the same request restartAction builds.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PAD_REBOOT_URL)
            .param("padCode", userPadIds)
            .execute()
    }

    /**
     * 领取每日一抽奖励
     */
    fun receiveCharge(): Observable<HttpResult<String>> {
        // Sends no fields; only the path is set.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.RAFFLE_RECEIVE_URL)
            .execute()
    }

    /**
     * 领取免费云游戏时长
     */
    fun receiveCloudGameFreeTime(): Observable<HttpResult<String>> {
        // Sends no fields; only the path is set.
        return NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.CLOUD_GAME_RECEIVE_TIME_URL)
            .execute()
    }

    /**
     * opType is always sent; padCode is sent under the key idcCode, and only when it is neither
     * null nor empty, e.g. padCode "" or null leaves idcCode out entirely.
     */
    fun receiveNewGuideReward(opType: String, padCode: String?): Observable<HttpResult<String>> {
        val builder = NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.NEW_GUIDE_RECEIVE_REWARD_URL)
            .param("opType", opType)
        if (!padCode.isNullOrEmpty()) {
            builder.param("idcCode", padCode)
        }
        return builder.execute()
    }

    fun receiveReward(rewardId: String?): Observable<HttpResult<String>> {
        // rewardId is sent under the key userRewardDetailId.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.REWARD_POST_URL)
            .param("userRewardDetailId", rewardId)
            .execute()
    }

    /**
     * 上报极光ID
     */
    fun recordJGRegistrationId(registrationId: String?): Observable<HttpResult<String>> {
        // Sends the registration id as the single field registrationId.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.RECORD_JG_REGISTRATION_ID)
            .param("registrationId", registrationId)
            .execute()
    }

    fun reduceCloudGameTime(
        serverToken: String?,
        reduceNo: String?,
        reduceTime: Long
    ): Observable<HttpResult<String>> {
        // reduceTime is a non-null Long, so toString always gives digits, e.g. 300 sends "300";
        // the two String? fields are passed unchanged.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.CLOUD_GAME_REDUCE_TIME_URL)
            .param("serverToken", serverToken)
            .param("reduceNo", reduceNo)
            .param("reduceTime", reduceTime.toString())
            .execute()
    }

    /**
     * The uplaodIds parameter is sent under the key uploadIds.
     */
    fun reeportDeviceInfoUploadId(uplaodIds: String?): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.REPORT_DEVICE_INFO_LOG_URL)
            .param("uploadIds", uplaodIds)
            .execute()
    }

    /**
     * Three fields go out under other names: userPad as newUserPwd, pubkeyMd5 as rsaPubKeyMd5 and
     * region as gameIds; only userEmail keeps its name.
     */
    fun register(
        userEmail: String?,
        userPad: String?,
        pubkeyMd5: String?,
        region: String?
    ): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.USER_REGISTER_URL)
            .param("userEmail", userEmail)
            .param("newUserPwd", userPad)
            .param("rsaPubKeyMd5", pubkeyMd5)
            .param("gameIds", region)
            .execute()
    }

    /**
     * Sends userDeviceId as the only field.
     */
    fun removeDevice(userDeviceId: String?): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.REMOVE_DEVICE_URL)
            .param("userDeviceId", userDeviceId)
            .execute()
    }


    /**
     * Sends userPadGroupId as the only field.
     */
    fun removeGroup(userPadGroupId: String?): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.REMOVE_PAD_GROUP_URL)
            .param("userPadGroupId", userPadGroupId)
            .execute()
    }

    /**
     * Sends the group id and the new name together in one request.
     */
    fun renameGroup(
        userPadGroupId: String?,
        groupName: String?
    ): Observable<HttpResult<String>> {
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.RENAME_PAD_GROUP_URL)
            .param("userPadGroupId", userPadGroupId)
            .param("groupName", groupName)
            .execute()
    }

    /**
     * [goodsPriceUserLogNoJoin id以逗号拼接]
     * 用于打点
     */
    fun reporGoodsPriceLog(goodsPriceUserLogNoJoin: String?): Observable<HttpResult<String>> {
        // The value is sent under the key goodsPriceUserLogIdList, not under the parameter's name.
        return NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.COUPON_DIALOG_SHOW_LOG_URL)
            .param("goodsPriceUserLogIdList", goodsPriceUserLogNoJoin)
            .execute()
    }

    //region 上报广告事件
    fun reportAdEvent(params: Map<String, Any?>): Observable<HttpResult<String>> {
        // The builder is kept in a local so that fields taken from the caller's map can be added
        // in a loop before execute.
        val requestBuilder = NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.AD_EVENT_REPORT_URL)

        // Every map entry becomes one field; values of any type are turned into text with
        // toString, while a null value stays null through ?., e.g. {"slot": 3, "shown": true, "x":
        // null} sends "3", "true" and null.
        for ((key, value) in params) {
            requestBuilder.param(key, value?.toString())
        }

        return requestBuilder.execute()
    }
    //endregion


    //region 线路切换日志上报
    fun reportLineSwitchLog(
        switchStatus: Int,
        abnormalType: Int?,
        boardingPointDomain: String?,
        boardingPointIp: String?,
        coolingPeriodMinutes: Int?,
        originalLineId: String?,
        targetLineId: String?,
        triggerType: Int?,
        actualValue: Float?,
        padCode: String?,
        thresholdValue: String?
    ): Observable<HttpResult<String>> {
        // switchStatus is non-null, so it always becomes digits; the nullable numbers use
        // ?.toString, so a null stays null instead of becoming the text "null" as in
        // reportRequestFail. For example, actualValue 1.5f sends "1.5" and coolingPeriodMinutes 10
        // sends "10".
        return NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.LINE_SWITCH_REPORT_URL)
            .param("switchStatus", switchStatus.toString())
            .param("abnormalType", abnormalType?.toString())
            .param("boardingPointDomain", boardingPointDomain)
            .param("boardingPointIp", boardingPointIp)
            .param("coolingPeriodMinutes", coolingPeriodMinutes?.toString())
            .param("originalLineId", originalLineId?.let { it })
            .param("targetLineId", targetLineId?.let { it })
            .param("triggerType", triggerType?.toString())
            .param("actualValue", actualValue?.toString())
            .param("padCode", padCode)
            .param("thresholdValue", thresholdValue)
            .execute()
    }
    //endregion

    //region 日志上报
    fun reportLog(
        actionType: String?,
        showStu: String?
    ): Observable<HttpResult<String>> {
        // Sends the two nullable strings under their own names to REPORT_LOG_URL.
        return NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.REPORT_LOG_URL)
            .param("actionType", actionType)
            .param("showStu", showStu)
            .execute()
    }
    //endregion

    fun reportNetDelayInfo(
        appId: String?,
        body: String?,
        fact: String?
    ): Observable<HttpResult<String>> {
        // Goes to the base URL from UrlConstant.reportNetDelay() with a literal path, so it uses a
        // different host setting from the UrlConstant-path calls.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url("/bd-collector/over/collect.html")
            .baseUrl(UrlConstant.reportNetDelay())
            .paramMap(HashMap<String, String?>().apply {
                // TextUtils.isEmpty is true for both null and "", so appId is added only when it
                // has at least one character; body and fact are always put, even when null.
                if (!TextUtils.isEmpty(appId)) {
                    put("appId", appId)
                }
                put("body", body)
                put("fact", fact)
            })
            .execute()
    }

    fun reportOrderBuired(orderIds: String?): Observable<HttpResult<String>> {
        // Sends orderIds as the only field.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.REPORT_ORDER_BUIRED_URL)
            .param("orderIds", orderIds)
            .execute()
    }

    fun reportPainPoint(painPointIds: String): Observable<HttpResult<String>> {
        // painPointIds is non-null, so this field always has a value.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.NEW_GUIDE_PAIN_POINT_REPORT_URL)
            .param("painPointIds", painPointIds)
            .execute()
    }

    fun reportPopExpire(popType: String?, action: String?): Observable<HttpResult<String>> {
        // Sends popType and action under their own names.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.POP_LOG_REPORT_URL)
            .param("popType", popType)
            .param("action", action)
            .execute()
    }

    fun reportPushGuideAction(
        moduleCode: String?,
        showId: String?,
        actionType: String?,
        localDate: String?
    ): Observable<HttpResult<String>> {
        // All four nullable strings are sent under their own names; localDate is passed as the
        // caller formatted it.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PUSH_GUIDE_REPORT_ACTION_URL)
            .param("moduleCode", moduleCode)
            .param("showId", showId)
            .param("actionType", actionType)
            .param("localDate", localDate)
            .execute()
    }

    //region 每日探活巡检上报结果
    fun reportResult(map: Map<String, String>?): Observable<HttpResult<String>> {
        // The nullable map is handed straight to paramMap with no copy or filtering.
        return NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.REPORT_NET_WORK_CHECK_RESULT_URL)
            .paramMap(map)
            .execute()
    }
    //endregion

    fun reportRobloxClientView(padCodeList: String?): Observable<HttpResult<String>> {
        // Sends padCodeList as the only field.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.ROBLOX_CLIENT_REPORT_URL)
            .param("padCodeList", padCodeList)
            .execute()
    }

    //region roblox多开杀进程修复经验上报
    fun reportRobloxMultiOpenKillRead(
        padCode: String?,
        upgradeGuideRead: Boolean?
    ): Observable<HttpResult<String>> {
        // The Boolean? becomes "true" or "false", and a null stays null through ?..
        return NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.ROBLOX_MULTIOPEN_KILL_READ_URL)
            .param("padCode", padCode)
            .param("upgradeGuideRead", upgradeGuideRead?.toString())
            .execute()
    }
    //endregion

    /**
     * 获取无损推送进度
     */
    fun requestProgress(userPadIdsStr: String?): Observable<HttpResult<String>> {
        // Sends userPadIdsStr as the only field.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PAD_LOSSLESS_RENEWAL_PROGRESS)
            .param("userPadIdsStr", userPadIdsStr)
            .execute()
    }

    //region 获取无损推送配置
    fun requestReplaceConfig(padCodes: String?): Observable<HttpResult<String>> {
        // The type field is fixed to "renewal"; only padCodes comes from the caller.
        return NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.UPDATE_RULE_CONFIG_URL)
            .param("type", "renewal")
            .param("padCodes", padCodes)
            .execute()
    }
    //endregion

    /**
     * 重置
     */
    fun resetAction(padCode: String?, keepProxy: String?): Observable<HttpResult<String>> {
        // Builds the same request as resetPad: padCode and keepProxy sent to PAD_RESET_URL.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PAD_RESET_URL)
            .param("padCode", padCode)
            .param("keepProxy", keepProxy)
            .execute()
    }

    /**
     * 重置
     */
    fun resetPad(padCode: String?, keepProxy: String?): Observable<HttpResult<String>> {
        // Same request as resetAction; either method produces identical fields.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PAD_RESET_URL)
            .param("padCode", padCode)
            .param("keepProxy", keepProxy)
            .execute()
    }

    /**
     * 重启
     */
    fun restartAction(padCode: String?): Observable<HttpResult<String>> {
        // Same URL and single padCode field as reboot.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PAD_REBOOT_URL)
            .param("padCode", padCode)
            .execute()
    }

    /**
     * 获取无损推送重试
     */
    fun retryReplace(losslessRenewalId: String?): Observable<HttpResult<String>> {
        // Sends losslessRenewalId as the only field.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.PAD_LOSSLESS_RENEWAL_RETRY)
            .param("losslessRenewalId", losslessRenewalId)
            .execute()
    }

    fun rewardCallbackService(
        code: Long?,
        advertiseUuid: String?,
    ): Observable<HttpResult<String>> {
        // code is a Long?, so toString always puts a value: e.g. 7 sends "7" and null sends the
        // text "null"; advertiseUuid is put as-is.
        return NetworkManager
            .getInstance()
            .postKeyValue()
            .url(UrlConstant.REWARD_CALLBACK_URL)
            .paramMap(HashMap<String, String?>().apply {
                put("code", code.toString())
                put("advertiseUuid", advertiseUuid)
            })
            .execute()
    }
}
