/*
 * Writes text to a file, creating its folder.
 */
package com.android.baselibrary.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileIOUtils {
    public static boolean writeFileFromString(String filePath, String content, boolean append) {
        return writeFileFromString(new File(filePath), content, append);
    }

    public static boolean writeFileFromString(File file, String content, boolean append) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
