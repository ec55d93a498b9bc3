/*
 * Reports the answer to the play screen's microphone permission request ("1" granted, "0" refused).
 */
package app.core;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.HashMap;
import java.util.Map;

public class AudioReportTracker {

    public void reportPermissionResult(String padCode, String result) {
        Map<String, String> params = new HashMap<>();
        params.put("padCode", padCode == null ? "" : padCode);
        params.put("result", result);
        BuiredLogUploadHelper.logEvent("control", "audio_permission", result, "CloudPhonePlay", params);
    }
}
