/*
 * The system share: sends the request's text (title, content and the link with UTM parameters
 * for "app") through the system chooser, which reports the chosen app to
 * LocalShareBroadcastReceiver. onCancel ends the flow once the chooser is up; when it cannot open,
 * onResult gets code 30002.
 */
package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.localshare.receiver.LocalShareBroadcastReceiver;
import com.brivitor.shareapi.bean.BaseShareRequest;
import com.brivitor.shareapi.bean.BaseShareResult;

public class ShareExecutor {
    public static ShareExecutor instance;

    public static ShareExecutor getInstance() {
        if (instance == null) {
            synchronized (ShareExecutor.class) {
                if (instance == null) {
                    instance = new ShareExecutor();
                }
            }
        }
        return instance;
    }

    public void share(Activity activity, BaseShareRequest request, ShareCallback listener) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(request.getTitle())) {
            text.append(request.getTitle()).append("\n");
        }
        if (!TextUtils.isEmpty(request.getContent())) {
            text.append(request.getContent()).append("\n");
        }
        if (!TextUtils.isEmpty(request.getUrl())) {
            text.append(ShareLinks.appendUtmParams(request.getUrl(), "app"));
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(TextUtils.isEmpty(request.getType()) ? ShareMediaType.TEXT.getType() : request.getType());
        send.putExtra(Intent.EXTRA_SUBJECT, request.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());

        Intent chosen = new Intent(activity, LocalShareBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, chosen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        try {
            activity.startActivity(Intent.createChooser(send, request.getTitle(), pendingIntent.getIntentSender()));
        } catch (Exception e) {
            LoggerDebug.i("ShareExecutor", e.toString());
            if (listener != null) {
                BaseShareResult result = new BaseShareResult();
                result.setCode(30002);
                listener.onResult(result);
            }
            return;
        }
        if (listener != null) {
            listener.onCancel();
        }
    }
}
