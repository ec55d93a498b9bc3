/*
 * Pings a host with the system ping (PingTool) for the room delay report and the IDC ping lists.
 * ping and parseHost give {"success" or "fail", ping's whole output}; parse reads the rtt line of
 * that output into {min, avg, max, mdev} ("-1" each when absent); parseHop pings a host a given
 * number of times (the network check screen's ping lists).
 */
package app.core;

import java.util.Map;

public class PingHelper {

    public static final int PING_COUNT = 3;
    public static final int PING_TIMEOUT_SECONDS = 2;

    public String[] ping(String host) {
        String output = host == null ? "" : PingTool.INSTANCE.ping(host, PING_COUNT, PING_TIMEOUT_SECONDS);
        return new String[]{PingTool.INSTANCE.isValidResult(output) ? "success" : "fail", output};
    }

    public String[] parseHost(String host) {
        return ping(host);
    }

    public String[] parse(String output) {
        String[] ret = {"-1", "-1", "-1", "-1"};
        Map<String, String> statistics = PingTool.INSTANCE.parseStatistics(output);
        if (statistics != null) {
            ret[0] = statistics.get("min");
            ret[1] = statistics.get("avg");
            ret[2] = statistics.get("max");
            ret[3] = statistics.get("mdev");
        }
        return ret;
    }

    /** Pings host count times: {"success"|"fail", output}, as ping(host) does with PING_COUNT. */
    public String[] parseHop(String host, int count) {
        String output = host == null ? "" : PingTool.INSTANCE.ping(host, count, PING_TIMEOUT_SECONDS);
        return new String[]{PingTool.INSTANCE.isValidResult(output) ? "success" : "fail", output};
    }
}
