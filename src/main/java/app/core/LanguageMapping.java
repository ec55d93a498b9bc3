/*
 * Device language code to the language code that the web pages take, for the languages of
 * LanguageCatalog; a language not listed is sent as "en".
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public abstract class LanguageMapping {
    public static final Map<String, String> languageMap = new HashMap<>();

    static {
        languageMap.put("en", "en");
        languageMap.put("zh", "zh-TW");
        languageMap.put("th", "th");
        languageMap.put("in", "id");
        languageMap.put("vi", "vi");
        languageMap.put("fil", "fil");
        languageMap.put("ms", "ms");
        languageMap.put("ko", "ko");
        languageMap.put("ja", "ja");
        languageMap.put("pt", "pt");
        languageMap.put("hi", "hi");
        languageMap.put("ar", "ar");
    }
}
