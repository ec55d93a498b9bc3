/*
 * The system language as language_COUNTRY, the form the language settings store.
 */
package com.android.baselibrary.utils;

import android.content.Context;

import app.core.LanguageUtil;

public class LanguageHelper {
    public static String systemLang(Context context) {
        return LanguageUtil.getLanguageCode(context);
    }
}
