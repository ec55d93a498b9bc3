/*
 * Wraps backend calls so that each one is a single method. Each method builds a key-value POST
 * request from the NetworkManager singleton, picks its endpoint from UrlConstant, attaches form
 * fields and returns the Observable of HttpResult<String> that execute() produces. The class keeps
 * no state between calls, so the methods can be called in any order and each call starts from a
 * fresh builder. Fields are attached one of three ways: one at a time with param, gathered first
 * in a HashMap and handed over with paramMap, or passed with query.
 */
package com.android.basecomp.http

import android.text.TextUtils
import com.android.basecomp.config.UrlConstant
import com.jalvinia.libnetwork.NetworkManager
import com.jalvinia.libnetwork.response.HttpResult
import io.reactivex.Observable

/**
 * The constructor is private, so only code inside this class can create an instance; the class
 * holds no fields, and every method reads only its arguments and the shared NetworkManager.
 */
class HttpFetcher private constructor() {

    /**
     * Sends detailIds under the same key through a one-entry map; a null detailIds is still put
     * into the map, so what reaches the server for it rests on how paramMap treats null values.
     */
    fun rewardConfirm(detailIds: String?): Observable<HttpResult<String>> {
        val map: MutableMap<String, String?> = HashMap()
        map["detailIds"] = detailIds
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.REWARD_RECEIVE).paramMap(map).execute()
    }

    fun sapphireV2Exchange(
        orderType: String,
        bizType: String,
        goodsOptionsTypeValueJson: String?,
        classifyValue: String?,
        num: String?,
        buyHour: String?,
        amount: String,
        renewalPadListJson: String?,
        virtualIdcCode: String?,
        simulation: String?
    ): Observable<HttpResult<String>> {
        // Passes all ten arguments straight through under their own names; orderType, bizType and
        // amount are non-null in the signature, while the rest may be null.
        return NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.SAPPHIRE_V2_EXCHANGE_URL)
            .param("orderType", orderType)
            .param("bizType", bizType)
            .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
            .param("classifyValue", classifyValue)
            .param("num", num)
            .param("buyHour", buyHour)
            .param("amount", amount)
            .param("renewalPadListJson", renewalPadListJson)
            .param("virtualIdcCode", virtualIdcCode)
            .param("simulation", simulation)
            .execute()
    }

    fun searchLocation(url: String): Observable<HttpResult<String>> {
        // The url argument must already be a ready query string, since it is appended after the
        // question mark as is; baseUrl points this one request at the Google Places nearby-search
        // host instead of the app's usual one.
        return NetworkManager.getInstance().postKeyValue().url("/maps/api/place/nearbysearch/json?${url}")
            .baseUrl("https://maps.googleapis.com").execute()
    }

    /**
     * This sender and the ones below it up to sendDeviceLockEmail differ only in endpoint; each
     * sends the single userEmail field.
     */
    fun senCodeForResetPW(userEmail: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.USER_SEND_CODE_RESET_PASSWORD_URL).param("userEmail", userEmail).execute()
    }

    fun senCodeRetryUpdatePW(userEmail: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.USER_FORGET_PW_EMAIL_CODE_URL).param("userEmail", userEmail).execute()
    }

    fun sendBindPadCode(userEmail: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.BIND_EMAIL_SEND_CODE_URL).param("userEmail", userEmail).execute()
    }

    fun sendCertifiedEmail(userEmail: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.SEND_VER_EMAIL_CODE_URL).param("userEmail", userEmail).execute()
    }

    fun sendDeviceLockEmail(userEmail: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.DEVICE_LOCK_SEND_EMAIL_CODE_URL).param("userEmail", userEmail).execute()
    }

    fun sendEmailCode(userEmail: String?): Observable<HttpResult<String>> {
        val map: MutableMap<String, String?> = HashMap()
        map["userEmail"] = userEmail
        // Sends the same single field as the senders above, but it is put in a map and set with
        // paramMap before url is chosen.
        return NetworkManager.getInstance().postKeyValue().paramMap(map).url(UrlConstant.SEND_CODE_REGIST_URL).execute()
    }

    fun setDeviceLock(flag: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.SET_DEVICE_LOCK_URL).param("flag", flag).execute()
    }

    fun setMultiDevice(flag: Int?): Observable<HttpResult<String>> {
        // Kotlin's toString on a nullable Int never throws: a null flag is sent as the text
        // "null", while 1 is sent as "1".
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.SWITCH_DEVICE_MULTLY_LOGIN_URL).param("flag", flag.toString()).execute()
    }

    fun setPushStatus(flag: Int): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.SET_PUSH_STATUS_URL).param("flag", flag.toString()).execute()
    }

    fun signCheck(checkType: String?, flag: String?): Observable<HttpResult<String>> {
        // The flag argument is sent under the key noRemindDay, next to checkType.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.USER_SIGN_CHECK_URL).param("checkType", checkType).param("noRemindDay", flag).execute()
    }

    fun snapShotBackup(padIds: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.SNAPSHOT_BACKUP_URL).param("padIds", padIds).execute()
    }

    fun submitChurnSurveyAnswer(
        padCode: String,
        firstOptionId: Int,
        secondOptionId: Int?,
        inputText: String?
    ): Observable<HttpResult<String>> {
        // padCode and firstOptionId are non-null, so these two fields always go out; the builder
        // is held in a local so that optional fields can be added to it below.
        val request = NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.CHURN_SURVEY_SUBMIT_ANSWER)
            .param("padCode", padCode)
            .param("firstOptionId", firstOptionId.toString())
        // secondOptionId is added only when non-null, so a null leaves the key out entirely
        // instead of sending "null".
        secondOptionId?.let {
            request.param("secondOptionId", it.toString())
        }
        // inputText is dropped when it is null or empty; a string holding only a space is not
        // empty and is still sent.
        inputText?.takeIf { it.isNotEmpty() }?.let {
            request.param("inputText", it)
        }
        return request.execute()
    }

    fun supportQuestion(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.SUPPORT_QUESTION_URL).execute()
    }

    fun thirdApplyPad(padType: String?, grade: String?): Observable<HttpResult<String>> {
        val map: MutableMap<String, String?> = HashMap()
        // grade is always sent as "2" whatever the arguments are; the grade argument goes out
        // under gameId instead.
        map["grade"] = "2"
        // TextUtils.isEmpty is true for both null and "", so padType = "" leaves out
        // goodsOptionsTypeValueJson, while "{}" sends it.
        if (!TextUtils.isEmpty(padType)) {
            map["goodsOptionsTypeValueJson"] = padType
        }
        map["gameId"] = grade
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.THIRD_BIND_PAD_URL).paramMap(map).execute()
    }

    fun triggerUserTask(taskCodeStr: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.TRIGGER_USER_TASK_URL).param("taskCodeStr", taskCodeStr).execute()
    }

    fun update(
        paasIds: String?,
        goodsOptionsType: String?,
        goodsOptionsTypeClassifyId: String?,
        padClassifyId: String?,
        virtualIdcCode: String?,
        simulation: String?
    ): Observable<HttpResult<String>> {
        // Keys do not follow argument names: paasIds goes to padIdList, goodsOptionsTypeClassifyId
        // to padClassifyId and padClassifyId to goodsClassifyId, so callers must pass values in
        // the order the keys expect.
        return NetworkManager.getInstance()
            .postKeyValue()
            .url(UrlConstant.UPDATE_NOW_URL)
            .param("padIdList", paasIds)
            .param("goodsOptionsTypeValueJson", goodsOptionsType)
            .param("padClassifyId", goodsOptionsTypeClassifyId)
            .param("goodsClassifyId", padClassifyId)
            .param("virtualIdcCode", virtualIdcCode)
            .param("simulation", simulation)
            .execute()
    }

    fun updateFcmToken(fcmToken: String?, oldToken: String?): Observable<HttpResult<String>> {
        // fcmToken is sent under token and oldToken under type.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_PUSH_REGISTERTOKEN).param("token", fcmToken).param("type", oldToken).execute()
    }

    fun updateGPS(flag: String?, padId: String?, padIds: String?, padIds2: String?, lat: String?): Observable<HttpResult<String>> {
        // Values are mapped by position: flag goes to padCodes, padId to locationType, padIds to
        // lat, padIds2 to lng, and lat to location.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_PAD_GPS_URL).param("padCodes", flag).param("locationType", padId).param("lat", padIds).param("lng", padIds2).param("location", lat).execute()
    }

    fun updateLog(flag: String?): Observable<HttpResult<String>> {
        // flag is sent under discoveryTypeSecondId.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_DISCOVER_LOG_URL).param("discoveryTypeSecondId", flag).execute()
    }

    fun updateNetworkLagData(): Observable<HttpResult<String>> {
        // Shares its endpoint with updateUserData and updateVideoLagLagData; this call and
        // updateVideoLagLagData each set one fixed remind key to "0".
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_USER_DATA_URL).param("padNetworkKaRemind", "0").execute()
    }

    fun updateNickName(flag: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.USER_RESET_NICKNAME_URL).param("nickName", flag).execute()
    }

    fun updatePassword(userEmail: String?, newUserPwd: String?, rsaPubKeyMd5: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_USER_PASSWORD_URL).param("userEmail", userEmail).param("newUserPwd", newUserPwd).param("rsaPubKeyMd5", rsaPubKeyMd5).execute()
    }

    fun updateUserData(key: String?, value: String?): Observable<HttpResult<String>> {
        // Generic setter on the user-data endpoint where the caller picks the field name; for
        // example, updateUserData("padNetworkKaRemind", "0") sends the same field as
        // updateNetworkLagData.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_USER_DATA_URL).param(key, value).execute()
    }

    fun updateUserNotice(userNoticeId: String?, noticeId: String?): Observable<HttpResult<String>> {
        // Both ids go through query instead of param, unlike most methods here;
        // validateEmailStatus does the same.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.MESSAGE_READ_URL).query("userNoticeId", userNoticeId).query("noticeId", noticeId).execute()
    }

    fun updateUserPadName(padCode: String?, userPadName: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_RENAME_URL).param("padCode", padCode).param("userPadName", userPadName).execute()
    }

    fun updateUserPreInstallInfo(padIds: String?): Observable<HttpResult<String>> {
        // padIds is sent under gameIds.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_USER_PRE_INSTALL_INFO_URL).param("gameIds", padIds).execute()
    }

    fun updateVideoLagLagData(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_USER_DATA_URL).param("padFpsKaRemind", "0").execute()
    }

    fun updateVirtualRoot(type: String?, padIds: String?, ka: String?): Observable<HttpResult<String>> {
        // padIds is sent as padCodes and ka as rootStatus.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.ROOT_URL).param("type", type).param("padCodes", padIds).param("rootStatus", ka).execute()
    }

    fun upgradeTask(pageSize: Int?, pageNo: Int?): Observable<HttpResult<String>> {
        // Both paging values go through toString on a nullable Int, so pageSize = 20 and pageNo =
        // 1 send "20" and "1", and a null value sends "null".
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.UPDATE_PAD_HISTORY_URL).param("pageSize", pageSize.toString()).param("pageNo", pageNo.toString()).execute()
    }

    fun userBuyTrajectory(
        scene: Int?,
        track: String?,
        trail: String?,
        paySource: String?,
        padIds: String?,
        status: Int?,
        strategy: String?
    ): Observable<HttpResult<String>> {
        // The seven arguments are renamed to server keys: scene to type, track to goodsId, trail
        // to orderId, paySource to outId, padIds to padCode, status to status and strategy to
        // remark. scene and status are turned into strings, so a null one becomes "null".
        val map: MutableMap<String, String?> = HashMap()
        map["type"] = scene.toString()
        map["goodsId"] = track
        map["orderId"] = trail
        map["outId"] = paySource
        map["padCode"] = padIds
        map["status"] = status.toString()
        map["remark"] = strategy
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAY_ROUTER_URL).paramMap(map).execute()
    }

    fun userReward(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.SYS_AUTO_SEND_REWARD_URL).execute()
    }

    fun userRewardPop(flag: String?, padId: String?): Observable<HttpResult<String>> {
        // flag is sent as userRewardDetailIdList and padId as action.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.COUPON_DIALOG_SHOW_LOG_URL).param("userRewardDetailIdList", flag).param("action", padId).execute()
    }

    fun userStu(flag: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.FIND_STU).param("actionType", flag).execute()
    }

    fun validateEmailCode(userEmail: String?, userEmailCode: String?, emailCodeType: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.REGISTER_EMAIL_VALID_URL).param("userEmail", userEmail).param("userEmailCode", userEmailCode).param("emailCodeType", emailCodeType).execute()
    }

    fun validateEmailStatus(flag: String?, emailType: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.VALIDATE_EMAIL_STATUS_URL).query("userEmail", flag).query("emailType", emailType).execute()
    }

    fun verEmail(userEmail: String?, userEmailCode: String?, emailCodeType: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.VER_EMAIL_URL).param("userEmail", userEmail).param("userEmailCode", userEmailCode).param("emailCodeType", emailCodeType).execute()
    }

    fun getRecommendSofts(pageSource: String?, limit: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.RECOMMEND_SOFT_URL).param("limit", limit).param("pageSource", pageSource).execute()
    }

    fun getPadsByClassifyId(padClassifyId: String?, sellStatus: String?, resourceBitmap: String?, idcCode: String?): Observable<HttpResult<String>> {
        // sellStatus is sent under type and resourceBitmap under romVersion, while padClassifyId
        // and idcCode keep their names.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_GROUP_URL).param("padClassifyId", padClassifyId).param("type", sellStatus).param("romVersion", resourceBitmap).param("idcCode", idcCode).execute()
    }

    fun reportPopExpire(popType: String?, action: String?, pictureId: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.POP_LOG_REPORT_URL).param("popType", popType).param("action", action).param("pictureId", pictureId).execute()
    }

    /**
     * virtualIdcCode and simulation default to null, so calls with four arguments compile; those
     * two keys are then put in the map with null values.
     */
    fun replaceDevice(
        paasId: String?,
        needReplace: Boolean?,
        flag: String?,
        savePaasId: String?,
        virtualIdcCode: String? = null,
        simulation: String? = null
    ): Observable<HttpResult<String>> {
        val map: MutableMap<String, String?> = HashMap()
        map["padCode"] = paasId
        // losslessConfirm is present only when needReplace is non-null, and it is sent as "true"
        // or "false".
        needReplace?.let {
            map["losslessConfirm"] = it.toString()
        }
        // renewalType falls back to "3" when savePaasId is null or empty; otherwise the given text
        // is sent as is, so "5" stays "5".
        map["renewalType"] = if (savePaasId.isNullOrEmpty()) "3" else savePaasId
        map["goodsOptionsTypeValueJson"] = flag
        map["virtualIdcCode"] = virtualIdcCode
        map["simulation"] = simulation
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.Pad_REPLACE_URL).paramMap(map).execute()
    }

}
