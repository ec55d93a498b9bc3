/*
 * Caches the device's installed apps by AppType and offers pinyin-aware sorting helpers.
 * getAppLists returns the cached list, or null while the list is missing and a background scan
 * starts. The scan fills both the USER and SYSTEM entries, sorts the user apps with
 * ComparatorValues and sends message 20001 through BriviTor.sharedHelper, so callers must call
 * again after that message. clearAppData and reset drop cached data so that the next getAppLists
 * call scans again.
 */
package com.brivitor.global.upload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.baselibrary.bean.AppInfoBean;
import com.android.baselibrary.bean.AppInfoBean.AppType;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.global.BriviTor;
import com.brivitor.global.util.HanziToPinYin;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class AppUtils {

    /**
     * A missing key and a null value both count as not loaded and make getAppLists start a scan.
     */
    public static final HashMap<AppType, ArrayList<AppInfoBean>> APP_TYPE_ARRAY_LIST_HASH_MAP = new HashMap<>();

    /**
     * Set while a background scan is running, so that a second call during the scan returns null
     * instead of starting another thread.
     */
    private static volatile boolean isGetAppsIng = false;


    private AppUtils() {

    }

    public static void clearAppData(AppType appType) {
        // This stores null rather than removing the key. The next getAppLists call sees null and
        // rescans all apps, not only this type.
        APP_TYPE_ARRAY_LIST_HASH_MAP.put(appType, null);
    }


    /**
     * Converts the first character to its pinyin readings, lowercase and without tone marks, and
     * keeps only the first letter of the first reading. For example, a reading of "zhong" yields
     * "z".
     */
    public static String getAlphabet(String str) {
        String pinyin = null;
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        //输出时大小写
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        //音调
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        try {
            //取首字符转换
            pinyin = PinyinHelper.toHanyuPinyinStringArray(str.charAt(0), format)[0];
        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
        }
        return pinyin.substring(0, 1);//取拼音的首字母
    }

    public static ArrayList<AppInfoBean> getAppLists(final AppType appType, final Context context) {

        ArrayList<AppInfoBean> infos;
        synchronized (APP_TYPE_ARRAY_LIST_HASH_MAP) {
            infos = APP_TYPE_ARRAY_LIST_HASH_MAP.get(appType);
        }

        if (infos == null) {
            // The caller gets null both here and on first use. The data becomes available only
            // after message 20001.
            if (isGetAppsIng) {
                return infos;
            }

            isGetAppsIng = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppUtils.getAppLists(context);
                    } catch (Throwable e) {
                        LoggerDebug.e("getAppLists thread crash: " + e);

                        // On a crash the flag is cleared and the same message is sent, so
                        // listeners are notified even though the list is still null.
                        isGetAppsIng = false;
                        BriviTor.sharedHelper.sendMessage(20001);
                    }
                }
            }).start();
        }
        return infos;
    }

    /**
     * Names whose first character is Chinese become letter + "&" + name, so they sort among Latin
     * names by their pinyin initial under the Chinese collator. The map is keyed by that string,
     * so duplicate names collapse to the last bean and the list can shrink. The same list is
     * refilled in place and returned. An empty or null list returns null.
     */
    public static List<AppInfoBean> listToSortByName(List<AppInfoBean> list) {
        if (list == null || list.size() == 0)
            return null;
        Map<String, AppInfoBean> sortMap = new HashMap<>();
        String[] strings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getAppName();
            if (name.substring(0, 1).matches("[\\u4e00-\\u9fa5]+")) {
                name = AppUtils.getAlphabet(name) + "&" + name;//加上&用来区分是抽取字母还是汉字
                strings[i] = name;
            } else
                strings[i] = name;
            sortMap.put(name, list.get(i));
        }
        strings = AppUtils.sort(strings);
        list.clear();
        for (String s : strings) {
            if (sortMap.containsKey(s)) {
                list.add(sortMap.get(s));
            }
        }
        return list;
    }

    public static void reset() {
        isGetAppsIng = false;

        APP_TYPE_ARRAY_LIST_HASH_MAP.clear();
    }

    public static String[] sort(String[] strs) {
        if (strs == null || strs.length == 0)
            return null;
        // Sorts the given array in place with a Chinese-locale collator and returns that same
        // array.
        Arrays.sort(strs, Collator.getInstance(Locale.CHINA));
        return strs;
    }

    private static void sortAppLists(ArrayList<AppInfoBean> list) {
        Collections.sort(list, new AppListsComparator(AppListsComparator.SORT_BY_NAME));
    }

    public static void sortList(List<AppInfoBean> list){
        Collections.sort(list,new Comparator<AppInfoBean>() {
            @Override
            public int compare(AppInfoBean o1, AppInfoBean o2) {
                // Uses the collator for the default locale, fetched again for each comparison.
                Collator instance = Collator.getInstance();
                return instance.getCollationKey(o1.getAppName()).compareTo(instance.getCollationKey(o2.getAppName()));
            }
        });
    }


    /**
     * 排序，中文按首字母排
     */
    public static class ComparatorValues implements Comparator<AppInfoBean> {
        private ComparatorValues() {
        }

        @Override
        public int compare(AppInfoBean o1, AppInfoBean o2) {
            String str1 = o1.getAppName().trim();
            String str2 = o2.getAppName().trim();
            char one = str1.charAt(0);
            char two = str2.charAt(0);
            if (isChinese(one) && isChinese(two)) {
                String str1Pinyin = HanziToPinYin.getPingYin(str1);
                char str1PinyinChar = str1Pinyin.toLowerCase(Locale.CHINA).charAt(0);
                String str2Pinyin = HanziToPinYin.getPingYin(str2);
                char str2PinyinChar = str2Pinyin.toLowerCase(Locale.CHINA).charAt(0);

                if (str1PinyinChar > str2PinyinChar)
                    return 1;
                else if (str1PinyinChar < str2PinyinChar)
                    return -1;
                else
                    return 0;//相等返回0
            } else if (isChinese(one) && !isChinese(two))
                return 1;
            else if (!isChinese(one) && isChinese(two))
                return -1;
            else {
                str1 = o1.getAppName().trim();
                str2 = o2.getAppName().trim();
                char str1PinyinChar = str1.toLowerCase(Locale.CHINA).charAt(0);
                char str2PinyinChar = str2.toLowerCase(Locale.CHINA).charAt(0);

                if (str1PinyinChar > str2PinyinChar)
                    return 1;
                else if (str1PinyinChar < str2PinyinChar)
                    return -1;
                else
                    return 0;//相等返回0
            }
        }
    }

    public static class AppListsComparator implements Comparator<AppInfoBean> {
        public final static int SORT_BY_NAME = 0;

        public final static int SORT_BY_SIZE = 1;

        public final static int SORT_BY_FIRSTTIME = 2;//第一次安装时间

        public final static int SORT_BY_LASTTIME = 3;//最新更新时间

        private final int sortType;

        private final Collator mCollator = Collator.getInstance();


        public AppListsComparator(int sortType) {
            this.sortType = sortType;
            this.mCollator.setStrength(Collator.PRIMARY);
        }


        @Override
        public final int compare(AppInfoBean aInfo, AppInfoBean bInfo) {
            if (null == aInfo || null == bInfo) {
                return 0;
            }

            if (sortType == SORT_BY_NAME) {
                // String.compareTo orders by UTF-16 code unit, so uppercase letters sort before
                // lowercase ones.
                return aInfo.getAppName().compareTo(bInfo.getAppName());
            } else if (sortType == SORT_BY_SIZE) {
                // Sizes sort in ascending order.
                return aInfo.getApkSize() == bInfo.getApkSize() ? 0 : (aInfo.getApkSize() > bInfo.getApkSize() ? 1 : -1);
            } else if (sortType == SORT_BY_FIRSTTIME) {
                // The install time sort is descending. For example, times 100 and 200 give 1,
                // placing the 100 entry after the 200 one, so the newest comes first. The update
                // time sort below works the same way.
                return aInfo.getFirstInstallTime() == bInfo.getFirstInstallTime() ? 0 : (aInfo.getFirstInstallTime() <= bInfo.getFirstInstallTime() ? 1 : -1);
            } else if (sortType == SORT_BY_LASTTIME) {
                return aInfo.getLastUpdateTime() == bInfo.getLastUpdateTime() ? 0 : (aInfo.getLastUpdateTime() <= bInfo.getLastUpdateTime() ? 1 : -1);
            }

            return 0;
        }
    }

    /**
     * Runs on the thread started by the public getAppLists. A package whose type or AppInfoBean
     * construction fails is logged and skipped, so one bad package does not stop the scan.
     */
    private static void getAppLists(Context context) {
        ArrayList<AppInfoBean> userApps = new ArrayList<AppInfoBean>();
        ArrayList<AppInfoBean> systemApps = new ArrayList<AppInfoBean>();

        PackageManager pkgMgr = context.getPackageManager();

        List<PackageInfo> packages = pkgMgr.getInstalledPackages(0);

        final int pkgCnt = packages.size();
        PackageInfo pak;
        for (int i = 0; i < pkgCnt; i++) {
            pak = packages.get(i);

            try {
                switch (AppInfoBean.getAppType(pak)) {
                    case USER: {
                        userApps.add(new AppInfoBean(pak, pkgMgr));

                        break;
                    }
                    case SYSTEM: {
                        systemApps.add(new AppInfoBean(pak, pkgMgr));

                        break;
                    }
                }
            } catch (Throwable e) {
                LoggerDebug.e("build AppInfoBean fail, pkg=" + ((null != pak) ? pak.packageName : "null") + ", " + e);
            }
        }

        try {
            // Only the user list is sorted; system apps keep the order the package manager
            // returned. A sort failure is logged, and the message is still sent.
            Collections.sort(userApps, new ComparatorValues());
        } catch (Throwable e) {
            LoggerDebug.e("sort apps crash: " + e);
        }

        synchronized (APP_TYPE_ARRAY_LIST_HASH_MAP) {
            APP_TYPE_ARRAY_LIST_HASH_MAP.put(AppType.USER, userApps);
            APP_TYPE_ARRAY_LIST_HASH_MAP.put(AppType.SYSTEM, systemApps);
        }

        // The flag is cleared only after the map is filled.
        isGetAppsIng = false;

        BriviTor.sharedHelper.sendMessage(20001);
    }

    private static boolean isChinese(char a) {
        int v = (int) a;
        return (v >= 19968 && v <= 40869);
    }
}
