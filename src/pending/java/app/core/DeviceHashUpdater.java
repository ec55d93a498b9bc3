/*
 * Keeps a stored device hash in step with a digest of two device identifiers read from the
 * context. On the first run it stores the digest. Later it replaces the stored value and resets
 * sync state 3 if the digest has changed. It then marks the hash refreshed and saves a scheduled
 * task.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

public class DeviceHashUpdater {
    /**
     * The context is kept for every later read of identifiers and state.
     */
    public Context context;
    public ConfigKeys cm;

    public DeviceHashUpdater(Context context) {
        this.context = context;
        cm = new ConfigKeys(this.context);
    }

    public void refreshDeviceHash() {
        try {
            String strMd5 = cm.readDeviceHash();
            String androidid = SafeStorageUtil.getCachedOrEmpty(context);
            String getEmea = ClassLoaderUtils.getDeviceIdentifier(context);
            // Null identifiers become empty strings, so the concatenation below never puts the
            // text "null" into the digest input.
            if (TextUtils.isEmpty(androidid)) {
                androidid = "";
            }
            if (TextUtils.isEmpty(getEmea)) {
                getEmea = "";
            }
            // With no stored hash, the digest is saved only if it is non-empty.
            if (TextUtils.isEmpty(strMd5)) {
                strMd5 = HashUtils.digest(androidid + getEmea);
                if (!TextUtils.isEmpty(strMd5)) {
                    cm.saveDeviceHash(strMd5);
                }
            } else {
                String md5Tmp = HashUtils.digest(androidid + getEmea);
                if (!TextUtils.equals(strMd5, md5Tmp)) {
                    cm.saveDeviceHash(md5Tmp);
                    // the stored hash changed, so the sync state is reset
                    SyncStateHolder.getInstance(context).setState(3, true, false);
                }
            }
            // Both this flag and the task are reached only when nothing above threw.
            cm.setHashRefreshed(true);
            AlarmTaskScheduler.saveTask(context, "com.du.fsec.x6.loc.one.h", 3600000L, 6);
        } catch (Throwable e) {
            ReportUtils.logError(e);
        }
    }

}
