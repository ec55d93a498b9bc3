/*
 * Static logger that filters by level and forwards to a replaceable LogPrinter; the default
 * printer writes to android.util.Log. Level 0 passes everything, 1 drops debug, 2 keeps warn and
 * error, 3 keeps only error, and 4 or above silences all output. describe turns a throwable into
 * text, shortening any chain that contains an UnknownHostException. Otherwise it uses either the
 * full stack trace or just the message, depending on logStackTrace. formatMessage indents that
 * text under the message.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

/**
 * 日志打印帮助类定义
 */
public abstract class LevelLogger {
    /**
     * 判断是否打印调用堆栈
     */
    public static boolean logStackTrace;

    /**
     * 判断日志级别，默认0（debug）
     */
    public static int level;

    /**
     * Every log call checks the level and prints while holding this lock, so concurrent calls
     * print one at a time.
     */
    public static final Object LOCK = new Object();

    public static LogPrinter printer;

    static {
        logStackTrace = true;
        printer = LogPrinter.DEFAULT_PRINTER;
        level = 0;
    }


    public static void debug(String tag, String message) {
        synchronized (LOCK) {
            if (level == 0) {
                printer.debug(tag, message, null);
            }
        }
    }

    public static void info(String tag, String message) {
        synchronized (LOCK) {
            if (level <= 1) {
                printer.info(tag, message, null);
            }
        }
    }

    public static void warn(String tag, String msg) {
        synchronized (LOCK) {
            if (level <= 2) {
                printer.warn(tag, msg, null);
            }
        }
    }

    public static void warn(String tag, String msg, Throwable cause) {
        synchronized (LOCK) {
            if (level <= 2) {
                printer.warn(tag, msg, cause);
            }
        }
    }

    public static void error(String tag, String message) {
        synchronized (LOCK) {
            if (level <= 3) {
                printer.error(tag, message, null);
            }
        }
    }

    public static void error(String tag, String message, Throwable cause) {
        synchronized (LOCK) {
            if (level <= 3) {
                printer.error(tag, message, cause);
            }
        }
    }

    public static String formatMessage(String msg, Throwable cause) {
        String causeDescription = describe(cause);
        // A null cause or an empty description leaves the message unchanged.
        if (!TextUtils.isEmpty(causeDescription)) {
            // Example: message "fail" with description "A\nB" becomes "fail\n  A\n  B\n", with
            // every description line indented by two spaces.
            msg += "\n";
            causeDescription = causeDescription.replace("\n", "\n  ");
            msg += "  " + causeDescription + "\n";
        }
        return msg;
    }

    public static boolean hasUnknownHost(Throwable cause) {
        // Walks the whole cause chain, so an UnknownHostException nested at any depth counts.
        while (cause != null) {
            if (cause instanceof UnknownHostException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    public static String describe(Throwable cause) {
        if (cause == null) {
            return null;
        }
        // Java monitors are reentrant, so describe can take LOCK again when it is reached from a
        // printer call that already holds it.
        synchronized (LOCK) {
            if (hasUnknownHost(cause)) {
                return "UnknownHostException (no network)";
            } else if (logStackTrace) {
                // Tabs become four spaces, and trim strips surrounding whitespace before
                // formatMessage indents the text.
                return Log.getStackTraceString(cause).trim().replace("\t", "    ");
            } else {
                // getMessage may be null, which formatMessage treats the same as having no cause.
                return cause.getMessage();
            }
        }
    }

    public interface LogPrinter {
        LogPrinter DEFAULT_PRINTER = new LogPrinter() {

            @Override
            public void error(String tag, String message, Throwable cause) {
                Log.e(tag, formatMessage(message, cause));
            }

            @Override
            public void warn(String tag, String msg, Throwable cause) {
                Log.w(tag, formatMessage(msg, cause));
            }

            @Override
            public void info(String tag, String message, Throwable cause) {
                Log.i(tag, formatMessage(message, cause));
            }

            @Override
            public void debug(String tag, String message, Throwable cause) {
                Log.d(tag, formatMessage(message, cause));
            }
        };

        void debug(String tag, String message, Throwable cause);

        void info(String tag, String message, Throwable cause);

        void error(String tag, String message, Throwable cause);

        void warn(String tag, String msg, Throwable cause);
    }
}
