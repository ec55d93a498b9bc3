/*
 * Merges two LocaleListCompat values into one ordered set without duplicates, with the first set's
 * locales first.
 */
package app.core;

import androidx.core.os.LocaleListCompat;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public abstract class LocaleUtils {

  /**
   * Indexes both sets as one range; the LinkedHashSet keeps first-seen order and drops repeats,
   * e.g. [en, fr] and [fr, de] give [en, fr, de].
   */
  public static LocaleListCompat mergeLocales(LocaleListCompat locales1, LocaleListCompat locales2) {

    Set<Locale> locales = new LinkedHashSet<>();

    for (int i = 0; i < (locales1.size() + locales2.size()); ++i) {
      Locale l = i < locales1.size() ?
              locales1.get(i) :
              locales2.get(i - locales1.size());

      if (l != null) {
        locales.add(l);
      }
    }

    return LocaleListCompat.create(locales.toArray(new Locale[locales.size()]));

  }

  /**
   * When the first set is null or empty the result is empty, whatever locales2 holds.
   */
  public static LocaleListCompat mergeNullableLocales(LocaleListCompat locales1, LocaleListCompat locales2) {

    if (locales1 == null || locales1.isEmpty()) {
      return LocaleListCompat.getEmptyLocaleList();
    }

    return mergeLocales(locales1, locales2);

  }


}
