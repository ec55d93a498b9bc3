/*
 * Broadcast receiver whose onReceive does nothing, so any broadcast delivered to it is dropped.
 */
package com.brivitor.upload.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UploadFileResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
