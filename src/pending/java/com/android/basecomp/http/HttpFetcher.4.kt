/*
 * Builds key-value POST requests for the app's server endpoints and returns each one as an RxJava
 * Observable of HttpResult<String>, so callers parse the string body themselves. Every method
 * follows the same path: get the NetworkManager instance, open a postKeyValue builder, set a
 * UrlConstant address, add form fields and call execute. The object keeps no state of its own, so
 * its methods can be called in any order. Several endpoints are shared by more than one method,
 * and those methods differ only in which keys they send or which fixed values they add, so
 * choosing the method decides which fields the server receives.
 */
package com.android.basecomp.http

import android.text.TextUtils

import com.android.basecomp.config.UrlConstant
import com.jalvinia.libnetwork.NetworkManager
import com.jalvinia.libnetwork.response.HttpResult

import io.reactivex.Observable

import java.util.HashMap

/**
 * Request methods that build and execute network calls for pads, orders, rewards,
 * configs and related data.
 */
object HttpFetcher {

    /**
     * Sends the caller's opType as the only field. A null cannot reach here because the parameter
     * type is non-null String.
     */
    fun getNewGuideIntegrate(opType:String): Observable<HttpResult<String>>{
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.NEW_GUIDE_INTEGRATE_URL)
            .param("opType", opType)
            .execute()
    }

    /**
     * The Long scenarioId is turned into text by a string template, so 42 is sent as "42". The
     * padId field is always sent as a non-null string.
     */
    fun getNewGuideTaskDetail(scenarioId: Long, padId: String?)
            : Observable<HttpResult<String>>{
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.NEW_GUIDE_SCENARIO_TASK_DETAIL_URL)
            .param("scenarioId", "$scenarioId")
            .param("padId", padId ?: "")
            .execute()
    }

    /**
     * Builds the same request as getPadGrade: the same URL with a single pageSource field. A null
     * pageSource is passed to param unchanged.
     */
    fun getNewPadGrade(pageSource: String?):Observable<HttpResult<String>>{
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_GRADE_NEW_CLASSIFY_URL)
            .param("pageSource", pageSource)
            .execute()
    }

    /**
     * Uses the same endpoint as getPadProperty, getPayPadProperty and getReplacePadProperty. It
     * sends padIdList and idcCodeList and takes pageSource from the caller, where
     * getReplacePadProperty fixes pageSource to "renewalPad".
     */
    fun getNewUpdateProperty(
        classifyValue: String?,
        pageSource: String?,
        padIdList: String?,
        idcCodeList: String?
    ): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_PROPERTY_PAD_CLASSIFY_URL)
            .param("classifyValue", classifyValue)
            .param("pageSource", pageSource)
            .param("padIdList", padIdList)
            .param("idcCodeList", idcCodeList)
            .execute()
    }

    /**
     * Sends orderId as given, with null passed through to param.
     */
    fun getOrderDetail(orderId: String?):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.ORDER_DETAIL_URL)
            .param("orderId", orderId)
            .execute()
    }

    /**
     * Builds a request identical to getOrderDetail: the same URL and the same "orderId" key.
     * Whatever the caller passes is sent under that key.
     */
    fun getOrderDetailByPreOrderId(orderId: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.ORDER_DETAIL_URL)
            .param("orderId", orderId)
            .execute()
    }

    /**
     * Sends no fields, so the server answers from the session or headers the network layer
     * supplies.
     */
    fun getOrderNeedReports():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_NEED_ORDER_REPORTS_URL)
            .execute()
    }

    /**
     * pageNo stays a String here and is sent as given. Unlike the other methods, param is called
     * before url on this builder.
     */
    fun getOrders(pageNo: String?):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .param("pageNo",pageNo)
            .url(UrlConstant.ORDER_HISTORY_URL)
            .execute()
    }

    fun getPadConfig():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_GRADE_ICON_URL)
            .execute()
    }

    /**
     * Shares its endpoint with getNewPadGrade and getPadGradeByCoupon. It identifies the request
     * only by pageSource.
     */
    fun getPadGrade(pageSource: String?):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_GRADE_NEW_CLASSIFY_URL)
            .param("pageSource", pageSource)
            .execute()
    }

    /**
     * Same URL as getPadGrade, but it sends couponId instead of pageSource, so the server receives
     * no pageSource field.
     */
    fun getPadGradeByCoupon(couponId: String?):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_GRADE_NEW_CLASSIFY_URL)
            .param("couponId", couponId)
            .execute()
    }

    /**
     * Shares PAD_GROUP_URL with getPadsByClassifyId, but it sends no fields.
     */
    fun getPadGroupList():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_GROUP_URL)
            .execute()
    }

    /**
     * Fields are collected in a map and handed over in one paramMap call, so optional keys can be
     * left out entirely.
     */
    fun getPadGroups(pageNum: Int?, pageSize: Int?, userPadGroupId: String?):Observable<HttpResult<String>> {
        val params: MutableMap<String, String?> =
            HashMap()
        // pageNum is written through a string template, so a null Int becomes the text "null"
        // rather than dropping the key.
        params["pageNum"] = "$pageNum"
        // pageSize is added only when it is non-null and positive: 20 sends "20", while 0, -1 or
        // null leave the key out.
        if (pageSize != null && pageSize > 0) {
            params["pageSize"] = "$pageSize"
        }
        // Stored even when null, because HashMap accepts null values.
        params["userPadGroupId"] = userPadGroupId

        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_LIST_GROUND_URL)
            .paramMap(params)
            .execute()
    }

    fun getPadInfo(userPadIds: String?):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_INFO_URL)
            .param("userPadIds", userPadIds)
            .execute()
    }

    /**
     * Every argument except classifyValue is non-null. The two page numbers are sent as decimal
     * text, so pageNum 1 and pageSize 10 become "1" and "10".
     */
    fun getPadList(
        pageNum: Int,
        pageSize:Int,
        taskType: String,
        classifyValue: String?
    ):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_PAD_LIST_URL)
            .param("pageNum", "$pageNum")
            .param("pageSize", "$pageSize")
            .param("taskType", taskType)
            .param("classifyValue", classifyValue)
            .execute()
    }

    fun getPadP2pInfos(padIds: String?):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_DEVICE_P2P_INFO)
            .param("padIds", padIds)
            .execute()
    }

    /**
     * Unlike the other callers of PAD_PROPERTY_PAD_CLASSIFY_URL, it builds a map so that grade can
     * be left out.
     */
    fun getPadProperty(
        classifyValue: String?,
        grade: String?,
        pageSource: String?,
        couponId:String?
    ):Observable<HttpResult<String>> {
        val params: MutableMap<String, String?> =
            HashMap()
        // TextUtils.isEmpty is true for both null and "", so either value drops the grade key. A
        // grade of "A" is sent.
        if (!TextUtils.isEmpty(grade)) {
            params["grade"] = grade
        }
        // These three keys are always put, each holding null when the caller passes null.
        params["classifyValue"] = classifyValue
        params["pageSource"] = pageSource
        params["couponId"] = couponId

        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_PROPERTY_PAD_CLASSIFY_URL)
            .paramMap(params)
            .execute()
    }

    /**
     * Shares PAD_PROPERTY_NEW_URL with getPadPropertyGoodsOption, but it selects the result by
     * activationCode instead of classify, grade and pageSource fields.
     */
    fun getPadPropertyActivationCode(
        activationCode: String?,
        idcCodeList: String?
    ):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_PROPERTY_NEW_URL)
            .param("activationCode", activationCode)
            .param("idcCodeList", idcCodeList)
            .execute()
    }

    /**
     * Every field is passed to param directly, so an empty or null grade is still handed over
     * rather than dropped, unlike getPadProperty.
     */
    fun getPadPropertyGoodsOption(
        classifyValue: String?,
        grade: String?,
        pageSource: String?,
        idcCodeList: String?
    ):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_PROPERTY_NEW_URL)
            .param("classifyValue", classifyValue)
            .param("grade", grade)
            .param("pageSource", pageSource)
            .param("idcCodeList",idcCodeList)
            .execute()
    }

    fun getPadTimeNotEnoughPop():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_TIME_NOT_ENOUGH_POP)
            .execute()
    }

    /**
     * Follows the same paging rules as getPadGroups without the group key: pageNum is always
     * present, even as "null", and pageSize only when it is positive.
     */
    fun getPads(pageNum: Int?, pageSize: Int?):Observable<HttpResult<String>> {
        val params: MutableMap<String, String?> =
            HashMap()
        params["pageNum"] = "$pageNum"
        if (pageSize != null && pageSize > 0) {
            params["pageSize"] = "$pageSize"
        }
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_LIST_URL)
            .paramMap(params)
            .execute()
    }

    /**
     * Uses the group endpoint with a classify id and type. Both are passed to param as given, null
     * included.
     */
    fun getPadsByClassifyId(padClassifyId: String?, type: String?):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_GROUP_URL)
            .param("padClassifyId", padClassifyId)
            .param("type", type)
            .execute()
    }

    fun getPageStatus():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_PAGE_STATUS_URL)
            .execute()
    }

    fun getPainPointConfig():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.NEW_GUIDE_PAIN_POINT_CONFIG_URL)
            .execute()
    }

    /**
     * All four fields, including the count num, arrive as strings and go to param unchanged.
     */
    fun getPayMethodData(
        regionCode: String?,
        goodsId: String?,
        couponId: String?,
        num: String?
    ):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAY_METHOD_URL)
            .param("regionCode", regionCode)
            .param("goodsId", goodsId)
            .param("couponId", couponId)
            .param("num", num)
            .execute()
    }

    /**
     * Adds a fixed simulation value of "normal" to the caller's classifyValue, pageSource and
     * idcCodeList, on the same endpoint as getPadProperty.
     */
    fun getPayPadProperty(
        classifyValue: String?,
        idcCodeList: String?,
        pageSource: String?
    ):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_PROPERTY_PAD_CLASSIFY_URL)
            .param("classifyValue", classifyValue)
            .param("pageSource", pageSource)
            .param("simulation", "normal")
            .param("idcCodeList", idcCodeList)
            .execute()
    }

    /**
     * The builder is kept in a local value so that a field can be added conditionally before
     * execute runs.
     */
    fun getPictureQualityStrategy(padCodes: String?, encodeType: String?): Observable<HttpResult<String>>{
        val request = NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_PICTURE_QUALITY_STRATEGY_URL)
            .param("padCodes", padCodes)

        // The encodeType field is sent only when it is non-null and non-empty. Null or "" leaves
        // the request with padCodes alone.
        if (encodeType != null && encodeType.isNotEmpty()) {
            request.param("encodeType", encodeType)
        }

        return request.execute()
    }

    fun getPingConfigInfo():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.NETWORK_CHECK_URL)
            .execute()
    }

    /**
     * The arguments come in the order pageSize, pageNo, the reverse of the other paging methods. A
     * null in either becomes the text "null".
     */
    fun getPreInstallSofts(pageSize: Int?, pageNo: Int?):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_RECOMMENT_APP_URL)
            .param("pageSize", "$pageSize")
            .param("pageNo", "$pageNo")
            .execute()
    }

    /**
     * Pre-sale list paging works like getPads: pageNum is always sent, and pageSize only when it
     * is greater than zero.
     */
    fun getPreSalePads(pageNum: Int?, pageSize: Int?):Observable<HttpResult<String>> {
        val params: MutableMap<String, String?> =
            HashMap()
        params["pageNum"] = "$pageNum"
        if (pageSize != null && pageSize > 0) {
            params["pageSize"] = "$pageSize"
        }
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_PRE_SALE_DEVICE_LIST_URL)
            .paramMap(params)
            .execute()
    }

    /**
     * Both strings are forwarded as given. The format of localDate is left to the caller.
     */
    fun getPushGuideConfig(
        moduleCode: String?,
        localDate: String?
    ):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PUSH_GUIDE_CONFIG_URL)
            .param("moduleCode", moduleCode)
            .param("localDate", localDate)
            .execute()
    }


    fun getRecommendGoods():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_RECOMMEND_GOODS_URL)
            .execute()
    }

    fun  getRecommendSofts():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.RECOMMEND_SOFT_URL)
            .execute()
    }

    fun getBrivitorConfig():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.BRIVITOR_COMON_CONFIG_URL)
            .execute()
    }

    /**
     * Sends three caller-supplied strings, each passed to param even when null.
     */
    fun getRenewPopPadList(goodsId: String?, commodityType: String?, abtestId: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.RENEW_POP_PAD_LIST)
            .param("goodsId", goodsId)
            .param("commodityType", commodityType)
            .param("abtestId", abtestId)
            .execute()

    }

    /**
     * The pageSource field is fixed to "renewalPad", so callers cannot choose it here.
     */
    fun getReplacePadProperty(
        classifyValue: String?,
        grade: String?,
        padIdList:String?,
        idcCodeList:String?
    ):Observable<HttpResult<String>>{
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_PROPERTY_PAD_CLASSIFY_URL)
            .param("classifyValue", classifyValue)
            .param("grade", grade)
            .param("pageSource", "renewalPad")
            .param("padIdList", padIdList)
            .param("idcCodeList", idcCodeList)
            .execute()
    }

    /**
     * Sends the constant type "renewal" to the rule config endpoint. No caller input is involved.
     */
    fun getReplaceRule():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.UPDATE_RULE_CONFIG_URL)
            .param("type", "renewal")
            .execute()
    }

    /**
     * pageNum is templated, so null becomes "null". The type field is passed as given.
     */
    fun getReward(pageNum: Int?, type: String?):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.REWARD_URL)
            .param("pageNum", "$pageNum")
            .param("type", type)
            .execute()
    }

    fun getRewardList():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.REWARD_LIST_URL)
            .execute()
    }

    /**
     * The only field is pageNum, written as text.
     */
    fun getRewardRecord(pageNum: Int?):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.SAPPHIRE_RECORD_URL)
            .param("pageNum", "$pageNum")
            .execute()
    }

    /**
     * Passes padCodeList as one string. Any joining of several codes must happen before the call.
     */
    fun getRobloxDisconnectDetail(padCodeList: String?):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.ROBLOX_DISCONNECT_DETAIL_URL)
            .param("padCodeList", padCodeList)
            .execute()
    }

    fun getRobloxMultiOpenKillDetail():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.ROBLOX_MULTIOPEN_KILL_DETAIL_URL)
            .execute()
    }

    /**
     * The rules key must be non-null because the parameter type forbids null.
     */
    fun getRules(rules: String):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_RULES_URL)
            .param("rules",rules)
            .execute()
    }

    fun getSapphireInfo():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_SAPPHIRE_INFO_URL)
            .execute()
    }

    fun getServerConfig():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GLOBAL_CONFIG)
            .execute()
    }

    fun getSgDomainRule():Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.SG_DOMAIN_RULE_URL)
            .execute()
    }


    /**
     * Forwards five optional strings unchanged, and each one reaches param even when null.
     */
    fun getShopSForNew(
        orderBizType: String?,
        classifyValue: String?,
        regionCode: String?,
        couponId: String?,
        goodsClassifyId: String?
    ):Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.SHOP_LIST_URL)
            .param("orderBizType", orderBizType)
            .param("classifyValue", classifyValue)
            .param("regionCode", regionCode)
            .param("couponId", couponId)
            .param("goodsClassifyId", goodsClassifyId)
            .execute()
    }
}
