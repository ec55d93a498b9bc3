/*
 * Makes itself the process-wide default uncaught exception handler. On a crash it builds a text
 * report from the app version, every Build field and the stack traces of the throwable and its
 * causes. The report is logged and saved through CrashDatabaseHelper, and it is also written to a
 * file when DeviceInfo.isLogEnabled() is true. All activities are then finished and the process is
 * killed. init must run first so that application is set, and getInstance hands out one shared
 * instance whose deviceInfo map persists between crashes.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.crash.entity.CrashEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    // crashHandler instance
    public static CrashHandler instance;

    // system default uncaughtexceptionhandler
    public Thread.UncaughtExceptionHandler defaultHandler;

    // need context
    public Application application;

    // 用来存储设备信息
    public Map deviceInfo = new HashMap();
    // 用于格式化日期，做为日志文件名的一部分
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * Creates the shared instance on the first call; every later call returns that same object and
     * its state.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    // get need info
    public void collectDeviceInfo(Context ctx) {
        // collect app basic info
        try {
            PackageManager pm = ctx.getPackageManager();
            // A null versionName is stored as the text "null", and versionCode becomes its decimal
            // string, so 42 is stored as "42".
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "an error occured when collect package info", e);
        }
        // collect device info
        Field[] fields = Build.class.getDeclaredFields();
        // Copies each field of Build, such as MODEL, under its own name. A field whose read or
        // toString throws is logged and skipped so the rest are still collected, and repeat calls
        // overwrite the same keys.
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d(TAG, field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e(TAG, "an error occured when collect crash info", e);
            }
        }
    }

    public void init(Application application) {
        LoggerDebug.i("CrashlyticsInitProvider", "CrashHandler init ssucessfully");
        this.application = application;
        // Keeps the handler that was installed before, then makes this object receive every
        // uncaught exception from any thread.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Returns false only for a null throwable. Otherwise it refreshes deviceInfo, builds and saves
     * the report when application is set, and returns true even when application is not set.
     */
    public final boolean handleException(Throwable ex, final CrashDatabaseHelper.CrashSaveCallback callback) {
        if (ex == null) {
            return false;
        }

        // collect device info
        collectDeviceInfo(application);

        // transfer the crash info to string and save it
        if (application != null) {
            buildCrashReport(ex, callback);
        }
        return true;
    }

    /**
     * Looks up java.lang.Daemons by name and calls its stop method, then its start method. Any
     * failure, such as the class or a method being absent, is logged and gives false.
     */
    public final boolean restartDaemons() {
        try {
            Class clazz = Class.forName("java.lang.Daemons");
            Method stopMethod = clazz.getMethod("stop");
            Method startMethod = clazz.getMethod("start");
            stopMethod.invoke(clazz);
            startMethod.invoke(clazz);
            return true;
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
            return false;
        }
    }

    public final String buildCrashReport(Throwable ex, final CrashDatabaseHelper.CrashSaveCallback callback) {
        // The report starts with one key=value line per deviceInfo entry, in HashMap iteration
        // order, followed by the stack traces.
        StringBuffer sb = new StringBuffer();
        // wrap the device-info
        for (Object o : deviceInfo.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            sb.append((String) entry.getKey() + "=" + (String) entry.getValue() + "\n");
        }
        // wrap the crash-info
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Walks the cause chain, printing each cause's trace in turn until getCause returns null.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // Closing flushes the PrintWriter, so the StringWriter then holds the full trace text.
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        LoggerDebug.e("CrashHandler", "崩溃信息:" + sb.toString());
        // The database save always happens, while the file copy depends on the log switch; the
        // same report string is returned.
        uploadCrash(sb.toString(), callback);
        if (DeviceInfo.isLogEnabled()) {
            saveCrashToFile(sb.toString());
        }
        return sb.toString();
    }

    // 保存崩溃记录到数据库
    public void uploadCrash(String esc, final CrashDatabaseHelper.CrashSaveCallback callback) {
        // Wraps the report into body and fact JSON under LogParams.CRASH_INFO and adds the raw
        // text and the current epoch millis. The entity goes to CrashDatabaseHelper with the
        // application from AppStartHelper. When called from uncaughtException the callback is
        // null.
        Map map = BigDataLogBuilder.buildExtraMap(esc);
        String bodyJson = BigDataLogBuilder.buildBodyJson(LogParams.CRASH_INFO, map);
        String factJson = BigDataLogBuilder.buildFactJson(LogParams.CRASH_INFO);
        CrashEntity entity = new CrashEntity();
        entity.setBody(bodyJson);
        entity.setFact(factJson);
        entity.setCrashInfo(esc);
        entity.setCrashTimestamp(System.currentTimeMillis());
        CrashDatabaseHelper.saveCrash(AppStartHelper.INSTANCE.getApplication(), entity, callback);
    }

    // 保存崩溃信息本地文件
    public void saveCrashToFile(String esc) {
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // Names look like crash-yyyy-MM-dd-HH-mm-ss-<millis>.log, so two crashes in the same
            // second still get distinct files.
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            String saveDir = FileUtils.getDirPath(application, "crash") + "/";
            LoggerDebug.i(TAG, "崩溃保存目录：" + saveDir);
            if (!TextUtils.isEmpty(saveDir)) {
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File crashFile = new File(saveDir + fileName);
                if (!crashFile.exists()) {
                    crashFile.createNewFile();
                }
                // Opening the stream truncates any old content. Any exception here is logged and
                // swallowed so crash handling still goes on.
                FileOutputStream fos = new FileOutputStream(crashFile);
                try {
                    fos.write(esc.toString().getBytes());
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            LoggerDebug.e(TAG, "写入崩溃日志错误：" + e.toString());
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LoggerDebug.i(TAG, "崩溃:" + ex);
        // Only a non-empty message containing this text takes this path. The daemons are restarted
        // and the method returns with no report, leaving the process running.
        if (ex != null && !TextUtils.isEmpty(ex.getMessage()) && ex.getMessage().contains("finalize() timed out after")) {
            restartDaemons();
            return;
        }
        handleException(ex, null);
        //Sleep一下后退出
        try {
            // Waits 600 ms before tearing down; an interrupt restores the thread's interrupt flag
            // and the teardown continues.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restore interrupted state...
            Thread.currentThread().interrupt();
        }
        //结束所有Activity
        AppLogger.log("ActivityStackManager", "CrashHandler 退出的Activity");
        ActivityStackManager.getInstance().finishAll();
        // The earlier default handler is not called on this path; the process is killed by its own
        // pid.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

}
