package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The authorization hub, as the user page opens it: its record entry opens the grant records,
 * and a child screen that ends a flow (result 535) closes the hub with 405. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorizationManagerActivityTest {

    @Test
    public void recordEntryOpensTheRecordsAndAFinishedFlowClosesTheHub() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);

        AuthorizationManagerActivity activity = Robolectric.buildActivity(AuthorizationManagerActivity.class).setup().get();
        activity.findViewById(R.id.layput_grant_record).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuthorizationRecordActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(115, started.requestCode);

        shadowOf(activity).receiveResult(started.intent, 535, null);
        assertTrue(activity.isFinishing());
        assertEquals(405, shadowOf(activity).getResultCode());
    }
}
