/*
 * Builds fixed JSON response bodies for a set of endpoints: goods check, ad config hit, the
 * conversion page in two versions, the new-guide integrate call, ad task creation and the pain
 * point list. Each builder creates a fresh HttpResult<String> and hands one JSON string, always
 * with resultCode 0, to setResponse. The second conversion builder puts its body together from the
 * A and B group constants and the C and D group builders. Which groups appear depends on
 * conversionV2MockGroup and conversionV2MockScene. These are mutable fields on the singleton
 * object and are read when the builder is called, so they must be set before that call.
 */
package com.android.basecomp.http

import android.text.TextUtils
import app.core.MmkvStore
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.extension.booleanOrDefault
import com.jalvinia.libnetwork.NetworkManager
import com.jalvinia.libnetwork.request.PostKeyValueRequest
import com.jalvinia.libnetwork.response.HttpResult
import io.reactivex.Observable
import java.util.HashMap
import kotlin.jvm.JvmField
// Mock flags, mock JSON constants and builders that produce canned HTTP responses for the mocked endpoints.
object HttpFetcher {
    private const val CONVERSION_MOCK_ENABLED: Boolean = false
    private const val CREATE_AD_TASK_MOCK_ENABLED: Boolean = false
    private const val HIT_AD_CONFIG_MOCK_ENABLED: Boolean = false
    private const val INTEGRATE_MOCK_ENABLED: Boolean = false
    private const val PAIN_POINT_MOCK_ENABLED: Boolean = false
    private const val RECEIVE_REWARD_MOCK_ENABLED: Boolean = false
    private const val USER_INFO_MOCK_ENABLED: Boolean = false

    @JvmField
    var checkGoodsMockEnabled: Boolean = false

    @JvmField
    var conversionV2MockEnabled: Boolean = false

    /**
     * Selects the ad group used by mockConversionVideoAndGoodsV2Result: 1 gives groups A and C, 2
     * gives B and C, 3 gives A and D, and 4 (the default) gives B and D. Any other value leaves
     * all four group fields null. The value is also echoed back as adGroup.
     */
    @JvmField
    var conversionV2MockGroup: Int = 4

    /**
     * Controls the scene in the V2 conversion mock: 0 or 1 lets the A or B group appear, and 3
     * switches the C and D groups to their partly watched form. The value is echoed back as
     * popupTipsScene.
     */
    @JvmField
    var conversionV2MockScene: Int = 1

    /**
     * Group A carries freeMinutes with no ad config, so nothing has to be watched. trimIndent
     * strips the shared leading spaces so the string starts at the opening brace.
     */
    private val A_GROUP_MOCK_JSON: String =
        """
        {
          "classifyValue": "15",
          "goodsClassifyId": 19,
          "idcCode": "LA_IDC_01",
          "romVersion": "8.1",
          "freeMinutes": 30,
          "title": "免费领取 30 分钟"
        }
        """.trimIndent()

    /**
     * Group B has a single adConfig with watchNum 1 and freeMinutes 10. Its extraData is a JSON
     * object encoded as a string with escaped quotes, so a reader has to parse it a second time to
     * get at its fields.
     */
    private val B_GROUP_MOCK_JSON: String =
        """
        {
          "classifyValue": "15",
          "goodsClassifyId": 19,
          "idcCode": "LA_IDC_01",
          "romVersion": "8.1",
          "freeMinutes": 10,
          "title": "免费领取 30 分钟",
          "adConfig": {
            "adConfigId": 118,
            "title": "新用户广告承接 B 组（看 1 个广告领 10 分钟）-英文文案",
            "advertisePlatform": "unity",
            "thirdPosId": "1",
            "thirdAppId": "1",
            "extraData": "{\"userId\":287534,\"adConfigId\":118,\"uuid\":\"zh_CN\",\"lang\":\"zh_CN\",\"debug\":false}",
            "banPadClassify": [],
            "userViewCnt": 0,
            "viewInterval": 0,
            "viewMaxCntPerDay": 5,
            "userLastViewTime": null,
            "posKey": "29",
            "rewardType": "0",
            "cloudGameTimeLimit": null,
            "receiveFreeTime": null,
            "rewardCloudGameTime": null,
            "rewardMode": 1,
            "rewardTiming": 1,
            "watchNum": 1,
            "viewMaxCntType": 2,
            "isSnapshot": null,
            "serialList": null
          }
        }
        """.trimIndent()

    // Scene 3 marks the last ad config as partly watched and snapshotted.
    private fun mockCGroupJson(scene: Int): String {
        // showMax is true only for scene 3. In that case the third config (watchNum 5) gets
        // userViewCnt 2 and isSnapshot 1; any other scene gives 0 and null.
        val showMax = scene == 3
        // The isSnapshot branch mixes Int 1 with the text "null". Both are inserted unquoted, so
        // the output is either the number 1 or a JSON null, not a quoted string.
        return """
            {
              "classifyValue": "15",
              "goodsClassifyId": 19,
              "idcCode": "LA_IDC_01",
              "romVersion": "8.1",
              "adConfigs": [
                {
                  "adConfigId": 113,
                  "title": "观看 1 次领取 1 小时",
                  "advertisePlatform": "unity",
                  "thirdPosId": "1",
                  "thirdAppId": "1",
                  "banPadClassify": [],
                  "userViewCnt": 0,
                  "viewInterval": 0,
                  "viewMaxCntPerDay": 5,
                  "userLastViewTime": null,
                  "posKey": "30",
                  "rewardType": "0",
                  "rewardMode": 1,
                  "rewardTiming": 2,
                  "watchNum": 1,
                  "viewMaxCntType": 2,
                  "isSnapshot": null,
                  "serialList": null
                },
                {
                  "adConfigId": 114,
                  "title": "观看 2 次领取 2 小时",
                  "advertisePlatform": "unity",
                  "thirdPosId": "1",
                  "thirdAppId": "1",
                  "banPadClassify": [],
                  "userViewCnt": 0,
                  "viewInterval": 0,
                  "viewMaxCntPerDay": 5,
                  "userLastViewTime": null,
                  "posKey": "30",
                  "rewardType": "0",
                  "rewardMode": 1,
                  "rewardTiming": 2,
                  "watchNum": 2,
                  "viewMaxCntType": 2,
                  "isSnapshot": null,
                  "serialList": null
                },
                {
                  "adConfigId": 116,
                  "title": "观看 5 次领取 6 小时",
                  "advertisePlatform": "unity",
                  "thirdPosId": "1",
                  "thirdAppId": "1",
                  "banPadClassify": [],
                  "userViewCnt": ${ if (showMax) 2L else 0L },
                  "viewInterval": 0,
                  "viewMaxCntPerDay": 5,
                  "userLastViewTime": null,
                  "posKey": "30",
                  "rewardType": "0",
                  "rewardMode": 1,
                  "rewardTiming": 2,
                  "watchNum": 5,
                  "viewMaxCntType": 2,
                  "isSnapshot": ${ if (showMax) 1 else "null" },
                  "serialList": null
                }
              ]
            }
        """.trimIndent()
    }

    // Scene 3 returns a D group already partly progressed.
    private fun mockDGroupJson(scene: Int): String {
        // Only scene 3 shows progress: userViewCnt becomes 3 and receivePadTime becomes 432, which
        // is 3 × 144. Every other scene gives 0 for both. padTimeMinutes 1440 equals 10 × 144,
        // matching watchNum 10.
        val showProgress = scene == 3
        // serialList holds one entry per watch, with reorder running from 1 to 10 to match
        // watchNum 10. Entries 3 and 7 use rewardType "2" with values 20 and 50; all others use
        // rewardType "0" with value 144.
        return """
            {
              "classifyValue": "15",
              "goodsClassifyId": 19,
              "idcCode": "LA_IDC_01",
              "romVersion": "8.1",
              "padTimeMinutes": 1440,
              "receivePadTime": ${ if (showProgress) 432L else 0L },
              "adConfig": {
                "adConfigId": 117,
                "title": "新用户广告承接 D 组（阶梯式 观看 10 次每次领 144 分钟）-英文文案",
                "advertisePlatform": "unity",
                "thirdPosId": "1",
                "thirdAppId": "1",
                "extraData": "{\"userId\":287534,\"adConfigId\":117,\"uuid\":\"zh_CN\",\"lang\":\"zh_CN\",\"debug\":false}",
                "banPadClassify": [],
                "userViewCnt": ${ if (showProgress) 3L else 0L },
                "viewInterval": 0,
                "viewMaxCntPerDay": 10,
                "userLastViewTime": null,
                "posKey": "31",
                "rewardType": "0",
                "cloudGameTimeLimit": null,
                "receiveFreeTime": null,
                "rewardCloudGameTime": null,
                "rewardMode": 2,
                "rewardTiming": 1,
                "watchNum": 10,
                "viewMaxCntType": 2,
                "isSnapshot": null,
                "serialList": [
                      {"awardValue": 144, "reorder": 1, "rewardType": "0"},
                      {"awardValue": 144, "reorder": 2, "rewardType": "0"},
                      {"awardValue": 20, "reorder": 3, "rewardType": "2"},
                      {"awardValue": 144, "reorder": 4, "rewardType": "0"},
                      {"awardValue": 144, "reorder": 5, "rewardType": "0"},
                      {"awardValue": 144, "reorder": 6, "rewardType": "0"},
                      {"awardValue": 50, "reorder": 7, "rewardType": "2"},
                      {"awardValue": 144, "reorder": 8, "rewardType": "0"},
                      {"awardValue": 144, "reorder": 9, "rewardType": "0"},
                      {"awardValue": 144, "reorder": 10, "rewardType": "0"}
                ]
              }
            }
        """.trimIndent()
    }

    /**
     * The body is built by concatenating escaped strings with explicit \n rather than as a raw
     * string. The JSON it produces is the same either way.
     */
    private fun mockCheckGoodsResult(): HttpResult<String> {
        val result = HttpResult<String>()
        // 模拟 checkGoods 返回 count=372
        result.setResponse(
            "{\n" +
                "  \"resultCode\": 0,\n" +
                "  \"resultMsg\": null,\n" +
                "  \"resultInfo\": {\"count\": 372, \"ipNum\": 0, \"supportPresale\": \"0\"},\n" +
                "  \"totalCount\": 1,\n" +
                "  \"elapsedTime\": 76,\n" +
                "  \"logId\": \"android.hw.mock.checkGoods\"\n" +
                "}",
        )
        return result
    }

    /**
     * resultInfo is an empty object, so any field read from it is absent, while resultCode 0 still
     * marks the call as successful.
     */
    private fun mockHitAdConfigResult(): HttpResult<String> {
        val result = HttpResult<String>()
        result.setResponse(
            "{\n" +
                "  \"resultCode\": 0,\n" +
                "  \"resultMsg\": null,\n" +
                "  \"resultInfo\": {},\n" +
                "  \"totalCount\": 1,\n" +
                "  \"elapsedTime\": 66,\n" +
                "  \"logId\": \"android.hw.mock.hitAdConfig\"\n" +
                "}",
        )
        return result
    }

    /**
     * The first conversion mock has freeReceive null and no group fields, only video and goods.
     * goodsPrice is 0, while renewGoodsPrice is 990 and originalGoodsPrice is 1650.
     */
    private fun mockConversionVideoAndGoodsResult(): HttpResult<String> {
        val result = HttpResult<String>()
        result.setResponse("""
            {
              "resultCode": 0,
              "resultMsg": null,
              "resultInfo": {
                "freeReceive": null,
                "video": {
                  "subTitle": "不在本地安装繁重的游戏",
                  "title": "释放存储空间",
                  "url": "https://cdn.example/mpic/20260807/20260807101002163663.mp4",
                  "videoImg": "https://cdn.example/mpic/20260811/20260811094244215705.jpg"
                },
                "goods": {
                  "classifyValue": "15",
                  "idcCode": "US_IDC_01",
                  "idcCodeName": "美国",
                  "padClassifyId": 77,
                  "romVersion": "6.0",
                  "goodsClassifyId": 18,
                  "buttonTitle": "新手转化页付费套餐-简体",
                  "buttonDesc": "新手转化页付费套餐简体说明-简体",
                  "goodsId": 1314,
                  "goodsCode": "ceshiwudong_free",
                  "summary": "",
                  "goodsDetail": null,
                  "goodsPrice": 0,
                  "renewGoodsPrice": 990,
                  "originalGoodsPrice": 1650,
                  "commodityType": "5",
                  "goodsDesc": null,
                  "goodsName": "3天-简体",
                  "onlineTimeHours": 72,
                  "dailyUnitPrice": "≈0.00/天",
                  "currencyCode": "HKD",
                  "currencyDisplayCode": "HK$",
                  "defaultCurrencyGoodsPrice": 0
                }
              },
              "totalCount": 1,
              "errorStackTrace": null,
              "requestParameter": null,
              "elapsedTime": 152,
              "logId": "android.hw.mock"
            }
        """.trimIndent())
        return result
    }

    /**
     * The scene parameter only chooses remainTime: scene 2 gives 57578, any other value gives
     * 57474. Group selection reads the two object fields instead, so a caller can pass one scene
     * here and have another in conversionV2MockScene.
     */
    private fun mockConversionVideoAndGoodsV2Result(scene: Int): HttpResult<String> {
        val result = HttpResult<String>()
        val remainTime = if (scene == 2) 57578L else 57474L
        val group = conversionV2MockGroup
        val mockScene = conversionV2MockScene
        // Scene 3 or any value other than 0 and 1 hides groups A and B, while C and D still depend
        // only on the group.
        val showPopup = mockScene == 1 || mockScene == 0
        val aGroup = if ((group == 1 || group == 3) && showPopup) A_GROUP_MOCK_JSON else "null"
        val bGroup = if ((group == 2 || group == 4) && showPopup) B_GROUP_MOCK_JSON else "null"
        // Worked example with the defaults, group 4 and scene 1: showPopup is true, so A is
        // "null", B is the B JSON, C is "null", and D is the D JSON without progress because
        // mockScene is not 3.
        val cGroup = if ((group == 1 || group == 2)) mockCGroupJson(mockScene) else "null"
        val dGroup = if ((group == 3 || group == 4)) mockDGroupJson(mockScene) else "null"
        // The group values are inserted unquoted, either as whole JSON objects or as the literal
        // null. ${'$'} emits a literal dollar sign, since a bare $ in a raw string starts a
        // template. trimIndent runs after templating: inserted group lines start at column 0,
        // which drops the common indent to zero. The result is still valid JSON because whitespace
        // between tokens does not matter.
        val response =
            """
            {
              "resultCode": 0,
              "resultMsg": null,
              "resultInfo": {
                "freeTrialAGroup": $aGroup,
                "freeTrialBGroup": $bGroup,
                "freeTrialCGroup": $cGroup,
                "freeTrialDGroup": $dGroup,
                "video": {
                  "subTitle": "副标题",
                  "title": "标题",
                  "url": "https://cdn.example/mpic/20260807/20260807101002163663.mp4",
                  "videoImg": "https://cdn.example/mpic/20260811/20260811094244215705.jpg"
                },
                "goods": {
                  "classifyValue": "15",
                  "idcCode": "SG_IDC_03",
                  "idcCodeName": null,
                  "padClassifyId": 77,
                  "romVersion": "6.0",
                  "goodsClassifyId": 18,
                  "buttonTitle": "Start 3day Free Trial(高优中文)",
                  "buttonDesc": "Cancel anytime, renew at 10.00/mo. after trial",
                  "goodsId": 1000058,
                  "goodsCode": "all.k10.1.day",
                  "summary": "",
                  "goodsDetail": null,
                  "goodsPrice": 149,
                  "renewGoodsPrice": 149,
                  "originalGoodsPrice": 149,
                  "commodityType": "0",
                  "goodsDesc": null,
                  "goodsName": "1",
                  "onlineTimeHours": 528,
                  "dailyUnitPrice": "≈0.07/天",
                  "currencyCode": "USD",
                  "currencyDisplayCode": "${'$'}",
                  "defaultCurrencyGoodsPrice": 11000
                },
                "freeTrialRemainTime": $remainTime,
                "popupTipsScene": $mockScene,
                "adGroup": $group
              },
              "totalCount": 1,
              "elapsedTime": 142,
              "logId": "android.hw.mock.v2"
            }
        """.trimIndent()
        result.setResponse(response)
        return result
    }

    /**
     * The integrate mock describes a task already in progress: watchNum 3 with watchedNum 1,
     * awardMins 60, and adGroupVoList and goods both null.
     */
    private fun mockNewGuideIntegrateResult(): HttpResult<String> {
        val result = HttpResult<String>()
        result.setResponse(
            "{\n" +
                "  \"resultCode\": 0,\n" +
                "  \"resultMsg\": null,\n" +
                "  \"resultInfo\": {\n" +
                "    \"respCode\": \"0\",\n" +
                "    \"adGroupVoList\": null,\n" +
                "    \"adGroupTask\": {\n" +
                "      \"id\": 17,\n" +
                "      \"taskStu\": \"0\",\n" +
                "      \"watchNum\": 3,\n" +
                "      \"watchedNum\": 1,\n" +
                "      \"awardType\": null,\n" +
                "      \"awardMins\": 60,\n" +
                "      \"awardSapphire\": 0,\n" +
                "      \"posKey\": \"27\",\n" +
                "      \"adConfigId\": 227\n" +
                "    },\n" +
                "    \"freeReceive\": null,\n" +
                "    \"goods\": null\n" +
                "  },\n" +
                "  \"totalCount\": 1,\n" +
                "  \"errorStackTrace\": null,\n" +
                "  \"requestParameter\": null,\n" +
                "  \"elapsedTime\": 6,\n" +
                "  \"logId\": \"android.hw.4c572d5717864493579422465\"\n" +
                "}",
        )
        return result
    }

    /**
     * Both vals are declared without a value. Kotlin accepts this because every branch of the if
     * chain assigns each one exactly once before use.
     */
    private fun mockCreateAdTaskResult(adConfigId: Long): HttpResult<String> {
        val watchNum: Int
        val awardMins: Int

        // adConfigId 1 gives 3 watches for 120 minutes and 2 gives 2 watches for 90 minutes. Any
        // other id, including 0 and negative values, falls to 1 watch for 60 minutes.
        if (adConfigId == 1L) {
            watchNum = 3
            awardMins = 120
        } else if (adConfigId == 2L) {
            watchNum = 2
            awardMins = 90
        } else {
            watchNum = 1
            awardMins = 60
        }

        val result = HttpResult<String>()
        // watchedNum is always 0 and awardSapphire always 50. Only watchNum and awardMins change
        // with adConfigId.
        result.setResponse("""
            {
              "resultCode": 0,
              "resultMsg": "mock success",
              "resultInfo": {
                "adGroupTask": {
                  "taskStu": "0",
                  "watchNum": $watchNum,
                  "watchedNum": 0,
                  "awardType": "pad",
                  "awardMins": $awardMins,
                  "awardSapphire": 50,
                  "posKey": "22"
                }
              }
            }
        """.trimIndent())
        return result
    }

    /**
     * Five pain point entries with ids 1 to 5 and reorder values 0 to 4, so reorder is one less
     * than id. Every url is an empty string.
     */
    private fun mockPainPointConfigResult(): HttpResult<String> {
        val result = HttpResult<String>()
        result.setResponse("""
            {
              "resultCode": 0,
              "resultMsg": "mock success",
              "resultInfo": {
                "painPointList": [
                  { "id": 1, "reorder": 0, "type": "heat", "content": "Phone gets hot", "url": "" },
                  { "id": 2, "reorder": 1, "type": "battery", "content": "Battery drains fast", "url": "" },
                  { "id": 3, "reorder": 2, "type": "storage", "content": "Not enough storage", "url": "" },
                  { "id": 4, "reorder": 3, "type": "farm", "content": "Need AFK farming", "url": "" },
                  { "id": 5, "reorder": 4, "type": "lag", "content": "Games lag too much", "url": "" }
                ]
              }
            }
        """.trimIndent())
        return result
    }

    /*
     * Wraps the app's HTTP endpoints as one-call methods. Each method takes the NetworkManager
     * singleton, builds a key-value POST for one UrlConstant address, adds parameters one at a time
     * with param or all at once with paramMap, and returns the Observable from execute so the caller
     * chooses threads and subscribes. The class itself holds no request state, so calls do not depend
     * on each other. The exceptions are batchScreen, which writes a preference before it sends, and
     * checkPadInventoryV3, which reads the shared companion flag and can return a local canned result
     * instead of making a request.
     */
    /**
     * Holds no instance fields, so one instance or many behave the same.
     */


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

    /*
     * Builds the app's backend requests. Each method turns its arguments into named string parameters
     * on a key-value POST from the shared NetworkManager singleton, points it at a path from
     * UrlConstant, and returns the Observable<HttpResult<String>> from execute(), leaving the caller
     * to parse the body. The methods keep no state between calls. The only shared state is the
     * companion's mock switch, which getConversionVideoAndGoodsV2 reads on every call to choose
     * between a local result and a real request. Numbers are turned into strings before sending, and
     * most nullable arguments go to the builder unchanged.
     */
    /**
     * Holds no instance fields, so every instance behaves the same, and each method starts a fresh
     * request from NetworkManager.getInstance().
     */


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
            .param("packageName", localName)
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

    /*
     * Builds key-value POST requests for the app's server endpoints and returns each one as an RxJava
     * Observable of HttpResult<String>, so callers parse the string body themselves. Every method
     * follows the same path: get the NetworkManager instance, open a postKeyValue builder, set a
     * UrlConstant address, add form fields and call execute. The object keeps no state of its own, so
     * its methods can be called in any order. Several endpoints are shared by more than one method,
     * and those methods differ only in which keys they send or which fixed values they add, so
     * choosing the method decides which fields the server receives.
     */
    /**
     * Request methods that build and execute network calls for pads, orders, rewards,
     * configs and related data.
     */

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
    // Request builders for the server endpoints. Each function builds one request and returns it
    // as an observable of the raw result.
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

    /*
     * Wraps each backend call as a single POST of key-value fields, built through the NetworkManager
     * singleton's request builder and returned as an RxJava Observable of HttpResult<String>. Every
     * method takes the same path: get the builder, choose postKeyValue, set a path from UrlConstant
     * (or a literal path plus a separate base URL), attach fields one by one or as a map, then call
     * execute. Nothing is stored between calls, so the methods can be called in any order and from any
     * caller. Subscribing to the result and parsing the string body are left to the caller. A few
     * methods add fields only on a condition, or turn numbers and booleans into text before sending.
     */
    /**
     * A Kotlin object with no fields: each call builds a fresh request, so no request shares state
     * with another.
     */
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

    /*
     * Wraps backend calls so that each one is a single method. Each method builds a key-value POST
     * request from the NetworkManager singleton, picks its endpoint from UrlConstant, attaches form
     * fields and returns the Observable of HttpResult<String> that execute() produces. The class keeps
     * no state between calls, so the methods can be called in any order and each call starts from a
     * fresh builder. Fields are attached one of three ways: one at a time with param, gathered first
     * in a HashMap and handed over with paramMap, or passed with query.
     */
    /**
     * The constructor is private, so only code inside this class can create an instance; the class
     * holds no fields, and every method reads only its arguments and the shared NetworkManager.
     */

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
