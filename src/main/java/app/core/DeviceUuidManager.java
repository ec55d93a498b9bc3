/*
 * Keeps one device identifier in MmkvStore under DEVICE_UUID and, when file access is enabled,
 * mirrors it into files listed in storagePaths. loadUuid drives startup: with file support it
 * prefers a value found in the files, falls back to the store, and requests a server-generated
 * uuid only when both are empty, then writes the chosen value to the files and the store. Without
 * file support only the store is consulted. getUuid loads the value lazily into the uuid field,
 * trimming long values and falling back to the Android id and then a random UUID.
 */
package app.core;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;

import com.android.basecomp.bean.UUIDBean;
import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceUuidManager {

    public static final String DEVICE_UUID = "device_uuid";
    /**
     * Volatile plus the second null check inside the lock ensures that only one instance is
     * created across threads.
     */
    public static volatile DeviceUuidManager instance = null;
    /**
     * Order matters: the first path is the preferred location. initStoragePaths must fill the list
     * first, or file reads and writes loop zero times.
     */
    public static List storagePaths = new ArrayList();
    public static Map values = new HashMap();
    public String uuid;

    public static DeviceUuidManager getInstance() {
        if (instance == null) {
            synchronized (DeviceUuidManager.class) {
                if (instance == null) {
                    instance = new DeviceUuidManager();
                }
            }
        }
        return instance;
    }

    public void writeLog(String path) {
        // Empties the file at path; saveUuidToFiles calls this so each write starts from an empty
        // file.
        FileUtils.clearFile(path);
    }

    public void requestNewUuid() {
        // The request is asynchronous and its result goes only to the store, not the files. Errors
        // are ignored, so the value stays absent until a later load.
        DataManager.INSTANCE.createUUID().subscribe(new CommonRequestResult<UUIDBean>(null, UUIDBean.class, false) {
            @Override
            public void onSuccess(UUIDBean uuidBean) {
                if (uuidBean != null) {
                    saveUuid(uuidBean.getUuid());
                }
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void requestFail(int code, String msg) {
            }
        });
    }

    public String getUuid() {
        if (StringUtils.isEmpty(uuid)) {
            uuid = MmkvStore.getString2(DEVICE_UUID, "");
            // Values longer than 36 characters keep their first 35; a standard 36-character UUID
            // string passes unchanged.
            if (uuid.length() > 36) {
                uuid = uuid.substring(0, 35);
                MmkvStore.putString2(DEVICE_UUID, uuid);
            }
        } else if (uuid.length() > 36) {
            uuid = uuid.substring(0, 35);
            MmkvStore.putString2(DEVICE_UUID, uuid);
        }
        if (TextUtils.isEmpty(uuid)) {
            // Falls back to the Android id, which is stored only if it is non-empty.
            uuid = UserPropertyManager.getInstance().getAndroidId();
            if (!TextUtils.isEmpty(uuid)) {
                MmkvStore.putString2(DEVICE_UUID, uuid);
            }
        }

        if (TextUtils.isEmpty(uuid)) {
            // The last fallback is a fresh random UUID, so a non-empty value is always returned.
            uuid = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(uuid)) {
                MmkvStore.putString2(DEVICE_UUID, uuid);
            }
        }

        return uuid;
    }

    public String[] readUuidFromFiles(Application application) {
        // Returns a flag and a value: "0" means a value was found in result[1], and "1" means none
        // was. The first non-empty file wins, and the first-path branch differs from the others
        // only in its logging.
        String[] result = new String[2];
        for (int i = 0; i < storagePaths.size(); i++) {
            String filePath = (String) storagePaths.get(i);
            FileUtils.ensureFile(filePath);
            String fileString = FileUtils.readString(filePath);
            AppLogger.logWithTag("file_log", "读取的内容:" + fileString);
            if (((String) storagePaths.get(0)).equals(filePath)) {
                if (!StringUtils.isEmpty(fileString)) {
                    result[0] = "0";
                    result[1] = fileString;
                    AppLogger.logWithTag("file_log", "优先选择的存储位置有uuid 立马赋值:" + fileString);
                    return result;
                } else {
                    result[0] = "1";
                    result[1] = "";
                    AppLogger.logWithTag("file_log", "优先选择的存储位置有没有uuid :" + fileString);
                }
            } else {
                AppLogger.logWithTag("file_log", "其他的存储位置:" + fileString);
                if (!StringUtils.isEmpty(fileString)) {
                    AppLogger.logWithTag("file_log", "其他的存储位置有uuid 立马赋值:" + fileString);
                    result[0] = "0";
                    result[1] = fileString;
                    return result;
                } else {
                    result[0] = "1";
                    result[1] = "";
                    AppLogger.logWithTag("file_log", "其他的存储位置没有uuid:" + fileString);
                }
            }
        }
        return result;
    }

    public String[] readUuidFromPrefs(Application application) {
        // Uses the same "0"/"1" flag convention as readUuidFromFiles.
        String[] result = new String[2];
        String stringUuid = MmkvStore.getString2(DEVICE_UUID, "");
        if (StringUtils.isEmpty(stringUuid)) {
            result[0] = "1";
            result[1] = "";
        } else {
            result[0] = "0";
            result[1] = stringUuid;
        }
        return result;
    }

    public void initStoragePaths(Application application) {
        storagePaths.clear();
        // Candidates are a hidden file under shared external storage and then a file in the app's
        // external cache directory; each is added only when its directory is available.
        if (Environment.getExternalStorageDirectory() != null) {
            storagePaths.add(
                    Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".SystemFile/.systemRoot/red_system.config");
        }
        if (application.getExternalCacheDir() != null) {
            storagePaths.add(application.getExternalCacheDir().getAbsolutePath() + File.separator + "red_system.config");
        }
    }

    public void loadUuid(Application application, boolean supportReadAndWrite) {
        if (supportReadAndWrite) {
            initStoragePaths(application);
            String[] localResult = readUuidFromFiles(application);
            String[] prefResult = readUuidFromPrefs(application);
            // If the files are empty, the store is consulted: an empty store triggers a server
            // request, and a stored value is trimmed and copied into the files.
            if ("1".equals(localResult[0])) {
                String[] result = readUuidFromPrefs(application);
                if ("1".equals(result[0])) {
                    requestNewUuid();
                } else {
                    if (result[1].length() > 36) {
                        result[1] = result[1].substring(0, 35);
                    }
                    saveUuidToFiles(application, result[1]);
                }
            } else {
                if (localResult[1].length() > 36) {
                    localResult[1] = localResult[1].substring(0, 35);
                }

                if (prefResult[1].length() > 36) {
                    prefResult[1] = prefResult[1].substring(0, 35);
                }
                // Both branches write the file value, so a file value always overwrites a
                // differing stored value.
                if (localResult[1].equals(prefResult[1])) {
                    saveUuidToFiles(application, localResult[1]);
                } else {
                    saveUuidToFiles(application, localResult[1]);
                }
            }
        } else {
            // Without file support only the store is used, and an existing value is saved back
            // after trimming.
            String[] mmkvResult = readUuidFromPrefs(application);
            AppLogger.logWithTag("file_log", "获取本地的uuid[0]：" + mmkvResult[0]);
            AppLogger.logWithTag("file_log", "获取本地的uuid：[1]" + mmkvResult[1]);
            if ("1".equals(mmkvResult[0])) {
                AppLogger.logWithTag("file_log", "还是没有uuid 需要再次生成！！！ createUUID ");
                requestNewUuid();
            } else {
                AppLogger.logWithTag("file_log", "已经存在uuid了 直接保存！！！ createUUID ");
                if (mmkvResult[1].length() > 36) {
                    mmkvResult[1] = mmkvResult[1].substring(0, 35);
                }
                saveUuid(mmkvResult[1]);
            }
        }
    }

    public void saveUuidToFiles(Application applocation, String uuid) {
        for (int i = 0; i < storagePaths.size(); i++) {
            try {
                String filePath = (String) storagePaths.get(i);

                FileUtils.ensureFile(filePath);
                // Each file is cleared before the value is read back; if content remains, it is
                // cleared again before writing.
                writeLog(filePath);
                AppLogger.logWithTag("file_log", "**********先清除**********:" + uuid);
                String fileString = FileUtils.readString(filePath);
                AppLogger.logWithTag("file_log", "**********先检查是否已经存储了**********:" + filePath);
                if (StringUtils.isEmpty(fileString)) {
                    AppLogger.logWithTag("file_log", "**********再次重新进行存储**********:" + uuid + "   " + filePath);
                    FileUtils.writeString(uuid, filePath);
                } else {
                    writeLog(filePath);
                    FileUtils.writeString(uuid, filePath);
                    AppLogger.logWithTag("file_log", "**********由于上次存储的还有 再次清楚 再次重新进行存储**********:" + uuid + "   " + filePath);
                }
            } catch (Exception e) {
                AppLogger.logWithTag("file_log", "没有存储权限！！！无法写入 uuid 只能保存 在 APP 内部  " + e.toString());
            }
        }
        saveUuid(uuid);
    }


    /**
     * Writes only the store; the cached uuid field is not updated, so getUuid keeps any value it
     * already holds.
     */
    public void saveUuid(String uuid) {
        AppLogger.logWithTag("file_log", "已经重新保存app内部存储的啦！！！  " + uuid);
        MmkvStore.putString2(DEVICE_UUID, uuid);
    }
}
