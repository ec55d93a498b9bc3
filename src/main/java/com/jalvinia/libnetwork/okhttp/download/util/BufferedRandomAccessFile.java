/*
 * The file that DownloadMapper writes into at an offset.
 */
package com.jalvinia.libnetwork.okhttp.download.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class BufferedRandomAccessFile extends RandomAccessFile {
    public BufferedRandomAccessFile(File file, String mode) throws FileNotFoundException {
        super(file, mode);
    }
}
