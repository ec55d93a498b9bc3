/*
 * Holds an overall interval in milliseconds plus per-idc multipliers, parsed once from a remote
 * config string with Gson and kept in a volatile companion field. get() uses double-checked
 * locking, so parsing runs once and later calls return the same instance. Parsing sanitizes the
 * object in place, and intervalMs and multipleForIdcCode apply the same fallbacks, so instances
 * built by hand also yield usable values.
 */
package com.android.basecomp.bean

import app.core.AppLogger
import com.android.basecomp.config.BriviTorConfigManager
import com.google.gson.Gson
import java.io.Serializable

/**
 * `config_idc_screen_frequency` 的 JSON 解析模型。
 * 默认整体间隔与乘数约定见 [DEFAULT_INTERVAL_MS]、[DEFAULT_MULTIPLE]。
 *
 * 解析容错：JSON 非法时回落到空配置，非法间隔回落到默认 [DEFAULT_INTERVAL_MS]，
 * 保证调用方总能拿到一个可用的 config 对象，不用自己判 null。
 */
data class IdcScreenFrequencyConfig(
    var defaultInterval: Long = DEFAULT_INTERVAL_MS,
    var idcList: List<IdcScreenFrequencyBean>? = null,
) : Serializable {

    /**
     * 整体间隔；未填/非法时回落到 [DEFAULT_INTERVAL_MS]。
     */
    fun intervalMs(): Long {
        val v = defaultInterval
        return if (v > 0L) v else DEFAULT_INTERVAL_MS
    }

    /**
     * 取指定 idc 的乘数；未登记或非法时回落到 [DEFAULT_MULTIPLE]。
     */
    fun multipleForIdcCode(idcCode: String?): Int {
        if (idcCode.isNullOrEmpty()) return DEFAULT_MULTIPLE
        val list = idcList ?: return DEFAULT_MULTIPLE
        val hit = list.firstOrNull { it.idc == idcCode } ?: return DEFAULT_MULTIPLE
        // A registered idc with multiple 0 or negative yields 1, while a multiple of 3 stays 3.
        return hit.multiple.coerceAtLeast(DEFAULT_MULTIPLE)
    }

    private fun sanitized(): IdcScreenFrequencyConfig {
        // A zero or negative interval from the JSON is reset to 6000.
        if (defaultInterval <= 0L) defaultInterval = DEFAULT_INTERVAL_MS
        // Drops entries without an idc and clamps multiples to at least 1; a null list becomes
        // empty, so idcList is non-null after sanitizing.
        idcList = idcList?.mapNotNull { bean ->
            val code = bean.idc
            if (code.isNullOrEmpty()) null
            else bean.copy(multiple = bean.multiple.coerceAtLeast(DEFAULT_MULTIPLE))
        } ?: emptyList()
        return this
    }

    companion object {
        /** 整体间隔默认值。 */
        const val DEFAULT_INTERVAL_MS: Long = 6000L

        /** 某 idc 未被显式登记乘数时回落的默认乘数。 */
        const val DEFAULT_MULTIPLE: Int = 1

        private const val TAG = "IdcScreenFreqConfig"

        @Volatile
        private var cached: IdcScreenFrequencyConfig? = null

        /**
         * 取当前配置（内存缓存）。首次调用时从
         * [BriviTorConfigManager.getConfig] 读取 key=`config_idc_screen_frequency` 来解析。
         *
         * - key 不存在会用默认 JSON 兜底，保证始终能拿到一份可用配置；
         * - JSON 解析失败打印日志后回落为空配置（总间隔 6s，所有 idc 取默认乘数）。
         */
        @JvmStatic
        fun get(): IdcScreenFrequencyConfig {
            // Fast path without locking; because the field is volatile, this read sees a config
            // that another thread fully assigned.
            cached?.let { return it }
            synchronized(this) {
                // Re-check inside the lock so that two threads racing past the fast path parse
                // only once.
                cached?.let { return it }
                val v = parseFromCache()
                cached = v
                return v
            }
        }

        private fun parseFromCache(): IdcScreenFrequencyConfig {
            val raw = BriviTorConfigManager.getInstance().getConfig(
                "config_idc_screen_frequency",
                "{\"defaultInterval\":6000,\"idcList\":[]}",
            )
            return runCatching {
                // fromJson returns null for empty input, and that case also falls back to empty().
                Gson().fromJson(raw, IdcScreenFrequencyConfig::class.java)?.sanitized()
                    ?: empty()
            }.getOrElse { e ->
                AppLogger.d(TAG, "解析 IdcScreenFrequencyConfig 失败，回落空配置: $e")
                // Malformed JSON lands here after logging, yielding interval 6000 with no idc
                // overrides.
                empty()
            }
        }

        private fun empty(): IdcScreenFrequencyConfig = IdcScreenFrequencyConfig(
            defaultInterval = DEFAULT_INTERVAL_MS,
            idcList = emptyList(),
        )
    }
}
