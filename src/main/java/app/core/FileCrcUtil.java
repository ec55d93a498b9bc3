/*
 * Computes a file's CRC32 checksum as a decimal string, reading it in 8 KB chunks. An empty string
 * means the file is null, missing or failed to read; read failures are also sent to ErrorReporter.
 * The stream is always closed in the finally block.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.CRC32;

public abstract class FileCrcUtil {

    public static String getFileCrc(File file) {

        if (file == null || !file.exists()) {
            return "";
        }
        FileInputStream openInput = null;
        try {
            CRC32 crc = new CRC32();
            byte[] buffer = new byte[8192];

            openInput = new FileInputStream(file);
            int length = -1;
            while ((length = openInput.read(buffer)) != -1) {
                crc.update(buffer, 0, length);
            }

            // getValue holds an unsigned 32-bit value in a long, so the text ranges from "0" to
            // "4294967295" and is never negative.
            return String.valueOf(crc.getValue());
        } catch (Throwable e) {
            ErrorReporter.report(e);
        } finally {
            if (openInput != null) {
                try {
                    openInput.close();
                } catch (Throwable e) {
                    ErrorReporter.report(e);
                }
            }
        }
        return "";
    }
}
