/*
 * File helpers written from their callers. The app's own small files (the ping log under
 * "net/net_ping.txt") live in the cache directory: getFile and crteaCancheFileRoot name the same
 * file, the second as a path with its folders made. Failures are logged and give false, 0 or "".
 */
package app.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

public final class FileUtils {
    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    public static File getFile(Context context, String relativePath) {
        return new File(context.getCacheDir(), relativePath);
    }

    /** The cache file's absolute path, with its parent folders created. */
    public static String crteaCancheFileRoot(Context context, String relativePath) {
        File file = getFile(context, relativePath);
        ensureDir(file.getParentFile());
        return file.getAbsolutePath();
    }

    public static String getDirPath(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        ensureDir(dir);
        return dir.getAbsolutePath();
    }

    public static boolean ensureDir(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean ensureDirectory(File dir) {
        return ensureDir(dir);
    }

    public static boolean ensureFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        ensureDir(file.getParentFile());
        try {
            return file.createNewFile();
        } catch (IOException e) {
            AppLogger.e(TAG, "create " + path, e);
            return false;
        }
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static String getFileName(File file) {
        return file == null ? "" : file.getName();
    }

    public static long getFileSize(File file) {
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static long getFileSize(String path) {
        return path == null ? 0 : getFileSize(new File(path));
    }

    public static long getFileLength(String path) {
        return getFileSize(path);
    }

    /** Bytes whole, larger sizes in KB, MB, GB or TB with two decimals, e.g. 1536 gives "1.50KB". */
    public static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = Math.max(bytes, 0);
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        String text = unit == 0 ? String.valueOf((long) size) : String.format(Locale.US, "%.2f", size);
        return text + units[unit];
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    public static String readFile(InputStream in) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        } catch (IOException e) {
            AppLogger.e(TAG, "read", e);
        }
        return sb.toString();
    }

    public static String readString(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return "";
        }
        try {
            return readFile(new FileInputStream(file));
        } catch (IOException e) {
            AppLogger.e(TAG, "read " + path, e);
            return "";
        }
    }

    /** Appends the text to the file, creating it first. */
    public static boolean writeString(String text, File file) {
        if (file == null || text == null) {
            return false;
        }
        ensureDir(file.getParentFile());
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            AppLogger.e(TAG, "write " + file, e);
            return false;
        }
    }

    public static boolean writeString(String text, String path) {
        return path != null && writeString(text, new File(path));
    }

    public static boolean writeTextToFile(String text, String path) {
        return writeString(text, path);
    }

    public static boolean writeToFile(InputStream in, String path, boolean overwrite) {
        File file = new File(path);
        if (file.exists() && !overwrite) {
            return false;
        }
        ensureDir(file.getParentFile());
        try (InputStream input = in; OutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            AppLogger.e(TAG, "copy to " + path, e);
            return false;
        }
    }

    /** Empties the file and keeps it. */
    public static void clearFile(String path) {
        if (path == null || !new File(path).exists()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(path, false)) {
            out.flush();
        } catch (IOException e) {
            AppLogger.e(TAG, "clear " + path, e);
        }
    }

    public static void clearInfoForFile(String path) {
        clearFile(path);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        deleteAllInDir(file);
        return file.delete();
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    /** Deletes everything inside the folder and keeps the folder. */
    public static boolean deleteAllInDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return false;
        }
        boolean all = true;
        for (File child : children) {
            all &= delete(child);
        }
        return all;
    }

    /** Lower-case hex MD5 of the file's bytes, or "" when it cannot be read. */
    public static String fileMd5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md5.digest()) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            AppLogger.e(TAG, "md5 " + file, e);
            return "";
        }
    }

    public static String getFileMD5(File file) {
        return fileMd5(file);
    }
}
