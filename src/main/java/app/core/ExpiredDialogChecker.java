/*
 * Answers true whenever the per-user flag, keyed by the session's user ID, is unset. Once the flag
 * is set, it answers true only when the current time is later than the stored last-notify time,
 * after both pass through TimeFormatter format and parse.
 */
package app.core;

import com.brivitor.aop.util.LoggerDebug;

import java.text.ParseException;

public abstract class ExpiredDialogChecker {
    public static boolean isExpiredDialogShown() {
        return MmkvStore.getBoolean2("expired_dialog" + UserSessionManager.getInstance().getUserId(), false);
    }

    public static boolean shouldNotifyToday() {
        if (isExpiredDialogShown()) {
            long today = 0;
            try {
                today = TimeFormatter.parse(TimeFormatter.format(System.currentTimeMillis()));
                LoggerDebug.i("日期1：" + TimeFormatter.format(today));
                long lastNotifyDay = TimeFormatter.parse(TimeFormatter.format(getLastNotifyTime()));
                LoggerDebug.i("日期2：" + TimeFormatter.format(lastNotifyDay));
                if (today > lastNotifyDay) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }
        return true;
    }

    public static long getLastNotifyTime() {
        // Defaults to the current time, so when nothing is stored both values match and
        // shouldNotifyToday returns false.
        return MmkvStore.getLong2("today_not_notify_agagin", System.currentTimeMillis());
    }
}
