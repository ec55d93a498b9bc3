/*
 * Static helpers shared across the app: hex MD5 digests, copying assets and files, recursive
 * deletion, reading and writing text files, saving Properties, reading system properties through
 * reflection, and setting app ops through a root shell. File writes all go through
 * writeStreamToFile, which creates missing parent folders and always closes both streams.
 * closeQuietly lets callers release streams in finally blocks without nesting another try. Most
 * methods report failure by logging and returning null, false or a default value rather than
 * throwing.
 */
package app.core;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;

public abstract class CommonUtils2 {

    /**
     * Lowercase hex lookup indexed by a 4-bit value from 0 to 15, so digests from toHexString
     * always come out in lowercase.
     */
    public static final char[] HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static final Random RANDOM = new Random();

    /**
     * Null is ignored and an IOException from close is only logged, so this can be called in
     * finally blocks on streams that may never have been opened.
     */
    public static void closeQuietly(final Closeable target) {
        if (target != null) {
            try {
                target.close();
            } catch (IOException e) {
                LogUtil.error("CommonUtils", "Failed to close the target", e);
            }
        }
    }

    /**
     * Hashes the UTF-8 bytes of the string; the catch can only fire if UTF-8 were unsupported, and
     * then the result is null.
     */
    public static String md5String(String my_string) {
        String ret = null;
        try {
            ret = md5Bytes(my_string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LogUtil.error("CommonUtils", "should never happen!", e);
        }

        return ret;
    }


    /**
     * An MD5 digest is always 16 bytes, so a successful result is always 32 hex characters; null
     * is returned only if MD5 is unavailable.
     */
    public static String md5Bytes(byte[] type) {
        String hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(type);
            hash = toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error("CommonUtils", "Should never happen!", e);
        }
        return hash;
    }

    /**
     * Copies an APK asset to dstPath in 1 KB chunks, overwriting any existing file, without
     * creating parent folders; any IOException, such as a missing asset, gives false.
     */
    public static boolean copyAssetToFile(Context ctx, String assetPath, String dstPath) {

        InputStream is = null;
        OutputStream os = null;

        try {

            is = ctx.getAssets().open(assetPath);
            File file = new File(dstPath);
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            // Closing here lets close errors reach the catch; the finally block closes again for
            // the case where an earlier step threw before these lines.
            is.close();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }

        return true;
    }

    /**
     * Returns false when src is a directory or missing, or when dst is a directory; otherwise dst
     * is overwritten, its parent folders are created, and IO errors propagate to the caller.
     */
    public static boolean copyFile(File src, File dst) throws IOException {
        if (src.isDirectory() || !src.exists() || dst.isDirectory()) {
            return false;
        } else {
            writeStreamToFile(new FileInputStream(src), dst);
            return true;
        }
    }

    /**
     * Catching Throwable turns every error, runtime ones included, into false.
     */
    public static boolean copyFileQuietly(File src, File dst) {
        try {
            return copyFile(src, dst);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void deleteFile(File file) {
        deleteRecursively(file, true);
    }

    /**
     * Children are deleted before the directory itself because File.delete fails on a non-empty
     * directory; with recursive false a non-empty directory is simply left in place.
     */
    public static void deleteRecursively(File file, boolean recursive) {
        if (file.exists()) {
            if (file.isFile()) {
                tryDelete(file);
            } else if (file.isDirectory()) {
                if (recursive) {
                    File[] files = file.listFiles();
                    // listFiles returns null on an IO error or missing permission; then only the
                    // directory delete is attempted.
                    if (files != null)
                        for (int i = 0; i < files.length; i++) {
                            deleteRecursively(files[i], true);
                        }
                }
                tryDelete(file);
            }
        } else {
            // A missing path is only logged and not treated as an error.
            LogUtil.info("CommonUtils", "Cannot delete " + file.getAbsolutePath() + ", which not found");
        }
    }

    public static boolean tryDelete(File file) {
        boolean deleteResult = file.delete();
        if (deleteResult) {
            return true;
        }
        return false;
    }

    /**
     * Each byte becomes two characters, high nibble first; masking with 0xF0 before the unsigned
     * shift keeps negative bytes in range 0..15, e.g. byte 0xA7 (-89) gives index 10 then 7, i.e.
     * "a7".
     */
    public static String toHexString(byte[] type) {
        StringBuilder builder = new StringBuilder(type.length * 2);
        for (int i = 0; i < type.length; ++i) {
            builder.append(HEX_DIGITS[(type[i] & 0xF0) >>> 4]);
            builder.append(HEX_DIGITS[type[i] & 0x0F]);
        }
        return builder.toString();
    }


    /**
     * Each op is set to allow; the results of the individual setAppOp calls are discarded.
     */
    public static void setAppOpsAllowed(String packageName, int... ops) {
        for (int op : ops) {
            setAppOp(packageName, op, true);
        }
    }

    /**
     * Runs "appops set <package> <op> allow|deny" as root, e.g. package p, op 24, enable true
     * gives "appops set p 24 allow"; returns whether the shell reported success.
     */
    public static boolean setAppOp(String packageName, int op, boolean enable) {
        String ops = enable ? "allow" : "deny";
        return ShellUtil2.execRoot(String.format("appops set %s %d %s", packageName, op, ops)).isSuccess();
    }


    /**
     * Returns "" for a null context, a missing id, or the one fixed id value compared below, so
     * callers need only test for an empty string.
     */
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || "9774d56d682e549c".equals(id)) {
            return "";
        }
        return id;
    }

    /**
     * A time of zero or below formats as the literal text "null".
     */
    public static String formatTimestamp(long time) {
        return formatTimestampOr(time, "null");
    }

    public static String formatTimestampOr(long time, String defStr) {
        if (time <= 0) {
            return defStr;
        } else {
            // A new SimpleDateFormat is made per call because the class is not thread-safe; the
            // device's default locale and time zone apply.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
        }
    }


    public static String getSystemProperty(String key) {
        return getSystemProperty(key, null);
    }


    /**
     * SystemProperties is not public API, so it is reached by reflection; any reflection failure
     * falls back to def.
     */
    public static String getSystemProperty(String key, String def) {

        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            String result = (String) ReflectUtil.invokeStaticMethod(clazz, "get", new Object[]{key, def},
                    new Class<?>[]{String.class, String.class});
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return def;
    }

    /**
     * Any failure, a missing file included, gives null after logging.
     */
    public static String readFileAsString(String filePath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            return readStreamAsString(fis);
        } catch (Throwable e) {
            LogUtil.error("CommonUtils", "Unexpected excetion", e);
            return null;
        } finally {
            closeQuietly(fis);
        }
    }

    /**
     * Reads UTF-8 lines and rejoins them with '\n', so "a\r\nb\n" becomes "a\nb" and an empty
     * stream gives ""; the stream is left open for the caller to close.
     */
    public static String readStreamAsString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder res = new StringBuilder();
        // Stays false until the first line is read, so no separator goes before the first line.
        boolean shouldAppendEOL = false;

        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            if (!shouldAppendEOL) {
                shouldAppendEOL = true;
            } else {
                res.append('\n');
            }

            res.append(line);
        }

        return res.toString();
    }

    /**
     * Overwrites targetFile with a "#" timestamp line, an optional "#" comment line, then one
     * key=value line per entry using toString, without the escaping that Properties.store applies.
     */
    public static boolean saveProperties(Properties props, File targetFile, String comment) {
        BufferedWriter bw = null;
        try {
            FileOutputStream out = new FileOutputStream(targetFile);
            BufferedWriter bw2 = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            bw = bw2;
            bw2.write("#" + new Date().toString());
            bw.newLine();
            if (!TextUtils.isEmpty(comment)) {
                bw.write("#" + comment);
                bw.newLine();
            }

            for (Enumeration<Object> e = props.keys(); e.hasMoreElements(); ) {
                String key = e.nextElement().toString();
                Object val = props.get(key);
                // Entries whose value is null are skipped.
                if (val != null) {
                    bw.write(key + "=" + val.toString());
                    bw.newLine();
                }
            }

            // Flushing here sends write errors to the catch and thus to a false result, whereas
            // closeQuietly in finally would only log them.
            bw.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(bw);
        }
    }

    /**
     * Creates missing parent folders, then overwrites the target in 32 KB chunks; both streams are
     * closed on success and failure alike, so the caller hands ownership of is to this method.
     */
    public static void writeStreamToFile(InputStream is, File targetFile) throws IOException {
        File parents = targetFile.getParentFile();
        if (!parents.exists()) {
            parents.mkdirs();
        }

        FileOutputStream st = new FileOutputStream(targetFile);

        try {
            byte[] buffer = new byte[32768];

            while (true) {
                int read = is.read(buffer);
                if (read == -1) {
                    st.flush();
                    return;
                }

                st.write(buffer, 0, read);
            }
        } finally {
            closeQuietly(st);
            closeQuietly(is);
        }
    }

    public static boolean writeStringToFile(String src, File targetFile) {
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            writeStreamToFile(new ByteArrayInputStream(src.getBytes()), targetFile);
            return true;
        } catch (Exception e) {
            LogUtil.error("CommonUtils", "Unexpected excetion", e);
        }

        return false;
    }
}
