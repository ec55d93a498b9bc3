/*
 * Wraps the app's HTTP endpoints as one-call methods. Each method takes the NetworkManager
 * singleton, builds a key-value POST for one UrlConstant address, adds parameters one at a time
 * with param or all at once with paramMap, and returns the Observable from execute so the caller
 * chooses threads and subscribes. The class itself holds no request state, so calls do not depend
 * on each other. The exceptions are batchScreen, which writes a preference before it sends, and
 * checkPadInventoryV3, which reads the shared companion flag and can return a local canned result
 * instead of making a request.
 */
package com.android.basecomp.http

import android.text.TextUtils
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.extension.booleanOrDefault
import com.jalvinia.libnetwork.NetworkManager
import com.jalvinia.libnetwork.request.PostKeyValueRequest
import com.jalvinia.libnetwork.response.HttpResult
import app.core.MmkvStore
import io.reactivex.Observable
import kotlin.jvm.JvmField

/**
 * Holds no instance fields, so one instance or many behave the same.
 */
class HttpFetcher {

    companion object {
        /**
         * A process-wide switch, visible from Java as a static field, that checkPadInventoryV3
         * reads on every call. While it is true, the new_guide and new_guide_goods op types get a
         * local result and no network request is made.
         */
        @JvmField var checkGoodsMockEnabled = false
    }

    /**
     * Builds an HttpResult whose response holds a fixed JSON body and never touches the network.
     * An exchangeType of exactly "sapphire" gives sapphireNum 30 with zeroed or empty pad fields;
     * any other value, including null, gives filled pad fields and sapphireNum 0.
     */
    private fun mockReceiveRewardResult(exchangeType: String?): HttpResult<String> {
        // The resultInfo object is spliced in by a Kotlin template inside the raw string, and
        // trimIndent strips the shared leading indentation.
        val json = """
            {
              "resultCode": 0,
              "resultMsg": null,
              "resultInfo": {${if (exchangeType == "sapphire") """"sapphireNum": 30, "exchangeType": 0, "userPadId": 0, "padId": 0, "padCode": "", "expireTime": 0, "userPadName": """"" else """"exchangeType": 0, "userPadId": 990001, "padId": 880001, "padCode": "MOCKPAD0001", "expireTime": 1788500000000, "userPadName": "Cloud Phone 01", "sapphireNum": 0"""}},
              "totalCount": 1,
              "elapsedTime": 98,
              "logId": "android.hw.mock.receiveReward"
            }
        """.trimIndent()
        // Only response is set, so any other HttpResult fields keep their defaults.
        val result = HttpResult<String>()
        result.response = json
        return result
    }

    /**
     * Returns a canned user-info HttpResult in the same shape as the reward mock, with only
     * response filled in.
     */
    private fun mockUserInfoResult(): HttpResult<String> {
        val json = """
            {
              "resultCode": 0,
              "resultMsg": null,
              "resultInfo": {
                "newUserFlag": "1",
                "ifTasteFlag": "1",
                "firstProbationalStatus": "0",
                "remainingTime": 3600,
                "imageUrl": ""
              }
            }
        """.trimIndent()
        val result = HttpResult<String>()
        result.response = json
        return result
    }

    /**
     * Most methods below have this same one-line form: endpoint, named parameters, then execute.
     */
    fun addGroup(groupName: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.ADD_PAD_GROUP_URL).param("groupName", groupName).execute()
    }

    fun awardTask(taskCode: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.AWARD_TASK_URL).param("taskCode", taskCode).execute()
    }

    /**
     * batchInstall and batchInstallGameIds post to the same BATCH_INSTALL_URL and differ only in
     * whether uploadIds or gameIds is sent with padCodes.
     */
    fun batchInstall(padCodes: String?, uploadIds: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.BATCH_INSTALL_URL).param("padCodes", padCodes).param("uploadIds", uploadIds).execute()
    }

    fun batchInstallGameIds(padCodes: String?, gameIds: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.BATCH_INSTALL_URL).param("padCodes", padCodes).param("gameIds", gameIds).execute()
    }

    /**
     * Has a side effect: it stores the chosen orientation locally before the request is sent, and
     * stores it even if the request later fails.
     */
    fun batchScreen(padCodes: String?, isVertical: Boolean?): Observable<HttpResult<String>> {
        MmkvStore.putBoolean2("key_pad_screen_vertical", isVertical.booleanOrDefault())
        val params: MutableMap<String, String?> = HashMap()
        params["padCodes"] = padCodes
        // Only an explicit true maps to "0"; both false and null map to "270". For example,
        // batchScreen(codes, null) sends rotate=270 and quality=60.
        params["rotate"] = if (isVertical == true) "0" else "270"
        params["quality"] = "60"
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_BATCH_SCREEN_V2_URL) as PostKeyValueRequest.Builder).paramMap(params).execute()
    }

    /**
     * Kotlin's toString on a null Long or String yields the text "null", so a null giftId or JSON
     * is sent as the literal string "null" and not left out.
     */
    fun beginnerGuidanceReceive(giftId: Long?, goodsOptionsTypeValueJson: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.BEGINNER_GUIDANCE_RECEIVE)
            .param("giftId", giftId.toString())
            .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson.toString()).execute()
    }

    /**
     * Sends a fixed type of "0" and takes no input.
     */
    fun beginnerGuidanceUpdateUserData(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.BEGINNER_GUIDANCE_UPDATE_USER_DATA)
            .param("type", "0").execute()
    }

    fun bindDevice(authorizationCode: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.BIND_DEVICE_BY_AUTHORIZATION_CODE_URL).param("grantCode", authorizationCode).execute()
    }

    fun bindInviteCode(code: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.COMMISSION_BINDS_URL).param("externalCode", code).execute()
    }

    fun bindTaste(): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.BIND_TASTE_PAD_URL) as PostKeyValueRequest.Builder).execute()
    }

    /**
     * The grade is always "2".
     */
    fun bindTastePad(goodsOptionsTypeValueJson: String?, gameId: String?): Observable<HttpResult<String>> {
        val params: MutableMap<String, String?> = HashMap()
        params["grade"] = "2"
        // TextUtils.isEmpty is true for both null and "", so in either case the
        // goodsOptionsTypeValueJson key is left out of the map altogether.
        if (!TextUtils.isEmpty(goodsOptionsTypeValueJson)) {
            params["goodsOptionsTypeValueJson"] = goodsOptionsTypeValueJson
        }
        // gameId is put into the map unconditionally, even when it is null.
        params["gameId"] = gameId
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.NEW_BIND_TASTE_PAD_URL) as PostKeyValueRequest.Builder)
            .paramMap(params).execute()
    }

    fun callbackServerConsume(
        subscriptionId: String?,
        orderId: String?,
        purchaseToken: String?,
        mPurchaseReceipt: String?,
        type: String?,
        paymentChannelTradeNo: String?,
        payId: String?
    ): Observable<HttpResult<String>> {
        // Parameter names differ from the wire keys: purchaseToken is sent as outOrderId,
        // mPurchaseReceipt as packageName, and paymentChannelTradeNo as token.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.GOOGLE_PAY_REPORT_URL)
            .param("subscriptionId", subscriptionId).param("orderId", orderId).param("outOrderId", purchaseToken)
            .param("packageName", mPurchaseReceipt).param("type", type)
            .param("token", paymentChannelTradeNo)
            .param("payId", payId).execute()
    }

    fun cancelReasonSumint(type: String?, text: String?, orderId: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.CANCEL_REASON_SUMINT_URL)
            .param("reasonType", type).param("remark", text).param("orderId", orderId).execute()
    }

    /**
     * A null id is sent as the string "null".
     */
    fun cancelReplace(id: Int?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_LOSSLESS_RENEWAL_CANCEL)
            .param("losslessRenewalId", id.toString())
            .execute()
    }

    fun cancelSub(subAutoId: String?, code: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.SUB_CANCEL_URL)
            .param("orderAutoRenewId", subAutoId).param("stage", code).execute()
    }

    fun cancellation(): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.ACCOUNT_CANCELLATION_URL) as PostKeyValueRequest.Builder).execute()
    }

    /**
     * The caller's map is passed through unchanged, so the caller decides the keys.
     */
    fun checkActivationCode(paramsMap: Map<String, String>?): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.CHECK_ACTIVITY_CODE_URL) as PostKeyValueRequest.Builder).paramMap(
            paramsMap
        ).execute()
    }

    fun checkCharge(): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.USER_FIRST_CHARGE_DRAW_URL) as PostKeyValueRequest.Builder).execute()
    }

    fun checkDeviceInfoUpload(): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.CHECK_DEVICE_INFO_UPLOAD_URL) as PostKeyValueRequest.Builder).execute()
    }

    /**
     * A null type is sent as checkInDetailsType=null.
     */
    fun checkInUser(type: Int?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.CHECK_IN_USER_URL)
            .param("checkInDetailsType", type.toString()).execute()
    }

    fun checkInviteCode(code: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.CHECK_INVITE_CODE_URL)
            .param("externalCode", code).execute()
    }

    fun checkPadInventory(
        goodsOptionsTypeValueJson: String?,
        adPostId: String?,
        vipTaskCode: String?,
        orderBizType: String?,
        activationCode: String?,
        ifFirstCharge: String?,
        freeTime: String?
    ): Observable<HttpResult<String>> {
        // The wire keys follow argument position, not argument names: adPostId becomes
        // classifyValue, vipTaskCode becomes activationCode, activationCode becomes
        // virtualIdcCode, ifFirstCharge becomes simulation, and freeTime becomes userPadId.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_PROPERTY_INVENTORY_URL)
            .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson).param("classifyValue", adPostId)
            .param("activationCode", vipTaskCode).param("orderBizType", orderBizType)
            .param("virtualIdcCode", activationCode)
            .param("simulation", ifFirstCharge).param("userPadId", freeTime).execute()
    }

    fun checkPadInventoryV2(
        activationCode: String?,
        ifFirstCharge: String?,
        vipTaskCode: String?,
        orderBizType: String?
    ): Observable<HttpResult<String>> {
        // Posts to the same V2 address as checkPadInventoryV3 but sends pageSource. Here
        // activationCode is sent as romVersion, ifFirstCharge as idcCode, and vipTaskCode as
        // classifyValue.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_PROPERTY_INVENTORY_V2_URL)
            .param("romVersion", activationCode).param("idcCode", ifFirstCharge)
            .param("classifyValue", vipTaskCode)
            .param("pageSource", orderBizType).execute()
    }

    fun checkPadInventoryV3(
        activationCode: String?,
        ifFirstCharge: String?,
        vipTaskCode: String?,
        orderBizType: String?,
        bizType: String?,
        virtualIdcCode: String?
    ): Observable<HttpResult<String>> {
        // Local mock: for the new_guide op types, return the mock goods result instead of requesting
        if (checkGoodsMockEnabled && (orderBizType == "new_guide" || orderBizType == "new_guide_goods")) {
            // Observable.just emits the canned result once and then completes, so subscribers see
            // the same sequence of events as a successful request.
            return Observable.just(mockCheckGoodsResult())
        }
        // Shares its first three keys with checkPadInventoryV2. orderBizType is sent as opType,
        // bizType as virtualIdcCode, and virtualIdcCode as simulation.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAD_PROPERTY_INVENTORY_V2_URL)
            .param("romVersion", activationCode).param("idcCode", ifFirstCharge)
            .param("classifyValue", vipTaskCode)
            .param("opType", orderBizType).param("virtualIdcCode", bizType).param("simulation", virtualIdcCode).execute()
    }

    fun checkTaskStatus(): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.CHECK_INSTALL_TASK_URL) as PostKeyValueRequest.Builder).execute()
    }

    fun checkUpdate(): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.APP_UPDATE_CHECK_URL) as PostKeyValueRequest.Builder).execute()
    }

    fun clearUserRedDot(): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.CLEAR_USER_RED_DOT_URL) as PostKeyValueRequest.Builder).execute()
    }

    fun completeTask(taskCode: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.COMPLETE_TASK_URL).param("taskCode", taskCode).execute()
    }

    fun confirmTutorialPop(): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.CONFIRM_TUTORIAL_POP_URL) as PostKeyValueRequest.Builder).execute()
    }

    fun confirmWalletPay(payId: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.CONFIRM_WALLET_PAY_URL).param("payId", payId).execute()
    }

    fun couponReceive(couponTypeId: String?, adPostId: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.COUPON_RECEIVE_URL).param("couponTypeId", couponTypeId).param("popActivitiesId", adPostId)
            .execute()
    }

    fun createCustomerAuthCode(): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.CREATE_CUSTOMER_AUTHCODE_URL) as PostKeyValueRequest.Builder).execute()
    }

    /**
     * The Long vipTaskCode is sent as adConfigId through toString, and adPostId is sent as
     * idcCode.
     */
    fun createNewGuideAdTask(adPostId: String?, vipTaskCode: Long): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.NEW_GUIDE_CREATE_AD_TASK_URL).param("idcCode", adPostId).param(
            "adConfigId",
            vipTaskCode.toString()
        ).execute()
    }

    fun createPreOrder(
        orderBizType: String?,
        orderId: String?,
        adPostId: String?,
        vipTaskCode: String?,
        activationCode: String?,
        aaid: String?,
        channelId: String?
    ): Observable<HttpResult<String>> {
        // Every wire key is shifted from its argument name: orderBizType fills orderId, orderId
        // fills payChannel, adPostId fills payMode, vipTaskCode fills payModeName, activationCode
        // fills packageName, aaid fills appInstanceId, and channelId fills appsflyerId.
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.PAY_PRE_URL)
            .param("orderId", orderBizType)
            .param("payChannel", orderId)
            .param("payMode", adPostId)
            .param("payModeName", vipTaskCode).param("packageName", activationCode).param("appInstanceId", aaid)
            .param("appsflyerId", channelId).execute()
    }

    fun createUUID(): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.UUID_CREATE_URL) as PostKeyValueRequest.Builder).execute()
    }

    /**
     * The type argument is sent under the days key.
     */
    fun exchange(padCode: String?, type: String?): Observable<HttpResult<String>> {
        val params: MutableMap<String, String?> = HashMap()
        params["padCode"] = padCode
        params["days"] = type
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.EXCHANGE_BY_SAPPHIRE_URL) as PostKeyValueRequest.Builder).paramMap(params).execute()
    }

    /**
     * type is stringified as checkinType, and sign is sent unchanged as checkinDate.
     */
    fun executeCheckIn(type: Int?, sign: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.EXECUTE_CHECK_IN_URL).param("checkinType", type.toString()).param("checkinDate", sign)
            .execute()
    }

    /**
     * vipTaskCode is sent as grade.
     */
    fun freePad(vipTaskCode: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.FREE_PAD_URL)
            .param("grade", vipTaskCode)
            .execute()
    }

    fun freePadV3(): Observable<HttpResult<String>> {
        return (NetworkManager.getInstance().postKeyValue().url(UrlConstant.CHECK_PAD_PROBATION_URL) as PostKeyValueRequest.Builder).execute()
    }

    /**
     * Both paging values go through toString, so a null current or pageSize is sent as "null"
     * instead of being omitted.
     */
    fun geSubHistory(current: Int?, pageSize: Int?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue().url(UrlConstant.ORDER_SUB_HISTORY_URL).param("pageNo", current.toString())
            .param("pageSize", pageSize.toString()).execute()
    }
}
