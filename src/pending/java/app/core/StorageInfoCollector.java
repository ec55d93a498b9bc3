/*
 * Reports device storage size for a collector named "storage". getTotalStorage reaches
 * StorageManager's volume list by reflection, keeps readable volumes of type 0 or 1, and sums
 * their sizes. For each volume it picks StorageStatsManager, getPrimaryStorageSize or
 * File.getTotalSpace depending on the type and SDK level. fillJson adds that sum as totalStorage
 * after the base fields, while collect separately reports the default volume's total on API 26 and
 * above.
 */
package app.core;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class StorageInfoCollector extends BaseCollector {
    // Sums the size of readable public and private volumes through hidden StorageManager APIs.
    public static long getTotalStorage(Context context) {
        try {
            StorageManager storageManager = (StorageManager) context.getSystemService("storage");
            int sdkInt = Build.VERSION.SDK_INT;
            Iterator iterator = ((List) StorageManager.class.getDeclaredMethod("getVolumes", (Class[]) null)
                    .invoke(storageManager, (Object[]) null)).iterator();
            long total = 0L;
            while (iterator.hasNext()) {
                Object volume = iterator.next();
                int type = volume.getClass().getField("type").getInt(volume);
                if (type != 1 && type != 0
                        || !(Boolean) volume.getClass().getDeclaredMethod("isMountedReadable", (Class[]) null).invoke(volume, (Object[]) null)) {
                    continue;
                }
                File path = (File) volume.getClass().getDeclaredMethod("getPath", (Class[]) null).invoke(volume, (Object[]) null);
                // A type-1 volume on API 26 or later is sized by StorageStatsManager using its fs
                // UUID, and a type-1 volume on API 25 uses getPrimaryStorageSize. Everything else,
                // including type 0 at any level, uses the path's total space.
                long size = type == 1 && sdkInt >= 26
                        ? getTotalBytes(context, volume.getClass().getDeclaredMethod("getFsUuid", (Class[]) null).invoke(volume, (Object[]) null))
                        : type == 1 && sdkInt >= 25
                        ? ((Long) StorageManager.class.getMethod("getPrimaryStorageSize", (Class[]) null)
                        .invoke(storageManager, (Object[]) null)).longValue() : path.getTotalSpace();
                if (size < 0L) {
                    return -1L;
                }
                total += size;
            }
            return total;
        } catch (Exception e) {
            AppLogger.log("Storage", "getRealStorage() failed", e);
            // Returns -1 to mark failure; one throwing volume aborts the whole sum rather than
            // being skipped.
            return -1L;
        }
    }

    public static long getTotalBytes(Context context, Object fsUuid) {
        // A null fsUuid maps to UUID_DEFAULT. A string that is not a UUID makes fromString throw
        // IllegalArgumentException outside this try, and getTotalStorage's catch turns that into
        // -1.
        UUID uuid = fsUuid == null ? StorageManager.UUID_DEFAULT : UUID.fromString(fsUuid.toString());
        try {
            return ((StorageStatsManager) context.getSystemService("storagestats")).getTotalBytes(uuid);
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    @Override
    public String name() {
        return "storage";
    }

    @Override
    public void fillJson(JSONObject json) throws JSONException {
        super.fillJson(json);
        long totalSize = getTotalStorage(this.getAppContext());
        json.put("totalStorage", totalSize);
    }

    @Override
    public Map collect() {
        // LinkedHashMap keeps insertion order. Below API 26, or when the query throws, the map
        // stays empty.
        Map info = new LinkedHashMap();
        if (Build.VERSION.SDK_INT >= 26) {
            StorageStatsManager ssm = (StorageStatsManager) this.getAppContext().getSystemService(Context.STORAGE_STATS_SERVICE);

            try {
                long total = ssm.getTotalBytes(StorageManager.UUID_DEFAULT);
                ssm.getFreeBytes(StorageManager.UUID_DEFAULT);
                info.put("storage.stats.total", total);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return info;
    }
}
