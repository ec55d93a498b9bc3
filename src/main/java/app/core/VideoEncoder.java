/*
 * Encodes raw YUV frames to H.264 with a MediaCodec and passes the encoded NAL units to a
 * FrameListener and to .h264 files. VideoRecorderThread owns the encoder. The thread's constructor
 * calls createFormat, which picks a color format, builds the MediaFormat and starts the codec; the
 * thread then calls convertAndEncode and encodeFrame for each queued frame. The encoder and the
 * thread share the recorder's ready flag, which is set when the codec starts and cleared on
 * release. The encoding flag makes resizeIfNeeded wait until the current frame is done before it
 * rebuilds the codec.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class VideoEncoder {
    public int bitrate;
    public FrameListener listener;
    public byte[] convertedFrame;
    public int colorFormat;

    public int width;
    public int height;
    public MediaCodecInfo codecInfo;
    public MediaCodec codec;
    public MediaCodec.BufferInfo bufferInfo;
    public MediaFormat mediaFormat;

    public RandomAccessFile h264File = null;
    public RandomAccessFile spsFile = null;
    public RandomAccessFile ppsFile = null;
    public VideoRecorderThread recorder;
    public boolean encoding = false;
    public int frameIndex = 0;

    public VideoEncoder(VideoRecorderThread recorder, FrameListener listener, String pFile, int width, int height, int bit_rate) {
        this.recorder = recorder;
        this.width = width;
        this.height = height;
        // Integer math: 640x480 with bit_rate 1 gives 307200*24/512 = 14400. The product must stay
        // within int range, which at 1920x1080 means bit_rate up to 43.
        this.bitrate = width * height * 24 * bit_rate / (8 * 64);
        this.listener = listener;
        openOutputFiles(pFile);
    }

    /**
     * Converts one frame to the codec's color layout, queues it, then drains every output buffer
     * that is ready. encoding stays true for the whole call.
     */
    public void encodeFrame(byte[] input) {
        encoding = true;

        switch (colorFormat) {
            // Yuv420p plane
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar:
                YuvConverter.splitInterleavedUv(input, convertedFrame, width, height);
                break;
            // Yuv420sp plane
            case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
                YuvConverter.swapChromaBytes(input, convertedFrame, width, height);
                break;
            // Reached when colorFormat is 0, as after releaseCodec or when no encoder was found.
            // convertedFrame then points at input itself.
            default:
                convertedFrame = input;
                break;
        }

        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        ByteBuffer[] outputBuffers = codec.getOutputBuffers();
        // Waits up to 10 ms, since the timeout is in microseconds. If no input buffer frees up,
        // this frame is not queued, but output is still drained.
        int inputBufferIndex = codec.dequeueInputBuffer(10000);
        if (inputBufferIndex >= 0) {
            ByteBuffer encoderInputBuffer = inputBuffers[inputBufferIndex];
            encoderInputBuffer.clear();
            //把转换后的YUV放入MediaCodec，开始编码
            encoderInputBuffer.put(convertedFrame);
            // Timestamps come from the monotonic clock at queue time, not from when the frame was
            // captured.
            long presentationTimeUs = System.nanoTime() / 1000;
            codec.queueInputBuffer(inputBufferIndex, 0, convertedFrame.length, presentationTimeUs, 0);
        }

        int encoderStatus = codec.dequeueOutputBuffer(bufferInfo, 10000);

        //循环获取编码后H264格式视频
        int tries = 0;
        // The loop condition reduces to encoderStatus >= 0 && ready, so tries has no effect.
        // Draining goes on only while a real output index comes back; a try-again, buffers-changed
        // or format-changed status ends the loop after one pass.
        do {
            // INFO_TRY_AGAIN_LATER: no output available yet
            if (encoderStatus != MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = codec.getOutputBuffers();
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    codec.getOutputFormat();
                } else if (encoderStatus >= 0) {
                    ByteBuffer encoderOutputBuffer = outputBuffers[encoderStatus];
                    if (encoderOutputBuffer == null) {
                        throw new RuntimeException("encoderOutputBuffer " + encoderStatus
                                + " was null");
                    }

                    if (bufferInfo.size != 0) {
                        encoderOutputBuffer.position(bufferInfo.offset);
                        encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                        //创建等大byte数组，编码好的H264视频数据存在这里
                        writeOutputBuffer(encoderOutputBuffer, bufferInfo.offset, bufferInfo.size);
                    }

                    // Passing false returns the buffer to the codec without rendering it. Every
                    // index taken must be released, or the codec runs out of output buffers.
                    codec.releaseOutputBuffer(encoderStatus, false);
                }
            }
            encoderStatus = codec.dequeueOutputBuffer(bufferInfo, 10000);
            ++tries;
        } while ((encoderStatus >= 0 || tries < 3) && encoderStatus >= 0 && recorder.isReady());

        encoding = false;
    }

    /**
     * Acts only when a codec exists and the size differs; it returns true when a rebuild happened.
     * It polls every 30 ms until encodeFrame finishes, then tears the codec down and builds a new
     * one at the new size. The output files and listener are kept across the rebuild.
     */
    public final boolean resizeIfNeeded(int width, int height) {
        if (codec != null && (this.width != width || this.height != height)) {
            while (encoding) {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    AppLogger.logError("VideoEncoder", "encodeReset exception", e);
                }
            }
            this.width = width;
            this.height = height;
            FrameListener savedListener = listener;
            RandomAccessFile savedH264File = h264File;
            RandomAccessFile savedSpsFile = spsFile;
            RandomAccessFile savedPpsFile = ppsFile;
            h264File = null;
            spsFile = null;
            ppsFile = null;
            releaseCodec();
            listener = savedListener;
            h264File = savedH264File;
            spsFile = savedSpsFile;
            ppsFile = savedPpsFile;
            createFormat();
            return true;
        }
        return false;
    }

    /**
     * Reads the bytes between the position and limit set by encodeFrame into a new array, starting
     * at index 0.
     */
    public final void writeOutputBuffer(ByteBuffer encoderOutputBuffer, int offset, int size) {
        byte[] newNalUnit = new byte[size];
        encoderOutputBuffer.get(newNalUnit);//NAL单元数据从缓存的bytebuffer中读取放在新建的数组中

        writeNalUnits(newNalUnit, 0, size);
    }

    //分离新分配数组中NAL单元的SPS、PPS参数集帧数据和视频帧数据
    public final void writeNalUnits(byte[] nalUnits, int offset, int size) {
        if (listener != null) {
            int spsEndIndex;
            if ((nalUnits[4] & 0x1F) == 0x07) {//sps
                spsEndIndex = YuvConverter.findSpsOffset(nalUnits);
                //获取新建sps帧数据数组需要分配的字节大小
                int spsLen = spsEndIndex + 1;

                //获取新建pps帧数据数组需要分配的字节大小
                int ppsLen = size - spsLen;
                if (spsLen > 0 && ppsLen > 0) {
                    //创建保存sps帧数据的数组
                    byte[] spsArray = new byte[spsLen];
                    //复制出sps帧数据
                    System.arraycopy(nalUnits, offset, spsArray, 0, spsLen);

                    //创建保存pps帧数据的数组
                    byte[] ppsArray = new byte[ppsLen];
                    //复制出pps帧数据
                    System.arraycopy(nalUnits, (spsEndIndex + offset + 1), ppsArray, 0, ppsLen);

                    //send the SPS and PPS bytes
                    listener.onNalUnit(spsArray, 0);
                    listener.onNalUnit(ppsArray, 1);

                    VideoFileUtil.appendData(spsFile, spsArray);
                    VideoFileUtil.appendData(ppsFile, ppsArray);
                }

            } else if ((nalUnits[4] & 0x1F) == 0x05) {//StartCodeIDR:0x00000001 0x65
                //I帧数据
                listener.onNalUnit(nalUnits, 2);
            } else {
                //B帧P帧数据
                listener.onNalUnit(nalUnits, 3);
            }
        }
        // The whole unit is appended to the main file on every call, even without a listener.
        VideoFileUtil.appendData(h264File, nalUnits);
    }

    /**
     * A null path leaves all three files null. The extension is added when missing. The SPS and
     * PPS files get fixed names in the same directory, so encoders writing to one directory share
     * them.
     */
    public final void openOutputFiles(String pFile) {
        if (pFile == null) {
            return;
        }
        if (!pFile.endsWith(".h264")) {
            pFile += ".h264";
        }

        h264File = VideoFileUtil.createAudioFile(pFile);

        String parentDir = VideoFileUtil.getParentDir(pFile);
        spsFile = VideoFileUtil.createAudioFile(parentDir + "/EncodeVideoSps.h264");
        ppsFile = VideoFileUtil.createAudioFile(parentDir + "/EncodeVideoPps.h264");
    }

    public void createFormat() {
        // YUV 4:2:0 needs 1.5 bytes per pixel, so 640x480 gives 460800 bytes.
        convertedFrame = new byte[width * height * 3 / 2];
        bufferInfo = new MediaCodec.BufferInfo();
        codecInfo = YuvConverter.findEncoder("video/avc");
        // With no AVC encoder, colorFormat and mediaFormat keep their old values and the codec is
        // not started, so the recorder never becomes ready.
        if (codecInfo == null) {
            return;
        }

        // Semi-planar is kept when the encoder lists neither format. Planar is chosen only when
        // the list has planar and no semi-planar, since finding semi-planar stops the scan.
        int selectedColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;

        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/avc");
        if (capabilities != null && capabilities.colorFormats != null) {
            for (int i = 0; i < capabilities.colorFormats.length; i++) {
                if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                    selectedColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
                    break;
                } else if (capabilities.colorFormats[i] == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                    //also 19
                    selectedColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
                }
            }
        }

        colorFormat = selectedColorFormat;

        mediaFormat = MediaFormat.createVideoFormat("video/avc", width, height);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
        // Sets a frame rate of 20 and an I-frame interval of 120 seconds, the unit MediaFormat
        // uses for that key.
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 20);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, selectedColorFormat);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 120);

        startCodec();
    }

    /**
     * Runs only while the recorder is not ready, so a second call with a running codec does
     * nothing. Success marks the recorder ready and wakes its thread from its wait. On any failure
     * the recorder stays not ready and the error is logged.
     */
    public final void startCodec() {
        if (recorder != null && !recorder.isReady()) {
            try {
                codec = MediaCodec.createByCodecName(codecInfo.getName());
                codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                codec.start();
                recorder.setReady(true);
                recorder.wakeUp();
            } catch (Exception e) {
                recorder.setReady(false);
                AppLogger.logError("VideoEncoder", "startMediaCodec exception", e);
            }
        }
    }

    /**
     * Clearing ready and the queue stops the recorder from encoding and drops frames queued for
     * the old codec. Everything createFormat built is reset, the three output files are closed and
     * the listener is dropped. Only createFormat can start the codec again.
     */
    public void releaseCodec() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
        if (recorder != null) {
            recorder.setReady(false);
            recorder.clearQueue();
        }
        convertedFrame = null;
        codecInfo = null;
        codec = null;
        bufferInfo = null;
        mediaFormat = null;
        colorFormat = 0;

        VideoFileUtil.closeWriter(h264File);
        VideoFileUtil.closeWriter(spsFile);
        VideoFileUtil.closeWriter(ppsFile);
        h264File = null;
        spsFile = null;
        ppsFile = null;
        listener = null;
    }

    /**
     * Rotates frame into tmpBuffer using frameIndex, then resizes the codec if the rotated size
     * differs. Returns false for missing or empty input and also after a resize; true means the
     * codec size already matched.
     */
    public boolean convertAndEncode(byte[] frame, byte[] tmpBuffer) {
        if (recorder == null || frame == null ||
                frame.length == 0 || tmpBuffer == null) {
            return false;
        }
        int[] sizeArr = YuvConverter.rotateFrame(width, height, frameIndex, frame, tmpBuffer);
        return !resizeIfNeeded(sizeArr[0], sizeArr[1]);
    }
}
