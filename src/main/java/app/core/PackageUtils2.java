/*
 * Answers two package-manager questions: whether any name in a list is installed, and whether an
 * intent resolves to at least one activity. Both are stateless static helpers that only query the
 * PackageManager taken from the caller.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public abstract class PackageUtils2 {

    public static boolean isAnyPackageInstalled(Context context, List<String> packageNames) {
        boolean installed = false;
        if (context == null || packageNames == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // Every name is probed, even after a hit. A missing package throws NameNotFoundException,
        // which is swallowed, so for example [absent, present] still yields true.
        for (String pkg : packageNames) {
            try {
                pm.getPackageInfo(pkg, 0);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                // Not found, try next
            }
        }
        return installed;
    }

    public static boolean hasActivityForIntent(PackageManager pm, Intent intent) {
        // MATCH_DEFAULT_ONLY restricts results to activities that declare the default category,
        // which is the set an implicit startActivity can launch.
        List<ResolveInfo> plans = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return plans != null && plans.size() > 0;
    }
}
