package com.brivitor.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import app.core.ActivityStackManager;
import app.core.UserSession;

import com.brivitor.engagelab.component.UserReceiver;
import com.brivitor.global.activity.MainActivity;
import com.engagelab.privates.common.component.MTCommonReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /** The cloud phone tab of a main screen left running would take a later test's popups. */
    @After
    public void closeScreens() {
        StartApp.closeAll();
    }

    @Test
    public void launcherReachesMainActivityWithItsTabs() throws Exception {
        Activity reached = StartApp.runToMain(Duration.ofSeconds(30));

        assertEquals(MainActivity.class, reached.getClass());
        List<String> texts = StartApp.screenTexts(reached.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Cloud Phones", "Rewards", "Discover")));
    }

    @Test
    public void pushTapsKeepTheOneMainScreen() throws Exception {
        MainActivity main = (MainActivity) StartApp.runToMain(Duration.ofSeconds(30));
        Application app = RuntimeEnvironment.getApplication();
        UserSession.getInstance().setUserId("U-1");
        // The main screens that run (with the whole suite, an earlier test's screen stays in the stack).
        long mains = ActivityStackManager.getInstance().getActivities().stream().filter(a -> a instanceof MainActivity).count();
        for (int tap = 0; tap < 2; tap++) {
            Bundle extras = new Bundle();
            extras.putString("androidUrl", "https://example.test/open?module=rf_message_layer&page=record");
            app.sendBroadcast(new Intent(MTCommonReceiver.ACTION + "NOTIFICATION_CLICKED").setClass(app, UserReceiver.class)
                    .putExtra("messageId", "m-" + tap).putExtra("extras", extras));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            // The host's part, in the order they were started: a singleTask activity that runs gets the new intent.
            for (Intent next : started) {
                if (app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                        && next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    main.onNewIntent(next);
                } else {
                    StartApp.start(next);
                }
            }
        }
        assertEquals(mains, ActivityStackManager.getInstance().getActivities().stream().filter(a -> a instanceof MainActivity).count());
        assertEquals("MessageActivity", ActivityStackManager.getInstance().getTopActivity().getClass().getSimpleName());
    }
}
