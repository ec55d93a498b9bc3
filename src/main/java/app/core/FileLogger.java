/*
 * Static logger that sends every accepted message to logcat. When enabled with a directory, it
 * also appends the message to one log file per day. Callers format the line on their own thread
 * and post the write to a single background HandlerThread, so file writes run one at a time in
 * posting order. Configuration fields are volatile and changed under lock, and the writer, its
 * date and flush counters are used from posted runnables. Writes are buffered and flushed at WARN
 * and above or after 50 lines or one second, and init removes logs older than maxAgeDays.
 */
package app.core;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class FileLogger {

    /**
     * Closes the current writer; the next write reopens today's file.
     */
    public static void cleanup() {
        closeLog();
    }

    public static Handler logHandler;
    public static HandlerThread logThread;
    /**
     * Guards configuration and the handler fields; ensureHandler is called only while holding it.
     */
    public static final Object lock = new Object();

    public static final int pid = android.os.Process.myPid();

    /**
     * Empty means no file output: log and init both skip file work then.
     */
    public static volatile String logDir = "";

    public static volatile int minLevel = Log.INFO;
    public static volatile boolean enabled = false;
    public static volatile int maxAgeDays = 7;

    /**
     * Writer state, reset whenever the writer is closed, used by the posted write runnables.
     */
    public static BufferedWriter logWriter;
    public static String currentDate = "";
    /**
     * Counters for the flush policy: lines since the last open or flush, and the time of that
     * event.
     */
    public static int linesWritten;
    public static long fileOpenTime;

    public static void cleanOldLogs(File dir, int days) {
        deleteOldFiles(dir, days);
    }

    public static void init(Application context, String logFilePath, int minLevelVal, boolean enabledFlag, int maxAgeDaysVal) {
        final String dir = resolveLogDir(context, logFilePath);
        // A non-positive age falls back to seven days, e.g. 0 becomes 7.
        final int ageDays = maxAgeDaysVal > 0 ? maxAgeDaysVal : 7;

        Handler h = null;
        Handler closeHandler = null;
        // Settings change together under the lock, and log reads enabled and logDir under the same
        // lock, so it sees them as a consistent pair.
        synchronized (FileLogger.lock) {
            minLevel = clampLevel(minLevelVal);
            enabled = enabledFlag;
            maxAgeDays = ageDays;
            logDir = dir;
            if (enabled && !TextUtils.isEmpty(logDir)) {
                h = ensureHandler();
            } else if (logHandler != null) {
                closeHandler = logHandler;
            }
        }
        if (closeHandler != null) {
            // Queued behind pending writes: flushes and closes the writer while file output is off.
            closeHandler.post(new Runnable() {
                @Override
                public void run() {
                    cleanup();
                }
            });
        }
        if (h != null) {
            // Queued behind pending writes: closes the old writer so later writes reopen in the
            // new directory, then removes stale logs, or turns file logging off if the directory
            // cannot be created.
            h.post(new Runnable() {
                @Override
                public void run() {
                    cleanup();
                    File dirFile = new File(dir);
                    if (dirFile.exists() || dirFile.mkdirs()) {
                        cleanOldLogs(dirFile, ageDays);
                    } else {
                        setEnabled(false);
                    }
                }
            });
        }
    }

    public static boolean setEnabled(boolean enabled) {
        FileLogger.enabled = enabled;
        return enabled;
    }

    public static void verbose(String tag, String msg) {
        log(Log.VERBOSE, tag, msg, null);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg, null);
    }

    public static void info(String tag, String msg) {
        log(Log.INFO, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        log(Log.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg, null);
    }

    public static void errorWithThrowable(String tag, Throwable throwable) {
        log(Log.ERROR, tag, throwable == null ? "" : throwable.getMessage(), throwable);
    }

    public static void log(final int level, String tag, String msg, Throwable throwable) {
        if (!isLoggable(level)) {
            return;
        }

        // Logcat output happens for every loggable message, even when file logging is off.
        printToLogcat(level, tag, msg, throwable);

        // Timestamp and thread id are taken here on the caller's thread, not when the background
        // write runs.
        final String line = formatLine(level, tag, msg, android.os.Process.myTid());
        final String stack = throwable == null ? "" : Log.getStackTraceString(throwable);

        final String dir;
        Handler h = null;
        // The directory is copied under the lock so the posted write uses the value current at log
        // time.
        synchronized (FileLogger.lock) {
            if (!enabled || TextUtils.isEmpty(logDir)) {
                return;
            }
            dir = logDir;
            h = ensureHandler();
        }
        if (h == null) {
            return;
        }

        h.post(new Runnable() {
            @Override
            public void run() {
                FileLogger.writeAsync(dir, level, line, stack);
            }
        });
    }

    /**
     * Accepts levels from 1 through Log.ERROR that also reach minLevel; Log.ASSERT and higher are
     * always rejected.
     */
    public static boolean isLoggable(int level) {
        return level >= minLevel && level >= 1 && level <= Log.ERROR;
    }

    public static void printToLogcat(int level, String tag, String msg, Throwable throwable) {
        switch (level) {
            case Log.VERBOSE:
                if (throwable == null) Log.v(tag, msg);
                else Log.v(tag, msg, throwable);
                break;
            case Log.DEBUG:
                if (throwable == null) Log.d(tag, msg);
                else Log.d(tag, msg, throwable);
                break;
            case Log.INFO:
                if (throwable == null) Log.i(tag, msg);
                else Log.i(tag, msg, throwable);
                break;
            case Log.WARN:
                if (throwable == null) Log.w(tag, msg);
                else Log.w(tag, msg, throwable);
                break;
            case Log.ERROR:
                if (throwable == null) Log.e(tag, msg);
                else Log.e(tag, msg, throwable);
                break;
            // Reached for level 1, which passes isLoggable when minLevel is 1, and prints as info.
            default:
                if (throwable == null) Log.i(tag, msg);
                else Log.i(tag, msg, throwable);
                break;
        }
    }

    public static void writeAsync(String dir, int level, String line, String stack) {
        writeToFile(dir, level, line, stack);
    }

    public static void writeToFile(String dir, int level, String line, String stack) {
        try {
            if (!openLogFile(dir)) {
                return;
            }
            logWriter.write(line);
            logWriter.newLine();
            // A stack trace counts as one line however many lines it holds.
            linesWritten++;
            if (!TextUtils.isEmpty(stack)) {
                logWriter.write(stack);
                if (!stack.endsWith("\n")) {
                    logWriter.newLine();
                }
                linesWritten++;
            }
            if (shouldFlush(level)) {
                flushLog();
            }
        } catch (IOException e) {
            // A failed write closes the writer; the next write tries to open the file again.
            closeLog();
        }
    }

    public static boolean openLogFile(String dir) throws IOException {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File dirFile = new File(dir);
        if (!dirFile.exists() && !dirFile.mkdirs()) {
            return false;
        }
        String today = todayDate();
        // The same day with an open writer reuses it; a new day string closes the old file and
        // opens the next, giving one file per day.
        if (logWriter != null && TextUtils.equals(currentDate, today)) {
            return true;
        }
        closeLog();
        File file = new File(dirFile, fileName(today));
        // Opens in append mode, so restarts on the same day add to the existing file.
        logWriter = new BufferedWriter(new FileWriter(file, true));
        currentDate = today;
        fileOpenTime = System.currentTimeMillis();
        linesWritten = 0;
        return true;
    }

    public static void flushLog() throws IOException {
        if (logWriter == null) {
            return;
        }
        logWriter.flush();
        // Flushing restarts the batching window, so the line count and time are measured from the
        // last flush.
        fileOpenTime = System.currentTimeMillis();
        linesWritten = 0;
    }

    public static void closeLog() {
        if (logWriter == null) {
            // Clearing currentDate forces openLogFile to create a new writer on the next write.
            currentDate = "";
            linesWritten = 0;
            return;
        }
        try {
            logWriter.flush();
        } catch (IOException ignored) {
        }
        closeWriter(logWriter);
        logWriter = null;
        currentDate = "";
        linesWritten = 0;
    }

    public static boolean shouldFlush(int level) {
        // WARN and ERROR flush at once. Lower levels wait for 50 buffered lines or 1000 ms since
        // the last open or flush, e.g. the 50th INFO line written within a second triggers the
        // flush.
        if (level >= Log.WARN) {
            return true;
        }
        long now = System.currentTimeMillis();
        return linesWritten >= 50 || now - fileOpenTime >= 1000;
    }

    public static Handler ensureHandler() {
        // Creates a new thread when none exists or the old one has died; callers hold the lock, so
        // two threads cannot both create one.
        if (logHandler == null || logThread == null || !logThread.isAlive()) {
            logThread = new HandlerThread("PureLogger-FileLog");
            logThread.start();
            logHandler = new Handler(logThread.getLooper());
        }
        return logHandler;
    }

    public static int clampLevel(int level) {
        // Values outside 1 through Log.ERROR fall back to Log.INFO, e.g. 7 becomes INFO.
        if (level < 1 || level > Log.ERROR) {
            return Log.INFO;
        }
        return level;
    }

    public static String resolveLogDir(Application context, String logFilePath) {
        String dir = logFilePath;
        // An empty path defaults to a log folder under the app's external files directory when
        // that directory is available.
        if (TextUtils.isEmpty(dir) && context != null) {
            File externalDir = context.getExternalFilesDir(null);
            if (externalDir != null) {
                dir = new File(externalDir, "log").getAbsolutePath();
            }
        }
        if (TextUtils.isEmpty(dir)) {
            return "";
        }
        File file = new File(dir);
        // A path naming an existing file is replaced by its parent directory.
        if (file.isFile()) {
            file = file.getParentFile();
        }
        return file == null ? "" : file.getAbsolutePath();
    }

    public static String formatLine(int level, String tag, String msg, int tid) {
        // Builds a new formatter on each call, since SimpleDateFormat is not thread-safe and this
        // runs on caller threads. The line holds the timestamp, pid, tid, level letter, tag and
        // message, in that order.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        return format.format(new Date()) + " " + pid + " " + tid + " " + levelName(level) + " " + nullToEmpty(tag) + ": " + nullToEmpty(msg);
    }

    public static String levelName(int level) {
        switch (level) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            default:
                return String.valueOf(level);
        }
    }

    public static void deleteOldFiles(File dir, int maxAgeDays) {
        if (maxAgeDays <= 0) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Converts days to milliseconds in long arithmetic, e.g. 7 days gives 604,800,000 ms.
        long maxAgeMs = maxAgeDays * 24L * 60L * 60L * 1000L;
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file == null || !file.isFile()) {
                continue;
            }
            String name = file.getName();
            // Only files matching this logger's name pattern are considered; other files in the
            // folder are left alone.
            if (name.startsWith("bgspreview_") && name.endsWith(".log")) {
                // Age is measured from the file's last modification time.
                if (now - file.lastModified() >= maxAgeMs) {
                    file.delete();
                }
            }
        }
    }

    public static String fileName(String date) {
        return "bgspreview_" + date + ".log";
    }

    public static String todayDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        return format.format(new Date());
    }

    public static void closeWriter(BufferedWriter writer) {
        if (writer == null) {
            return;
        }
        try {
            writer.close();
        } catch (IOException ignored) {
        }
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
