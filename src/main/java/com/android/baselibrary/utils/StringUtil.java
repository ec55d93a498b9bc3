/*
 * Text checks of the base library.
 */
package com.android.baselibrary.utils;

import app.core.StringUtils;

public class StringUtil {
    public static boolean isEmpty(CharSequence s) {
        return StringUtils.isEmpty(s);
    }
}
