/*
 * Answers the streaming SDK's control query (onControlQueryAuthReq): true hands control of the
 * phone to the asking user, false keeps it. Written from its callers (GrantDialogHelper,
 * PadControllerManager).
 */
package app.core;

import com.brivitor.aop.util.LoggerDebug;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

public final class PlaySdkControlHelper {
    private PlaySdkControlHelper() {
    }

    public static void grantControl(PlayMCISdkManagerV2 sdkManager, boolean grant) {
        if (sdkManager == null) {
            return;
        }
        LoggerDebug.i("PadSDK", "控制询问回复:" + grant);
        sdkManager.responseControlQueryAuth(grant);
    }
}
