/*
 * Scans the top level of external storage for .apk, .aab and .xapk files and delivers them to a
 * listener as AppInfoBean objects, through a lazily created shared instance. getAppInfo runs
 * scanLocalApps, logs any Throwable from it, and then always passes the result to onCallBack,
 * which hands it to the listener if one was given. The listener receives null when the scan threw
 * or the directory could not be listed, and an empty list when nothing matched.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.android.baselibrary.bean.AppInfoBean;
import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.annotation.ThreadRun;
import com.brivitor.aop.util.LoggerDebug;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 本地apk扫描获取AppInfoBean实现类
 */
public class LocalAppInfoHelper {
    public static LocalAppInfoHelper instance;

    public static LocalAppInfoHelper getInstance() {
        if (instance == null) {
            synchronized (LocalAppInfoHelper.class) {
                if (instance == null) {
                    instance = new LocalAppInfoHelper();
                }
            }
        }
        return instance;
    }

    @ThreadRun
    public void getAppInfo(Context context, PropertyListener listener) {
        List<AppInfoBean> appInfos = null;
        try {
            appInfos = scanLocalApps(context);
        } catch (Throwable e) {
            LoggerDebug.e("LocalAppInfoHelper getAppInfo crash: " + e);
        }
        onCallBack(appInfos, listener);
    }

    @MainThreadRun
    public void onCallBack(List<AppInfoBean> appInfos, PropertyListener listener) {
        if (listener != null) {
            listener.onLoaded(appInfos);
        }
    }

    public List<AppInfoBean> scanLocalApps(Context context) {
        // 本地获取应用信息
        final List<AppInfoBean> list = new ArrayList<>();
        File file = Environment.getExternalStorageDirectory();
        // listFiles returns only direct children, so archives in subfolders are never found; it
        // returns null when the directory cannot be listed.
        File[] files = file.listFiles();
        LoggerDebug.i("LocalAppInfoHelper", "files = " + files);
        if (files == null) {
            return null;
        }
        for (File f : files) {
            // Extension checks are case-sensitive, so "Game.APK" is skipped, and a directory whose
            // name ends in .apk is excluded through isFile.
            boolean isApk = f.getName().endsWith(".apk");
            boolean isGoogle = f.getName().endsWith(".aab");
            boolean isXapk = f.getName().endsWith(".xapk");
            boolean isFile = !f.isDirectory();
            boolean supportApk = isApk && isFile;
            boolean supportGoogleaab = isGoogle && isFile;
            boolean supportxapk = isXapk && isFile;
            LoggerDebug.i("LocalAppInfoHelper", f.getName() + " isFile = " + isFile);
            if (supportApk || supportGoogleaab || supportxapk) {
                try {
                    LoggerDebug.i("LocalAppInfoHelper", f.getName() + " " + f.getAbsolutePath());
                    if (supportApk) {
                        // Only .apk files are parsed for package metadata; a null PackageInfo
                        // means the file is skipped without an error.
                        PackageInfo packageInfo = AppInfoUtils.getInstance().getApkInfo(context, f.getAbsolutePath());
                        if (packageInfo != null) {
                            if (packageInfo.applicationInfo != null) {
                                // Pointing both source paths at the archive lets resources reached
                                // through applicationInfo, such as label and icon, be loaded from
                                // this file rather than from an installed package.
                                packageInfo.applicationInfo.sourceDir = f.getAbsolutePath();
                                packageInfo.applicationInfo.publicSourceDir = f.getAbsolutePath();
                            }
                            AppInfoBean appInfoBean = new AppInfoBean(packageInfo, context.getPackageManager());
                            list.add(appInfoBean);
                        }
                    } else {
                        // Files ending in .aab or .xapk are not parsed; their bean carries only
                        // the file name, path, size in bytes and the USER type.
                        AppInfoBean appInfoBean = new AppInfoBean();
                        appInfoBean.setAppType(AppInfoBean.AppType.USER);
                        appInfoBean.setAppName(f.getName());
                        appInfoBean.setSourceDir(f.getAbsolutePath());
                        long apkSize = f.length();
                        appInfoBean.setApkSize(apkSize);
                        list.add(appInfoBean);
                    }
                } catch (Throwable throwable) {
                    LoggerDebug.e("build AppInfoBean fail, file=" + f.getName() + ", " + throwable);
                }
            }
        }
        return list;
    }
}
