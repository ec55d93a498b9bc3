/*
 * Gathers device-environment signals for a risk fingerprint. It runs a native emulator check
 * driven by config, tests whether chosen framework methods have turned native or appear in the
 * XposedHelpers method cache, and scans APK paths mapped into this process. It also compares the
 * runtime classes behind instrumentation, the activity manager and the phone service with the
 * stock ones, and reads boot time, input devices, free storage blocks and a wallpaper thumbnail
 * hash. Nearly every method catches Throwable, hands it to logError and returns a neutral value,
 * so callers never see exceptions. apkNames is shared process-wide state: loadApkNamesCache fills
 * it and getApkPackageGroups reads it.
 */
package app.core;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.ImageReader;
import android.media.ThumbnailUtils;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.InputDevice;

import com.du.fsec.x6.jni.EmulatorAcquisition;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DeviceProbe {

    /**
     * Static and shared by all callers; loadApkNamesCache fills it only while it is empty, so once
     * filled it is never reloaded for the rest of the process.
     */
    public static List<String> apkNames = new ArrayList<>();

    /**
     * Single sink for every exception the probes swallow, so logging behaviour changes in one
     * place.
     */
    public static void logError(Throwable e) {
        CommonUtils2.logError(e);
    }

    /**
     * Returns "" unless the EMULATOR_POLICY boolean config is on. In guest mode the cached device
     * id is passed as the policy argument; otherwise the JSON array stored under key "1" of the
     * policy config is passed as text. flag is forwarded unchanged to the native call.
     */
    public static String getEmulatorFingerprint(Context context, boolean isGuest, int flag) {
        try {
            if (ConfigUtils.getBooleanConfig(context, ConfigKeys.EMULATOR_POLICY)) {
                String emulatorPolicy = "";
                if (isGuest) {
                    emulatorPolicy = CommonUtils2.getCachedDeviceId(context);
                } else {
                    try {
                        JSONObject object = ConfigUtils.getConfigJson(context, ConfigKeys.EMULATOR_POLICY);
                        // With no "1" key the native call still runs, with an empty policy string.
                        if (object.has("1")) {
                            emulatorPolicy = object.optJSONArray("1").toString();
                        }
                    } catch (Throwable e) {
                        logError(e);
                    }
                }
                LogUtils2.log("emulator policy----" + emulatorPolicy);
                String c = EmulatorAcquisition.a(context).b(5308421, emulatorPolicy, flag);
                LogUtils2.log("emulator cpp----" + c);
                // TextUtils.isEmpty treats null and "" alike, so a null native result is also
                // returned as "".
                if (TextUtils.isEmpty(c)) {
                    return "";
                } else {
                    return c;
                }
            }
        } catch (Throwable e) {
            logError(e);
        }
        return "";
    }

    /**
     * Returns "1" if the named method, resolved by exact parameter types, is declared native, or
     * if any key in XposedHelpers' static methodCache contains "class#method". Otherwise it
     * returns "0", including when neither class can be loaded. A failure in the first check is
     * logged and falls through to the second.
     */
    public static String checkMethodHooked(String clsName, String methodName, Class<?>... parameterTypes) {
        try {
            Class<?> xposedCls = Class.forName(clsName);
            Method checkMethod = xposedCls.getDeclaredMethod(methodName, parameterTypes);
            // A framework method whose modifiers now include NATIVE counts as hooked; a normal
            // Java method falls through to the cache check.
            if (checkMethod != null && Modifier.isNative(checkMethod.getModifiers())) {
                return "1";
            }
        } catch (Throwable e) {
            logError(e);
        }
        try {
            // Loaded and initialised through the system class loader; when the class is absent,
            // ClassNotFoundException is logged and the result is "0".
            Class<?> xposedCls = Class.forName("de.robv.android.xposed.XposedHelpers",
                    true, ClassLoader.getSystemClassLoader());
            Field field = xposedCls.getDeclaredField("methodCache");
            field.setAccessible(true);
            HashMap<String, Method> cacheMethod = (HashMap<String, Method>) field.get(null);
            String key = "";
            StringBuffer sb = new StringBuffer();
            sb.append(clsName).append("#").append(methodName);
            Set<String> keySet = cacheMethod.keySet();
            for (String keyValue : keySet) {
                // A substring match rather than equality, so a key counts whenever the
                // "class#method" text appears anywhere in it, whatever parameter text follows.
                if (keyValue.contains(sb.toString())) {
                    key = "1";
                    break;
                }
            }
            if (!TextUtils.isEmpty(key)) {
                return "1";
            }
        } catch (Throwable e) {
            logError(e);
        }
        return "0";
    }




    /**
     * Returns true at the first mapped APK that is a module by isXposedModuleApk; returns false
     * when no paths are found or on any error.
     */
    public static boolean hasXposedModule(Context context) {
        try {
            List<String> paths = getLoadedApkPaths(context);
            if (paths == null || paths.size() == 0) {
                return false;
            }
            for (String path : paths) {
                if (isXposedModuleApk(path)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            logError(e);
        }
        return false;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Anything other than -1 (PERMISSION_DENIED) counts as granted; during an IPC the calling
        // process's permission is checked as well as this one.
        return -1 != context.checkCallingOrSelfPermission(permission);
    }



    public static boolean isOreoOrLater() {
        try {
            // API level 26 is Android 8.0; every lower level returns false.
            if (Build.VERSION.SDK_INT >= 26) return true;
        } catch (Throwable e) {
            logError(e);
        }
        return false;
    }




    /**
     * Streams the archive's entries and stops at the first file path ending in assets/xposed_init.
     * A path that does not exist returns false without opening anything.
     */
    public static boolean isXposedModuleApk(String path) {
        File file = new File(path);
        if (!file.exists()) return false;
        ZipInputStream zip = null;
        boolean isXposedModule = false;
        try {
            zip = new ZipInputStream(new FileInputStream(file));
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                String name = entry.getName();
                // An entry name containing ".." ends the scan with false; the finally block still
                // closes the stream.
                if (name.contains("..")) {
                    return false;
                }
                // Compiled for each entry; with matches() and the $ anchor, "assets/xposed_init"
                // and "lib/assets/xposed_init" match, but "assets/xposed_init.bak" does not.
                String regx = ".*(assets/xposed_init)$";
                Pattern pattern = Pattern.compile(regx);
                if (pattern.matcher(name).matches()) {
                    isXposedModule = true;
                    break;
                }
            }
        } catch (IOException e) {
            logError(e);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    logError(e);
                }
            }
        }
        return isXposedModule;
    }

    /**
     * @return true:存在  false:不存在
     */
    public static boolean isInstrumentationHooked(String[] classNames) {
        // Expects the two-slot array from getHookedClassNames: slot 0 holds the runtime class of
        // mInstrumentation and slot 1 the class behind ActivityManagerNative.getDefault(). A
        // non-null name that differs from the stock class returns true. Null slots are skipped, so
        // an unfilled array gives false.
        String canonicalName = "";
        String asmCanonicalName = "";
        try {
            if (classNames == null) {
                return false;
            }
            canonicalName = classNames[0];
            if (canonicalName != null) {
                if (!canonicalName.equals("android.app.Instrumentation")) {
                    return true;
                }
            }

            // If the array has only one slot, this read throws; the exception is logged and the
            // result is false.
            asmCanonicalName = classNames[1];
            if (asmCanonicalName != null) {
                if (!asmCanonicalName.equals("android.app.ActivityManagerProxy")) {
                    return true;
                }
            }

        } catch (Throwable e) {
            logError(e);
        }
        return false;
    }

    /**
     * @return true:存在  false:不存在
     */
    public static boolean isBinderProxyHooked(String phoneServiceClassName) {
        // A null or empty name, which is what getPhoneServiceClassName returns on failure, counts
        // as not hooked; any name other than android.os.BinderProxy counts as hooked.
        try {
            if (TextUtils.isEmpty(phoneServiceClassName)) {
                return false;
            }
            if (!phoneServiceClassName.equals("android.os.BinderProxy")) {
                return true;
            }
        } catch (Throwable e) {
            logError(e);
        }
        return false;
    }

    /**
     * @param context
     * @return 0 : 没有hook, 1-3 : 不同的hook特征组合
     */
    public static int getHookStatus(Context context) {
        // Combines the two class-name checks with the digit count of the calling uid. Both hooked
        // and fewer than 6 digits gives 1; either one unhooked and 6 or more digits gives 2; both
        // hooked and 6 or more digits gives 3; anything else gives 0. For example, both hooked
        // with uid 10086 (5 digits) gives 1, and neither hooked with uid 10086 gives 0. The checks
        // are recomputed in each branch but depend only on their inputs.
        try {
            String phoneServiceClassName = getPhoneServiceClassName(context);
            String[] hookedClassNames = getHookedClassNames(context);
            // If getCallingUid throws, uid stays 0, which has one digit.
            int uid = 0;
            try {
                uid = Binder.getCallingUid();
            } catch (Throwable e) {
                logError(e);
            }
            int uidLength = String.valueOf(uid).length();
            if (isInstrumentationHooked(hookedClassNames)
                    && isBinderProxyHooked(phoneServiceClassName)
                    && uidLength < 6) {
                return 1;
            } else if ((!isInstrumentationHooked(hookedClassNames)
                    || !isBinderProxyHooked(phoneServiceClassName))
                    && uidLength >= 6) {
                return 2;
            } else if (isInstrumentationHooked(hookedClassNames)
                    && (isBinderProxyHooked(phoneServiceClassName)
                    && uidLength >= 6)) {
                return 3;
            }
            return 0;
        } catch (Throwable e) {
            logError(e);
        }
        return 0;
    }

    /**
     * @return 开机时间(毫秒), 失败返回-1
     */
    public static long getBootTimeMillis() {
        // Reads seconds since boot from /proc/uptime through a cat subprocess and subtracts them
        // from the wall clock. For example, the line "3600.50 7000.10" gives total 3600.5 and t
        // 3600500, so the result is now minus 3600500 ms. If no line is read, total stays 0 and
        // the current time is returned; the result is -1 only if something throws first.
        InputStream is = null;
        BufferedReader br = null;
        long upTime = -1;
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec("cat /proc/uptime");
            is = new DataInputStream(proc.getInputStream());
            br = new BufferedReader(new InputStreamReader(is));
            double total = 0;
            String line;
            while ((line = br.readLine()) != null) {
                // Runs of one to six spaces are collapsed to ";", longest first, before splitting.
                // Only the first field is used, and if there are several lines the last one read
                // wins.
                String[] readBuffer = line.replace("      ", ";").replace("     ", ";")
                        .replace("    ", ";").replace("   ", ";")
                        .replace("  ", ";").replace(" ", ";").split(";");
                if (readBuffer == null || readBuffer.length == 0) {
                    continue;
                }
                total = Double.valueOf(readBuffer[0]);
            }
            // 秒转毫秒
            long t = (long) (total * 1000);
            upTime = System.currentTimeMillis() - t;

        } catch (Throwable e) {
            logError(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logError(e);
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    logError(e);
                }
            }
            if (proc != null) {
                proc.destroy();
            }
        }
        return upTime;
    }

    /**
     * @return 输入设备信息的JSON数组
     */
    public static String getInputDevicesInfo() {
        // Builds one JSON object per input device with numeric keys: "0" name, "1" virtual as 1/0,
        // "2" vendor id, "3" source bitmask, and "4" a location code read from toString (1
        // built-in, 2 external, 0 otherwise). Ids whose device lookup returns null are skipped;
        // the result is "" on error.
        try {
            int[] deviceIds = InputDevice.getDeviceIds();
            JSONArray array = new JSONArray();
            for (int i = 0; i < deviceIds.length; i++) {
                InputDevice inputDevice = InputDevice.getDevice(deviceIds[i]);
                if (inputDevice != null) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("0", inputDevice.getName());
                    jsonObject.put("1", inputDevice.isVirtual() ? 1 : 0);
                    jsonObject.put("2", inputDevice.getVendorId());
                    jsonObject.put("3", inputDevice.getSources());
                    String inputDeviceStr = inputDevice.toString();
                    int finger = 0;
                    // indexOf > 0 ignores a match at index 0, and the built-in test runs first, so
                    // a string with both markers gives 1.
                    if (inputDeviceStr.indexOf("Location: built-in") > 0) {
                        finger = 1;
                    } else if (inputDeviceStr.indexOf("Location: external") > 0) {
                        // 外接键盘、鼠标  usb
                        finger = 2;
                    }
                    jsonObject.put("4", finger);
                    array.put(jsonObject);
                }
            }
            String res = array.toString();
            // Deletes every run of three spaces from the serialised JSON, including runs inside
            // device names.
            return res.replace("   ", "");
        } catch (Throwable e) {
            logError(e);
        }
        return "";
    }


    /**
     * 每个被检查的方法对应一位 (1 = 被hook), 按二进制转换为int
     *
     * @param context
     * @return
     */
    public static int getApiHookBitmask(Context context) {
        // Each check yields "0" or "1"; eleven flags are concatenated in a fixed order and parsed
        // as base 2, with flag1 as the most significant bit. For example, only flag12 hooked gives
        // "00000000001" = 1, only flag1 gives "10000000000" = 1024, and all hooked gives 2047.
        // Reordering the appends changes what each bit means.
        StringBuilder apiHookFingerprint = new StringBuilder();
        try {
            String flag1 = checkMethodHooked(Camera.class.getName(), "setPreviewCallback", Camera.PreviewCallback.class);
            String flag2 = checkMethodHooked(Camera.class.getName(), "setPreviewCallbackWithBuffer", Camera.PreviewCallback.class);
            String flag3 = checkMethodHooked("android.hardware.Camera$EventHandler", "handleMessage", Message.class);
            String flag4 = checkMethodHooked("android.media.ImageReader$ListenerHandler", "handleMessage", Message.class);
            String flag5 = checkMethodHooked(ImageReader.class.getName(), "setOnImageAvailableListener", ImageReader.OnImageAvailableListener.class, Handler.class);

            String flag7 = checkMethodHooked(SurfaceTexture.class.getName(), "setOnFrameAvailableListener", SurfaceTexture.OnFrameAvailableListener.class);

            String flag8 = checkMethodHooked(SurfaceTexture.class.getName(), "setOnFrameAvailableListener", SurfaceTexture.OnFrameAvailableListener.class, Handler.class);

            // The checks use the runtime class of the returned service object, not
            // TelephonyManager itself; any exception here makes the method return 0.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String flag9 = checkMethodHooked(telephonyManager.getClass().getName(), "getDeviceId");
            String flag10 = checkMethodHooked(telephonyManager.getClass().getName(), "getSimSerialNumber");
            String flag11 = checkMethodHooked(telephonyManager.getClass().getName(), "getSubscriberId");
            String flag12 = checkMethodHooked(Settings.Secure.class.getName(), "getString", ContentResolver.class, String.class);

            apiHookFingerprint.append(flag1).append(flag2).append(flag3).append(flag4).append(flag5)
                    .append(flag7).append(flag8).append(flag9).append(flag10).append(flag11).append(flag12);

            LogUtils2.log("getApiHookStatus:" + apiHookFingerprint.toString());
            BigInteger bigInteger = new BigInteger(apiHookFingerprint.toString(), 2);
            LogUtils2.log("getApiHookStatus:" + bigInteger.toString());
            return bigInteger.intValue();
        } catch (Throwable e) {
            logError(e);
        }
        // The fallback parses eleven zero bits, so an error always returns 0.
        BigInteger info = new BigInteger("00000000000", 2);
        return info.intValue();
    }


    /**
     * @return [匹配列表中的包名, 其它包名], 没有结果时返回null
     */
    public static List<List<String>> getApkPackageGroups(Context context) {
        // Loads apkNames, then derives a package name from each mapped APK path. The last
        // "/"-separated segment containing ".apk" is cut at ".apk" and then at the first "-", so
        // "/data/app/com.example-2.apk" yields "com.example". A path that contains any apkNames
        // entry as a substring goes into the first group, deduplicated; every other path goes into
        // the second group without deduplication. Returns null when no paths are found or on
        // error.
        try {
            loadApkNamesCache(context);
            List<List<String>> groups = new ArrayList<>();
            List<String> fitSingleGroup = new ArrayList<>();
            List<String> competitiveRelationSingleGroup = new ArrayList<>();
            List<String> allPaths = getLoadedApkPaths(context);
            if (allPaths == null || allPaths.size() == 0) {
                return null;
            }
            for (String packagePath : allPaths) {
                String packageName = "";
                // A path with no "/" leaves packageName empty, so it is dropped from both groups.
                if (packagePath.contains("/")) {
                    String[] strings = packagePath.split("/");
                    if (strings != null && strings.length > 0) {
                        for (String str : strings) {
                            if (str.contains(".apk")) {
                                packageName = str.substring(0, str.indexOf(".apk"));
                                if (packageName.contains("-")) {
                                    packageName = packageName.substring(0, packageName.indexOf("-"));
                                }
                            }
                        }
                    }
                }
                // 是否属于阵列
                boolean isFitSingle = false;
                for (String name : apkNames) {
                    if (packagePath.contains(name)) {
                        isFitSingle = true;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(packageName)) {
                    if (isFitSingle) {
                        if (!fitSingleGroup.contains(packageName)) {
                            fitSingleGroup.add(packageName);
                        }
                    } else {
                        competitiveRelationSingleGroup.add(packageName);
                    }
                }
            }

            for (String groupPath : fitSingleGroup) {
            }
            groups.add(fitSingleGroup);
            groups.add(competitiveRelationSingleGroup);
            return groups;
        } catch (Throwable e) {
            logError(e);
        }
        return null;
    }

    /**
     * Reads this process's /proc/<pid>/maps and keeps the last space-separated field of each line
     * ending in ".apk". Lines starting with "/system" are skipped, and so are paths containing
     * this app's own package name. Paths are deduplicated in the order first seen. The result is
     * an empty list, never null, when the file is missing or reading fails.
     */
    public static List<String> getLoadedApkPaths(Context context) {
        List<String> loadedPaths = new ArrayList<>();
        BufferedReader reader = null;
        FileReader fileReader = null;
        String line;
        try {
            String mapsPath = "/proc/" + android.os.Process.myPid() + "/maps";
            File mapsFile = new File(mapsPath);
            if (!mapsFile.exists()) {
                return loadedPaths;
            }
            fileReader = new FileReader(mapsFile);
            reader = new BufferedReader(fileReader);
            while ((line = reader.readLine()) != null) {
                if (line.endsWith(".apk") && !line.startsWith("/system")) {
                    String[] split = line.split(" ");
                    if (split != null && split.length > 0) {
                        // maps pads its columns with spaces, so split(" ") yields empty fields in
                        // between; the path is taken from the end.
                        String currPackagePath = split[split.length - 1];
                        if (!TextUtils.isEmpty(currPackagePath) && !currPackagePath.contains(context.getPackageName())
                                && !loadedPaths.contains(currPackagePath)) {
                            loadedPaths.add(currPackagePath);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            logError(e);
        } finally {
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    logError(e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    logError(e);
                }
            }
        }
        return loadedPaths;
    }

    /**
     * Runs only while apkNames is empty. The decoded config is parsed as a JSON array and each
     * element is added as a string, skipping duplicates. Empty decoded content returns early, so
     * the next call tries again.
     */
    public static void loadApkNamesCache(Context context) {
        try {
            if (apkNames != null && apkNames.size() == 0) {
                String uploadLatestConfigContent = CommonUtils2.decodeConfigString(context);
                if (TextUtils.isEmpty(uploadLatestConfigContent)) {
                    return;
                }
                JSONArray jsonArray = new JSONArray(uploadLatestConfigContent);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (!apkNames.contains(jsonArray.get(i))) {
                            apkNames.add(jsonArray.getString(i));
                        }
                    }
                }
            }
        } catch (Throwable e) {
            logError(e);
        }
    }

    public static String[] getHookedClassNames(Context context) {
        // Posts a message to the main looper; the handler writes the runtime class names of
        // ActivityThread.mInstrumentation and ActivityManagerNative.getDefault() into the array.
        // The caller sleeps 500 ms and then returns whatever has been written. Called on the main
        // thread, the handler cannot run during the sleep, so both slots stay null. Slots also
        // stay null if reflection fails or the handler has not run in time.
        final String[] classNames = new String[2];
        try {
            // When the "plc94" setting is true, both slots are null, which isInstrumentationHooked
            // treats as not hooked.
            if (CommonUtils2.getBooleanSetting(context, "plc94", false))
                return classNames;

            final Handler handler = new Handler(context.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    String currentActivityThreadClass = "android.app.ActivityThread";
                    String currentActivityThreadMethod = "currentActivityThread";
                    try {
                        Class<?> clazz = Class.forName(currentActivityThreadClass);
                        Method currentActivityThreadMethods = clazz.getMethod(currentActivityThreadMethod);
                        Object currentActivityThread = currentActivityThreadMethods.invoke(null); //获取currentActivityThread对象
                        Field mInstrumentationField = clazz.getDeclaredField("mInstrumentation");
                        mInstrumentationField.setAccessible(true);
                        Object mInstrumentation = mInstrumentationField.get(currentActivityThread);
                        // getCanonicalName returns null for anonymous or local classes, and
                        // isInstrumentationHooked skips null slots.
                        String canonicalName_instrumentation = mInstrumentation.getClass().getCanonicalName();
                        classNames[0] = canonicalName_instrumentation;

                        String activityManagerNativeName = "android.app.ActivityManagerNative";
                        String getDefaultMethodName = "getDefault";
                        Class<?> activityManagerNativeClass = Class.forName(activityManagerNativeName);
                        Method getDefaultMethod = activityManagerNativeClass.getDeclaredMethod(getDefaultMethodName);
                        getDefaultMethod.setAccessible(true);
                        Object activityManagerNative = getDefaultMethod.invoke(null);
                        String canonicalName_activityManagerNative = activityManagerNative.getClass().getCanonicalName();
                        classNames[1] = canonicalName_activityManagerNative;
                    } catch (Throwable e) {
                        logError(e);
                    }
                    super.handleMessage(msg);
                }
            };
            handler.sendEmptyMessage(1);
            Thread.sleep(500);
            // A message still queued after the wait is dropped, so it cannot run later.
            handler.removeCallbacksAndMessages(null);
        } catch (Throwable e) {
            logError(e);
        }
        return classNames;
    }

    public static String getPhoneServiceClassName(Context context) {
        // Instantiates the ServiceManager class supplied by ClassLoaderUtils and calls
        // getService("phone") on the instance, returning the canonical name of the result's
        // runtime class. Returns null when the class is unavailable or any step throws, including
        // a null service object.
        try {
            Class<?> clsServiceManager = ClassLoaderUtils.getServiceManagerClass(context);
            if (clsServiceManager != null) {
                final String methodName = "getService";
                Method method = clsServiceManager.getMethod(methodName, String.class);
                Object objServiceManager = clsServiceManager.newInstance();
                Object objGetService = method.invoke(objServiceManager, "phone");
                return objGetService.getClass().getCanonicalName();
            }
        } catch (Throwable e) {
            logError(e);
        }
        return null;
    }

    public static String getAvailableBlocks2() {
        try {
            // Returns a count of free blocks on the data partition, not bytes, as a decimal
            // string; "0" on error.
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            return String.valueOf(stat.getAvailableBlocks());
        } catch (Throwable e) {
            logError(e);
        }
        return "0";
    }

    public static byte[] bitmapToPng(Bitmap bitmap) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value has no effect; an exception, such as from a
            // null bitmap, yields an empty array.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            return bos.toByteArray();
        } catch (Throwable e) {
            logError(e);
        }
        return new byte[0];
    }

    /**
     * Takes the live wallpaper's thumbnail when one is set, otherwise the static wallpaper
     * drawable. It scales the bitmap to 50x50, PNG-encodes it and hashes the Arrays.toString text
     * of the bytes. Returns null when there is no drawable or on failure, for example the
     * ClassCastException from a drawable that is not a BitmapDrawable.
     */
    public static String getWallpaperThumbnailHash(Context context) {
        try {
            WallpaperInfo wallpaperInfo = PrivacyWallpaperHelper.getWallpaperInfo(context);
            Drawable drawable = null;
            if (wallpaperInfo != null) {
                drawable = wallpaperInfo.loadThumbnail(context.getPackageManager());
            } else {
                drawable = PrivacyWallpaperHelper.getWallpaperDrawable(context);
            }
            if (drawable == null)
                return null;
            String wallpaperThumbnaiHash = HashUtils.hash(Arrays.toString(bitmapToPng(ThumbnailUtils.extractThumbnail(((BitmapDrawable) drawable).getBitmap(), 50, 50))));
            try {
                // Releases the wallpaper WallpaperManager keeps loaded after it has been read; a
                // failure here is only logged and the hash is still returned.
                WallpaperManager.getInstance(context).forgetLoadedWallpaper();
            } catch (Throwable e) {
                logError(e);
            }
            return wallpaperThumbnaiHash;
        } catch (Throwable e) {
            logError(e);
        }
        return null;
    }

}
