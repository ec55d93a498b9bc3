package com.brivitor.engagelab.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.core.ActivityStackManager;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.UserSession;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.message.activity.MessageActivity;
import com.engagelab.privates.common.component.MTCommonReceiver;
import com.engagelab.privates.push.api.PlatformTokenMessage;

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

/** The signed-in user's EngageLab token is registered with the server and kept once it is taken; a notification click broadcast opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserReceiverTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void platformTokenIsRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        LocalBackend.serve(app, Collections.emptyMap());
        UserSession.getInstance().setUserId("U-1");

        new UserReceiver().onPlatformToken(app, new PlatformTokenMessage("T-1"));

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.get(0).startsWith(UrlConstant.UPDATE_PUSH_REGISTERTOKEN + "?")
                && LocalBackend.requests.get(0).contains("token=T-1"));
        assertEquals("T-1", MmkvStore.getString2("engagelab_token", ""));
    }

    @Test
    public void notificationClickBroadcastOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        UserSession.getInstance().setUserId("U-1");
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStackManager.getInstance().push(top);
        Bundle extras = new Bundle();
        extras.putString("id", "8");
        extras.putString("androidUrl", "https://example.test/open?module=rf_message_layer&page=record");

        app.sendBroadcast(new Intent(MTCommonReceiver.ACTION + "NOTIFICATION_CLICKED").setClass(app, UserReceiver.class)
                .putExtra("messageId", "m-8").putExtra("title", "New reward").putExtra("extras", extras));

        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 100 && !opened.contains(MessageActivity.class.getName()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null) opened.add(next.getComponent().getClassName());
            Thread.sleep(50);
        }
        assertTrue(opened.toString(), opened.contains(MessageActivity.class.getName()));
    }

    @Test
    public void aLinkWithAnotherParameterHoldingTheWordPageOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        UserSession.getInstance().setUserId("U-1");
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStackManager.getInstance().push(top);
        Bundle extras = new Bundle();
        extras.putString("id", "9");
        extras.putString("androidUrl", "https://example.test/open?module=rf_message_layer&page=record&utm_content=homepage_banner");

        app.sendBroadcast(new Intent(MTCommonReceiver.ACTION + "NOTIFICATION_CLICKED").setClass(app, UserReceiver.class)
                .putExtra("messageId", "m-9").putExtra("title", "New reward").putExtra("extras", extras));

        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 100 && !opened.contains(MessageActivity.class.getName()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null) opened.add(next.getComponent().getClassName());
            Thread.sleep(50);
        }
        assertTrue(opened.toString(), opened.contains(MessageActivity.class.getName()));
    }
}
