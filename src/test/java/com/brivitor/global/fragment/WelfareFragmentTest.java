package com.brivitor.global.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.activity.DiamondRedeemActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.core.FragmentWelfareBinding;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WelfareFragmentTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void theWelfareTabListsTheBackendsDailyTasksAndOpensDiamondRedeem() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/get/user/tasks",
                "[{\"taskType\":\"DAILY\",\"taskList\":[{\"taskCode\":\"daily_share\",\"taskType\":\"DAILY\","
                        + "\"taskName\":\"Share once\",\"taskNum\":1,\"finishNum\":0}]}]"));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WelfareFragment fragment = WelfareFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        FragmentWelfareBinding binding = fragment.getBinding();
        assertEquals(1, binding.rvDailyTasks.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, binding.llDailyTasks.getVisibility());

        binding.llRedeem.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DiamondRedeemActivity.class.getName(), started.getComponent().getClassName());
    }
}
