/*
 * Gzip-compresses and decompresses data, either from stream to stream or wholly in memory. The
 * byte-array methods wrap their arrays in in-memory streams and delegate to the stream methods.
 * Copying goes in 2048-byte chunks, so a 5000-byte input passes through as 2048, 2048 and 904
 * bytes.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class GzipUtil {
    /**
     * compress stream
     */
    public static void compress(InputStream is, OutputStream os) throws IOException {
        // Closing gzos at the end also closes os, so the caller can't write to os after compress
        // returns; is is left open.
        GZIPOutputStream gzos = new GZIPOutputStream(os);
        int count;
        byte data[] = new byte[2048];
        while ((count = is.read(data, 0, 2048)) != -1) {
            gzos.write(data, 0, count);
        }
        gzos.flush();
        // finish writes the gzip trailer, so even an empty input yields a valid archive made of a
        // header and a trailer.
        gzos.finish();
        gzos.close();
    }

    /**
     * compress byte array
     */
    public static byte[] compressBytes(byte[] data) throws IOException {
        ByteArrayInputStream byteSource = new ByteArrayInputStream(data);
        ByteArrayOutputStream byteDest = new ByteArrayOutputStream();
        compress(byteSource, byteDest);
        byte[] dataDest = byteDest.toByteArray();
        byteDest.flush();
        byteDest.close();
        byteSource.close();
        return dataDest;
    }

    /**
     * decompress stream
     */
    public static void decompress(InputStream is, OutputStream os) throws IOException {
        // The constructor reads the gzip header, so non-gzip input fails here with an IOException
        // before any byte reaches os. Closing gzis closes is, but os stays open.
        GZIPInputStream gzis = new GZIPInputStream(is);
        try {
            int count;
            byte data[] = new byte[2048];
            while ((count = gzis.read(data, 0, 2048)) != -1) {
                os.write(data, 0, count);
            }
        } finally {
            gzis.close();
        }
    }

    /**
     * decompress byte array
     */
    public static byte[] decompressBytes(byte[] data) throws IOException {
        ByteArrayInputStream byteSource = new ByteArrayInputStream(data);
        ByteArrayOutputStream byteDest = new ByteArrayOutputStream();
        decompress(byteSource, byteDest);
        byte[] dataDest = byteDest.toByteArray();
        byteDest.flush();
        byteDest.close();
        byteSource.close();
        return dataDest;
    }

}
