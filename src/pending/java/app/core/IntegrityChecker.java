/*
 * Requests a Play Integrity token when the stored settings enable it and the configured interval
 * has passed, then reports each outcome (a token or a failure code) as a one-element JSON array
 * through ErrorLogger.reportToServer. requestIfDue is the entry point: it checks Google Play
 * Services, reads the settings JSON, throttles on the stored last-request time and resets the
 * shared retry counter before calling requestToken. requestToken issues the request
 * asynchronously. Its failure listener re-enters requestToken until the static retryCount reaches
 * the configured limit, and a successful token resets the counter.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class IntegrityChecker {
    /**
     * Counts the failures already retried in the current round. It is shared by all callers, reset
     * to 0 by requestIfDue and by a successful token, and raised by the failure listener.
     */
    public static int retryCount;

    public static int getRetryCount() {
        return retryCount;
    }

    public static int setRetryCount(int i) {
        retryCount = i;
        return i;
    }

    public static void reportEvent(Context context, String str, String str2, String str3, String str4) {
        reportResult(context, str, str2, str3, str4);
    }

    public static void requestIfDue(Context context, SettingsStore sp) {
        try {
            int googlePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            // 0 is ConnectionResult.SUCCESS. Any other status is reported with code "4" and the
            // status number, and no token is requested.
            if (googlePlayServicesAvailable != 0) {
                reportResult(context, "1", "4", "", String.valueOf(googlePlayServicesAvailable));
                return;
            }
            // A null store is replaced with a fresh SettingsStore for this context.
            if (sp == null) {
                sp = new SettingsStore(context);
            }
            String json = sp.getSettingsJson();
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            // Key "0" acts as an on switch: if it is absent or 0, the method stops here without
            // reporting anything.
            if (jsonObject.optInt("0", 0) == 0) {
                return;
            }
            int hours = jsonObject.optInt("1", 24);
            // With the default of 24 hours the window is 24 × 3,600,000 = 86,400,000 ms, so a
            // request made 10 hours ago blocks a new one. The long literal makes the product a
            // long, so large hour values cannot overflow int.
            if (System.currentTimeMillis() - sp.getLastRequestTime() < hours * 3600000L) {
                return;
            }
            // Key "2" caps the number of retries after a failure; the default is 1.
            int retry = jsonObject.optInt("2", 1);
            setRetryCount(0);
            requestToken(context, sp, retry);
        } catch (Throwable e) {
            ErrorLogger.logError(e);
            reportResult(context, "1", "3", "", e.toString());
        }
    }

    public static void retryRequest(Context context, SettingsStore sp, int retry) {
        requestToken(context, sp, retry);
    }

    /**
     * Puts the four values under keys "0" to "3" of one JSON object inside a one-element array and
     * sends it with a fixed report id. Exceptions are only logged, so callers never see a failure.
     */
    public static void reportResult(Context ctx, String type, String errCode, String token, String extra) {
        try {
            JSONObject json = new JSONObject();
            json.put("0", type);
            json.put("1", errCode);
            json.put("2", token);
            json.put("3", extra);
            JSONArray arr = new JSONArray();
            arr.put(json);
            ReportHeader header = new ReportHeader();
            ErrorLogger.reportToServer(ctx, header, arr, "1007121");
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }

    public static void requestToken(final Context ctx, final SettingsStore sp, final int retry) {
        try {
            // The timestamp is saved before the request is made, so the throttle in requestIfDue
            // counts every attempt, retries included, not only successes.
            sp.setLastRequestTime(System.currentTimeMillis());
            String fsec = DeviceInfoUtils2.getFsec(ctx);
            String s = String.valueOf(System.currentTimeMillis());
            // The nonce comes from the fsec value followed by the current millisecond time, hashed
            // by FileHasher and Base64-encoded, so each attempt carries a different nonce.
            String hashed = FileHasher.hash(fsec + s);
            String nonce = Base64.encodeToString(hashed.getBytes(), Base64.DEFAULT);

            IntegrityManager mgr = IntegrityManagerFactory.create(ctx.getApplicationContext());
            IntegrityTokenRequest req = IntegrityTokenRequest.builder().setNonce(nonce).build();
            Task<IntegrityTokenResponse> task = mgr.requestIntegrityToken(req);
            task.addOnCompleteListener(new OnCompleteBase() {
                @Override
                public void onComplete(Task task) {
                    try {
                        super.onComplete(task);
                        // For a failed task getResult throws. That throw lands in the catch below,
                        // while the failure listener does the reporting.
                        IntegrityTokenResponse resp = (IntegrityTokenResponse) task.getResult();
                        String token = resp.token();
                        LogHelper.logIfEnabled("integrity token:" + token);
                        reportEvent(ctx, "0", "0", token, "");
                        setRetryCount(0);
                    } catch (Throwable e) {
                        ErrorLogger.logError(e);
                    }
                }
            });
            task.addOnFailureListener(new OnFailureBase() {
                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                    reportEvent(ctx, "1", "1", "", e.toString());
                    // Trace with retry = 1: the first failure sees count 0 < 1, sets the count to
                    // 1 and retries; the second failure sees 1 < 1 as false and stops, giving two
                    // attempts in total. A retry value of 0 disables retries.
                    if (retry > 0 && getRetryCount() < retry) {
                        setRetryCount(getRetryCount() + 1);
                        retryRequest(ctx, sp, retry);
                    }
                }
            });
        } catch (Throwable e) {
            // Errors thrown synchronously while building or sending the request are reported with
            // code "2".
            ErrorLogger.logError(e);
            reportResult(ctx, "1", "2", "", e.toString());
        }
    }
}
