/*
 * Pings the host of a URL once with the system ping (PingTool) and reports whether it answered and
 * its round trip in milliseconds (-1 without an answer). Runs on the calling thread.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public class UrlPingHelper {

    public interface PingCallback {
        void onPingResult(boolean isSuccess, String url, float pingTime);
    }

    private static final UrlPingHelper instance = new UrlPingHelper();

    public static UrlPingHelper getInstance() {
        return instance;
    }

    public void ping(String url, PingCallback callback) {
        String host = Uri.parse(url).getHost();
        String output = host == null ? "" : PingTool.INSTANCE.ping(host, 1, 3);
        boolean success = PingTool.INSTANCE.isValidResult(output);
        float pingTime = -1;
        if (success) {
            Map<String, String> statistics = PingTool.INSTANCE.parseStatistics(output);
            pingTime = Float.parseFloat(statistics.get("avg"));
        }
        if (callback != null) {
            callback.onPingResult(success, url, pingTime);
        }
    }
}
