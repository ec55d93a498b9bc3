/*
 * Fetches server rule switches and caches them as booleans in MmkvStore. refreshRules requests the
 * four RULE_KEYS in one call, and only for a logged-in session. RulesResultCallback then writes
 * defaults before applying each returned rule. getConfig is a separate path through
 * BriviTorConfigRequestManager that hands back only the full rule list.
 */
package app.core

import android.content.Context
import android.text.TextUtils
import com.android.basecomp.bean.ConfigRuleBean
import com.android.basecomp.config.BriviTorConfigRequestManager
import com.android.basecomp.http.BaseCommonRequestResult
import com.android.basecomp.http.DataManager

/**
 * 全局规则开关：拉取规则并将各开关值缓存到本地。
 */
object GlobalRulesManager {

    /**
     * Joined with commas into the single rules parameter of DataManager.getRules.
     */
    private val RULE_KEYS = listOf(
        "rule_rewards_switch",
        "rule_adverise_switch",
        "rule_advert_cache",
        "rule_sg_domain_switch"
    )

    /**
     * The callback is called only from onConfigResultWithRules; on failure or a single-rule result
     * it is never called.
     */
    fun getConfig(context: Context?, callback: ((List<*>) -> Unit)?) {
        BriviTorConfigRequestManager.getInstance()
                .getConfig(context, null, ConfigResultCallback(callback))
    }

    fun refreshRules() {
        if (!UserSessionManager.getInstance().isLoggedIn()) return
        val rules = RULE_KEYS.joinToString(",")
        AppLogger.info("GlobalRulesManagerTag", "getRules rules=$rules")
        // Errors are only logged, so the stored values stay as they were.
        DataManager.getRules(rules).subscribe(RulesResultCallback(ConfigRuleBean::class.java))
    }

    private class ConfigResultCallback(
        private val callback: ((List<*>) -> Unit)?
    ) : BriviTorConfigRequestManager.OnConfigResultListener {
        override fun onConfigFail() {}
        override fun onConfigResult(rule: ConfigRuleBean.ResultInfoBean.RuleListBean) {}
        override fun onConfigResultWithRules(rules: List<ConfigRuleBean.ResultInfoBean.RuleListBean>) {
            callback?.invoke(rules)
        }
    }

    private class RulesResultCallback(
        resultBean: Class<ConfigRuleBean>
    ) : BaseCommonRequestResult<ConfigRuleBean>(resultBean, false) {
        override fun onError(code: Int, msg: String) {
            AppLogger.error("GlobalRulesManagerTag", "getRules onError code=$code msg=$msg")
        }

        override fun requestFail(code: Int, currentUrl: String?) {
            AppLogger.error("GlobalRulesManagerTag", "getRules requestFail code=$code msg=$currentUrl")
        }

        override fun onSuccess(resultBean: ConfigRuleBean?) {
            val ruleList = resultBean?.resultInfo?.ruleList
            AppLogger.info("GlobalRulesManagerTag", "getRules onSuccess resultBean=$ruleList")

            fun putBoolean(key: String, value: Boolean) {
                MmkvStore.putBoolean2(key, value)
            }

            // Defaults are written first, so a switch missing from the response falls back to
            // these values instead of keeping its last value.
            putBoolean("rule_rewards_switch", false)
            putBoolean("rule_adverise_switch", false)
            putBoolean("rule_advert_cache", false)
            putBoolean("rule_sg_domain_switch", true)

            // Any non-empty respCode is stored, including keys outside RULE_KEYS. A respMsg of "1"
            // stores true and anything else stores false; for example, "0" or null gives false.
            for (config in resultBean?.resultInfo?.ruleList.orEmpty()) {
                AppLogger.info("GlobalRulesManagerTag", "getRules onSuccess config=$config")
                if (!TextUtils.isEmpty(config.respCode)) {
                    putBoolean(config.respCode, config.respMsg == "1")
                }
            }
        }
    }
}
