/*
 * The server switch for caching the cashier page's API responses: on while the global config's
 * config_cashier_api_cache_switch_v2 (cached by BriviTorConfigRequestManager, default "1") is "1".
 */
package app.core

object CashierCacheSwitch {

    private const val KEY = "config_cashier_api_cache_switch_v2"

    @JvmStatic
    fun isEnabled(): Boolean = "1" == MmkvStore.getString2(KEY, "1")
}
