/*
 * Loads font data into read-only memory-mapped ByteBuffers, either from a raw resource or from
 * content URIs. A raw resource cannot be mapped directly, so loadFontFromResource first creates a
 * uniquely named file in the cache directory, copies the resource's bytes into it, maps the file,
 * and deletes the file whether or not that worked. For URIs, loadUriBuffers asks the
 * ContentResolver for a read-only descriptor per successful font entry and maps each distinct URI
 * once. Every failure path returns null rather than throwing IOException, so callers must check
 * for null.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.provider.FontsContractCompat;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class TypefaceCompatUtil {
    private static final String TEMP_FILE_PREFIX = ".font";

    /**
     * Copies a raw resource into a temporary file and maps it into memory.
     *
     * @param context   Context
     * @param resources Resources holding the raw resource
     * @param assetId   Identifier of the raw resource to be copied.
     * @return the mapped buffer, or null on failure
     */
    public static ByteBuffer loadFontFromResource(Context context, Resources resources, int assetId) {
        // A null here means there is no cache directory or no free name after 100 tries; nothing
        // was created, so there is nothing to delete.
        File tmpDir = createTempFontFile(context);
        if (tmpDir == null) {
            return null;
        }

        try {
            if (!copyResourceToFile(tmpDir, resources, assetId)) {
                return null;
            }
            // The returned mapping stays valid after its channel is closed, so the buffer still
            // holds the font after the finally block runs.
            return mapFileToBuffer(tmpDir);
        } finally {
            // Runs on every path, including a failed copy, so the temporary file never outlives
            // this call.
            tmpDir.delete();
        }
    }

    /**
     * Opens the raw resource and owns that stream, closing it whatever the copy returns; the
     * result is copyStreamToFile's true or false.
     */
    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(id);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Overwrites the file rather than appending, so a reused name never keeps stale bytes. The
     * caller still owns the input stream and must close it.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are permitted here even on a thread whose policy forbids them; the old
        // policy is restored in finally on both the success and the error path.
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, false);
            // Copies in 1 KiB chunks until read returns -1. For example, a 2500-byte resource
            // takes writes of 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " +
                    e.getMessage());
            return false;
        } finally {
            closeQuietly(fos);
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    /**
     * Returns a newly created, empty file owned by the caller, or null when there is no cache
     * directory or all 100 candidate names fail.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The name combines process and thread ids so that concurrent callers rarely collide. For
        // pid 1234 and tid 5678 the candidates are ".font1234-5678-0" through ".font1234-5678-99".
        String prefix = TEMP_FILE_PREFIX + android.os.Process.myPid() + "-" +
                android.os.Process.myTid() + "-";

        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name already exists, so the loop moves on
                // to the next suffix; an IOException is also treated as "try the next name".
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Map uris to byte buffers
     *
     * @param context      The context instance
     * @param cancellation A cancellation signal for this call
     * @param uri          The uri to be mapped as ByteBuffer
     */
    public static ByteBuffer mapUriToBuffer(final Context context,
                                            final CancellationSignal cancellation, final Uri uri) {
        final ContentResolver resolver = context.getContentResolver();

        // try-with-resources closes the descriptor even on early returns. Any IOException,
        // including one from a missing URI, ends in the null at the bottom.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", cancellation)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                final FileChannel channel = fis.getChannel();
                final long size = channel.size();
                final MappedByteBuffer buffer =
                        channel.map(FileChannel.MapMode.READ_ONLY, 0 /* offset */, size);
                return buffer;
            }
        } catch (final IOException e) {
            // Ignore
        }
        return null;
    }

    public static ByteBuffer mapFileToBuffer(File file) {
        try (final FileInputStream fis = new FileInputStream(file)) {
            final FileChannel channel = fis.getChannel();
            final long size = channel.size();
            final MappedByteBuffer buffer =
                    channel.map(FileChannel.MapMode.READ_ONLY, 0 /* offset */, size);
            return buffer;
        } catch (final IOException e) {
        }
        return null;
    }

    /**
     * Builds a map from URI to mapped buffer for the fonts whose result code is 0; all other
     * entries are skipped.
     */
    public static Map<Uri, ByteBuffer> loadUriBuffers(
            final Context context,
            final FontsContractCompat.FontInfo[] fonts,
            final CancellationSignal cancellationSignal) {
        final HashMap<Uri, ByteBuffer> out = new HashMap<>();
        for (final FontsContractCompat.FontInfo font : fonts) {
            if (font.getResultCode() != 0) {
                continue;
            }
            final Uri uri = font.getUri();
            // Several entries can name the same URI; only the first is mapped, which avoids
            // opening the same content twice.
            if (out.containsKey(uri)) {
                continue;
            }
            final ByteBuffer buffer =
                    TypefaceCompatUtil.mapUriToBuffer(context, cancellationSignal, uri);
            // The value may be null when mapping failed. Callers see the URI as a key either way,
            // so they must null-check the value.
            out.put(uri, buffer);
        }
        // The caller gets a read-only view, so entries cannot be added or removed through it.
        return Collections.unmodifiableMap(out);
    }

    /**
     * Accepts null, so finally blocks can call it even when the open itself failed; any close
     * error is dropped.
     */
    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) { /* do nothing */ }
        }
    }
}
