/*
 * A context whose resources use the given locale (the language the user chose in the app).
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleContextUtil {
    public static Context wrapLocale(Context context, Locale locale) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
