/*
 * Frame helpers of the camera encoder. Camera preview frames are NV21 (a Y plane, then V and U
 * bytes interleaved); the encoder wants I420 (Y, U, V planes) or NV12 (U and V interleaved),
 * whichever color format its codec takes. rotateFrame turns a frame by a quarter turn per step of
 * the rotation index (0 keeps it) and gives the size after turning. findEncoder picks the first
 * encoder of a MIME type; findSpsOffset finds where the SPS ends in an output buffer that holds
 * the SPS followed by the PPS.
 */
package app.core;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public abstract class YuvConverter {

    public static MediaCodecInfo findEncoder(String mimeType) {
        MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        for (MediaCodecInfo info : infos) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    return info;
                }
            }
        }
        return null;
    }

    /** The index of the SPS's last byte: the byte before the next 00 00 00 01 start code. */
    public static int findSpsOffset(byte[] nalUnits) {
        for (int i = 4; i + 3 < nalUnits.length; i++) {
            if (nalUnits[i] == 0 && nalUnits[i + 1] == 0 && nalUnits[i + 2] == 0 && nalUnits[i + 3] == 1) {
                return i - 1;
            }
        }
        return nalUnits.length - 1;
    }

    /** NV21 to I420: the Y plane is copied, the interleaved V/U bytes are split into a U and a V plane. */
    public static void splitInterleavedUv(byte[] nv21, byte[] out, int width, int height) {
        int ySize = width * height;
        int quarter = ySize / 4;
        System.arraycopy(nv21, 0, out, 0, ySize);
        for (int i = 0; i < quarter; i++) {
            out[ySize + i] = nv21[ySize + 2 * i + 1];
            out[ySize + quarter + i] = nv21[ySize + 2 * i];
        }
    }

    /** NV21 to NV12: the Y plane is copied and each V/U pair becomes U/V. */
    public static void swapChromaBytes(byte[] nv21, byte[] out, int width, int height) {
        int ySize = width * height;
        System.arraycopy(nv21, 0, out, 0, ySize);
        for (int i = ySize; i + 1 < ySize * 3 / 2; i += 2) {
            out[i] = nv21[i + 1];
            out[i + 1] = nv21[i];
        }
    }

    /**
     * Turns an NV21 frame clockwise by rotation quarter turns into out and returns its new width
     * and height.
     */
    public static int[] rotateFrame(int width, int height, int rotation, byte[] frame, byte[] out) {
        int turns = ((rotation % 4) + 4) % 4;
        if (turns == 0) {
            System.arraycopy(frame, 0, out, 0, Math.min(frame.length, out.length));
            return new int[]{width, height};
        }
        int ySize = width * height;
        boolean swap = turns % 2 == 1;
        int outWidth = swap ? height : width;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int[] p = turn(x, y, width, height, turns);
                out[p[1] * outWidth + p[0]] = frame[y * width + x];
            }
        }
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        int outChromaWidth = swap ? chromaHeight : chromaWidth;
        for (int y = 0; y < chromaHeight; y++) {
            for (int x = 0; x < chromaWidth; x++) {
                int[] p = turn(x, y, chromaWidth, chromaHeight, turns);
                int src = ySize + (y * chromaWidth + x) * 2;
                int dst = ySize + (p[1] * outChromaWidth + p[0]) * 2;
                out[dst] = frame[src];
                out[dst + 1] = frame[src + 1];
            }
        }
        return swap ? new int[]{height, width} : new int[]{width, height};
    }

    private static int[] turn(int x, int y, int width, int height, int turns) {
        switch (turns) {
            case 1:
                return new int[]{height - 1 - y, x};
            case 2:
                return new int[]{width - 1 - x, height - 1 - y};
            default:
                return new int[]{y, width - 1 - x};
        }
    }
}
