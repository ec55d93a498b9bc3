/*
 * Set-up of the pro list's top bar, run once its buttons are bound. The bar takes its mode,
 * orientation and group from PadListController and the group list, so there is nothing more to
 * load here.
 */
package app.core

class TopBarConfigManager private constructor() {

    fun init() {
    }

    companion object {
        private val sInstance by lazy { TopBarConfigManager() }

        @JvmStatic
        fun getInstance(): TopBarConfigManager = sInstance
    }
}
