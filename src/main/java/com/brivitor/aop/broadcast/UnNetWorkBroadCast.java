/*
 * Shows a long toast with the network-error string whenever a broadcast reaches this receiver; any
 * failure while building or showing it, such as a missing resource, is logged instead of thrown.
 */
package com.brivitor.aop.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.brivitor.aop.R;

import app.core.SystemLog;

public class UnNetWorkBroadCast extends BroadcastReceiver {

    public static final String ACTION = "com.brivitor.localbroadcast.unnetwork";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Toast.makeText(context, context.getResources().getString(R.string.net_work_error), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            SystemLog.logError(e.getMessage());
        }
    }

}
