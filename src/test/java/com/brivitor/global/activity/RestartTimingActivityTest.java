package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestartTimingActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void aNewScheduledRestartIsSavedForTheChosenPadsAndDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        UserSession.getInstance().setUserId("10001");
        UserSession.getInstance().setUserSession("session-10001");
        LocalBackend.serve(app, Collections.emptyMap());
        LocalBackend.serveRx(app, Collections.singletonMap("restartTask/saveRfRestartTask.json", "{}"));

        RestartTimingActivity activity = Robolectric.buildActivity(RestartTimingActivity.class).setup().get();
        ArrayList<String> ids = new ArrayList<>(Collections.singletonList("501"));
        ArrayList<String> names = new ArrayList<>(Collections.singletonList("Phone one"));
        activity.onActivityResult(4, 5, new Intent().putStringArrayListExtra("restart_pad_id", ids)
                .putStringArrayListExtra("restart_pad_name", names));
        activity.onActivityResult(3, 1, new Intent().putExtra("week_selector", "1,3").putExtra("restart_model", "2"));
        assertEquals("Phone one", ((TextView) activity.findViewById(R.id.tv_pad_selected)).getText().toString());
        assertEquals("Monday, Wednesday", ((TextView) activity.findViewById(R.id.tv_restart_des)).getText().toString());

        activity.findViewById(R.id.tv_restart_submit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(app.getString(R.string.add_restart_task_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(37, shadowOf(activity).getResultCode());
    }
}
