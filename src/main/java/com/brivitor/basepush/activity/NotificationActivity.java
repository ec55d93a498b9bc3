/*
 * Activity that passes its intent to the shared NotificationDispatcher singleton, once when its
 * view is set up and again whenever a new intent is delivered while it is running. It is a
 * non-full-screen page using the base_push_activity_notification layout. Its error,
 * request-failure and initData hooks do nothing.
 */
package com.brivitor.basepush.activity;

import android.content.Intent;

import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepush.R;
import com.brivitor.pushapi.bean.PushMessage;

import app.core.NotificationDispatcher;
import app.core.PushListener;

public class NotificationActivity extends BasePageArgMVPActivity {
    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void onError(int what, String msg) {

    }

    @Override
    public void onRequestFail(int what, String msg) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.base_push_activity_notification;
    }

    @Override
    public boolean customLayout() {
        return false;
    }

    @Override
    public void initView() {
        // Logs under the push_log tag so this entry point can be traced together with other push
        // logging.
        LoggerDebug.i("push_log", "--------NotificationActivity initView---------");
        // The listener passed here has an empty onPushReceived, so this call has no effect inside
        // this activity beyond whatever the dispatcher itself does.
        NotificationDispatcher.getInstance().dispatch(getIntent(), new PushListener() {

            @Override
            public void onPushReceived(PushMessage message, boolean isJpm) {

            }

        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same push_log tag as initView so logs show whether the activity was created
        // fresh or reused.
        LoggerDebug.i("push_log", "--------NotificationActivity onNewIntent---------");
        NotificationDispatcher.getInstance().dispatch(intent, new PushListener() {

            @Override
            public void onPushReceived(PushMessage message, boolean isJpm) {

            }

        });
    }
}
