/*
 * Finds a platform MediaCodec decoder for a MIME type. A decoder qualifies when it supports the
 * exact type string and offers at least one colour format from SUPPORTED_COLOR_FORMATS.
 * findDecoder scans all codecs and calls isUsableDecoder on each one. isUsableDecoder calls
 * supportsType first, then findMatchingColorFormat on that type's capabilities.
 */
package app.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

public abstract class MediaCodecUtil {
    public static final int[] SUPPORTED_COLOR_FORMATS = {
        19,
        21,

        2141391872,
        2141391873,
        2141391874,
        2141391875,

        2141391876,
    };

    /**
     * Compares with equals, so the match is exact and case-sensitive.
     */
    public static boolean supportsType(MediaCodecInfo supportsType, String format) {
        String[] supportedTypes = supportsType.getSupportedTypes();
        for (String type : supportedTypes) {
            if (format.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first qualifying decoder in MediaCodecList order, or null if none qualifies.
     * Encoders are skipped.
     */
    public static MediaCodecInfo findDecoder(String format) {
        for (int decoderNum = 0; decoderNum < MediaCodecList.getCodecCount(); decoderNum++) {
            MediaCodecInfo mediaCodecInfo = null;
            try {
                mediaCodecInfo = MediaCodecList.getCodecInfoAt(decoderNum);
            } catch (IllegalArgumentException e) {
                Log.e("MediaCodecUtils", "Cannot retrieve decoder codec info", e);
                continue;
            }
            if (mediaCodecInfo != null && !mediaCodecInfo.isEncoder()) {
                if (isUsableDecoder(mediaCodecInfo, format)) {
                    return mediaCodecInfo;
                }
            }
        }
        return null;
    }

    public static boolean isUsableDecoder(MediaCodecInfo decoderInfo, String mimeType) {
        // The type check must come first, because capabilities are requested only for a type the
        // codec declares.
        if (!supportsType(decoderInfo, mimeType)) {
            return false;
        }

        MediaCodecInfo.CodecCapabilities capabilities = decoderInfo.getCapabilitiesForType(mimeType);
        return findMatchingColorFormat(SUPPORTED_COLOR_FORMATS, capabilities) != null;
    }

    /**
     * The outer loop runs over the preference list, so the earliest entry in formats wins,
     * whatever order the codec lists its formats in. Returns null when the two share no value.
     */
    public static Integer findMatchingColorFormat(int[] formats, MediaCodecInfo.CodecCapabilities capabilities) {
        int[] colorFormats = capabilities.colorFormats;

        for (int format : formats) {
            for (int dstColorFormat : colorFormats) {
                if (dstColorFormat == format) {
                    return format;
                }
            }
        }
        return null;
    }
}
