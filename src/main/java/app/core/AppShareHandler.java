/*
 * Shares to one app (Facebook, Twitter, LINE, WhatsApp) through its web share page: ShareUrlBuilder
 * gives the page and its query for the request's package, and the page opens in that app when it
 * is installed, else in the browser. The channel is tracked, and the callback's onCancel tells the
 * caller that the share flow is over; a package with no share page, or no activity to open it,
 * reports code 30002 through onResult.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.bean.BaseShareResult;

public class AppShareHandler implements ShareHandler {
    public static AppShareHandler instance;

    public static AppShareHandler getInstance() {
        if (instance == null) {
            synchronized (AppShareHandler.class) {
                if (instance == null) {
                    instance = new AppShareHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void onShare(Activity activity, BaseShareRequest shareRequest, ShareChannel shareType, ShareCallback shareCallback) {
        String[] params = ShareUrlBuilder.buildShareParams(shareRequest);
        if (TextUtils.isEmpty(params[0])) {
            onFail(shareCallback);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params[0] + params[1]));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(shareRequest.getPk());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LoggerDebug.i("AppShareHandler", e.toString());
            onFail(shareCallback);
            return;
        }
        ShareTrackingHelper.getInstance().onShareChannelSelected(shareRequest.getPk());
        if (shareCallback != null) {
            shareCallback.onCancel();
        }
    }

    private void onFail(ShareCallback shareCallback) {
        if (shareCallback != null) {
            BaseShareResult shareResult = new BaseShareResult();
            shareResult.setCode(30002);
            shareCallback.onResult(shareResult);
        }
    }
}
