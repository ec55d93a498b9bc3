/*
 * Decides whether another package appears present by probing shared-storage directories and
 * comparing key-file timestamps against that package's first install time. checkPackageState first
 * asks hasDataDir. It then walks the caller's paths, fetching PackageInfo through getPackageInfo
 * for each file that exists. hasDataDir and getDataPaths both find the sibling directory by going
 * two levels up from this app's own external files dir and appending the package name. Every
 * method catches Throwable, logs it through ErrorLogger and returns its default: 1, null, false or
 * empty strings.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

/**
 * 包状态检测工具类
 */
public abstract class PackageCheckUtil {

    /**
     * 检测应用包状态
     *
     * @return 0: 数据目录存在或关键文件不晚于安装时间; 1: 无关键文件列表、关键文件均晚于安装时间或出错; 2: 关键文件均不存在
     */
    public static int checkPackageState(Context context, String packageName, List<String> keyPaths) {
        // The default of 1 is also what a caught Throwable leaves as the result.
        int packageState = 1;
        try {
            //1.检测app data 文件是否存在
            if (hasDataDir(context, packageName)) {
                return 0;
            }
            //2.检测关键文件 安装时间比lastModified 大的一些文件上检测
            if (keyPaths == null || keyPaths.size() == 0) {
                return 1;
            }
            // Tells "no listed file exists" (2) apart from "files exist but are newer than the
            // install" (1).
            boolean hasFile = false;
            for (int i = 0; i < keyPaths.size(); i++) {
                String keyPath = keyPaths.get(i);
                if (TextUtils.isEmpty(keyPath)) {
                    continue;
                }
                File file = new File(keyPath);
                if (file.exists()) {
                    hasFile = true;
                    // The lookup runs once per existing file; a null info never yields 0, so the
                    // loop goes on to the next path.
                    PackageInfo info = getPackageInfo(context, packageName);
                    // Example: with an install time of 1000 ms, a file modified at 900 returns 0,
                    // while one modified at 1200 keeps the search going.
                    if (info != null && info.firstInstallTime >= file.lastModified()) {
                        return 0;
                    }
                }
            }

            packageState = hasFile ? 1 : 2;
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
        return packageState;
    }


    public static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo info = null;
        try {
            info = PackageUtil.getPackageInfo(context, packageName, 0);
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
        return info;

    }

    public static boolean hasDataDir(Context context, String packageName) {
        boolean isExit = false;
        try {
            File dataFile = context.getExternalFilesDir(null);
            // getExternalFilesDir usually returns .../Android/data/<own package>/files, so two
            // parents up is .../Android/data. A null result throws, is logged, and yields false.
            String parent = dataFile.getParentFile().getParent();
            File file = new File(parent + File.separator + packageName);
            isExit = file.exists();
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
        return isExit;
    }

    /**
     * 获取app 相关路径
     */
    public static String[] getDataPaths(Context context, String packageName) {
        // Index 0 holds the data dir, 1 its files dir and 2 its cache dir; each slot stays "" when
        // that directory is missing or an error occurs.
        String[] dataPaths = new String[]{"", "", ""};
        try {
            File dataFile = context.getExternalFilesDir(null);
            String parent = dataFile.getParentFile().getParent();
            File file1 = new File(parent + File.separator + packageName);
            //dataDir 文件夹
            if (file1.exists()) {
                dataPaths[0] = file1.getAbsolutePath();
            }

            //dataDir/ files文件夹
            File file2 = new File(parent + File.separator + packageName + File.separator + "files");
            if (file2.exists()) {
                dataPaths[1] = file2.getAbsolutePath();
            }

            File file3 = new File(parent + File.separator + packageName + File.separator + "cache");
            if (file3.exists()) {
                dataPaths[2] = file3.getAbsolutePath();
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
        return dataPaths;
    }
}
