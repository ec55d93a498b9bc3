/*
 * Decides whether an Activity can still be used: null, destroyed or finishing all count as not
 * alive.
 */
package app.core;

import android.app.Activity;

/**
 *
 * 类描述：Activity状态工具
 * 需要校验Act是否alive, 直接调用这个方法
 */

public abstract class ActivityStateUtils {

    /**
     * 判断act是否alive
     * @param activity
     * @return
     */
    public static boolean isActivityAlive(Activity activity) {
        if(activity == null) {
            return false;
        }
        return !activity.isDestroyed() && !activity.isFinishing();
    }
}
