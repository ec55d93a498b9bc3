/*
 * The work MainActivity starts once it is created: the global rule switches (rewards tab, ads,
 * ad cache, domain) are fetched again for the signed-in user and cached for the screens that read
 * them.
 */
package app.core;

import android.app.Activity;

public class LaunchTaskManager {

    private static final LaunchTaskManager INSTANCE = new LaunchTaskManager();

    public static LaunchTaskManager getInstance() {
        return INSTANCE;
    }

    public void run(Activity activity) {
        GlobalRulesManager.INSTANCE.refreshRules();
    }
}
