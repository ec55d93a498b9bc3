/*
 * Static front for a single SdkInitializer created when the class loads; init passes it the
 * application context, and getIdentifier returns that initializer's getVersion value.
 */
package app.core;

import android.content.Context;

public abstract class SdkHelper {

    // 单例模式
    public static SdkInitializer helper;

    static {
        helper = new SdkInitializer();
    }

    /**
     * 使用 Application Context 初始化
     */
    public static void init(Context context){
        helper.init(context.getApplicationContext());
    }

    public static String getIdentifier() {
        return helper.getVersion();
    }

    public static boolean isReady() {
        return helper.isReady();
    }
}
