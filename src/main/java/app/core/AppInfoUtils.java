/*
 * Lists installed packages, sorts them into system and user AppInfoBean lists and returns the one
 * requested. loadAppsAsync runs that query on a new thread and passes the result to
 * notifyAppsLoaded, which delivers it to the callback on the Android main thread through RxJava.
 * The class also reads package info and icons from APK files by path. One instance is created
 * lazily under a class lock.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.android.baselibrary.bean.AppInfoBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppInfoUtils {

    public static AppInfoUtils instance;

    public static final HashMap cache = new HashMap();

    public static AppInfoUtils getInstance() {
        if (instance == null) {
            synchronized (AppInfoUtils.class) {
                if (instance == null) {
                    instance = new AppInfoUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Every call starts its own thread. If the query throws, an empty list is delivered instead,
     * so the callback is still invoked.
     */
    public void loadAppsAsync(final Context context, final AppInfoBean.AppType appType, final PropertyListener callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList apps = new ArrayList();
                try {
                    apps = queryApps(context, appType);
                } catch (Throwable e) {
                    AppLogger.d("AppsInfoUtils", "get crash, appType=" + appType + ", " + e);
                }
                notifyAppsLoaded(apps, callback);
            }
        }).start();
    }

    public PackageInfo getApkInfo(Context context, String path) {
        return context.getPackageManager().getPackageArchiveInfo(path, 1);
    }

    public Drawable getApkIcon(Context context, String path) {
        PackageManager pm = context.getPackageManager();
        // Returns null when the archive can't be parsed into package info.
        PackageInfo info = pm.getPackageArchiveInfo(path, 1);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            return appInfo.loadIcon(pm);
        }
        return null;
    }

    public final ArrayList queryApps(Context context, AppInfoBean.AppType appType) {
        ArrayList userApps = new ArrayList();
        ArrayList systemApps = new ArrayList();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPkgs = pm.getInstalledPackages(0);
        int numPkg = installedPkgs.size();
        for (int i = 0; i < numPkg; i++) {
            PackageInfo pkgInfo = installedPkgs.get(i);
            try {
                // Packages whose type is neither SYSTEM nor USER are dropped. A package whose bean
                // fails to build is logged and skipped without ending the loop.
                AppInfoBean.AppType app = AppInfoBean.getAppType(pkgInfo);
                switch (app) {
                    case SYSTEM:
                        AppInfoBean appInfo = new AppInfoBean(pkgInfo, pm);
                        systemApps.add(appInfo);
                        break;
                    case USER:
                        AppInfoBean appInfo2 = new AppInfoBean(pkgInfo, pm);
                        userApps.add(appInfo2);
                        break;
                }
            } catch (Throwable e) {
                String name = "null";
                if (pkgInfo != null) {
                    name = pkgInfo.packageName;
                }
                AppLogger.d("AppsInfoUtils", "build AppInfoBean fail, pkg=" + name + ", " + e);
            }
        }
        // Both lists are always built. Any requested type other than USER, null included, returns
        // the system list.
        return appType != AppInfoBean.AppType.USER ? systemApps : userApps;
    }

    public void notifyAppsLoaded(final List apps, final PropertyListener callback) {
        // The emitted string is only a placeholder that moves delivery onto the main thread. A
        // null callback means nothing is delivered, and the subscription is not kept.
        Observable.just("getAppsInfoMainUI").observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (callback != null) {
                    callback.onLoaded(apps);
                }
            }
        });
    }
}
