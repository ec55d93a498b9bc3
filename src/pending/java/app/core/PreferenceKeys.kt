/*
 * Factory functions for PreferenceStore.Key2, each marked @JvmStatic for Java callers. Every
 * function builds the same Key2 from the name alone, whatever type its own name mentions. So keys
 * made with one name through different functions are built identically.
 */
package app.core

object PreferenceKeys {

    @JvmStatic
    fun stringKey(name: String): PreferenceStore.Key2 = PreferenceStore.Key2(name)

    @JvmStatic
    fun longKey(name: String): PreferenceStore.Key2 = PreferenceStore.Key2(name)

    @JvmStatic
    fun intKey(name: String): PreferenceStore.Key2 = PreferenceStore.Key2(name)

    @JvmStatic
    fun booleanKey(name: String): PreferenceStore.Key2 = PreferenceStore.Key2(name)

    @JvmStatic
    fun floatKey(name: String): PreferenceStore.Key2 = PreferenceStore.Key2(name)

    @JvmStatic
    fun doubleKey(name: String): PreferenceStore.Key2 = PreferenceStore.Key2(name)

    @JvmStatic
    fun byteKey(name: String): PreferenceStore.Key2 = PreferenceStore.Key2(name)

    @JvmStatic
    fun shortKey(name: String): PreferenceStore.Key2 = PreferenceStore.Key2(name)
}
