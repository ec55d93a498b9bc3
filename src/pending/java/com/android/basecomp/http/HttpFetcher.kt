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

import com.jalvinia.libnetwork.response.HttpResult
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

}
