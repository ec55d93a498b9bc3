/*
 * Adapts an android.os.LocaleList to the LocaleListProxy interface by casting the constructor
 * argument and delegating every query to it. Equality unwraps the other proxy through
 * getLocaleList and compares the underlying lists, and hashCode delegates the same way, so
 * wrappers of equal lists behave as equal keys.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListProxy {
    public final LocaleList localeList;

    /**
     * Passing anything other than a LocaleList throws ClassCastException at construction.
     */
    public LocaleListWrapper(Object localeList) {
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public String toLanguageTags() {
        return localeList.toLanguageTags();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LocaleListProxy)) {
            return false;
        }
        return localeList.equals(((LocaleListProxy) other).getLocaleList());
    }

    @Override
    public Locale get(int index) {
        return localeList.get(index);
    }

    @Override
    public Object getLocaleList() {
        return localeList;
    }

    @Override
    public int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public boolean isEmpty() {
        return localeList.isEmpty();
    }

    @Override
    public int size() {
        return localeList.size();
    }

    @Override
    public String toString() {
        return localeList.toString();
    }
}
