/*
 * Keeps a debug-only choice of backend environment, stored in MmkvStore as an index into a fixed
 * list. Reads return null unless DeviceInfo.isDebug() is true and the stored index lies within the
 * list.
 */
package com.android.basecomp.config

import app.core.DeviceInfo
import app.core.MmkvStore

object EnvManager {

    private const val KEY_ENV_INDEX = "debug_env_index"
    const val INDEX_NONE = -1

    data class Env(val name: String, val host: String)

    @JvmField
    val ENVIRONMENTS = listOf(
        Env("开发环境", "http://192.168.101.209"),
        Env("测试环境", "http://192.168.168.163"),
        Env("标准环境", "https://standard.cloudphone.example"),
        Env("灰度生产", "https://twplay.cloudphone.example"),
        Env("生产环境", "https://gapi.cloudphone.example"),
    )

    @JvmStatic
    fun isSwitchAllowed(): Boolean = DeviceInfo.isDebug()

    @JvmStatic
    fun getSelectedIndex(): Int {
        return MmkvStore.getInt2(KEY_ENV_INDEX, INDEX_NONE)
    }

    /**
     * Writes are ignored outside debug, but clear always resets the stored value to INDEX_NONE.
     */
    @JvmStatic
    fun setSelectedIndex(index: Int) {
        if (!isSwitchAllowed()) return
        MmkvStore.putInt2(KEY_ENV_INDEX, index)
    }

    @JvmStatic
    fun clear() {
        MmkvStore.putInt2(KEY_ENV_INDEX, INDEX_NONE)
    }

    @JvmStatic
    fun getCurrentEnvName(): String? {
        if (!isSwitchAllowed()) return null
        val idx = getSelectedIndex()
        if (idx < 0 || idx >= ENVIRONMENTS.size) return null
        return ENVIRONMENTS[idx].name
    }

    /**
     * Index 4 selects the last entry, while INDEX_NONE or an index at or past the list size yields
     * null. That null also makes isOverrideActive false.
     */
    @JvmStatic
    fun getOverrideHost(): String? {
        if (!isSwitchAllowed()) return null
        val index = getSelectedIndex()
        if (index < 0 || index >= ENVIRONMENTS.size) return null
        return ENVIRONMENTS[index].host
    }

    @JvmStatic
    fun isOverrideActive(): Boolean {
        return getOverrideHost() != null
    }
}
