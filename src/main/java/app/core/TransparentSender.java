/*
 * Sends a transparent message through the streaming SDK; 0 when sent, -1 without a session.
 */
package app.core;

import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

public final class TransparentSender {
    private TransparentSender() {
    }

    public static int send(PlayMCISdkManagerV2 manager, int index, String message, String type) {
        if (manager == null) {
            return -1;
        }
        return manager.sendTransparentMsgReq(index, message, type);
    }
}
