/*
 * The stream statistics that every play event carries: the pad, the download rate, the video
 * frame rate, the delay and the streaming SDK's version (empty until the SDK has told it).
 */
package app.core;

import java.util.Map;

public abstract class ReportParams {

    public static void fill(Map<String, String> params, String padCode, long downRate, long videoFps, long delay,
            String sdkVersion) {
        params.put("padCode", padCode != null ? padCode : "");
        params.put("bitrate", String.valueOf(downRate));
        params.put("fps", String.valueOf(videoFps));
        params.put("delay", String.valueOf(delay));
        params.put("sdkVersion", sdkVersion != null ? sdkVersion : "");
    }
}
