/*
 * Reads the config switch once, lazily; "1", also the default, enables it.
 */
package com.android.basecomp.config

object DbOptConfig {
    private val enabled: Boolean by lazy {
        val value = BriviTorConfigManager.getInstance().getConfig("config_db_opt_switch", "1")
        "1" == value
    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
