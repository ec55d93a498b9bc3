/*
 * Reads the remote config's comma-separated bitrate list (kbps, best first) into the stream's
 * quality levels, numbered 1 up in that order.
 */
package app.core;

import com.nortetec.base.SWPlayInfo;

import java.util.ArrayList;
import java.util.List;

public final class BitrateParser {
    private BitrateParser() {
    }

    /** "4096, 2048,x,512" gives [4096, 2048, 512]; null or empty text gives null. */
    public static int[] parseBitrateLevels(String config) {
        if (config == null || config.trim().isEmpty()) {
            return null;
        }
        List<Integer> values = new ArrayList<>();
        for (String part : config.split(",")) {
            try {
                int value = Integer.parseInt(part.trim());
                if (value > 0) {
                    values.add(value);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    public static SWPlayInfo.VideoLevel[] toVideoLevels(int[] bitrates) {
        SWPlayInfo.VideoLevel[] levels = new SWPlayInfo.VideoLevel[bitrates.length];
        for (int i = 0; i < bitrates.length; i++) {
            levels[i] = new SWPlayInfo.VideoLevel(2, 720, 1280, 30, 30, bitrates[i], 60, 1, i + 1, 100, 50);
        }
        return levels;
    }
}
