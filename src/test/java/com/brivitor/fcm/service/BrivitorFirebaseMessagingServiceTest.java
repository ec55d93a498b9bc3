package com.brivitor.fcm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.UserSession;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.basepush.activity.NotificationActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A push with a notification and data is shown as a notification that opens the notification screen with its data; a new token is registered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrivitorFirebaseMessagingServiceTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void pushIsShownAsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        // The app's BriviTor hands WorkManager this configuration on demand.
        WorkManager.initialize(app, new Configuration.Builder().build());
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New reward");
        bundle.putString("gcm.n.body", "Your sapphires are ready");
        bundle.putString("id", "7");
        bundle.putString("url", "https://example.test/rewards");

        BrivitorFirebaseMessagingService service = Robolectric.setupService(BrivitorFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("New reward", shadowOf(shown).getContentTitle().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("https://example.test/rewards", opens.getStringExtra("url"));
    }

    @Test
    public void signedInUsersNewTokenIsRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        LocalBackend.serve(app, Collections.emptyMap());
        UserSession.getInstance().setUserId("U-1");

        Robolectric.setupService(BrivitorFirebaseMessagingService.class).onNewToken("F-1");

        String sent = LocalBackend.requests.get(0);
        assertTrue(sent, sent.startsWith(UrlConstant.UPDATE_PUSH_REGISTERTOKEN + "?") && sent.contains("token=F-1"));
        assertEquals("F-1", SPCacheManager.getInstance().get("fcm_token", ""));
    }
}
