package com.brivitor.fcm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.core.EngagelabPushHandler;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.NotificationDispatcher;
import app.core.Router;
import app.core.UserSession;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.basepush.activity.NotificationActivity;
import com.brivitor.message.activity.MessageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A push that Play services delivers is shown as a notification whose tap opens the page that its data names; a new token is registered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrivitorFirebaseMessagingServiceTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void pushFromPlayServicesIsShownAndItsTapOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        NotificationDispatcher.getInstance().setHandler(new EngagelabPushHandler());
        UserSession.getInstance().setUserId("U-1");
        // The app's BriviTor hands WorkManager this configuration on demand.
        WorkManager.initialize(app, new Configuration.Builder().build());
        // Android binds the service of MESSAGING_EVENT when firebase-messaging's receiver asks for it.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BrivitorFirebaseMessagingService.class),
                Robolectric.setupService(BrivitorFirebaseMessagingService.class).onBind(event));

        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("google.message_id", "0:1").putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "New reward").putExtra("gcm.n.body", "Your sapphires are ready")
                .putExtra("id", "7").putExtra("androidUrl", "https://example.test/open?module=rf_message_layer&page=record"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(manager).getNotification(7) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Notification shown = shadowOf(manager).getNotification(7);
        assertEquals("New reward", shadowOf(shown).getContentTitle().toString());
        shown.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NotificationActivity.class, tapped).setup().get();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 100 && !opened.contains(MessageActivity.class.getName()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next != null) opened.add(next.getComponent().getClassName());
            Thread.sleep(50);
        }
        assertTrue(opened.toString(), opened.contains(MessageActivity.class.getName()));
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
