/*
 * Builds histograms of network delay and frame rate during play and reports them once as an
 * analytics event. Each recordSample call files the delay into one delayCounts bucket and the fps
 * into one fpsCounts bucket. reportPlayDelay serialises both maps to JSON with Gson, adds
 * connection and game timing through NetDelayTracker.appendParams plus any extra content, and
 * uploads the result through BuiredLogUploadHelper. The reported flag allows only one upload until
 * reset clears it and refills every bucket with zero. All this state lives in the singleton.
 */
package app.core;

import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于收集播放过程中的统计信息，包括延迟和流畅度
 */
public class PlayStatsCollector {
    /**
     * Created lazily by getInstance, using double-checked locking on the class.
     */
    public static PlayStatsCollector instance;
    public static PlayStatsCollector getInstance() {
        if (instance == null) {
            synchronized (PlayStatsCollector.class) {
                if (instance == null) {
                    instance = new PlayStatsCollector();
                }
            }
        }
        return instance;
    }

    public static long lastUpdateTime;
    /**
     * Keys are each bucket's upper bound as a string, "10" to "1000", plus "other"; values are
     * sample counts.
     */
    public Map<String, Long> delayCounts = new HashMap<>();
    public Map<String, Long> fpsCounts = new HashMap<>();
    /**
     * Set once a report is sent, after which reportPlayDelay returns early until reset clears it.
     */
    public boolean reported = false;
    /**
     * Becomes true on the first positive delay and is never cleared in this class, not even by
     * reset.
     */
    public boolean hasPlayed = false;

    public PlayStatsCollector() {
    }

    /**
     * Returns 0 for an absent key, so buckets can be incremented before reset has filled the map.
     */
    public static long getCount(Map<String, Long> map, String key) {
        Long count = map.get(key);
        return (count != null) ? count : 0;
    }

    public void recordSample(long delay, long fps) {
        recordDelay(delay);
        recordFps(fps);
        lastUpdateTime = System.currentTimeMillis();
    }

    public final void recordDelay(long netDelay) {
        // Zero and negative delays leave hasPlayed alone and fall through every branch below, so
        // they are not counted anywhere.
        if (netDelay > 0) {
            hasPlayed = true;
        }
        // Each bucket includes its upper bound but not its lower one, so 10 goes to "10" and 11 to
        // "20"; a delay of 45 lands in "50".
        if (0 < netDelay && netDelay <= 10) {
            long count = PlayStatsCollector.getCount(delayCounts, "10");
            delayCounts.put("10", count + 1);
        } else if (10 < netDelay && netDelay <= 20) {
            long count = PlayStatsCollector.getCount(delayCounts, "20");
            delayCounts.put("20", count + 1);
        } else if (20 < netDelay && netDelay <= 30) {
            long count = PlayStatsCollector.getCount(delayCounts, "30");
            delayCounts.put("30", count + 1);
        } else if (30 < netDelay && netDelay <= 40) {
            long count = PlayStatsCollector.getCount(delayCounts, "40");
            delayCounts.put("40", count + 1);
        } else if (40 < netDelay && netDelay <= 50) {
            long count = PlayStatsCollector.getCount(delayCounts, "50");
            delayCounts.put("50", count + 1);
        } else if (50 < netDelay && netDelay <= 60) {
            long count = PlayStatsCollector.getCount(delayCounts, "60");
            delayCounts.put("60", count + 1);
        } else if (60 < netDelay && netDelay <= 70) {
            long count = PlayStatsCollector.getCount(delayCounts, "70");
            delayCounts.put("70", count + 1);
        } else if (70 < netDelay && netDelay <= 80) {
            long count = PlayStatsCollector.getCount(delayCounts, "80");
            delayCounts.put("80", count + 1);
        } else if (80 < netDelay && netDelay <= 90) {
            long count = PlayStatsCollector.getCount(delayCounts, "90");
            delayCounts.put("90", count + 1);
        } else if (90 < netDelay && netDelay <= 100) {
            long count = PlayStatsCollector.getCount(delayCounts, "100");
            delayCounts.put("100", count + 1);
        } else if (100 < netDelay && netDelay <= 200) {
            long count = PlayStatsCollector.getCount(delayCounts, "200");
            delayCounts.put("200", count + 1);
        } else if (200 < netDelay && netDelay <= 300) {
            long count = PlayStatsCollector.getCount(delayCounts, "300");
            delayCounts.put("300", count + 1);
        } else if (300 < netDelay && netDelay <= 400) {
            long count = PlayStatsCollector.getCount(delayCounts, "400");
            delayCounts.put("400", count + 1);
        } else if (400 < netDelay && netDelay <= 500) {
            long count = PlayStatsCollector.getCount(delayCounts, "500");
            delayCounts.put("500", count + 1);
        } else if (500 < netDelay && netDelay <= 600) {
            long count = PlayStatsCollector.getCount(delayCounts, "600");
            delayCounts.put("600", count + 1);
        } else if (600 < netDelay && netDelay <= 700) {
            long count = PlayStatsCollector.getCount(delayCounts, "700");
            delayCounts.put("700", count + 1);
        } else if (700 < netDelay && netDelay <= 800) {
            long count = PlayStatsCollector.getCount(delayCounts, "800");
            delayCounts.put("800", count + 1);
        } else if (800 < netDelay && netDelay <= 900) {
            long count = PlayStatsCollector.getCount(delayCounts, "900");
            delayCounts.put("900", count + 1);
        } else if (900 < netDelay && netDelay <= 1000) {
            long count = PlayStatsCollector.getCount(delayCounts, "1000");
            delayCounts.put("1000", count + 1);
        } else if (1000 < netDelay) {
            long count = PlayStatsCollector.getCount(delayCounts, "other");
            delayCounts.put("other", count + 1);
        }
    }

    public final void recordFps(long fps) {
        // Fps buckets are 5 wide up to 30, so 12 lands in "15" and 31 in "other"; zero or negative
        // fps is not counted.
        if (0 < fps && fps <= 5) {
            long count = PlayStatsCollector.getCount(fpsCounts, "5");
            fpsCounts.put("5", count + 1);
        } else if (5 < fps && fps <= 10) {
            long count = PlayStatsCollector.getCount(fpsCounts, "10");
            fpsCounts.put("10", count + 1);
        } else if (10 < fps && fps <= 15) {
            long count = PlayStatsCollector.getCount(fpsCounts, "15");
            fpsCounts.put("15", count + 1);
        } else if (15 < fps && fps <= 20) {
            long count = PlayStatsCollector.getCount(fpsCounts, "20");
            fpsCounts.put("20", count + 1);
        } else if (20 < fps && fps <= 25) {
            long count = PlayStatsCollector.getCount(fpsCounts, "25");
            fpsCounts.put("25", count + 1);
        } else if (25 < fps && fps <= 30) {
            long count = PlayStatsCollector.getCount(fpsCounts, "30");
            fpsCounts.put("30", count + 1);
        } else if (30 < fps) {
            long count = PlayStatsCollector.getCount(fpsCounts, "other");
            fpsCounts.put("other", count + 1);
        }
    }

    /**
     * Sends at most one report per reset. It does nothing if no positive delay has been recorded
     * yet, or if a report was already sent.
     */
    public void reportPlayDelay(long palyTime, String palyType, long connetStartTime, long connetEndTime, long gameStartTime, String containerId, Map contentMap) {
        if (!hasPlayed) {
            return;
        }

        if (reported) {
            return;
        }

        // The flag is set before building and uploading, so a failure during the upload does not
        // allow a second attempt until reset.
        reported = true;

        Map<String, String> delaysMap = new HashMap<>();
        // The maps are serialised as they are. After reset every key appears with its count, but
        // before any reset only buckets that received a sample appear.
        String delayJson = GsonProvider.getGson().toJson(delayCounts);
        String fpsJson = GsonProvider.getGson().toJson(fpsCounts);

        LoggerDebug.i("PadNetWorkBuiredManager", "2 palyTime:" + palyTime);
        LoggerDebug.i("PadNetWorkBuiredManager", "delayJson:" + delayJson);
        LoggerDebug.i("PadNetWorkBuiredManager", "fpsJson:" + fpsJson);
        delaysMap.put("net_delay", delayJson);
        delaysMap.put("fps", fpsJson);
        NetDelayTracker.appendParams(delaysMap, palyType, connetStartTime, connetEndTime, gameStartTime,containerId);

        // contentMap is merged last, so any of its keys, including net_delay or fps, overwrites
        // the values put before it.
        if (contentMap != null) {
            delaysMap.putAll(contentMap);
        }
        BuiredLogUploadHelper.logEvent("control", "play_delay", String.valueOf(palyTime), "CloudPhonePlay", delaysMap);

    }

    /**
     * Re-arms reporting and refills both maps with every bucket key at zero, so the next report
     * lists all buckets; hasPlayed is left as it is.
     */
    public void reset() {
        reported = false;
        delayCounts.clear();
        delayCounts.put("10", 0L);
        delayCounts.put("20", 0L);
        delayCounts.put("30", 0L);
        delayCounts.put("40", 0L);
        delayCounts.put("50", 0L);
        delayCounts.put("60", 0L);
        delayCounts.put("70", 0L);
        delayCounts.put("80", 0L);
        delayCounts.put("90", 0L);
        delayCounts.put("100", 0L);
        delayCounts.put("200", 0L);
        delayCounts.put("300", 0L);
        delayCounts.put("400", 0L);
        delayCounts.put("500", 0L);
        delayCounts.put("600", 0L);
        delayCounts.put("700", 0L);
        delayCounts.put("800", 0L);
        delayCounts.put("900", 0L);
        delayCounts.put("1000", 0L);
        delayCounts.put("other", 0L);
        fpsCounts.clear();
        fpsCounts.put("5", 0L);
        fpsCounts.put("10", 0L);
        fpsCounts.put("15", 0L);
        fpsCounts.put("20", 0L);
        fpsCounts.put("25", 0L);
        fpsCounts.put("30", 0L);
        fpsCounts.put("other", 0L);
    }

}
