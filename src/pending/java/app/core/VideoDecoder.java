/*
 * Wraps BaseVideoDecoder with settings from a VideoConfig. The base class is created without a
 * surface, and applyOutputSurface later starts it through initDecode with the configured size.
 * createMediaFormat adds codec-specific data and an input size limit to the format. decode
 * forwards frames only while running is set; any exception clears running and is reported through
 * the listener.
 */
package app.core;

import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public class VideoDecoder extends BaseVideoDecoder {


    public VideoConfig config;


    public VideoDecoder(VideoConfig conf, VideoEventListener listener) {
        // The mime type is read from conf, so conf must not be null. The third argument is passed
        // as -1.
        super(null, conf.mimeType, -1, listener);
        this.config = conf;
    }

    @Override
    public MediaFormat createMediaFormat(String mimeType, int width, int height) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(mimeType, width, height);
        if (config != null && config.csdBuffers != null && config.csdBuffers.size() > 0) {
            List<byte[]> csdBuffers = config.csdBuffers;
            for (int i = 0; i < csdBuffers.size(); i++) {
                byte[] buffer = csdBuffers.get(i);
                if (buffer != null) {
                    // Buffers become csd-0, csd-1 and so on by list position. A null entry is
                    // skipped but still uses up its index.
                    mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(buffer));
                }
            }
        }
        int maxInputSize = maxInputSize(width, height);
        if (maxInputSize > 0)
            mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
        // Priority 0 requests realtime operation from the codec.
        mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);
        return mediaFormat;

    }

    @Override
    public DecodeResult decode(byte[] buffer, long timestamp) {
        try {
            if (running)
                return super.decode(buffer, timestamp);
        } catch (Exception e) {
            // Clearing running makes every later call return ERROR without touching the base
            // decoder.
            running = false;
            if(listener != null)
                listener.onError(100042,e);
        }
        // ERROR is also returned while running is false.
        return DecodeResult.ERROR;
    }


    public int macroblockCount(int value, int alignment) {
        // Ceiling division: 1080 with alignment 16 gives 68, not 67.
        return (value + alignment - 1) / alignment;
    }

    public final int maxInputSize(int width, int height) {
        // A negative result makes createMediaFormat leave KEY_MAX_INPUT_SIZE unset.
        if ("BRAVIA 4K 2015".equals(Build.MODEL)) {
            // No explicit max input size for this device model
            return -1;
        }
        // For 1920x1080 this gives 120 * 68 = 8160 macroblocks, and 8160 * 768 / 4 = 1566720
        // bytes.
        int macroblocks = macroblockCount(width, 16) * macroblockCount(height, 16);
        return macroblocks * 768 / 4;
    }

    public void applyOutputSurface(Surface surface) {
        // Nothing happens without a positive configured width and height. Initialisation errors go
        // to the listener instead of the caller.
        if (config != null && config.width > 0 && config.height > 0) {
            try {
                super.initDecode(surface, config.width, config.height);
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(100041,e);
                }
            }
        }
    }

    public static class VideoConfig {
        public final String mimeType;
        public final int profile;
        public final int level;
        public final int width;
        public final int height;
        public final int bitrate;
        public final List<byte[]> csdBuffers;
        public final float frameRate;

        public VideoConfig(String mimeType, int width, int height, float frameRate,
                           int profile, int level, int bitrate,
                           List<byte[]> csdBuffers) {
            this.mimeType = mimeType;
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.profile = profile;
            this.level = level;
            this.bitrate = bitrate;
            // A null list becomes an empty list, so csdBuffers is never null.
            this.csdBuffers = csdBuffers == null ? Collections.emptyList() : csdBuffers;
        }


        public static VideoConfig create(String mimeType, int width, int height, float frameRate,
                                         List<byte[]> csdBuffers) {
            // Profile, level and bitrate are all set to -1.
            return new VideoConfig(mimeType, width, height, frameRate, -1,
                    -1, -1, csdBuffers);
        }
    }
}
