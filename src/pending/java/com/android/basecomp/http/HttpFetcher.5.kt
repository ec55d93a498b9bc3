/*
 * Builds form-style POST requests for the app's server endpoints through NetworkManager's
 * key-value builder, and returns each as an Observable<HttpResult<String>> whose body stays an
 * unparsed string for the caller. Every function takes a fresh builder from
 * NetworkManager.getInstance() and sets a path from UrlConstant. It adds fields one at a time with
 * param or all together with paramMap, then ends with execute, so the functions share no state and
 * can be called in any order. padScreen is the only function with a side effect outside the
 * request: it first records the requested orientation in MmkvStore. handleSiteVerify and ping
 * replace the default host through baseUrl, and nullable numbers are turned into text with
 * Kotlin's toString before they are sent.
 */
package com.android.basecomp.http

import app.core.MmkvStore
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.extension.booleanOrDefault
import com.jalvinia.libnetwork.NetworkManager
import com.jalvinia.libnetwork.response.HttpResult
import io.reactivex.Observable

// Request builders for the server endpoints. Each function builds one request and returns it
// as an observable of the raw result.
object HttpFetcher {
    /**
     * 优惠券扩展字段json
     *
     * @param orderBizType   1充值 2碎片卡现金折扣 3克隆
     * @param padCode        碎片卡现金折扣-为选择连续包月使用
     * @param padCodes       碎片卡现金折扣-传有效到期时间最近的一台云机padCode
     */
    fun getShopSForRenewal(
        orderBizType: String?,
        classifyValue: String?,
        padCode: String?,
        regionCode: String?,
        couponId: String?,
        padCodes: String?
    ): Observable<HttpResult<String>> {
        // Every argument is passed through unchanged, including nulls, and the builder decides how
        // a null field is sent. For example, orderBizType "2" together with the padCodes of the
        // pad that expires soonest asks for the cash-discount goods list.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.SHOP_LIST_URL)
            .param("orderBizType", orderBizType)
            .param("classifyValue", classifyValue)
            .param("padCode", padCode)
            .param("regionCode", regionCode)
            .param("couponId", couponId)
            .param("padCodes", padCodes)
            .execute()
    }

    /**
     * 获取任务记录
     */
    fun getSignRecord(pageNum: Int?): Observable<HttpResult<String>> {
        // pageNum is an Int? converted with Kotlin's toString, so 3 is sent as "3" but a null page
        // is sent as the literal text "null". Callers therefore pass a real page number.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.USER_SIGN_RECORD_URL)
            .param("pageNum", pageNum.toString())
            .execute()
    }

    /**
     * 获取任务记录详情
     */
    fun getSignRecordDetail(logId: String?): Observable<HttpResult<String>> {
        // logId is the only field the request carries.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.SIGN_HISTORY_DETAIL_URL)
            .param("logId", logId)
            .execute()
    }

    /**
     * 添加云机备份查询
     */
    fun getSnapShotBackupProcess(padCodeList: String?): Observable<HttpResult<String>> {
        // padCodeList is a single string, not a collection, so callers join several codes
        // themselves before passing them in.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.SNAPSHOT_RESTORE_URL)
            .param("padCodeList", padCodeList)
            .execute()
    }

    /**
     * 闪屏广告
     */
    fun getSplashAds(): Observable<HttpResult<String>> {
        // Carries no fields, so the endpoint alone decides the result and the request is the same
        // on every call.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.SPLASH_ADS_URL)
            .execute()
    }

    /**
     * 云机商店列表
     */
    fun getTabInfo(
        discoveryTypeId: String?,
        pageNum: Int?,
        discoveryTypeSecondId: String?,
        title: String?
    ): Observable<HttpResult<String>> {
        // pageNum follows the same rule as in getSignRecord, so null becomes "null". The two type
        // ids and title are passed as they come, so a null title still reaches the builder as a
        // field.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.DISCOVER_TAB_INFO_URL)
            .param("discoveryTypeId", discoveryTypeId)
            .param("pageNum", pageNum.toString())
            .param("discoveryTypeSecondId", discoveryTypeSecondId)
            .param("title", title)
            .execute()
    }

    /**
     * 规则查询
     */
    fun getTaskRule(taskCode: String?): Observable<HttpResult<String>> {
        // taskCode is the only field, under the same key name that getUserTaskDetail and
        // hasTaskReward use.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_TASK_RULE_URL)
            .param("taskCode", taskCode)
            .execute()
    }

    /**
     * 获取新手引导提示视频地址
     */
    fun getTipsVideo(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.NEW_GUIDE_TIPS_VIDEO_URL)
            .execute()
    }

    /**
     * 消息未读数量
     */
    fun getUnreadCount(type: String?): Observable<HttpResult<String>> {
        // The type string is passed unchanged, so one endpoint serves every message category the
        // caller names.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.UNREAD_COUNT_URL)
            .param("type", type)
            .execute()
    }

    /**
     * 获取更新规则
     */
    fun getUpdaRule(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.UPDATE_RULE_CONFIG_URL)
            .execute()
    }

    /**
     * 更新记录详情查询
     */
    fun getUpdateDetailed(userPadRenewalTaskId: String?): Observable<HttpResult<String>> {
        // userPadRenewalTaskId selects one renewal task record and is the only field sent.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_UPDATE_HISTORY_URL)
            .param("userPadRenewalTaskId", userPadRenewalTaskId)
            .execute()
    }

    /**
     * 获取可更新属性查询信息
     * @param classifyValue 更新类别：1-[ROM]，2-[整机]
     */
    fun getUpdateProperty(classifyValue: String?): Observable<HttpResult<String>> {
        // classifyValue is sent as text, so callers pass "1" or "2" rather than a number.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_PROPERTY_NEW_URL)
            .param("classifyValue", classifyValue)
            .execute()
    }

    /**
     * 个人中心 签到
     */
    fun getUserCheckInStatus(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_USER_CHECK_IN_STATUS_URL)
            .execute()
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.USER_INFO_URL)
            .execute()
    }

    /**
     * 自由切机获取用户信息
     */
    fun getUserInfoData(): Observable<HttpResult<String>> {
        // Builds exactly the same request as getUserInfo: the same USER_INFO_URL and no fields.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.USER_INFO_URL)
            .execute()
    }


    /**
     * 自由切机邮箱
     */
    fun getUserInfoFromEmail(
        userName: String?,
        deviceLockCode: String?,
        map: Map<String, String>?
    ): Observable<HttpResult<String>> {
        // The explicit userName and deviceLockCode are added first and the caller's map after
        // them. The signature accepts a null map, and the builder decides what to do with it.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.USER_URL)
            .param("userName", userName)
            .param("deviceLockCode", deviceLockCode)
            .paramMap(map)
            .execute()
    }

    /**
     * 自由切机登录
     */
    fun getUserInfoFromToken(
        token: String?,
        userName: String?,
        newUserPwd: String?,
        rsaPubKeyMd5: String?,
        externalCode: String?
    ): Observable<HttpResult<String>> {
        // Uses the same USER_URL as getUserInfoFromEmail but a different set of fields: token,
        // account name, new password, key digest and external code, each passed through unchanged.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.USER_URL)
            .param("token", token)
            .param("userName", userName)
            .param("newUserPwd", newUserPwd)
            .param("rsaPubKeyMd5", rsaPubKeyMd5)
            .param("externalCode", externalCode)
            .execute()
    }

    /**
     * 我的小红点
     *
     * @return HttpResult<String>
     */
    fun getUserRedDotStatus(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_USER_RED_DOT_STATUS_URL)
            .execute()
    }

    /**
     * 获取某个团队下的某个任务的任务详情 包括任务信息和奖励信息
     */
    fun getUserTaskDetail(taskCode: String?): Observable<HttpResult<String>> {
        // Sends only taskCode. The team and reward details described above come back inside the
        // raw string body.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_USER_TASK_DETAIL_URL)
            .param("taskCode", taskCode)
            .execute()
    }

    /**
     * 获取用户的任务列表
     * 入参：无
     * 返回参数
     * name:团队名称 入会团队价值2000豆
     * teamCode:团队标识 TEAM_JOIN
     * teams 团队奖励 描述 英文逗号隔开 奖励豆值都相同，个别不同才配置
     * TaskInfoList 任务列表
     */
    fun getUserTasks(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_USER_TASKS_URL)
            .execute()
    }

    /**
     * 获取钱包信息
     */
    fun getWalletInfo(): Observable<HttpResult<String>> {
        // Has no fields, so the server works out whose wallet to return without any input from
        // this call.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_WALLET_BALANCE_URL)
            .execute()
    }

    /**
     * google支付 apk/h5 商品购买 回调结果上报
     */
    fun googlePayReportService(
        subscriptionId: String?,
        orderId: String?,
        outOrderId: String?,
        packageName: String?,
        type: String?,
        token: String?,
        payId: String?,
        goodsOptionsTypeValueJson: String?
    ): Observable<HttpResult<String>> {
        // Reports the purchase result with payId included. googlePayTransactionService sends the
        // same fields without payId to PAY_SYNC_URL instead. goodsOptionsTypeValueJson is already
        // JSON text and travels as one form field.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GOOGLE_PAY_REPORT_URL)
            .param("subscriptionId", subscriptionId)
            .param("orderId", orderId)
            .param("outOrderId", outOrderId)
            .param("packageName", packageName)
            .param("type", type)
            .param("token", token)
            .param("payId", payId)
            .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
            .execute()
    }

    /**
     * google支付内购
     */
    fun googlePayTransactionService(
        subscriptionId: String?,
        orderId: String?,
        outOrderId: String?,
        packageName: String?,
        type: String?,
        token: String?,
        goodsOptionsTypeValueJson: String?
    ): Observable<HttpResult<String>> {
        // Carries the same fields as googlePayReportService except payId, and none of the values
        // are checked here.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAY_SYNC_URL)
            .param("subscriptionId", subscriptionId)
            .param("orderId", orderId)
            .param("outOrderId", outOrderId)
            .param("packageName", packageName)
            .param("type", type)
            .param("token", token)
            .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
            .execute()
    }

    /**
     * 授权设备
     */
    fun grantByAccount(
        padCode: String?,
        granteeAccount: String?,
        grantOperate: String?,
        grantDays: String?
    ): Observable<HttpResult<String>> {
        // The fields are collected in a HashMap<String, String?>, so a null argument stays in the
        // map as a null value. A HashMap has no fixed iteration order, so nothing here fixes the
        // order of the fields.
        val map: MutableMap<String, String?> = HashMap()
        map["padCode"] = padCode
        map["granteeAccount"] = granteeAccount
        map["grantOperate"] = grantOperate
        map["grantDays"] = grantDays
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GRANTE_AUTHORIZATION_ACCOUNT_URL)
            .paramMap(map)
            .execute()
    }

    /**
     * 撤销授权设备
     */
    fun grantCancel(padCode: String?): Observable<HttpResult<String>> {
        // A one-entry map holding padCode. A null padCode remains as a null value under that key.
        val map: MutableMap<String, String?> = HashMap()
        map["padCode"] = padCode
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GRANT_CANCEL_URL)
            .paramMap(map)
            .execute()
    }

    /**
     * 完成云机教程
     */
    fun guideComplete(): Observable<HttpResult<String>> {
        // Carries no fields, so it can only mark the tutorial as complete for whoever the server
        // identifies.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.NEW_GUIDE_COMPLETE_URL)
            .execute()
    }

    /**
     * google V3
     *
     * */
    fun handleSiteVerify(secret: String?, response: String?): Observable<HttpResult<String>> {
        // Sends to Google's reCAPTCHA verification service instead of the app server. baseUrl
        // replaces the default host on this builder, and secret and response go in the query
        // string rather than as form fields.
        return NetworkManager.getInstance().postKeyValue()
            .url("recaptcha/api/siteverify")
            .baseUrl("https://www.google.com/")
            .query("secret", secret)
            .query("response", response)
            .execute()
    }

    /**
     * 所有是否有 任务奖励　
     *
     * @param stageNo  团队或者游戏分区id
     */
    fun hasTaskReward(taskCode: String?, stageNo: Int?): Observable<HttpResult<String>> {
        // stageNo is converted like pageNum in getSignRecord: 5 becomes "5" and null becomes
        // "null".
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.HAS_TASK_REWARD_URL)
            .param("taskCode", taskCode)
            .param("stageNo", stageNo.toString())
            .execute()
    }

    /**
     * 用户是否有非游戏中的云机支付成功过订单
     */
    fun hasUserPad(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.HAS_USER_PAD_URL)
            .execute()
    }

    /**
     * 命中广告　op：1 曝光 2 点击;
     */
    fun hitAdConfig(adConfigId: Long, idcCode: String?, op: Int): Observable<HttpResult<String>> {
        // adConfigId and op are non-null, so toString always gives plain digits. For example,
        // adConfigId 1024 with op 2 sends "1024" and "2" to record a click. idcCode may still be
        // null.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.HIT_AD_CONFIG_URL)
            .param("adConfigId", adConfigId.toString())
            .param("idcCode", idcCode)
            .param("op", op.toString())
            .execute()
    }

    /**
     * Sends only userName and returns the server's reply as a raw string for the caller to read.
     */
    fun loginKey(userName: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.LOGIN_KEY_URL)
            .param("userName", userName)
            .execute()
    }

    /**
     * Adds the caller's map first and externalCode after it, the reverse of loginThirdFromEmail,
     * which adds its explicit fields before the map.
     */
    fun loginThird(
        map: Map<String, String>?,
        externalCode: String?
    ): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.USER_THIRD_LOGIN_URL)
            .paramMap(map)
            .param("externalCode", externalCode)
            .execute()
    }

    /**
     * 自由切机邮箱　单独渠道
     */
    fun loginThirdFromEmail(
        userEmail: String?,
        deviceLockCode: String?,
        map: Map<String, String>?
    ): Observable<HttpResult<String>> {
        // Uses the same USER_THIRD_LOGIN_URL as loginThird, but sends userEmail and deviceLockCode
        // explicitly instead of externalCode.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.USER_THIRD_LOGIN_URL)
            .param("userEmail", userEmail)
            .param("deviceLockCode", deviceLockCode)
            .paramMap(map)
            .execute()
    }

    /**
     * 登出
     */
    fun logout(): Observable<HttpResult<String>> {
        // Carries no fields. Any local cleanup after logout is left to the caller.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.LOGOUT_URL)
            .execute()
    }

    /**
     * 延云机教程判断进入方式
     * @param padId 云机id
     */
    fun matchNewGuideScenario(padId: String?): Observable<HttpResult<String>> {
        // A null padId is replaced by an empty string, so the field always carries text and param
        // never receives null here.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.NEW_GUIDE_SCENARIO_MATCH_URL)
            .param("padId", if (padId == null) "" else padId)
            .execute()
    }

    /**
     * @param padCode 碎片卡现金折扣-传有效期到期时间最近的一台云机padCode
     * @param orderBizType  1充值 2碎片卡现金折扣 3克隆
     */
    fun onGoodsMatchCoupon(
        goodsId: String?,
        payChannelCode: String?,
        couponId: String?,
        padCode: String?,
        orderBizType: String?
    ): Observable<HttpResult<String>> {
        // All five fields are passed through unchanged, nulls included. orderBizType uses the same
        // codes as getShopSForRenewal.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.BEST_COUPON_URL)
            .param("goodsId", goodsId)
            .param("payChannelCode", payChannelCode)
            .param("couponId", couponId)
            .param("padCode", padCode)
            .param("orderBizType", orderBizType)
            .execute()
    }

    /**
     * 提交创建
     *
     * @param padIds 可选，要新增的云机分组ID
     */
    fun oneNewPad(
        padIds: String?,
        imei: String?,
        androidId: String?,
        serialNo: String?,
        wifiMac: String?,
        mobileModelId: String?,
        mobileBrandId: String?,
        appOpType: String?
    ): Observable<HttpResult<String>> {
        // The eight device and order fields are sent as given. padIds is one string even when it
        // names several ids.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.ONE_NEW_PAD_URL)
            .param("padIds", padIds)
            .param("imei", imei)
            .param("androidId", androidId)
            .param("serialNo", serialNo)
            .param("wifiMac", wifiMac)
            .param("mobileModelId", mobileModelId)
            .param("mobileBrandId", mobileBrandId)
            .param("appOpType", appOpType)
            .execute()
    }

    /**
     * google取消订阅
     */
    fun orderCancel(
        subscriptionId: String?,
        outOrderId: String?,
        packageName: String?,
        token: String?
    ): Observable<HttpResult<String>> {
        // The four fields that identify the subscription are forwarded without any checks.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAY_ORDER_CANCEL_URL)
            .param("subscriptionId", subscriptionId)
            .param("outOrderId", outOrderId)
            .param("packageName", packageName)
            .param("token", token)
            .execute()
    }

    /**
     * 用于本地查Key，再尝试截图
     */
    fun paasScreenshotToken(
        padIds: String?,
        refreshToken: Boolean?,
        vertical: Boolean?
    ): Observable<HttpResult<String>> {
        // Builds the screenshot-token fields in a map. refreshToken true gives "1", while false or
        // null gives "0". vertical false gives rotate "270", while true or null gives "0".
        // fullQuality, scale and validTime are the same on every call. Example: refreshToken null
        // and vertical false send refreshToken "0" and rotate "270".
        val map: MutableMap<String, String?> = HashMap()
        map["padIds"] = padIds
        map["refreshToken"] = if (refreshToken == true) "1" else "0"
        map["fullQuality"] = "60"
        map["scale"] = "0"
        map["rotate"] = if (vertical == false) "270" else "0"
        map["validTime"] = "86400"
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_PAAS_SCREENSHOT_TOKEN_URL)
            .paramMap(map)
            .execute()
    }


    /**
     * 分组发送启动云机成功单次
     *
     * @param map 放密码 和云机id列表
     */
    fun padPlay(map: Map<String, String>?): Observable<HttpResult<String>> {
        // The map is passed straight through, so whatever keys the caller put in it become the
        // request fields.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GATHER_PAD_PLAY_URL)
            .paramMap(map)
            .execute()
    }

    /**
     * 云机截图
     * money.pad.screen
     * formats:  {"rotate":"0","quality":60}
     * rotate ：0/90/180/270
     * quality：30/40/50/60/70/80/90/100
     */
    fun padScreen(padCode: String?, vertical: Boolean?): Observable<HttpResult<String>> {
        // Runs as soon as the function is called, before the request is built, so the stored
        // orientation changes even if the returned observable is never subscribed. A null vertical
        // is stored as whatever booleanOrDefault returns.
        MmkvStore.putBoolean2(
            "key_pad_screen_vertical",
            vertical.booleanOrDefault()
        )
        val map: MutableMap<String, String?> = HashMap()
        map["padCode"] = padCode
        // Only vertical true gives rotate "0"; false and null both give "270", so null is mapped
        // the opposite way from paasScreenshotToken. Example: vertical null sends rotate "270"
        // with quality "60".
        map["rotate"] = if (vertical == true) "0" else "270"
        map["quality"] = "60"
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_SCREEN_URL)
            .paramMap(map)
            .execute()
    }

    /**
     * 云机时长不足首页弹窗曝光记录
     */
    fun padTimeNotEnoughPopLog(padTimePopStatus: Int?): Observable<HttpResult<String>> {
        // padTimePopStatus goes through Kotlin's toString, so 1 becomes "1" and null becomes
        // "null".
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_TIME_NOT_ENOUGH_POP_LOG)
            .param("padTimePopStatus", padTimePopStatus.toString())
            .execute()
    }

    /**
     * paypal创建订单--返回token
     */
    fun paypalToken(): Observable<HttpResult<String>> {
        // Carries no fields, so the server alone builds the order whose token comes back in the
        // body.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAYPAL_TOKEN_URL)
            .execute()
    }

    /**
     * paypal订单回调通知
     */
    fun paypalTransactionService(
        payId: String?,
        outOrderId: String?
    ): Observable<HttpResult<String>> {
        // Sends payId and outOrderId unchanged, tying the order to its payment.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAY_PAL_CALLBACK_SERVICE_URL)
            .param("payId", payId)
            .param("outOrderId", outOrderId)
            .execute()
    }

    /**
     * The caller chooses both the host and the path, and no fields are added, so the request is an
     * empty POST to whatever address they form.
     */
    fun ping(baseUrl: String?, path: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .baseUrl(baseUrl)
            .url(path)
            .execute()
    }

    /**
     * ping 结果上报
     */
    fun pingResult(map: Map<String, String>?): Observable<HttpResult<String>> {
        // The caller's map becomes the request body as it stands and is sent to
        // GATHER_PAD_PING_RESULT on the default host.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GATHER_PAD_PING_RESULT)
            .paramMap(map)
            .execute()
    }

}
