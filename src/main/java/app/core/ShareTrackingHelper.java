/*
 * Records share-channel analytics when the user picks a target app. The package name is compared
 * with the known ShareApp entries and routed to an empty method whose @BuriedTrace annotation
 * holds the event's category, action, label and screen. Any other non-empty package is logged
 * directly through BuiredLogUploadHelper, with the package name itself as the label.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;

public class ShareTrackingHelper {


    /**
     * Created by the first getInstance call and reused afterwards.
     */
    public static ShareTrackingHelper instance;

    public static ShareTrackingHelper getInstance() {
        if (instance ==null){
            synchronized (ShareTrackingHelper.class){
                if (instance == null){
                    instance = new ShareTrackingHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Calling equals on the constant side keeps a null argument from throwing. Null or empty input
     * matches no branch and records nothing.
     */
    public void onShareChannelSelected(String packageName) {
        if (ShareApp.FACEBOOK.getPackageName().equals(packageName)) {
            facebookShareBuired();
        } else if (ShareApp.TWITTER.getPackageName().equals(packageName)) {
            twitterShareBuired();
        } else if (ShareApp.LINE_SHARE.getPackageName().equals(packageName)) {
            lineShareBuired();
        } else if (ShareApp.WHATSAPP.getPackageName().equals(packageName)) {
            whatsappShareBuired();
        } else if (!TextUtils.isEmpty(packageName)){
            logGenericShare(packageName);
        }
    }

    /**
     * Uses the same category, action and screen as the annotated methods, but the label is the
     * caller's string.
     */
    public void logGenericShare(String categoryName){
        BuiredLogUploadHelper.logEvent("activity", "refer_friend_click", categoryName, "Share");
    }

    @BuriedTrace(category = "activity", action = "refer_friend_click", label = "facebook", scrren = "Share")
    public void facebookShareBuired() {
    }

    @BuriedTrace(action = "refer_friend_click", category = "activity", label = "twitter", scrren = "Share")
    public void twitterShareBuired() {
    }

    @BuriedTrace(action = "refer_friend_click", category = "activity", label = "line", scrren = "Share")
    public void lineShareBuired() {
    }

    @BuriedTrace(action = "refer_friend_click", category = "activity", label = "whatsapp", scrren = "Share")
    public void whatsappShareBuired() {
    }

    @BuriedTrace(action = "refer_friend_click", category = "activity", label = "app", scrren = "Share")
    public void sysShareBuired() {
    }

    @BuriedTrace(action = "refer_friend_click", category = "activity", label = "copy", scrren = "Share")
    public void webShareBuired() {
    }


}
