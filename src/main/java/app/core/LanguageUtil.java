/*
 * The language code of a context as language_country, e.g. "zh_TW".
 */
package app.core;

import android.content.Context;

import java.util.Locale;

public class LanguageUtil {
    public static String getLanguageCode(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}
