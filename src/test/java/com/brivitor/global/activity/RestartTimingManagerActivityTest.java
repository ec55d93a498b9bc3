package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RestartTimingManagerActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void theScheduledRestartsOfTheBackendAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        UserSession.getInstance().setUserId("10001");
        UserSession.getInstance().setUserSession("session-10001");
        LocalBackend.serveRx(app, Collections.singletonMap("restartTask/findRfRestartTask.json",
                "[{\"restartTaskId\":\"7\",\"padCode\":\"AC0001\",\"padName\":\"\",\"taskType\":\"2\","
                        + "\"taskWeekly\":\"1,3\",\"taskTime\":\"08:30\"}]"));

        RestartTimingManagerActivity activity = Robolectric.buildActivity(RestartTimingManagerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.restart_action_rv);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("AC0001", ((TextView) row.findViewById(R.id.tv_restart_task_pad)).getText().toString());
        assertEquals("Monday, Wednesday", ((TextView) row.findViewById(R.id.tv_restart_task_repeat)).getText().toString());
    }

    @Test
    public void addingARestartOpensTheEditorWhenTheBackendListsPadsForIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        UserSession.getInstance().setUserId("10001");
        UserSession.getInstance().setUserSession("session-10001");
        Map<String, String> answers = new HashMap<>();
        answers.put("restartTask/findRfRestartTask.json", "[]");
        answers.put("restartTask/findRfRestartPad.json", "[{\"userPadId\":\"501\",\"padCode\":\"AC0001\"}]");
        LocalBackend.serveRx(app, answers);

        RestartTimingManagerActivity activity = Robolectric.buildActivity(RestartTimingManagerActivity.class).setup().get();
        activity.findViewById(R.id.tv_to_add_restart_action).performClick();
        ShadowLooper.idleMainLooper();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestartTimingActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(34, editor.getIntExtra("restart_edit_type", 0));
    }
}
