/*
 * Holds one language record as a mutable bean: an int id plus a language code, a country code, a
 * lang string and a localSet flag. It is filled either by the five-argument constructor or by the
 * no-argument constructor followed by setters. It implements Serializable, so an instance can be
 * passed whole through Java serialization, and toString prints every field.
 */
package com.brivitor.databaseapi.lang.entity;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class LangEntity implements Serializable {

    /**
     * A primitive int cannot be null, so this value is always defined. It starts at 0 until setId
     * or the full constructor assigns it.
     */
    @NonNull
    private int id = 0;

    private String langCode;

    private String countryCode;

    private String lang;

    private boolean localSet;

    public LangEntity() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getLangCode() {
        return langCode;
    }

    public boolean isLocalSet() {
        return localSet;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLangCode(String langCode) {
        this.langCode = langCode;
    }

    public void setLocalSet(boolean localSet) {
        this.localSet = localSet;
    }

    @Override
    public String toString() {
        return "LangEntity{" +
                "id=" + id +
                ", langCode='" + langCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", lang='" + lang + '\'' +
                ", localSet=" + localSet +
                '}';
    }

    public LangEntity(int id, String langCode, String countryCode, String lang, boolean localSet) {
        this.id = id;
        this.langCode = langCode;
        this.countryCode = countryCode;
        this.lang = lang;
        this.localSet = localSet;
    }
}
