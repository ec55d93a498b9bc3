/*
 * Packs a file or directory tree into a zip stream, and extracts a zip archive into a freshly
 * emptied directory. zipDirectory wraps the caller's stream and hands the root to addToZip, which
 * recurses through the children. unzip first clears the target with deleteRecursively. It then
 * maps each entry to a path, re-decoding names from ISO-8859-1 to GB2312, and rejects any entry
 * whose canonical path lies outside the target, using isWithin.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public abstract class ZipUtils {
    /**
     * A regular file becomes one entry named entryName, copied in 2048-byte chunks; a directory is
     * walked child by child. With flag true, entry names keep the directory path. With flag false,
     * each child is named only by its own name at every level. So a tree a/{b.txt, c/d.txt} yields
     * a/b.txt and a/c/d.txt with flag true, but b.txt and d.txt with flag false.
     */
    public static void addToZip(File file, ZipOutputStream outputStream, String entryName, boolean flag) throws IOException {
        if (file.isFile()) {
            outputStream.putNextEntry(new ZipEntry(entryName));
            FileInputStream stream = new FileInputStream(file);
            byte[] buf = new byte[2048];
            while (true) {
                int nextRead = stream.read(buf);
                if (nextRead != -1) {
                    outputStream.write(buf, 0, nextRead);
                } else {
                    outputStream.closeEntry();
                    stream.close();
                    return;
                }
            }
        } else {
            File[] files = file.listFiles();
            // listFiles gives null when the directory cannot be listed; that case and an empty
            // directory both produce at most a lone "name/" entry, and only when flag is true.
            if (files == null || files.length == 0) {
                if (flag) {
                    outputStream.putNextEntry(new ZipEntry(entryName + "/"));
                    outputStream.closeEntry();
                    return;
                }
                return;
            }
            for (File child : files) {
                if (child != null) {
                    if (flag) {
                        addToZip(child, outputStream, entryName + "/" + child.getName(), flag);
                    } else {
                        addToZip(child, outputStream, child.getName(), flag);
                    }
                }
            }
        }
    }

    /**
     * Deletes children depth-first and ignores their results, then returns whether the node itself
     * was deleted. A null or missing file gives false, as does a directory whose listing fails,
     * which is left untouched.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files == null) {
                    return false;
                }
                for (File child : files) {
                    if (child != null) {
                        deleteRecursively(child);
                    }
                }
            }
            return file.delete();
        }
        return false;
    }

    // Builds the target file for an entry, re-decoding each path part from ISO-8859-1 to GB2312.
    public static File resolveEntryFile(String baseDir, String entryName) {
        // Every part except the last is a directory under baseDir: for "x/y/z.txt" the loop builds
        // baseDir/x/y, creates it if it is absent and inside baseDir, and returns
        // baseDir/x/y/z.txt.
        String[] parts = entryName.split("/");
        File ret = new File(baseDir);
        if (parts.length > 1) {
            for (int i = 0; i < parts.length - 1; i++) {
                String part = parts[i];
                try {
                    part = new String(part.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    // On an unsupported charset the part keeps its undecoded form and the path is
                    // still built.
                    AppLogger.warn("ZipUtils", e.getMessage());
                }
                ret = new File(ret, part);
            }
            AppLogger.debug("ZipUtils", "1ret = " + ret);
            if (!ret.exists() && isWithin(new File(baseDir), ret)) {
                ret.mkdirs();
            }
            String last = parts[parts.length - 1];
            try {
                last = new String(last.getBytes("8859_1"), "GB2312");
                AppLogger.debug("ZipUtils", "substr = " + last);
            } catch (UnsupportedEncodingException e) {
                AppLogger.warn(e.getMessage());
            }
            File file = new File(ret, last);
            AppLogger.debug("ZipUtils", "2ret = " + file);
            return file;
        }
        // A name with no "/" is used as given, without re-decoding.
        return new File(ret, entryName);
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved before the test. The base
     * path gets a trailing separator for the prefix check, so /data/out2/f does not count as
     * inside /data/out; the base itself counts as within. A failure to canonicalize answers false.
     */
    private static boolean isWithin(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The root entry is named after the last component of path. Exceptions are printed and not
     * passed to the caller. The zip stream, and with it the caller's outputStream, is closed in
     * every case.
     */
    public static void zipDirectory(String path, OutputStream outputStream, boolean flag) {
        System.currentTimeMillis();
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(outputStream);
            File file = new File(path);
            addToZip(file, zipOutputStream, file.getName(), flag);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void unzip(File file, String substr) throws IOException {
        try {
            File dirFile = new File(substr);
            // Existing content at the target is removed first, so extraction starts from an empty
            // directory when deletion succeeds; failures here are only logged.
            deleteRecursively(dirFile);
            dirFile.mkdirs();
        } catch (Exception e) {
            AppLogger.error("ZipUtils", e.getMessage());
        }
        File baseDir = new File(substr);
        ZipFile zipFile = new ZipFile(file);
        Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
        byte[] buf = new byte[1024];
        while (enumeration.hasMoreElements()) {
            ZipEntry entry = enumeration.nextElement();
            if (entry.isDirectory()) {
                AppLogger.debug("ZipUtils", "ze.getName() = " + entry.getName());
                String dirPath = new File(substr, entry.getName()).getPath();
                try {
                    dirPath = new String(dirPath.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    AppLogger.error(e.getMessage());
                }
                AppLogger.debug("ZipUtils", "str = " + dirPath);
                File dir = new File(dirPath);
                if (!isWithin(baseDir, dir)) {
                    // The archive is closed before throwing; entries already extracted stay on
                    // disk.
                    zipFile.close();
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                dir.mkdir();
            } else {
                AppLogger.debug("ZipUtils", "ze.getName() = " + entry.getName());
                // resolveEntryFile also creates parent directories, but only those inside baseDir.
                File dstFile = resolveEntryFile(substr, entry.getName());
                if (!isWithin(baseDir, dstFile)) {
                    zipFile.close();
                    throw new IOException("Entry is outside of the target dir: " + entry.getName());
                }
                BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(dstFile));
                BufferedInputStream is = new BufferedInputStream(zipFile.getInputStream(entry));
                while (true) {
                    int len = is.read(buf, 0, 1024);
                    if (len == -1) {
                        break;
                    }
                    os.write(buf, 0, len);
                }
                is.close();
                os.close();
            }
        }
        zipFile.close();
    }
}
