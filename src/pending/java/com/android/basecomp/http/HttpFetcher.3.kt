/*
 * Builds the app's backend requests. Each method turns its arguments into named string parameters
 * on a key-value POST from the shared NetworkManager singleton, points it at a path from
 * UrlConstant, and returns the Observable<HttpResult<String>> from execute(), leaving the caller
 * to parse the body. The methods keep no state between calls. The only shared state is the
 * companion's mock switch, which getConversionVideoAndGoodsV2 reads on every call to choose
 * between a local result and a real request. Numbers are turned into strings before sending, and
 * most nullable arguments go to the builder unchanged.
 */
package com.android.basecomp.http

import com.android.basecomp.config.UrlConstant
import com.jalvinia.libnetwork.NetworkManager
import com.jalvinia.libnetwork.response.HttpResult
import io.reactivex.Observable

/**
 * Holds no instance fields, so every instance behaves the same, and each method starts a fresh
 * request from NetworkManager.getInstance().
 */
class HttpFetcher {

    companion object {
        /**
         * 临时联调用：true=走假数据；false=走真接口（默认）
         * 建议后续改成通过 BuildConfig.DEBUG 控制
         */
        @JvmField
        var conversionV2MockEnabled: Boolean = false
    }

    /**
     * API接口：生成授权码
     */
    fun generateGrantCode(
        padId: String?, channelId: String?, code: String?
    ): Observable<HttpResult<String>> {
        // The keys the server receives are padCode, grantOperate and grantDays, filled from padId,
        // channelId and code in that order. The map is typed to allow null values.
        val params = HashMap<String, String?>()
        params["padCode"] = padId
        params["grantOperate"] = channelId
        params["grantDays"] = code

        // paramMap attaches the whole map in one step instead of chained param calls.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.CREATE_AUTHORIZATION_CODE_URL).paramMap(params).execute()
    }

    /**
     * 生单
     */
    fun generateOrders(
        // 商品的ID
        goodsId: String?,
        //支付方式
        payModeCode: String?,
        //套餐类型
        orderBizType: String?,
        //优惠券码
        couponCode: String?,
        //云机的序列号
        padCode: String?,
        //游戏的ID
        gameId: String?,
        //礼包的ID
        giftId: String?,
        //位置的code
        regionCode: String?,
        //标签的key
        classifyValue: String?,
        //商品选项类型值的JSON
        goodsOptionsTypeValueJson: String?,
        // 优惠券的ID
        couponId: String?,
        //生单的数量
        num: String?,
        //多个云机的序列号
        padCodes: String?,
    ): Observable<HttpResult<String>> {
        // Every value, including nulls, goes to the builder unchanged, in the chained order shown.
        // num already arrives as a string, so callers format the count themselves.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GENERATE_ORDER_URL)
            .param("goodsId", goodsId)
            .param("payModeCode", payModeCode)
            .param("orderBizType", orderBizType)
            .param("couponCode", couponCode)
            .param("padCode", padCode)
            .param("gameId", gameId)
            .param("giftId", giftId)
            .param("regionCode", regionCode)
            .param("classifyValue", classifyValue)
            .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
            .param("couponId", couponId)
            .param("padCodes", padCodes)
            .param("num", num)
            .execute()
    }


    /**
     * API接口：获取加速线路
     */
    fun getAccelerationLine(
        padCode: String?, originalDomain: String?
    ): Observable<HttpResult<String>> {
        // Only the device code and the original domain are sent. The response stays a raw string
        // for the caller to parse.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_ACCELERATION_LINE_URL).param("padCode", padCode)
            .param("originalDomain", originalDomain)
            .execute()
    }

    /**
     * API接口：主页活动信息
     */
    fun getActivityInfo(): Observable<HttpResult<String>> {
        // No parameters are attached; the request carries only the path.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_ACITIVITY_INFO_URL).execute()
    }

    /**
     * API接口：获取广告平台信息
     */
    fun getAdPlatformInfo(channel: String?): Observable<HttpResult<String>> {
        // The channel argument is sent under the key posKey.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_ADS_CONFIG).param("posKey", channel)
            .execute()
    }

    /**
     * API接口：应用内评分的配置项
     */
    fun getAppRatingConfig(key: String?): Observable<HttpResult<String>> {
        // The key argument is sent as actionType, and a null key goes to the builder unchanged.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.FIND_STU).param("actionType", key).execute()
    }

    /**
     * API接口：获取订阅数据
     */
    fun getAutoRenewalRecord(
        pageNum: Int, pageSize: Int, type: String?,
    ): Observable<HttpResult<String>> {
        // pageNum goes out as pageNo and type as stage. Both page values are non-null Int, so
        // toString always yields digits: page 2 of size 20 sends pageNo=2 and pageSize=20.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_WALLET_ORDER_URL)
            .param("pageNo", pageNum.toString())
            .param("pageSize", pageSize.toString())
            .param("stage", type)
            .execute()
    }

    /**
     * API接口：轮播广告
     */
    fun getBannerAdsData(): Observable<HttpResult<String>> {
        // Like the other parameterless calls, only the path is set before execute().
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.BANNER_ADS_URL).execute()
    }

    /**
     * API接口：新手指导
     */
    fun getBeginnerGuidanceInfo(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.BEGINNER_GUIDANCE_GIFT).execute()
    }

    /**
     * API接口：绑定收益
     */
    fun getBindReward(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_BIND_REWARD_URL).execute()
    }

    /**
     * API接口：获取流失挽留数据
     */
    fun getChurnSurveyOption(): Observable<HttpResult<String>> {
        // No arguments are sent, so every caller gets the same request.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.CHURN_SURVEY_GET_OPTION).execute()
    }

    /**
     * API接口：获取云游戏数据
     */
    fun getCloudGameGames(
        localName: String?, showName: String?
    ): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.CLOUD_GAME_GET_GAMES_URL)
            .param("gameName", showName)
            .param("packageName", showName)
            .execute()
    }

    /**
     * API接口：云游戏在线时长
     */
    fun getCloudGameOnlineTime(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.CLOUD_GAME_GET_ONLINE_TIME_URL).execute()
    }

    /**
     * API接口：云游戏数据
     */
    fun getCloudGamePageLayout(pageName: String?): Observable<HttpResult<String>> {
        // pageName is the only parameter and is sent under its own name.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.CLOUD_GAME_GET_PAGE_LAYOUT_URL)
            .param("pageName", pageName)
            .execute()
    }

    /**
     * API接口：云游戏ServerToken
     */
    fun getCloudGameServerToken(clientToken: String?): Observable<HttpResult<String>> {
        // The client token is sent as clientToken. Whatever comes back is left as a raw string in
        // the HttpResult.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.CLOUD_GAME_GET_SERVER_TOKEN_URL)
            .param("clientToken", clientToken)
            .execute()
    }

    /**
     * API接口：云游戏剩余时长
     */
    fun getCloudGameTimeDetail(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.CLOUD_GAME_GET_TIME_DETAIL_URL).execute()
    }

    /**
     * API接口：云游戏时长记录
     */
    fun getCloudGameTimeLogList(
        pageNum: Int?, pageSize: Int?
    ): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.CLOUD_GAME_GET_TIME_LOG_LIST_URL)
            .param("pageSize", pageNum.toString())
            .param("pageNum", pageSize.toString())
            .execute()
    }

    /**
     * API接口：动态获取云仓库列表
     */
    fun getCloudStore(
        block: String?, pageNum: Int?, pageSize: Int?
    ): Observable<HttpResult<String>> {
        // pageNum and pageSize are nullable Int, and Kotlin's toString on a null Int? yields the
        // text "null". An omitted page therefore sends pageNum=null as a literal string instead of
        // leaving the key out. block is sent as softType.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_SOFTWARE_FROM_APPSTORE_LIST_URL)
            .param("softType", block)
            .param("pageNum", pageNum.toString())
            .param("pageSize", pageSize.toString())
            .execute()
    }

    /**
     * API接口：获取佣金配置信息
     */
    fun getCommissionConfig(type: String?): Observable<HttpResult<String>> {
        // type is sent unchanged, so a null type reaches the builder as null.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_USER_COMMISSION_URL)
            .param("type", type)
            .execute()
    }

    /**
     * API接口：获取社区列表
     */
    fun getCommunityList(type: String?): Observable<HttpResult<String>> {
        // type is sent under the key entranceType.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_COMMUNITY_INFO_LIST_URL)
            .param("entranceType", type).execute()
    }

    /**
     * API接口：获取转化引导获取更多视频和商品信息
     */
    fun getConversionVideoAndGoods(): Observable<HttpResult<String>> {
        // This version sends no parameters. The V2 variant below adds the op value and the mock
        // switch.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.NEW_GUIDE_CONVERSION_VIDEO_GOODS_URL).execute()
    }

    /**
     * V2-获取转化引导获取更多视频和商品信息
     */
    fun getConversionVideoAndGoodsV2(op: Int): Observable<HttpResult<String>> {
        // 临时联调开关：开启后直接返回本地假数据，关闭后恢复真请求
        if (conversionV2MockEnabled) {
            // Observable.just emits the prepared result once and then completes, without touching
            // the network. Subscribers receive the same HttpResult<String> type a real call would
            // give, and op is passed to the mock builder as well.
            return Observable.just(mockConversionVideoAndGoodsV2Result(op))
        }

        // With the switch off, op is sent as a decimal string; for example, op = 3 sends op=3.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.NEW_GUIDE_CONVERSION_VIDEO_GOODS_V2_URL)
            .param("op", op.toString())
            .execute()
    }

    /**
     * API接口：获取某个国家/地区的地址信息
     */
    fun getCountryLocation(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.LOCAL_INFO_URL).execute()
    }

    /**
     * API接口：优惠券列表
     */
    fun getCoupons(channelId: String?, goodsId: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.COUPON_LIST_URL)
            .param("goodsId", channelId)
            .param("payChannelCode", goodsId)
            .execute()
    }

    /**
     * API接口：获取签约设备列表
     */
    fun getDeviceList(pageSize: String?): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.SIGN_DEVICE_LIST_URL)
            .param("pageNum", pageSize)
            .execute()
    }

    /**
     * API接口：获取更换机型记录
     */
    fun getDeviceReplaceHistory(pageNum: Int?): Observable<HttpResult<String>> {
        // type and pageSize are fixed, so every call asks for renewal records in pages of 15 and
        // only the page number varies. A null pageNum is sent as the text null.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_UPDATE_HISTORY_URL)
            .param("type", "renewal")
            .param("pageNum", pageNum.toString())
            .param("pageSize", "15")
            .execute()
    }

    /**
     * API接口：获取发现页数据
     */
    fun getDiscoverInfo(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.DISCOVER_INFO_URL).execute()
    }

    /**
     * API接口：获取兑换包列表
     */
    fun getExchangepacks(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.SAPPHIRE_INFO_URL).execute()
    }

    /**
     * API接口：获取功能介绍列表
     */
    fun getFeatureIntroductionList(pageNum: Int?, pageSize: Int?): Observable<HttpResult<String>> {
        // Both paging values are turned into strings, and a null one becomes the text null.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_FEATURE_INTRODUCTION_LIST_URL)
            .param("pageNum", pageNum.toString())
            .param("pageSize", pageSize.toString())
            .execute()
    }

    /**
     * API接口：获取免费期配置项
     */
    fun getFreeConfig(): Observable<HttpResult<String>> {
        // Parameterless request; the free-period configuration comes back as a raw string.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PAD_FREE_TIME_URL).execute()
    }

    /**
     * API接口：地理切换-云机位置记录
     */
    fun getGPSLog(pageNum: String?, pageSize: String?): Observable<HttpResult<String>> {
        // The page values arrive as strings and pageNum goes out as pageNo. This matches the
        // subscription-record call rather than the pageNum key that most paged calls here use.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_PAD_GPS_LOG_URL)
            .param("pageNo", pageNum)
            .param("pageSize", pageSize)
            .execute()
    }

    /**
     * API接口：获取宝石明细列表
     */
    fun getGemDetails(type: Int?): Observable<HttpResult<String>> {
        // type is sent as operateType, and a null type becomes the text null.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_GEM_DETAILS_URL)
            .param("operateType", type.toString())
            .execute()
    }

    /**
     * API接口：获取云机等级列表
     */
    fun getGradePads(
        version: String?, key: String?
    ): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.USER_WON_PAD_GRADE_RURL)
            .param("version", key)
            .param("type", version)
            .execute()
    }

    /**
     * API接口：获取授权列表
     */
    fun getGrant(grantOperate: Int?): Observable<HttpResult<String>> {
        // Builds a one-entry map whose grantType comes from the Int argument. getGrants further
        // down sends the same request to the same path.
        val params = HashMap<String, String>()
        // A null argument still produces a value here, the string "null", so the map never holds a
        // Kotlin null and can be typed as non-null String.
        params["grantType"] = grantOperate.toString()

        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GRAND_GET_URL)
            .paramMap(params).execute()
    }

    /**
     * API接口：获取授权码信息
     */
    fun getGrantInfo(
        code: String?, padId: String?, userId: String?
    ): Observable<HttpResult<String>> {
        // code goes out as grantId, padId as padCode and userId as grantCodeId. Unlike the
        // getGrant map, this one allows null values.
        val params = HashMap<String, String?>()
        params["grantId"] = code
        params["padCode"] = padId
        params["grantCodeId"] = userId

        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GET_AUTHORIZATION_INFO)
            .paramMap(params).execute()
    }

    /**
     * API接口：获取授权列表
     */
    fun getGrants(userId: Int?): Observable<HttpResult<String>> {
        val params = HashMap<String, String>()
        params["grantType"] = userId.toString()

        // Same GRAND_GET_URL path and single grantType key as getGrant.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.GRAND_GET_URL)
            .paramMap(params).execute()
    }

    /**
     * API接口：默认H5接口 以form提交
     */
    fun getH5Interface(
        methods: String, url: String, params: Map<String, String>,
        baseUrl: String,
    ): Observable<HttpResult<String>> {
        // baseUrl is set on this request before the path, so the caller supplies the host, the
        // path and the full parameter map. No UrlConstant value is used here.
        return NetworkManager.getInstance().postKeyValue().baseUrl(baseUrl)
            .url(url).paramMap(params).execute()
    }

    /**
     * API接口：按游戏匹配云机最高配置
     */
    fun getHighestConfigs(deviceCodes: String?): Observable<HttpResult<String>> {
        // The argument is sent under the key gameIds.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.AUTO_MATCH_PAD_PROPERTY_BYGAMES)
            .param("gameIds", deviceCodes)
            .execute()
    }

    /**
     * API接口：新手指导 - IDC信息
     */
    fun getIdcInfo(): Observable<HttpResult<String>> {
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.BEGINNER_GUIDANCE_IDC_INFO).execute()
    }

    /**
     * API接口：获取IDC列表
     */
    fun getIdcs(): Observable<HttpResult<String>> {
        // Parameterless request for the IDC list. The redeem-code variant below adds a code.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.OPTION_IDC_URL).execute()
    }

    /**
     * API接口：获取IDC列表 通过兑换码
     */
    fun getIdcsByRedeemCode(code: String?): Observable<HttpResult<String>> {
        // The redeem code is sent under the key code, and a null code goes to the builder
        // unchanged.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.OPTION_IDC_BY_REDEEM_URL)
            .param("code", code)
            .execute()
    }

    /**
     * API接口：获取安装历史
     */
    fun getInstallationHistory(pageNum: Int?, pageSize: Int?): Observable<HttpResult<String>> {
        // Both paging values are turned into strings, and a null one becomes the text null.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.BATCH_INSTALL_HISTORY_URL)
            .param("pageNum", pageNum.toString())
            .param("pageSize", pageSize.toString())
            .execute()
    }

    /**
     * API接口：智能线路 切换线路
     */
    fun getLineSwitchConfig(): Observable<HttpResult<String>> {
        // Parameterless request; the line-switch configuration comes back as a raw string.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.LINE_SWITCH_CONFIG_URL).execute()
    }

    /**
     * API接口：通知中心列表
     */
    fun getMessageRecord(pageToken: Int?): Observable<HttpResult<String>> {
        // Unlike every other method here, the page number goes in through query() instead of as a
        // body param, while the request is still a key-value POST. A null pageToken is sent as the
        // text null.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.MESSAGE_RECORD_URL)
            .query("pageNum", pageToken.toString())
            .execute()
    }

    /**
     * API接口：获取手机品牌信息
     */
    fun getMobileBrands(channelId: String?): Observable<HttpResult<String>> {
        // channelId is sent under the key padIds.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PHONE_MOBILE_BRAND_INFO_URL)
            .param("padIds", channelId)
            .execute()
    }

    /**
     * API接口：获取手机型号列表
     */
    fun getMobileModels(
        deviceCode: String?, brandId: String?
    ): Observable<HttpResult<String>> {
        // brandId is added before padIds, and deviceCode supplies the padIds value.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.PHONE_MODEL_INFO_URL)
            .param("brandId", brandId)
            .param("padIds", deviceCode)
            .execute()
    }

    /**
     * API接口：引导页排序的应用列表
     */
    fun getNewGuideAppList(packName: String?, deviceCode: String?): Observable<HttpResult<String>> {
        // Null arguments are replaced with empty strings via ?:, so both keys are always sent with
        // a non-null value. Most other methods here pass null through instead.
        return NetworkManager.getInstance().postKeyValue()
            .url(UrlConstant.NEW_GUIDE_APP_LIST_URL)
            .param("packageName", packName ?: "")
            .param("padId", deviceCode ?: "")
            .execute()
    }
}
