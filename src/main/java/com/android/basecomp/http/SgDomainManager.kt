/*
 * Chooses the API base URL, either the one given at startup or a domain supplied by a remote rule,
 * and falls back to the original when that domain keeps failing. init records the original and
 * restores a cached domain with its error limits from MmkvStore. Once the network is ready it
 * fetches the rule, which applyNewDomain validates, persists and activates. onErrorOccurred counts
 * failures in a time window; when they pass the limit, fallbackToOldDomain stamps a fallback time
 * that init, getEffectiveBaseUrl and fetchSgDomainRule all respect for recoverTime days.
 */
package com.android.basecomp.http

import app.core.AppLogger
import app.core.MmkvStore
import com.android.basecomp.bean.SgDomainRuleBean
import com.android.basecomp.config.UrlConstant
import com.android.basecomp.httpRx.RxHttpUtils
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 *
 * - 启动时调用 [init] 传入 originalBaseUrl，加载缓存域名,联网后拉取最新规则
 * - 各 ApiService 通过 [getEffectiveBaseUrl] 获取实际 baseUrl
 */
object SgDomainManager {

    private const val TAG = "SgDomainManager"

    private const val KEY_ENABLED = "rule_sg_domain_switch"
    /**
     * Holds the last accepted domain, already normalized when applyNewDomain writes it; an empty
     * string means none.
     */
    private const val KEY_CACHED_NEW_DOMAIN = "sg_domain_cached_new_domain"
    /**
     * Epoch millis of the last fallback; 0 means no fallback period is active.
     */
    private const val KEY_FALLBACK_TIME = "sg_domain_fallback_time"

    /** 当前生效的域名（null = 使用原始域名） */
    var currentDomain: String? = null
        private set

    /** 最终生效的 baseUrl（无末尾斜杠） */
    var effectiveBaseUrl: String = ""
        private set

    /** 原始 baseUrl（无末尾斜杠） */
    var originalBaseUrl: String = ""
        private set

    // ---- 错误计数状态 ----
    private var errorCount = 0
    private var firstErrorTime = 0L

    // ---- 容错规则参数 ----
    private var errorInterval = 0
    /**
     * errorInterval (in seconds) and errorNum come from the cached values in init or from the rule
     * in applyNewDomain, and are set together with currentDomain.
     */
    private var errorNum = 0
    private var recoverTime = 0   // 天
    /**
     * Guards init's enabled path against running twice; the disabled branch also sets it, but it
     * runs before this flag is checked.
     */
    private var isInitialized = false

    /**
     * 此方法永远返回 false
     */
    fun isEnabled(): Boolean {
        return false
    }

    /**
     * 开启/关闭
     */
    fun setEnabled(enabled: Boolean) {
        MmkvStore.putBoolean2(KEY_ENABLED, enabled)
        AppLogger.info(TAG, "setEnabled: $enabled")
    }

    /**
     * 初始化
     *
     * @param originalBaseUrl 原始 baseUrl（不带末尾斜杠）
     */
    fun init(originalBaseUrl: String) {
        // The disabled path still records the original URL so effectiveBaseUrl is usable, and
        // because it comes before the isInitialized check it repeats on every call.
        if (!isEnabled()) {
            AppLogger.info(TAG, "SgDomain switch disabled, skip init")
            this.originalBaseUrl = originalBaseUrl
            effectiveBaseUrl = originalBaseUrl
            isInitialized = true
            return
        }
        if (isInitialized) {
            AppLogger.info(TAG, "Already initialized, skip duplicate init call")
            return
        }
        // The flag is set before any work, so a second init cannot schedule a second rule fetch.
        isInitialized = true
        this.originalBaseUrl = originalBaseUrl

        // 先检查是否处于兜底期（距离回退时间不足 recoverTime 天）
        val fallbackTime = MmkvStore.getLong2(KEY_FALLBACK_TIME, 0L)
        val recoverDays = MmkvStore.getInt2("sg_domain_recover_time", 3)
        // Example: with recoverDays 3 and a fallback stamped two days ago, the elapsed time is
        // under three days, so inFallback is true and the cached domain is skipped; a stamp of 0
        // never counts as fallback.
        val inFallback = fallbackTime > 0 &&
                (System.currentTimeMillis() - fallbackTime < TimeUnit.DAYS.toMillis(recoverDays.toLong()))

        // 不在兜底期时才使用缓存的新域名
        if (!inFallback) {
            val cachedDomain = MmkvStore.getString2(KEY_CACHED_NEW_DOMAIN, "")
            if (!cachedDomain.isNullOrEmpty()) {
                val validated = normalizeDomain(cachedDomain)
                if (validated != null) {
                    currentDomain = cachedDomain
                    // Restores the limits saved by applyNewDomain, so onErrorOccurred can count
                    // errors against the cached domain before a fresh rule arrives.
                    errorInterval = MmkvStore.getInt2("sg_domain_error_interval", 1000)
                    errorNum = MmkvStore.getInt2("sg_domain_error_num", 3)
                    recoverTime = recoverDays
                    AppLogger.info(TAG, "Use cached new domain on startup: $cachedDomain")
                }
            }
        }

        // 联网后拉取规则
        NetWorkSetManager.getInstance().postWhenNetworkReady {
            fetchSgDomainRule()
        }
    }

    /**
     * 获取运行时应使用的 baseUrl
     *
     * - 开关关闭 → 原始
     * - 缓存域名有效且不在兜底期 → 返回缓存域名
     * - 否则 → 原始
     */
    fun getEffectiveBaseUrl(originalBaseUrl: String): String {
        if (!isEnabled()) {
            effectiveBaseUrl = originalBaseUrl
            return originalBaseUrl
        }
        // Each call re-reads MmkvStore rather than currentDomain, so it reflects fallback stamps
        // and cache writes made since init.
        val fallbackTime = MmkvStore.getLong2(KEY_FALLBACK_TIME, 0L)
        val recoverDays = MmkvStore.getInt2("sg_domain_recover_time", 3)
        val inFallback = fallbackTime > 0 &&
                (System.currentTimeMillis() - fallbackTime < TimeUnit.DAYS.toMillis(recoverDays.toLong()))

        if (!inFallback) {
            val cachedDomain = MmkvStore.getString2(KEY_CACHED_NEW_DOMAIN, "")
            if (!cachedDomain.isNullOrEmpty()) {
                val validated = normalizeDomain(cachedDomain)
                if (validated != null) {
                    AppLogger.info(TAG, "Use cached new domain as effective baseUrl: $validated")
                    effectiveBaseUrl = validated
                    return validated
                }
                // 缓存域名非法，清除缓存自动回退原始域名
                AppLogger.error(TAG, "Cached domain illegal: $cachedDomain, clear and fallback to original")
                // Clearing the invalid entry means later calls and init skip it instead of
                // validating it again.
                MmkvStore.putString2(KEY_CACHED_NEW_DOMAIN, "")
            }
        }
        effectiveBaseUrl = originalBaseUrl
        return originalBaseUrl
    }

    // ==================== 错误计数与容错 ====================

    /**
     * 记录一次网络错误
     *
     */
    fun onErrorOccurred() {
        if (!isEnabled()) return
        if (currentDomain == null) return // 当前未使用新域名，不需要计数

        val now = System.currentTimeMillis()

        // 如果 errorInterval 秒内已有错误记录，累加计数
        if (errorCount > 0 && (now - firstErrorTime) <= errorInterval * 1000L) {
            errorCount++
        } else {
            // 不在计数窗口内，重新开始计数，并重置基准时间
            errorCount = 1
            firstErrorTime = now
        }

        // 达到错误次数阈值 → 回退到原始域名
        if (errorCount >= errorNum) {
            AppLogger.warn(
                TAG,
                "Error threshold reached ($errorNum errors in $errorInterval s). Fallback to old domain."
            )
            fallbackToOldDomain()
        }
    }

    /**
     * 回退到旧域名
     * - 记录本次回退时间（之后 recoverTime 天内不再尝试新域名）
     * - 清除缓存的新域名
     * - 重置当前域名状态，使用原始域名
     */
    private fun fallbackToOldDomain() {
        // 记录兜底开始时间
        MmkvStore.putLong2(KEY_FALLBACK_TIME, System.currentTimeMillis())
        // 清除缓存的新域名
        MmkvStore.putString2(KEY_CACHED_NEW_DOMAIN, "")
        // 重置状态
        currentDomain = null
        // Clearing the counter and base time means the next counting window starts fresh.
        errorCount = 0
        firstErrorTime = 0L

        // 切换回原始域名
        switchBaseUrl(originalBaseUrl)
    }

    // ==================== 拉取域名规则 ====================

    /**
     * 联网后调用接口拉取最新的域名规则，并根据规则切换域名
     */
    private fun fetchSgDomainRule() {
        // 先检查当前是否处于兜底期
        val fallbackTime = MmkvStore.getLong2(KEY_FALLBACK_TIME, 0L)
        // The rule fetch is skipped entirely during fallback. Once the period has passed, the
        // stamp is cleared so init and getEffectiveBaseUrl stop treating the app as in fallback.
        if (fallbackTime > 0) {
            val elapsed = System.currentTimeMillis() - fallbackTime
            val recoverDays = MmkvStore.getInt2("sg_domain_recover_time", 3)
            if (elapsed < TimeUnit.DAYS.toMillis(recoverDays.toLong())) {
                AppLogger.info(TAG, "In fallback period, wait until recover time passes.")
                return
            }
            // 超过 recoverDays 天 → 清除兜底标记，允许尝试新域名
            MmkvStore.putLong2(KEY_FALLBACK_TIME, 0L)
        }

        val observable = DataManager.getSgDomainRule()
        observable.subscribeOn(Schedulers.io())
            .subscribe(object :
                BaseCommonRequestResult<SgDomainRuleBean>(null, SgDomainRuleBean::class.java, false) {

                override fun onSuccess(resultBean: SgDomainRuleBean) {
                    val resultInfo: SgDomainRuleBean.ResultInfoBean? = resultBean.resultInfo
                    // A missing or empty domain is rejected here; applyNewDomain further rejects
                    // one without an http or https scheme.
                    if (resultInfo == null || resultInfo.domain.isNullOrEmpty()) {
                        AppLogger.error(TAG, "SgDomain rule or domain is empty")
                        return
                    }
                    applyNewDomain(resultInfo)
                }

                override fun onError(code: Int, msg: String?) {
                    AppLogger.error(TAG, "fetchSgDomainRule onError: code=$code, msg=$msg")
                }

                override fun requestFail(code: Int, msg: String?) {
                    AppLogger.error(TAG, "fetchSgDomainRule requestFail: code=$code, msg=$msg")
                }
            })
    }

    /**
     * 应用新域名规则
     */
    private fun applyNewDomain(resultInfo: SgDomainRuleBean.ResultInfoBean) {
        val newDomain = resultInfo.domain
        val validated = normalizeDomain(newDomain)
        if (validated == null) {
            AppLogger.error(TAG, "SgDomain rule domain illegal (no scheme): $newDomain, ignore")
            return
        }

        // 保存规则参数
        errorInterval = resultInfo.errorInterval
        errorNum = resultInfo.errorNum
        recoverTime = resultInfo.recoverTime

        currentDomain = validated

        // 缓存
        MmkvStore.putString2(KEY_CACHED_NEW_DOMAIN, currentDomain)
        MmkvStore.putInt2("sg_domain_error_interval", errorInterval)
        MmkvStore.putInt2("sg_domain_error_num", errorNum)
        MmkvStore.putInt2("sg_domain_recover_time", recoverTime)

        // 重置错误计数
        errorCount = 0
        firstErrorTime = 0L

        // 切换 baseUrl
        switchBaseUrl(currentDomain!!)
    }

    /**
     * 规范化域名：
     * - 去除首尾空格
     * - 必须带 http:// 或 https:// 协议头，否则视为非法
     * - 去除末尾斜杠
     */
    private fun normalizeDomain(domain: String?): String? {
        if (domain == null) return null
        // Example: a value padded with spaces and ending in two slashes is trimmed, passes the
        // scheme check, then loses both slashes; a value starting with neither scheme returns
        // null.
        var trimmed = domain.trim()
        if (trimmed.isEmpty()) return null
        if (!trimmed.startsWith("http://") && !trimmed.startsWith("https://")) return null
        // 去除末尾斜杠
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length - 1)
        }
        return trimmed
    }

    /**
     * 切换 baseUrl：更新 UrlConstant、effectiveBaseUrl 及 Retrofit 配置
     */
    private fun switchBaseUrl(baseUrl: String) {
        effectiveBaseUrl = baseUrl
        UrlConstant.BASE_URL = baseUrl
        // Stored URLs have no trailing slash, so exactly one is appended for RxHttpUtils while
        // UrlConstant keeps the bare form.
        RxHttpUtils.CONFIG().baseUrl("$baseUrl/")
        AppLogger.info(TAG, "Switched baseUrl to $baseUrl")
    }
}
