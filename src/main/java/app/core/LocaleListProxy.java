/*
 * Declares list-style access to locales: size, emptiness, indexed lookup, a language-tag string
 * and the wrapped list object.
 */
package app.core;

import java.util.Locale;

public interface LocaleListProxy {
    Object getLocaleList();
    boolean isEmpty();
    Locale get(int index);
    int size();
    String toLanguageTags();
}
