/*
 * Runs a throttled SafetyNet check and reports its outcome. checkVerifyApps first requires Google
 * Play services to be available. It then reads a JSON config from SettingsStore, where a nonzero
 * key "0" enables the check and key "1" sets the interval. When enough time has passed since the
 * last recorded scan, it asks SafetyNet whether Verify Apps is on, and if so scanHarmfulApps lists
 * the harmful apps. Each finished SafetyNet request ends in sendReport, which packs the result
 * into JSON and hands it to ErrorLogger.report.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.HarmfulAppsData;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class SafetyNetChecker {
    /**
     * Builds lowercase hex with two digits per byte. The & 255 makes each byte unsigned, and
     * single digits get a leading zero, so the bytes 0x0A and -1 give "0aff". A null array throws
     * inside the try and yields an empty string.
     */
    public static String bytesToHex(byte[] bArr) {
        try {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < bArr.length; i++) {
                String hexString = Integer.toHexString(bArr[i] & 255);
                if (hexString.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(hexString);
            }
            return stringBuffer.toString();
        } catch (Throwable th) {
            ErrorLogger.logError(th);
            return "";
        }
    }

    /**
     * Key "0" is "0" on success and "1" on failure. Key "1" is a sub-code that tells which path
     * produced the report ("1" to "6" on failure). Key "2" holds one object per app with package,
     * hex SHA-256 and category; it is an empty array when list is null. Key "3" carries a message.
     * A failure while building or sending the report is only logged.
     */
    public static void sendReport(Context context, String str, String str2, List list, String str3) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("0", str);
            jSONObject.put("1", str2);
            JSONArray jSONArray = new JSONArray();
            if (list != null) {
                for (HarmfulAppsData harmfulAppsData : (List<HarmfulAppsData>) list) {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("pkg", harmfulAppsData.apkPackageName);
                    jSONObject2.put("apk", bytesToHex(harmfulAppsData.apkSha256));
                    jSONObject2.put("cate", harmfulAppsData.apkCategory);
                    jSONArray.put(jSONObject2);
                }
            }
            jSONObject.put("2", jSONArray);
            jSONObject.put("3", str3);
            JSONArray jSONArray2 = new JSONArray();
            jSONArray2.put(jSONObject);
            ErrorLogger.report(context, new ReportHeader(), jSONArray2, "1007122");
        } catch (Throwable th) {
            ErrorLogger.logError(th);
        }
    }

    public static void report(Context context, String str, String str2, List list, String str3) {
        sendReport(context, str, str2, list, str3);
    }

    public static void scanHarmfulApps(final Context context, final SettingsStore settingsStore) {
        // The scan time is stored before the request is made, so a scan that fails still restarts
        // the interval that checkVerifyApps waits on.
        settingsStore.setLastSafetyNetScanTime(System.currentTimeMillis());
        SafetyNet.getClient(context.getApplicationContext()).listHarmfulApps().addOnCompleteListener(new OnCompleteBase() {
            @Override
            public void onComplete(Task task) {
                try {
                    super.onComplete(task);
                    if (task.isSuccessful()) {
                        List harmfulAppsList = ((SafetyNetApi.HarmfulAppsResponse) task.getResult()).getHarmfulAppsList();
                        // An empty list is still reported as a success, with an empty app array.
                        if (harmfulAppsList.isEmpty()) {
                            LogHelper.logIfEnabled("no potentially harmful apps installed.");
                        }
                        SafetyNetChecker.report(context, "0", "0", harmfulAppsList, "");
                        return;
                    }
                    SafetyNetChecker.report(context, "1", "4", null, "An error occurred");
                } catch (Throwable th) {
                    ErrorLogger.logError(th);
                    SafetyNetChecker.report(context, "1", "5", null, th.toString());
                }
            }
        });
    }

    public static void scanHarmfulAppsNow(Context context, SettingsStore settingsStore) {
        scanHarmfulApps(context, settingsStore);
    }

    public static void checkVerifyApps(final Context context, SettingsStore settingsStore) {
        try {
            int isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            // Any result other than 0 stops the check here. The raw result code is sent as the
            // message.
            if (isGooglePlayServicesAvailable != 0) {
                sendReport(context, "1", "6", null, String.valueOf(isGooglePlayServicesAvailable));
                return;
            }
            // A missing store is created from the context so the config and the last scan time can
            // still be read.
            if (settingsStore == null) {
                settingsStore = new SettingsStore(context);
            }
            String config = settingsStore.getSafetyNetConfig();
            // An empty config, or a missing or zero key "0", leaves the check off without sending
            // any report.
            if (!TextUtils.isEmpty(config)) {
                JSONObject jSONObject = new JSONObject(config);
                if (jSONObject.optInt("0", 0) != 0) {
                    // "1" holds the minimum interval between scans, in hours
                    int optInt = jSONObject.optInt("1", 24);
                    // Hours become milliseconds. With the default of 24, the last scan must be at
                    // least 86,400,000 ms old.
                    if (System.currentTimeMillis() - settingsStore.getLastSafetyNetScanTime() >= optInt * 3600000L) {
                        SafetyNet.getClient(context.getApplicationContext()).isVerifyAppsEnabled().addOnCompleteListener(new OnCompleteBase() {
                            @Override
                            public void onComplete(Task task) {
                                try {
                                    super.onComplete(task);
                                    if (task.isSuccessful()) {
                                        if (((SafetyNetApi.VerifyAppsUserResponse) task.getResult()).isVerifyAppsEnabled()) {
                                            // A new SettingsStore is passed here rather than the
                                            // one given to checkVerifyApps, and scanHarmfulApps
                                            // writes the new scan time through it.
                                            SafetyNetChecker.scanHarmfulAppsNow(context, new SettingsStore(context));
                                        } else {
                                            SafetyNetChecker.report(context, "1", "1", null, "The Verify Apps feature is disabled.");
                                        }
                                    } else {
                                        SafetyNetChecker.report(context, "1", "2", null, "A general error occurred.");
                                    }
                                } catch (Throwable th) {
                                    ErrorLogger.logError(th);
                                    SafetyNetChecker.report(context, "1", "3", null, th.toString());
                                }
                            }
                        });
                    }
                }
            }
        } catch (Throwable th) {
            // Only logged. Errors before the SafetyNet request, such as config text that is not
            // valid JSON, produce no report.
            ErrorLogger.logError(th);
        }
    }
}
