/*
 * Builds the fixed list of app languages and marks the one matching the stored choice, or the
 * current locale when nothing is stored.
 */
package app.core

import android.content.Context
import com.brivitor.databaseapi.lang.entity.LangEntity

/**
 * 语言列表与选中状态
 */
object LanguageCatalog {
    fun getLanguages(context: Context): List<LangEntity> {
        // The stored choice is read from MmkvStore under "language_key", with LocaleHelper's
        // current locale key as the default.
        val selectedLanguage =
            MmkvStore.getString2("language_key", LanguageUtil.getLanguageCode(context))
        val list = createLanguageList()
        // Keys are compared as language_country; for example, "zh_TW" marks only entry 2, and a
        // key matching no entry leaves every flag false.
        list.forEach { langEntity ->
            langEntity.isLocalSet = langEntity.langCode + "_" + langEntity.countryCode == selectedLanguage
        }
        return list
    }

    /**
     * A new list is built on each call, so selection flags never carry over between calls; ids
     * follow list order from 0 to 12.
     */
    fun createLanguageList(): List<LangEntity> =
        listOf(
            LangEntity(0, "en", "US", "English", false),
            LangEntity(1, "zh", "CN", "简体中文", false),
            LangEntity(2, "zh", "TW", "繁体中文", false),
            LangEntity(3, "th", "TH", "ภาษาไทย", false),
            LangEntity(4, "in", "ID", "Indonesia", false),
            LangEntity(5, "vi", "VN", "Tiếng Việt", false),
            LangEntity(6, "fil", "PH", "Pilipino", false),
            LangEntity(7, "ms", "MY", "Melayu", false),
            LangEntity(8, "ko", "KR", "한국인", false),
            LangEntity(9, "ja", "JP", "日本語", false),
            LangEntity(10, "pt", "PT", "Português", false),
            LangEntity(11, "hi", "IN", "हिन्दी", false),
            LangEntity(12, "ar", "SA", "العربية", false),
        )
}
