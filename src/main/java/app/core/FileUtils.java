/*
 * Small text-file helpers.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {
    /**
     * Creates the file and its folders when missing; false when that fails.
     */
    public static boolean ensureFile(String path) {
        if (path == null) return false;
        File file = new File(path);
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The file's text, or "" when it can't be read.
     */
    public static String readString(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return "";
        }
    }

    /**
     * Writes the text as the file's whole content.
     */
    public static boolean writeString(String content, String path) {
        if (!ensureFile(path)) return false;
        try {
            Files.write(new File(path).toPath(), (content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean clearFile(String path) {
        return writeString("", path);
    }
}
