/*
 * Reads a file one upload block at a time: readChunk(offset) fills a buffer of the upload block
 * size from that offset and says how many bytes it read (fewer than the buffer at the end of the
 * file). Opening a missing file throws, as the uploader expects.
 */
package app.core;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FileChunkReader {

    public static class ChunkResult {
        public final byte[] data;
        public final int bytesRead;

        public ChunkResult(byte[] data, int bytesRead) {
            this.data = data;
            this.bytesRead = bytesRead;
        }

        public byte[] getData() {
            return data;
        }

        public int getBytesRead() {
            return bytesRead;
        }
    }

    private final RandomAccessFile file;

    public FileChunkReader(String path, long position) throws IOException {
        file = new RandomAccessFile(path, "r");
        file.seek(position);
    }

    public Long length() {
        try {
            return file.length();
        } catch (IOException e) {
            return null;
        }
    }

    public ChunkResult readChunk(long offset) throws IOException {
        byte[] data = new byte[UploadConfig.getUploadBlockSize()];
        file.seek(offset);
        int total = 0;
        while (total < data.length) {
            int read = file.read(data, total, data.length - total);
            if (read < 0) {
                break;
            }
            total += read;
        }
        return new ChunkResult(data, total);
    }

    public void close() {
        try {
            file.close();
        } catch (IOException ignored) {
        }
    }
}
