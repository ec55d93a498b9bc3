/*
 * Reads and writes a Configuration's locales, converting between the platform LocaleList and the
 * LocaleListCompat wrapper. The nested class makes the platform calls, and the outer methods wrap
 * or pass the values.
 */
package app.core;

import androidx.core.os.LocaleListCompat;

import android.content.res.Configuration;
import android.os.LocaleList;

/**
 * Helper for reading and writing the locales of a {@link Configuration}.
 */
public abstract class LocaleCompat {

    /**
     * Returns the locales of the configuration wrapped in a {@link LocaleListCompat}.
     *
     * @param config the configuration to retrieve the {@link LocaleListCompat} from.
     * @return an ordered collection of locales.
     */
    public static LocaleListCompat getLocales(Configuration config) {
        // The platform list is wrapped as returned, without copying the locales.
        return LocaleListCompat.wrap(LocaleApiCompat.getLocaleList(config));
    }

    /**
     * Sets the locales of the configuration from a {@link LocaleListCompat}.
     *
     * @param config the configuration to set the {@link LocaleListCompat} on.
     * @param locales the {@link LocaleListCompat} to set in the {@link Configuration}.
     */
    public static void setLocales(Configuration config, LocaleListCompat locales) {
        LocaleApiCompat.setLocaleList(config, locales);
    }

    public abstract static class LocaleApiCompat {

        public static LocaleList getLocaleList(Configuration config) {
            return config.getLocales();
        }

        public static void setLocaleList(Configuration config, LocaleListCompat locales) {
            // unwrap must return a LocaleList, or the cast throws ClassCastException.
            config.setLocales((LocaleList) locales.unwrap());
        }
    }
}
