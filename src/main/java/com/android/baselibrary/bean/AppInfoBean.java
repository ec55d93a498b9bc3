package com.android.baselibrary.bean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.io.Serializable;

/**
 * An app that can be uploaded and installed on a cloud phone: an installed package, or an apk
 * file found on the phone.
 */
public class AppInfoBean implements Serializable {

    public enum AppType {
        ALL, SYSTEM, USER
    }

    private String appName;
    private String sourceDir;
    private long apkSize;
    private long firstInstallTime;
    private long lastUpdateTime;
    private AppType appType;
    private boolean copy;
    private transient Uri uri;
    private transient Drawable appIcon;

    public AppInfoBean() {
    }

    public AppInfoBean(PackageInfo packageInfo, PackageManager pm) {
        ApplicationInfo info = packageInfo.applicationInfo;
        appName = String.valueOf(info.loadLabel(pm));
        sourceDir = info.sourceDir;
        apkSize = sourceDir == null ? 0 : new File(sourceDir).length();
        firstInstallTime = packageInfo.firstInstallTime;
        lastUpdateTime = packageInfo.lastUpdateTime;
        appType = getAppType(packageInfo);
        appIcon = info.loadIcon(pm);
        if (sourceDir != null) {
            uri = Uri.fromFile(new File(sourceDir));
        }
    }

    public static AppType getAppType(PackageInfo packageInfo) {
        ApplicationInfo info = packageInfo.applicationInfo;
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? AppType.SYSTEM : AppType.USER;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public void setSourceDir(String sourceDir) {
        this.sourceDir = sourceDir;
        this.uri = sourceDir == null ? null : Uri.fromFile(new File(sourceDir));
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public AppType getAppType() {
        return appType;
    }

    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    public boolean isCopy() {
        return copy;
    }

    public void setCopy(boolean copy) {
        this.copy = copy;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
