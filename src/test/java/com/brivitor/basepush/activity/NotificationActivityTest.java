package com.brivitor.basepush.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.core.NotificationDispatcher;
import app.core.PushCallback;
import app.core.PushNotificationListener;
import app.core.Router;

/** Tapping a push notification opens NotificationActivity, which hands the push's intent to the dispatcher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationActivityTest {

    private final List<Intent> dispatched = new ArrayList<>();

    @Before
    public void setUp() {
        Router.init((Application) RuntimeEnvironment.getApplication());
        NotificationDispatcher.getInstance().setHandler(new PushNotificationListener() {
            @Override
            public void init(Context context) {
            }

            @Override
            public void onPushNotification(Intent intent, PushCallback callback) {
                dispatched.add(intent);
            }
        });
    }

    @After
    public void tearDown() {
        NotificationDispatcher.getInstance().setHandler(null);
    }

    @Test
    public void opensAndDispatchesThePushIntent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("push_message", "{\"type\":\"pad\"}");

        Robolectric.buildActivity(NotificationActivity.class, intent).setup();

        assertEquals(1, dispatched.size());
        assertEquals("{\"type\":\"pad\"}", dispatched.get(0).getStringExtra("push_message"));
    }

    @Test
    public void aPushTappedWhileTheScreenIsOpenIsDispatchedInsteadOfTheFirst() {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("push_message", "{\"type\":\"pad\"}");
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class, first).setup();

        screen.newIntent(new Intent(first).putExtra("push_message", "{\"type\":\"message\"}"));

        assertEquals(2, dispatched.size());
        assertEquals("{\"type\":\"message\"}", dispatched.get(1).getStringExtra("push_message"));
    }
}
