/*
 * Adds a play session's connection and timing fields to a delay report before it is uploaded:
 * NetDelayMonitor's high-delay event and PlayStatsCollector's end-of-session histograms.
 */
package app.core;

import java.util.Map;

public final class NetDelayTracker {

    private NetDelayTracker() {
    }

    public static void track(Map<String, String> eventInfo, String padCode, long playInStartTime, long playInEndTime,
                             long netDelay, String playId) {
        eventInfo.put("pad_code", padCode == null ? "" : padCode);
        eventInfo.put("play_in_start_time", String.valueOf(playInStartTime));
        eventInfo.put("play_in_end_time", String.valueOf(playInEndTime));
        eventInfo.put("net_delay", String.valueOf(netDelay));
        eventInfo.put("play_id", playId == null ? "" : playId);
    }

    public static void appendParams(Map<String, String> params, String playType, long connectStartTime,
                                    long connectEndTime, long gameStartTime, String containerId) {
        params.put("play_type", playType == null ? "" : playType);
        params.put("connect_start_time", String.valueOf(connectStartTime));
        params.put("connect_end_time", String.valueOf(connectEndTime));
        params.put("game_start_time", String.valueOf(gameStartTime));
        params.put("container_id", containerId == null ? "" : containerId);
    }
}
