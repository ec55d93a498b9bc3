/*
 * Measures latency to the host in an IdcPing's URL, stores the result on that same object with
 * setPing, then hands the object to the optional callback. Every path without a usable host or a
 * successful ping stores -1.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.webviewapi.bean.IdcPing;

import java.net.MalformedURLException;
import java.net.URL;

public class WebIdcPingHelper {

    public void measurePing(IdcPing entity, PingCallback callback) {
        PingHelper pingHelper;
        pingHelper = new PingHelper();

        try {
            if (!TextUtils.isEmpty(entity.getPingUrl())) {
                LoggerDebug.i("IdcPingHelper", "ping url：" + entity.getPingUrl());
                URL url = null;
                url = new URL(entity.getPingUrl());
                LoggerDebug.i("IdcPingHelper", "ping host：" + url.getHost());
                String host = url.getHost();
                // An empty host, or one literally equal to "http" or "https", counts as unusable
                // and skips the ping.
                if (TextUtils.isEmpty(host) || "https".equals(host) || "http".equals(host)) {
                    entity.setPing(-1);
                } else {
                    // result[0] carries the outcome text and result[1] is handed to parse, whose
                    // element 1 is read as a float.
                    String[] result = pingHelper.ping(url.getHost());
                    String pingIp = result[1];
                    float tempPing = Float.valueOf(pingHelper.parse(pingIp)[1]);
                    LoggerDebug.i("IdcPingHelper", "tempPing:" + tempPing);
                    // The cast truncates, so 12.9 becomes 12 and 0.6 becomes 0, which the clamp
                    // below turns into -1; 1500.0 becomes 999.
                    long ping = (long) tempPing;
                    LoggerDebug.i("IdcPingHelper", "ping:" + ping + "   " + entity);
                    final String content = result[0];
                    LoggerDebug.i("IdcPingHelper", "pinContent:" + content);
                    if ("success".equals(content)) {
                        // Clamp the measured ping into the range -1..999
                        if (ping <= 0) {
                            ping = -1;
                        }
                        if (ping > 999) {
                            ping = 999;
                        }
                        LoggerDebug.i("IdcPingHelper", "开始设置了ping：" + ping + " " + entity);
                        entity.setPing(ping);
                        LoggerDebug.i("IdcPingHelper", "设置了ping：" + ping + " " + entity);
                    } else {
                        entity.setPing(-1);
                    }
                }
            } else {
                entity.setPing(-1);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            entity.setPing(-1);
        }
        // The callback receives the same entity it was given, with ping already set.
        if (callback != null) {
            callback.onPingResult(entity);
        }
    }

    public interface PingCallback {
        void onPingResult(IdcPing entity);
    }
}
