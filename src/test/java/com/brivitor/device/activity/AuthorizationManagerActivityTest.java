package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;
import com.brivitor.global.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** The authorization hub, as the user page opens it: its three entries show their labels and open their screens,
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
        // Each entry is a row on the page with its label.
        assertEquals(Arrays.asList("Authorization", "Authorize a cloud phone", "Use a grant code", "Authorization records"),
                StartApp.screenTexts(activity.getWindow().getDecorView()).subList(1, 5));
        for (int id : new int[] {R.id.layout_grant_device, R.id.layout_grant_code_apply, R.id.layput_grant_record}) {
            assertTrue(activity.findViewById(id).isShown() && activity.findViewById(id).getHeight() > 0);
        }
        activity.findViewById(R.id.layout_grant_device).performClick();
        assertEquals(AuthorizationChoiceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        activity.findViewById(R.id.layout_grant_code_apply).performClick();
        assertEquals(AuthorizationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        activity.findViewById(R.id.layput_grant_record).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuthorizationRecordActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(115, started.requestCode);

        shadowOf(activity).receiveResult(started.intent, 535, null);
        assertTrue(activity.isFinishing());
        assertEquals(405, shadowOf(activity).getResultCode());
    }
}
