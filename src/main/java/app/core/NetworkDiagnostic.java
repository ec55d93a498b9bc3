/*
 * Turns the text output of ping into simple network health figures. The static parsers work on
 * text captured elsewhere: evaluatePingResult reduces four loss figures to a verdict,
 * parsePingOutput extracts loss and round-trip times, and the host and hop helpers defer to the
 * shared PingHelper. startTraceroute runs ping itself on a background thread with rising TTL,
 * formats each hop through formatTraceLines and streams the lines to the registered TraceListener.
 */
package app.core;

import com.brivitor.aop.util.LoggerDebug;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class NetworkDiagnostic {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static NetworkDiagnostic instance;
    public volatile static PingHelper pingParser = new PingHelper();

    public static NetworkDiagnostic getInstance(){
        if(instance == null){
            instance = new NetworkDiagnostic();
        }
        return instance;
    }

    /**
     *  根据各段Ping结果的丢包率汇总判断网络状态
     * @param pingContent 多段ping输出
     * @return "1" 或 "0"，解析失败返回 "-1"
     */
    public static String evaluatePingResult(String pingContent){
        AppLogger.log("netWork","pingContent:"+pingContent);
        int tmp = 0;
        int ret = 0;
        // Segment i is the text before the (i+1)th loss marker, so the figure sits at its end;
        // four figures are needed, and fewer end in "-1". A null pingContent throws here, outside
        // the try.
        String[] tmpLoss = pingContent.split("% packet loss,");
        int baiduPackLoss = 0;
        try {
            try {
                AppLogger.log("netWork","baidu剪切后内容:"+tmpLoss[0].substring(tmpLoss[0].length() - 3).trim());
                // The three-character window fits "100" or " 25". For a single digit it includes
                // the comma: ", 0" fails to parse, so the two-character fallback " 0" gives 0.
                baiduPackLoss = Integer.parseInt(tmpLoss[0].substring(tmpLoss[0].length() - 3).trim());
            } catch (Exception e) {
                LoggerDebug.i(e.toString());
                baiduPackLoss = Integer.parseInt(tmpLoss[0].substring(tmpLoss[0].length() - 2).trim());
            }
            AppLogger.log("netWork","baidu丢包率:"+baiduPackLoss);
            tmp += baiduPackLoss;
            int taobaoPackLoss = 0;
            try {
                AppLogger.log("netWork","taobao剪切后内容:"+tmpLoss[1].substring(tmpLoss[1].length() - 3).trim());
                taobaoPackLoss = Integer.parseInt(tmpLoss[1].substring(tmpLoss[1].length() - 3).trim());
            } catch (Exception e) {
                LoggerDebug.i(e.toString());
                taobaoPackLoss = Integer.parseInt(tmpLoss[1].substring(tmpLoss[1].length() - 2).trim());
            }
            AppLogger.log("netWork","taobao丢包率:"+taobaoPackLoss);
            tmp += taobaoPackLoss;

            int tencentPackLoss = 0;
            try {
                AppLogger.log("netWork","tencent剪切后内容:"+tmpLoss[2].substring(tmpLoss[2].length() - 3).trim());
                tencentPackLoss = Integer.parseInt(tmpLoss[2].substring(tmpLoss[2].length() - 3).trim());
            } catch (Exception e) {
                LoggerDebug.i(e.toString());
                tencentPackLoss = Integer.parseInt(tmpLoss[2].substring(tmpLoss[2].length() - 2).trim());
            }
            AppLogger.log("netWork","tencent丢包率:"+tencentPackLoss);
            tmp += tencentPackLoss;

            int localPackLoss = 0;
            try {
                AppLogger.log("netWork","内网剪切后内容:"+tmpLoss[3].substring(tmpLoss[3].length() - 3).trim());
                localPackLoss = Integer.parseInt(tmpLoss[3].substring(tmpLoss[3].length() - 3).trim());
            } catch (Exception e) {
                LoggerDebug.i(e.toString());
                localPackLoss = Integer.parseInt(tmpLoss[3].substring(tmpLoss[3].length() - 2).trim());
            }
            AppLogger.log("netWork","内网丢包率:"+localPackLoss);
            tmp += localPackLoss;
            // 内网丢包不低于15%，或各外网均有丢包且总丢包不低于15%时返回0
            if (localPackLoss >= 15 || (baiduPackLoss != 0 && taobaoPackLoss != 0 && tencentPackLoss != 0 && tmp >= 15)) {
                ret = 0;
            } else {
                ret = 1;
            }
        } catch (Exception e) {
            LoggerDebug.i(e.toString());
            return "-1";
        }
        return ret+"";
    }

    /**
     *  对Ping结果进行截取计算
     * @param content ping输出
     * @return 丢包率与 rtt 的 min/avg/max，解析失败的项为 "-1"
     */
    public static String[] parsePingOutput(String content) {
        AppLogger.log("netWork","pingContent:"+content);
        String[] ret = new String[4];
        ret[0] = "-1";
        ret[1] = "-1";
        ret[2] = "-1";
        ret[3] = "-1";
        // Only the first loss figure is read, even if the text holds more.
        String[] tmpPacketLoss = content.split("% packet loss,");
        try {
            try {
                AppLogger.log("netWork","packet loss:"+tmpPacketLoss[0].substring(tmpPacketLoss[0].length() - 3).trim());
                ret[0] = Integer.toString(Integer.parseInt(tmpPacketLoss[0]
                        .substring(tmpPacketLoss[0].length() - 3).trim()));
            } catch (Exception e) {
                LoggerDebug.i(e.toString());
                // Third fallback for text with no space before the number, e.g. ",0": the
                // two-character window fails and the last single character "0" parses.
                try {
                    ret[0] = Integer.toString(Integer.parseInt(tmpPacketLoss[0]
                            .substring(tmpPacketLoss[0].length() - 2).trim()));
                } catch (NumberFormatException e1) {
                    LoggerDebug.i(e1.toString());
                    ret[0] = Integer.toString(Integer.parseInt(tmpPacketLoss[0]
                            .substring(tmpPacketLoss[0].length() - 1).trim()));
                }

            }
        } catch (Exception e) {
            LoggerDebug.i(e.toString());
            // Returning here leaves the rtt fields at "-1" even when an rtt line is present.
            return ret;
        }

        // Example: "rtt min/avg/max/mdev = 10.1/12.3/15.0/2.1 ms" gives min "10.1", avg "12.3" and
        // max "15.0"; mdev is dropped.
        String[] s = content.split("rtt min/avg/max/mdev = ");
        if (s != null && s.length > 1) {
            String rttTmp = s[1];
            rttTmp = rttTmp.trim();
            s = rttTmp.split("/");
            // With fewer than three values, the ones already assigned stay and the rest remain
            // "-1".
            try {
                ret[1] = s[0].trim();
                ret[2] = s[1].trim();
                ret[3] = s[2].trim();
            } catch (Exception e) {
                LoggerDebug.i(e.toString());
            }
        }

        return ret;
    }

    public static String parseHostIp(String pingContent){
           String[] hostIP = pingParser.parseHost(pingContent);
           
           // Takes element 1 of the PingHelper result, or "" when that result is null or has fewer
           // than two elements.
           if(hostIP != null && hostIP.length>= 2){
               return hostIP[1];
           }else{
               return "";
           }
    }

    public static String parseTracerouteHop(String traceContent, int hop){
        String[] hopIp = pingParser.parseHop(traceContent, hop);

        if(hopIp != null && hopIp.length>= 2){
            return hopIp[1];
        }else{
            return "";
        }
    }

    /**
     * onHop receives each formatted hop line as it is produced. onFinished runs once at the end,
     * on the probing thread.
     */
    public interface TraceListener {
        void onHop(String line);
        void onFinished(String host);
    }

    public TraceListener listener;

    public void setListener(TraceListener listener) {
        this.listener = listener;
    }


    /**
     * Each hop gets three one-packet pings. Their results are formatted and sent to the listener
     * before the next hop starts. The networkDiagnostic argument is not read.
     */
    public void startTraceroute(final String host,  final NetworkDiagnostic networkDiagnostic, final int maxHops) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int hop = 1;

                try {
                    // 逐跳递增TTL探测，每跳探测3次
                    for (hop = 1; hop <= maxHops; hop++) {
                        String[] hostList = new String[3];
                        String[] timeList = new String[3];
                        boolean hasReply = false;

                        for (int i = 0; i < 3; i++) {
                            Process process = null;
                            try {
                                long start = System.currentTimeMillis();

                                // "-t" sets the TTL to the hop number and "-W 1" waits at most one
                                // second for a reply.
                                process = Runtime.getRuntime().exec(
                                        new String[]{"ping", "-c", "1", "-t", String.valueOf(hop), "-W", "1", host});

                                BufferedReader stdout = new BufferedReader(
                                        new InputStreamReader(process.getInputStream()));
                                BufferedReader stderr = new BufferedReader(
                                        new InputStreamReader(process.getErrorStream()));

                                StringBuilder resultBuilder = new StringBuilder();
                                String line;
                                while ((line = stdout.readLine()) != null) resultBuilder.append(line).append("\n");
                                while ((line = stderr.readLine()) != null) resultBuilder.append(line).append("\n");

                                // Waiting starts only after both streams are fully read.
                                process.waitFor();
                                // This is wall-clock time for the whole ping process and is used
                                // only for TTL-exceeded replies; direct replies use ping's own
                                // time= value instead.
                                long time = System.currentTimeMillis() - start;
                                String result = resultBuilder.toString();

                                // A TTL-exceeded reply records the intermediate router. A normal
                                // reply records the destination and ends the trace. Anything else
                                // counts as a lost probe and prints as "*".
                                if (result.contains("Time to live exceeded") || result.contains("time exceeded")) {
                                    String ip = extractIpFromTtlExceeded(result);
                                    hostList[i] = ip;
                                    timeList[i] = String.valueOf(time);
                                } else if (result.contains("bytes from") && result.contains("time=")) {
                                    String ip = extractIpFromReply(result);
                                    String pingTime = extractTimeFromReply(result);
                                    hostList[i] = ip;
                                    timeList[i] = pingTime;
                                    hasReply = true;
                                } else {
                                    hostList[i] = null;
                                    timeList[i] = null;
                                }

                            } catch (Exception e) {
                                LoggerDebug.e("traceroute ttl=" + hop + " probe=" + i + " error: " + e.getMessage());
                                hostList[i] = null;
                                timeList[i] = null;
                            } finally {
                                if (process != null) {
                                    process.destroy();
                                }
                            }
                        }

                        // 输出本跳结果
                        List<String> lines = formatTraceLines(hop, hostList, timeList);
                        for (String line : lines) {
                            AppLogger.logTrace("NetWork","traceroute: " + line);
                            if (listener != null) {
                                listener.onHop(line);
                            }
                        }
                        if (hasReply) {
                            break;
                        }
                    }
                } finally {
                    if (listener != null) {
                        listener.onFinished(host);
                    }
                }
            }
        });
        thread.start();
    }

    public final String extractIpFromTtlExceeded(String result) {
        try {
            for (String line : result.split("\n")) {
                if (line.contains("Time to live exceeded") || line.contains("time exceeded")) {
                    String[] parts = line.split("From ");
                    if (parts.length > 1) {
                        return parts[1].split(":")[0].trim();
                    }
                }
            }
        } catch (Exception e) {
            LoggerDebug.e("extractIpFromTtlExceeded: " + e.getMessage());
        }
        return "*";
    }

    public final String extractIpFromReply(String result) {
        try {
            for (String line : result.split("\n")) {
                if (line.contains("bytes from")) {
                    String[] parts = line.split("bytes from ");
                    if (parts.length > 1) {
                        return parts[1].split(":")[0].trim();
                    }
                }
            }
        } catch (Exception e) {
            LoggerDebug.e("extractIpFromBytesFrom: " + e.getMessage());
        }
        return "*";
    }

    /**
     * The value after "time=" is cut at the first space or "m", so both "12.3 ms" and "12.3ms"
     * give "12.3"; returns "-1" when absent.
     */
    public final String extractTimeFromReply(String result) {
        try {
            for (String line : result.split("\n")) {
                if (line.contains("time=")) {
                    String[] parts = line.split("time=");
                    if (parts.length > 1) {
                        return parts[1].split("[ m]")[0].trim();
                    }
                }
            }
        } catch (Exception e) {
            LoggerDebug.e("extractTime: " + e.getMessage());
        }
        return "-1";
    }

    /**
     * 将一跳的三个探测结果格式化为多行traceroute输出
     * 相邻的相同IP合并到一行，不同IP另起一行
     */
    public final List<String> formatTraceLines(int hop, String[] hostList, String[] timeList) {
        List<String> result = new ArrayList<>();

        // Example for hop 3: hosts {A, A, null} with times {5, 6, null} give " 3  A  5 ms  6 ms
        // *". Hosts {null, null, B} give " 3  *  *" followed by "     B  t ms". Both arrays must
        // hold at least three entries.
        boolean isFirstLine = true;
        for (int i = 0; i < 3; i++) {
            if (hostList[i] == null) {
                if (isFirstLine) {
                    StringBuilder starBuilder = new StringBuilder();
                    starBuilder.append(String.format(" %2d  *", hop));
                    // 多个探测点没回包，继续追加 * *
                    while (i + 1 < 3 && hostList[i + 1] == null) {
                        i++;
                        starBuilder.append("  *");
                    }
                    result.add(starBuilder.toString());
                    isFirstLine = false;
                } else {
                    // 已有行，补充 *
                    String lastLine = result.get(result.size() - 1);
                    result.set(result.size() - 1, lastLine + "  *");
                }
                continue;
            }

            StringBuilder line = new StringBuilder();
            if (isFirstLine) {
                line.append(String.format(" %2d  %s  %s ms", hop, hostList[i], timeList[i]));
                isFirstLine = false;
            } else {
                line.append(String.format("     %s  %s ms", hostList[i], timeList[i]));
            }

            // Only adjacent equal hosts are merged; a host that comes back after a different one
            // starts its own line.
            while (i + 1 < 3 && hostList[i].equals(hostList[i + 1])) {
                i++;
                line.append(String.format("  %s ms", timeList[i]));
            }

            result.add(line.toString());
        }
        return result;
    }
}
