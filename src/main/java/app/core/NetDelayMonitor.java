/*
 * Keeps play-session timing and network delay samples in shared static state. It sends high delays
 * to NetDelayTracker and the event logger, rate-limited through a timestamp stored in MmkvStore.
 * recordDelay refreshes the session fields that reportNetDelay later attaches to each report, so
 * the latest session values travel with every report.
 */
package app.core;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NetDelayMonitor {

    public static List<Long> netDelays = new ArrayList();

    public static String padCode;

    public static long playInStartTime;
    public static long playInEndTime;
    public static String playId;
    public static boolean reachMaxDelay = false;

    /**
     * Stores the session start time, end time and play id before anything else, so the following
     * report carries this call's values. The delay is forwarded to reportNetDelay whether or not
     * reachMaxDelay is set.
     */
    public static void recordDelay(long randomLongNumber, long playInStartTime, long playInEndTime, String playId) {
        NetDelayMonitor.playInStartTime = playInStartTime;
        NetDelayMonitor.playInEndTime = playInEndTime;
        NetDelayMonitor.playId = playId;
        
        if (!reachMaxDelay) {
            netDelays.add(randomLongNumber);

            if (netDelays.size() > 120) {
                long avgDelays = 0;
                for (Long netDelay : netDelays) {
                    avgDelays += netDelay;
                }
                avgDelays = avgDelays / netDelays.size();
                
                if (avgDelays > 200) {
                    reachMaxDelay = true;
                }
                netDelays.clear();
            }
        }
        reportNetDelay(randomLongNumber);
    }

    public static void reportLog(String ip, int port, String padCode) {
        
        ControlServerConfig.getInstance();
        ControlServerConfig.setServer(ip, port, padCode);
    }

    /**
     * Only delays above 100 are reported, and at most one report is sent per 10 seconds. For
     * example, if the last report was at t=0 ms, a 150 ms delay at t=5000 is dropped, while one at
     * t=12000 is sent.
     */
    public static void reportNetDelay(long netDelay) {
        
        if (netDelay > 100) {
            
            // The last report time is persisted under "pad_delay", with 0 when absent. The
            // throttle therefore holds across calls that share the same MmkvStore.
            long delayLogTime = MmkvStore.getLong2("pad_delay", 0);
            if (System.currentTimeMillis() - delayLogTime > 10 * 1000) {
                
                // The timestamp is written before tracking, so the throttle window starts as soon
                // as this report begins.
                MmkvStore.putLong2("pad_delay", System.currentTimeMillis());

                Map<String, String> eventInfo = new HashMap<>();
                eventInfo.put("net_delay", String.valueOf(netDelay));
                NetDelayTracker.track(eventInfo,
                        NetDelayMonitor.padCode, playInStartTime, playInEndTime, netDelay, playId);

                BuiredLogUploadHelper.logEvent("control", "play", "net_delay", "CloudPhonePlay", eventInfo);
            }
        }
    }
}
