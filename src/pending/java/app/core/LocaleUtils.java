/*
 * Merges two LocaleSet values into one ordered set without duplicates, with the first set's
 * locales first.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public abstract class LocaleUtils {

  /**
   * Indexes both sets as one range; the LinkedHashSet keeps first-seen order and drops repeats,
   * e.g. [en, fr] and [fr, de] give [en, fr, de].
   */
  public static LocaleSet mergeLocales(LocaleSet locales1, LocaleSet locales2) {

    Set<Locale> locales = new LinkedHashSet<>();

    for (int i = 0; i < (locales1.size() + locales2.size()); ++i) {
      Locale l = i < locales1.size() ?
              locales1.get(i) :
              locales2.get(i - locales1.size());

      if (l != null) {
        locales.add(l);
      }
    }

    return LocaleSet.of(locales.toArray(new Locale[locales.size()]));

  }

  /**
   * When the first set is null or empty the result is empty, whatever locales2 holds.
   */
  public static LocaleSet mergeNullableLocales(LocaleSet locales1, LocaleSet locales2) {

    if (locales1 == null || locales1.isEmpty()) {
      return LocaleSet.empty();
    }

    return mergeLocales(locales1, locales2);

  }


}
