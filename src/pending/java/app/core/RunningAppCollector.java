/*
 * Reports the running non-system apps and their memory use as JSON of the form
 * {"apps":[{"pkg":...,"mem":...}]}. collectRunningApps fills a map keyed by package name and a
 * list that shares the same AppMemoryEntry objects. It first reads running app processes, then
 * running services, and scans /proc only when both give nothing. It then drops apps flagged as
 * system and sums the PSS of each remaining app's pids. Every step catches Throwable and logs it
 * through ErrorLogger, so failures give partial or empty results instead of exceptions.
 */
package app.core;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug.MemoryInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取运行中app的内存占用信息
 */
public class RunningAppCollector {


    /**
     * One entry per package. pids holds boxed process ids without duplicates, and totalPss is
     * their summed PSS in kilobytes, left at 0 until summed.
     */
    public static class AppMemoryEntry {
        public String packageName;
        public ArrayList pids = new ArrayList<>();
        public int totalPss;
    }

    /**
     * 获取运行中的app信息
     * 这里获取的是 pkg和 pss
     */
    public static JSONObject collectAppsJson(Context context) {
        // Stays null only if building the JSON throws; with no apps the result is {"apps":[]}.
        JSONObject result = null;
        try {
            RunningAppCollector collector = new RunningAppCollector();
            List apps = collector.collectRunningApps(context);
            JSONArray appsJ = new JSONArray();
            // Each entry becomes an object with its package name under pkg and its summed PSS
            // under mem.
            if (apps != null && apps.size() > 0) {
                Iterator it = apps.iterator();
                while (it.hasNext()) {
                    AppMemoryEntry entry = (AppMemoryEntry) it.next();
                    JSONObject appJ = new JSONObject();
                    appJ.put("pkg", entry.packageName);
                    appJ.put("mem", entry.totalPss);
                    appsJ.put(appJ);
                }
            }

            result = new JSONObject();
            result.put("apps", appsJ);
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return result;
    }

    /**
     * Unboxes the Integer pids into an array, asks for their PSS and adds the values, so two
     * processes at 3000 and 4500 kB give 7500. A failure returns whatever was summed so far,
     * usually 0.
     */
    public final int sumPss(ActivityManager activityManager, List pids) {
        int totalPSS = 0;
        try {
            if (pids != null) {
                int pidSize = pids.size();
                int[] pidsTmp = new int[pids.size()];
                for (int i = 0; i < pidSize; i++) {
                    pidsTmp[i] = (Integer) pids.get(i);
                }

                int[] sss = getProcessPss(activityManager, pidsTmp);
                for (int i = 0; i < sss.length; i++) {
                    totalPSS += sss[i];
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return totalPSS;
    }

    public final List collectRunningApps(Context context) {
        List result = null;
        try {
            // This list holds AppMemoryEntry objects. The map and the list share them, so a
            // package seen by several sources collects all its pids in one entry.
            List pids = new ArrayList();
            HashMap appMemoryTmp = new HashMap();

            collectRunningProcesses(context, appMemoryTmp, pids);

            collectServices(context, appMemoryTmp, pids);

            // The /proc scan runs only when neither the process nor the service source found
            // anything.
            if (pids.size() == 0) {
                //直接从proc文件夹扫描
                collectFromProc(context, appMemoryTmp, pids);
            }

            // With nothing found, the empty list is returned rather than null.
            if (pids.size() == 0) {
                //没有一个也返回吧，省得调用端为空指针
                return pids;
            }
            ActivityManager activityManager = getActivityManager(context);
            result = new ArrayList();
            PackageInfo pi = null;
            AppMemoryEntry appEntry = null;
            int flag = 0;
            for (Iterator it = pids.iterator(); it.hasNext(); ) {
                appEntry = (AppMemoryEntry) it.next();
                flag = 0;
                // An app whose package info cannot be read is skipped, as is any app with
                // FLAG_SYSTEM set.
                try {
                    pi = PackageUtil.getPackageInfo(context, appEntry.packageName, 0);
                    flag = pi.applicationInfo.flags;
                } catch (Throwable e) {
                    ErrorLogger.log(e);
                    continue;
                }

                if ((flag & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                    continue;
                }

                // Without an ActivityManager the entry is still kept, with totalPss 0.
                if (activityManager != null) {
                    int totalPss = sumPss(activityManager, appEntry.pids);
                    appEntry.totalPss = totalPss;
                }
                result.add(appEntry);
            }
        } catch (Throwable e) {
            // An error here leaves result null or only partly filled.
            ErrorLogger.log(e);
        }
        return result;
    }

    /**
     * 获取运行的service，并把第三方的app也收进来
     */
    public final void collectServices(Context context, HashMap appMemoryTmp,
                                      List pids) {
        List<RunningServiceInfo> runningServices = null;
        try {
            // Asks for at most 100 running services.
            runningServices = getRunningServices(context, 100);
            if (runningServices != null && runningServices.size() > 0) {
                String packageName = null;
                AppMemoryEntry appEntry = null;
                for (Iterator itServices = runningServices.iterator(); itServices
                        .hasNext(); ) {
                    RunningServiceInfo serviceInfo = (RunningServiceInfo) itServices
                            .next();
                    // Skips services that are not started, ones that are restarting, and uids
                    // below 10000, the first application uid on Android, so only app-owned
                    // services count.
                    if (!serviceInfo.started
                            || serviceInfo.restarting > 0
                            || serviceInfo.uid < 10000)
                        continue;
                    packageName = serviceInfo.service.getPackageName();

                    appEntry = (AppMemoryEntry) appMemoryTmp.get(packageName);
                    if (appEntry == null) {
                        appEntry = new AppMemoryEntry();
                        appEntry.packageName = packageName;
                    }

                    // A pid is added once per entry, and the entry is appended to the list once;
                    // contains on the entry compares by identity, since AppMemoryEntry has no
                    // equals of its own.
                    if (!appEntry.pids.contains(serviceInfo.pid))
                        appEntry.pids.add(serviceInfo.pid);
                    appMemoryTmp.put(packageName, appEntry);

                    if (!pids.contains(appEntry)) {
                        pids.add(appEntry);
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 获取正在运行的程序信息
     */
    public final void collectRunningProcesses(Context context,
                                              HashMap appMemoryTmp, List pids) {
        try {
            List<RunningAppProcessInfo> runnings = getRunningAppProcesses(context);

            if (runnings != null && runnings.size() > 0) {
                Iterator it = runnings.iterator();
                AppMemoryEntry appEntry;
                while (it.hasNext()) {
                    RunningAppProcessInfo runningApp = (RunningAppProcessInfo) it
                            .next();
                    if (runningApp.uid < 10000)//过滤好第三方的
                        continue;
                    // Merges under the name from resolvePackageName, with the same pid and entry
                    // deduplication as for services.
                    String packageName = resolvePackageName(runningApp);

                    appEntry = (AppMemoryEntry) appMemoryTmp.get(packageName);
                    if (appEntry == null) {
                        appEntry = new AppMemoryEntry();
                        appEntry.packageName = packageName;
                    }

                    if (!appEntry.pids.contains(runningApp.pid))
                        appEntry.pids.add(runningApp.pid);
                    appMemoryTmp.put(packageName, appEntry);

                    if (!pids.contains(appEntry)) {
                        pids.add(appEntry);
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * 获取各进程的总PSS
     */
    public final int[] getProcessPss(ActivityManager am, int[] pids) {
        int[] sss = new int[0];
        try {
            // Returns one total PSS per MemoryInfo in the order given, or an empty array when
            // there is no data or the call fails.
            MemoryInfo[] mis = am
                    .getProcessMemoryInfo(pids);
            if (mis == null || mis.length == 0) {
                return sss;
            }

            sss = new int[mis.length];
            for (int i = 0; i < mis.length; i++) {
                sss[i] = mis[i].getTotalPss();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
            sss = new int[0];
        }
        return sss;
    }

    /**
     * 获取运行中的进程，为空时返回空列表
     */
    public final List getRunningAppProcesses(Context context) {
        List proceses = null;
        try {
            // A null answer becomes an empty list; if the query throws, null is returned instead.
            proceses = RunningProcessQuery.getRunningAppProcesses(context);
            if (proceses == null) {
                proceses = new ArrayList();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return proceses;
    }

    /**
     * 获取运行中的service，为空时返回空列表
     */
    public final List getRunningServices(Context context, int limit) {
        List services = null;
        try {
            // Same null handling as getRunningAppProcesses, with the limit passed straight
            // through.
            services = RunningProcessQuery.getRunningServices(context, limit);
            if (services == null) {
                services = new ArrayList();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return services;
    }

    /**
     * 统一解析包名的方法
     */
    public final String resolvePackageName(RunningAppProcessInfo runningApp) {
        String processName;
        String packageName = null;
        try {
            processName = runningApp.processName;
            // Returns the process name when it is one of the process's packages, else the last
            // package in the list, else the process name itself. For example, a process
            // "com.a:remote" with packages ["com.a"] gives "com.a". A failure gives an empty
            // string.
            if (runningApp.pkgList != null) {
                for (String pkg : runningApp.pkgList) {
                    packageName = pkg;
                    if (pkg.equals(processName)) {
                        return processName;
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
            return "";
        }

        // 没有与进程名相同的包名时取列表中最后一个
        return packageName != null ? packageName : processName;
    }

    /**
     * Holds one pid found in /proc, with its uid and the single package that owns that uid.
     */
    public static class UidProcessInfo {
        public int pid;
        public int uid;
        public String packageName;

        public UidProcessInfo(int pid, int uid, String pn) {
            this.pid = pid;
            this.uid = uid;
            this.packageName = pn;
        }
    }

    /**
     * 从/proc目录扫描进程
     */
    public final void collectFromProc(Context context,
                                      HashMap appMemoryTmp, List pids) {
        try {
            ArrayList<UidProcessInfo> list = scanProcUids(context);
            if (list != null && list.size() > 0) {

                AppMemoryEntry appEntry = null;
                for (UidProcessInfo proc : list) {
                    if (proc.uid < 10000)//过滤系统进程
                        continue;
                    // Merges into the shared map and list exactly as the other two collectors do.
                    appEntry = (AppMemoryEntry) appMemoryTmp.get(proc.packageName);
                    if (appEntry == null) {
                        appEntry = new AppMemoryEntry();
                        appEntry.packageName = proc.packageName;
                    }

                    if (!appEntry.pids.contains(proc.pid))
                        appEntry.pids.add(proc.pid);
                    appMemoryTmp.put(proc.packageName, appEntry);

                    if (!pids.contains(appEntry)) {
                        pids.add(appEntry);
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    public final ArrayList<UidProcessInfo> scanProcUids(Context context) {
        ArrayList<UidProcessInfo> procInfos = null;
        try {
            procInfos = new ArrayList<UidProcessInfo>();
            File rootFile = new File("/proc");
            File[] files = rootFile.listFiles();
            // An unreadable /proc gives an empty list.
            if (files == null) {
                return procInfos;
            }

            // Each numeric directory under /proc is a pid. Other names make parseInt throw, which
            // is logged, and that entry is skipped.
            for (File file : files) {
                if (file.isDirectory()) {
                    try {
                        int pid = Integer.parseInt(file.getName());
                        String statusPath = String.format(Locale.ENGLISH, "/proc/%d/stat", pid);
                        String line = readFileText(statusPath);
                        if (line == null) {
                            continue;
                        }
                        // The first space-separated token of the stat file must equal the
                        // directory's pid, or the entry is skipped.
                        line = line.split(" ")[0];
                        int pid2 = Integer.parseInt(line);
                        if (pid != pid2) {
                            continue;
                        }
                        String statPath2 = String.format(Locale.ENGLISH, "/proc/%d/status", pid);
                        String status = readFileText(statPath2);
                        if (status == null) {
                            continue;
                        }
                        int uid = -1;
                        // Takes the first number on the Uid: line of the status file, which is the
                        // real uid; "Uid:\t10123\t10123\t10123\t10123" gives 10123. With no such
                        // line, uid stays -1 and the entry is dropped below.
                        String[] lines = status.split("\n");
                        for (String tline : lines) {
                            tline = tline.trim();
                            String[] lis = tline.split("\\s+");
                            if ("Uid:".equals(lis[0])) {
                                uid = Integer.parseInt(lis[1]);
                                break;
                            }
                        }
                        // Without a PackageManager no package names are found, so the process is
                        // dropped.
                        PackageManager pm = getPackageManager(context);
                        String pns[] = null;
                        if (pm != null)
                            pns = pm.getPackagesForUid(uid);
                        //同uid对应多个包名或没有包名时直接过滤
                        if (pns != null && pns.length == 1 && uid >= 10000) {
                            procInfos.add(new UidProcessInfo(pid, uid, pns[0]));
                        }
                    } catch (Throwable ei) {
                        ErrorLogger.log(ei);
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
        return procInfos;
    }

    public final ActivityManager getActivityManager(Context context) {
        ActivityManager manager = null;
        try {
            // Returns null when the service lookup throws; getPackageManager below does the same.
            manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
        } catch (Throwable e) {
        }
        return manager;
    }

    public final PackageManager getPackageManager(Context context) {
        try {
            return context.getPackageManager();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Reads the file as UTF-8 and joins its lines with '\n', with no trailing newline. Returns
     * null when the file is missing or unreadable, and closes the stream in every case.
     */
    public final String readFileText(String filePath) {
        FileInputStream fs = null;
        try {
            fs = new FileInputStream(filePath);
            BufferedReader br = new BufferedReader(new InputStreamReader(fs,
                    "UTF-8"));
            String tmp;
            StringBuilder sb = new StringBuilder();
            boolean isFirst = true;
            while ((tmp = br.readLine()) != null) {
                if (!isFirst) {
                    //第一行前面不加'\n'
                    sb.append('\n');
                } else {
                    isFirst = false;
                }
                sb.append(tmp);
            }

            return sb.toString();
        } catch (FileNotFoundException e) {
            ErrorLogger.log(e);
        } catch (IOException e) {
            ErrorLogger.log(e);
        } finally {
            try {
                if (fs != null) {
                    fs.close();
                }
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
        }
        return null;
    }
}
