/*
 * Receives the broadcast sent after the user picks a target in a share chooser and reports the
 * chosen app's package name to ShareTrackingHelper.
 */
package com.brivitor.localshare.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivitor.aop.util.LoggerDebug;

import app.core.ShareTrackingHelper;

public class LocalShareBroadcastReceiver extends BroadcastReceiver {
    public String logTag = "LocalShareBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        ComponentName componentName = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        // The extra may be absent; tracking is then skipped, but the log line below still runs and
        // prints null.
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                ShareTrackingHelper.getInstance().onShareChannelSelected(packageName);
            }
        }
        LoggerDebug.i(logTag, "分享结果回调：" + componentName);
    }
}
