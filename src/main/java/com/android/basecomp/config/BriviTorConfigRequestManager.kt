/*
 * Fetches the remote rule list through DataManager, picks the rule whose respCode matches the
 * caller's key, and reports the outcome through OnConfigResultListener. On a successful response,
 * onRulesSuccess first matches and reports, then groups every rule by respCode and writes each
 * known setting into MmkvStore, using a built-in default when the server sent nothing for it.
 * After that, the whole result info is stored as JSON under "hitClientRuleConfig". Request
 * failure, network error or a missing result info all end in onConfigFail, and nothing is cached
 * on those paths.
 */
package com.android.basecomp.config

import android.content.Context
import app.core.AppLogger
import app.core.GsonProvider
import app.core.MmkvStore
import com.android.basecomp.bean.ConfigRuleBean
import com.android.basecomp.bean.ConfigRuleBean.ResultInfoBean
import com.android.basecomp.bean.ConfigRuleBean.ResultInfoBean.RuleListBean
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager

/**
 * Holds no state of its own, and the private constructor means the only instance is the one from
 * getInstance.
 */
class BriviTorConfigRequestManager private constructor() {
    /**
     * For each onRulesSuccess call with a non-null list, exactly one of onConfigResult or
     * onConfigFail fires, followed by onConfigResultWithRules. A null list only fires
     * onConfigFail.
     */
    interface OnConfigResultListener {
        fun onConfigResult(rule: RuleListBean)
        /**
         * Has an empty default body so implementers that only need the matched rule can leave it
         * out. It receives the full list without null entries, whether or not the key matched.
         */
        fun onConfigResultWithRules(rules: List<RuleListBean>) {}
        fun onConfigFail()
    }

    /**
     * A null listener is allowed: the response is then only cached, and no callback runs.
     */
    fun getConfig(context: Context?, key: String?, listener: OnConfigResultListener?) {
        DataManager.getBrivitorConfig()
            .subscribe(object : BaseCommonRequestResult<ConfigRuleBean?>(context, ConfigRuleBean::class.java, false) {
                override fun onSuccess(rule: ConfigRuleBean?) {
                    var resultInfoBean:ResultInfoBean?=null
                    if (rule != null) {
                        resultInfoBean = rule.getResultInfo()
                    }
                    // onRulesSuccess runs before the JSON is written, so listeners are called
                    // before "hitClientRuleConfig" is updated. A null body or null result info
                    // skips both caching steps.
                    if (resultInfoBean != null) {
                        onRulesSuccess(key, resultInfoBean.getRuleList(), listener)
                        MmkvStore.putString2(
                            "hitClientRuleConfig",
                            GsonProvider.getGson().toJson(resultInfoBean)
                        )
                    } else {
                        listener?.onConfigFail()
                    }
                }

                // Request failures and errors lead to the same callback, and the code and message
                // are dropped.
                override fun requestFail(code: Int, msg: String?) {
                    if (listener != null) {
                        listener.onConfigFail()
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    if (listener != null) {
                        listener.onConfigFail()
                    }
                }
            })
    }

    /**
     * An empty list is not treated as a failure: matchConfig finds nothing, so onConfigFail fires,
     * then onConfigResultWithRules gets an empty list, and cacheRules stores every default.
     */
    fun onRulesSuccess(
        key: String?,
        rulesRaw: List<RuleListBean?>?,
        listener: OnConfigResultListener?
    ) {
        // 过滤null项，保持与列表数据一致
        val rules = rulesRaw?.filterNotNull()
        if (rules == null) {
            AppLogger.d(TAG, "key:$key getConfig: rules = null")
            listener?.onConfigFail()
            return
        }
        val configAndroid = matchConfig(key, rules)
        if (configAndroid != null) {
            listener?.onConfigResult(configAndroid)
        } else {
            AppLogger.d(TAG, "key:${key}空啊 getConfig: rule = $configAndroid")
            listener?.onConfigFail()
        }
        // 将规则列表传递给监听器
        listener?.onConfigResultWithRules(rules)
        // 缓存规则列表
        cacheRules(rules)
    }

    /**
     * Does a linear scan and returns the first rule whose respCode equals the key, ignoring case;
     * for example, key "padplaylineswitch" matches respCode "padPlayLineSwitch". A null or empty
     * key returns null without scanning.
     */
    private fun matchConfig(key: String?, ruleList: List<RuleListBean?>?): RuleListBean? {
        // 防御：key不能为空
        if (key == null || key.isEmpty()) return null
        var configAndroid: RuleListBean? = null
        val iterator = ruleList?.iterator()
        while (iterator?.hasNext() ?: false) {
            val rule = iterator?.next()
            if (key.equals(rule?.getRespCode(), ignoreCase = true) == true) {
                configAndroid = rule
                break
            }
        }
        return configAndroid
    }

    private fun cacheRules(rules: List<RuleListBean>) {
        // 按respCode分组，每个key缓存服务端下发的值，缺失时使用默认值
        val map: Map<String, List<RuleListBean>> = rules.groupBy { it.getRespCode() }
        AppLogger.log(TAG, "rulesConfig: $map")
        // Every cache call writes, whatever the result, so a key missing from this response
        // replaces any earlier server value with its default.
        cacheSwitchBoolean(map, "PayOfflineWebSwitch")
        cacheSwitchBoolean(map, "batch_screen_switch_config")
        cacheString(map, "config_idc_screen_frequency", """{"defaultInterval":6000,"idcList":[]}""")
        cacheLong(map, "order_batch_buy_num_config", 100L)
        cacheInt(map, "config_upload_block_size", 5242880)
        cacheString(map, "config_bitrate_levels_h265", "2458,1228,614,307")
        cacheString(map, "config_bitrate_levels_h264", "4096,2048,1024,512")
        cacheString(map, "im_kefu_config", "")
        cacheString(map, "config_new_login_check_switch_android", "0")
        cacheString(map, "checkstand_tiktok_switch", "1")
        cacheString(map, "not_reset_ip_switch", "0")
        cacheString(map, "device_info_collect_switch", "0")
        cacheString(map, "padPlayLineSwitch", "0")
        cacheInt(map, "config_check_lineswitch_interval", 20)
        cacheInt(map, "config_lineswitch_av_value", 10)
        cacheInt(map, "config_lineswitch_ping_count", 10)
        cacheInt(map, "config_lineswitch_ping_interval", 60)
        cacheInt(map, "config_speedupLine_ping_max_delay", 300)
        cacheInt(map, "config_new_guide_install_poll_interval", 3)
        cacheString(map, "config_purse_disable", "0")
        cacheInt(map, "config_network_detect_switch", 0)
        cacheInt(map, "config_network_detect_interval", 300)
        cacheInt(map, "config_network_detect_count", 10)
        cacheInt(map, "config_network_detect_timeout", 3)
        cacheInt(map, "config_network_detect_first_repost_time", 180)
        cacheString(
            map, "net_ping_servers_overseas",
            "google.com,hk-netmonitor.cloudphone.example,us-netmonitor.cloudphone.example,sg-netmonitor.cloudphone.example,th-netmonitor.cloudphone.example,tw-netmonitor.cloudphone.example"
        )
        cacheString(map, "setActivitySwitch", "")
        cacheString(map, "activity_tab_icon", "")
        cacheString(map, "config_goods_price_report", "")
        cacheInt(map, "config_pad_play_fps", 30)
        cacheInt(map, "config_pad_list_page_size", 30)
        cacheString(map, "config_pad_p2p_stream_mode_list", "")
        cacheString(map, "redeem_value_report", "1")
        cacheString(map, "pay_value_report", "1")
        cacheString(map, "appflyer_purchase_event_code", "")
        cacheString(map, "config_equipment_performance_tab_switch", "0")
        cacheString(map, "config_db_opt_switch", "1")
        cacheString(map, "config_equipment_performance_test_switch", "0")
        cacheString(map, "config_webview_url_whitelist", "cloudapp.example,google.com,/files,com.cloudphone.global,discord.gg,android_asset")
        cacheString(map, "server_delay_ping_hidden", "0")
        cacheString(map, "config_splash_ad_prefetch_switch", "1")
        cacheString(map, "config_ads_pre_init_switch_v2", "0")
        cacheString(map, "config_cashier_api_cache_switch_v2", "1")
        cacheString(map, "config_webview_pool_switch", "1")
        cacheString(map, "config_webview_subprocess_switch", "1")
        cacheString(map, "config_low_end_device_memory", """{"commonLowGb":{"totalMemory":4,"availableMemory":1},"menuGb":{"totalMemory":6,"availableMemory":1}}""")
        cacheInt(map, "config_low_end_ram_threshold_gb", 2)
    }

    /**
     * Stores true only when the value equals "1", ignoring case. A missing key falls back to "1"
     * and becomes true, while "0", "true" or a present rule with a null respMsg become false.
     */
    private fun cacheSwitchBoolean(map: Map<String, List<RuleListBean>>, key: String) {
        MmkvStore.putBoolean2(key, "1".equals(getConfigFromService(map, key, "1"), ignoreCase = true))
    }

    private fun cacheString(map: Map<String, List<RuleListBean>>, key: String, default: String) {
        MmkvStore.putString2(key, getConfigFromService(map, key, default))
    }

    private fun cacheLong(map: Map<String, List<RuleListBean>>, key: String, default: Long) {
        MmkvStore.putLong2(key, getConfigFromService(map, key, default))
    }

    private fun cacheInt(map: Map<String, List<RuleListBean>>, key: String, default: Int) {
        MmkvStore.putInt2(key, getConfigFromService(map, key, default))
    }

    /**
     * If the key is missing, returns the default. If it is present, returns the first rule's
     * respMsg as it is, even when null or empty, and later duplicates are ignored. groupBy never
     * builds an empty group, so first() has an element.
     */
    private fun getConfigFromService(map: Map<String, List<RuleListBean>>, key: String, default: String?): String? {
        val beans = map[key] ?: return default
        return beans.first().getRespMsg()
    }

    /**
     * Tries the grouped rules in order and returns the first respMsg that parses as a Long,
     * logging and skipping the rest. For example, respMsgs ["abc","200"] log "abc" and return 200,
     * while ["abc"] alone returns the default, which is 100 for order_batch_buy_num_config.
     */
    private fun getConfigFromService(map: Map<String, List<RuleListBean>>, key: String, default: Long): Long {
        val beans = map[key] ?: emptyList()
        for (bean in beans) {
            val value = bean.getRespMsg()?.toLongOrNull()
            if (value != null) {
                return value
            }
            AppLogger.log(
                TAG,
                "toLong error: key = " + key + ", respMsg = " + bean.getRespMsg()
            )
        }
        return default
    }

    /**
     * Same scan as the Long variant. A number outside Int range, such as "3000000000", fails
     * toIntOrNull and is skipped like any other bad text.
     */
    private fun getConfigFromService(map: Map<String, List<RuleListBean>>, key: String, default: Int): Int {
        val beans = map[key] ?: emptyList()
        for (bean in beans) {
            val value = bean.getRespMsg()?.toIntOrNull()
            if (value != null) {
                return value
            }
            AppLogger.log(
                TAG,
                "toInt error: key = " + key + ", respMsg = " + bean.getRespMsg()
            )
        }
        return default
    }

    companion object {
        private const val TAG: String = "BriviTorConfigRequestManager"

        /**
         * By default, lazy is synchronized, so concurrent first calls to getInstance still create
         * only one instance.
         */
        private val sInstance: BriviTorConfigRequestManager by lazy { BriviTorConfigRequestManager() }

        @JvmStatic
        fun getInstance(): BriviTorConfigRequestManager {
            return sInstance
        }
    }
}
