/*
 * Static helpers for the reconnect device events on the phone list screen. They keep four context
 * strings in static fields and copy them into every event's extension map as notification_id,
 * message_id, push_action and bus_msg_id. setNotificationId overwrites only the fields whose new
 * value is non-null and non-empty, then sends the page view event, so the context persists across
 * calls until it is replaced. The device click and status summary events add the device id, the
 * counts and a send time formatted as local date and time.
 */
package com.brivitor.aop.helper;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Roblox 重连相关埋点 Helper。
 *
 * <p>维护本链路内的公共上下文（notification_id / message_id / push_action / bus_msg_id），
 * 并为所有埋点自动注入这些公共字段。
 *
 * <p>上下文由外部通过
 * {@link #setNotificationId(String, String, String, String)} 注入；
 * 未注入时对应字段上报为空字符串。
 * <ul>
 *   <li>{@link #pageViewPhoneList()} → {@code page / view / PhoneList}</li>
 *   <li>{@link #robloxReconnectDeviceClick(String)} → {@code roblox_reconnect_device / click}</li>
 *   <li>{@link #robloxReconnectDeviceStatusSummary(String, int, int, int, int)}
 *       → {@code roblox_reconnect_device / status_summary}</li>
 * </ul>
 */
public class RobloxReconnectLogHelper {

    /**
     * Used both as the third argument and as the screen key of the page view event.
     */
    private static final String SCREEN = "PhoneList";
    private static final String CATEGORY_DEVICE = "roblox_reconnect_device";

    /**
     * Start empty, so events sent before any context arrives report empty strings rather than
     * null.
     */
    private static String notificationId = "";
    private static String messageId = "";
    private static String action = "";
    private static String busMsgId = "";

    private RobloxReconnectLogHelper() {
    }

    /**
     * 设置本次重连链路的上下文（空值不覆盖已有值），
     * 并触发一次 {@code page / view / PhoneList} 埋点上传。
     */
    public static void setNotificationId(String notificationId, String messageId, String action, String busMsgId) {
        // A null or empty argument keeps the previous value; for example, a second call with an
        // empty messageId leaves the first messageId in place.
        if (notificationId != null && !notificationId.isEmpty()) {
            RobloxReconnectLogHelper.notificationId = notificationId;
        }
        if (messageId != null && !messageId.isEmpty()) {
            RobloxReconnectLogHelper.messageId = messageId;
        }
        if (action != null && !action.isEmpty()) {
            RobloxReconnectLogHelper.action = action;
        }
        if (busMsgId != null && !busMsgId.isEmpty()) {
            RobloxReconnectLogHelper.busMsgId = busMsgId;
        }
        // The page view is sent on every call, even when all four arguments were empty and nothing
        // changed.
        pageViewPhoneList();
    }

    /**
     * 埋点：page / view / PhoneList。
     * 携带本次链路上下文。
     */
    public static void pageViewPhoneList() {
        Map<String, String> extend = new HashMap<>();
        extend.put("notification_id", notificationId);
        extend.put("message_id", messageId);
        extend.put("push_action", action);
        extend.put("bus_msg_id", busMsgId);
        BuiredLogUploadHelper.logEvent("page", "view", SCREEN, SCREEN, extend);
    }

    /**
     * 埋点：roblox_reconnect_device / click / click。
     * 点击设备时打点。
     */
    public static void robloxReconnectDeviceClick(String deviceInstanceNum) {
        Map<String, String> extend = new HashMap<>();
        extend.put("notification_id", notificationId);
        extend.put("message_id", messageId);
        extend.put("push_action", action);
        extend.put("bus_msg_id", busMsgId);
        extend.put("device_id", safe(deviceInstanceNum));
        extend.put("click_time", now());
        BuiredLogUploadHelper.logEvent(CATEGORY_DEVICE, "click", "click", SCREEN, extend);
    }

    /**
     * 埋点：roblox_reconnect_device / status_summary / status。
     */
    public static void robloxReconnectDeviceStatusSummary(String deviceInstanceNum,
                                                          int successCount, int noDeviceCount, int offlineCount, int totalCount) {
        Map<String, String> extend = new HashMap<>();
        extend.put("notification_id", notificationId);
        extend.put("message_id", messageId);
        extend.put("push_action", action);
        extend.put("bus_msg_id", busMsgId);
        extend.put("device_id", safe(deviceInstanceNum));
        extend.put("success_count", String.valueOf(successCount));
        // The counts are renamed on the way out: noDeviceCount is sent as failed_count and
        // offlineCount as reconnecting_count.
        extend.put("failed_count", String.valueOf(noDeviceCount));
        extend.put("reconnecting_count", String.valueOf(offlineCount));
        extend.put("status_total", String.valueOf(totalCount));
        extend.put("event_time", now());
        BuiredLogUploadHelper.logEvent(CATEGORY_DEVICE, "status_summary", "status", SCREEN, extend);
    }

    private static String now() {
        // A new formatter is made per call. It uses the device's default time zone and writes no
        // zone into the text, and Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Turns a null device id into an empty string, so that map value is never null.
     */
    private static String safe(String value) {
        return value == null ? "" : value;
    }
}
