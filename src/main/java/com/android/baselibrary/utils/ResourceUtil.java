/*
 * Resource ids looked up by name in the app's package.
 */
package com.android.baselibrary.utils;

import android.content.Context;

public class ResourceUtil {
    public static int getDrawableIdentifer(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getStringIdentifer(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
