/*
 * The files the camera encoder keeps beside the stream: the H.264 output and its SPS and PPS. A
 * file that cannot be opened gives null, and writes to a null file are skipped, so recording
 * never stops the stream.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class VideoFileUtil {

    /** Opens the file for writing from its start, creating its folder and emptying an old file. */
    public static RandomAccessFile createAudioFile(String path) {
        if (path == null) {
            return null;
        }
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            raf.setLength(0L);
            return raf;
        } catch (IOException e) {
            AppLogger.logError("VideoFileUtil", "open " + path, e);
            return null;
        }
    }

    public static String getParentDir(String path) {
        File parent = path == null ? null : new File(path).getParentFile();
        return parent != null ? parent.getPath() : ".";
    }

    public static void appendData(RandomAccessFile file, byte[] data) {
        if (file == null || data == null) {
            return;
        }
        try {
            file.seek(file.length());
            file.write(data);
        } catch (IOException e) {
            AppLogger.logError("VideoFileUtil", "append", e);
        }
    }

    public static void closeWriter(RandomAccessFile file) {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException e) {
            AppLogger.logError("VideoFileUtil", "close", e);
        }
    }
}
