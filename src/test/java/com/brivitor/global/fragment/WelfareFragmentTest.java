package com.brivitor.global.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.activity.DiamondRedeemActivity;
import com.brivitor.exchange.activity.MonthlyCheckinActivity;
import com.brivitor.global.dialog.WelfareRulesDialog;
import com.brivitor.global.dialog.WelfareSignDialog;
import com.brivitor.global.dialog.WelfareSignSuccessDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.basepush.dialog.AdRewardDelayDialog;

import app.core.ActivityTracker;
import app.core.FragmentWelfareBinding;
import app.core.LiveDataBus;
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

        // The redeem and check-in buttons draw their white words on a fill of another colour.
        assertNotEquals(binding.tvCheckin.getCurrentTextColor(), fill(binding.tvCheckin));
        assertNotEquals(((TextView) binding.llRedeem.getChildAt(0)).getCurrentTextColor(), fill(binding.llRedeem));
        binding.llRedeem.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DiamondRedeemActivity.class.getName(), started.getComponent().getClassName());
    }

    private static int fill(View button) {
        return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void theDailyCheckInShowsTheSignSuccessDialogWithTodaysGems() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE); // install() follows only the first Application of the run
        Map<String, String> answers = new HashMap<String, String>() {
            @Override
            public Set<Entry<String, String>> entrySet() {
                // as the server does, today counts as checked once the check-in was sent
                boolean checked = LocalBackend.requests.stream().anyMatch(r -> r.startsWith("/execute/check/in"));
                put("/check/in/user", "{\"daySings\":[{\"signDate\":\"20261217\",\"today\":true,\"checked\":"
                        + checked + ",\"canGetGems\":5}]}");
                return super.entrySet();
            }
        };
        answers.put("/execute/check/in", "true");
        LocalBackend.serve(app, answers);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WelfareFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(LocalBackend.requests.stream().anyMatch(r -> r.startsWith("/execute/check/in") && r.contains("checkinDate=20261217")));
        WelfareSignSuccessDialog dialog = null;
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelfareSignSuccessDialog) {
                dialog = (WelfareSignSuccessDialog) f;
            }
        }
        assertNotNull(dialog);
        assertEquals("5", dialog.binding.tvGemCount.getText().toString());
        // The app's dialog queue waits until the dialog is gone, and the tracker keeps the screen: both go, as when the
        // host ends the screen (a later test's queued dialog would wait for good).
        dialog.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityTracker.INSTANCE.onActivityDestroyed(host);
        app.unregisterActivityLifecycleCallbacks(ActivityTracker.INSTANCE);
    }

    @Test
    public void makeUpShowsWhenThePageStatusAllowsItAndOpensTheMonthlyCheckIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        Map<String, String> answers = new HashMap<>();
        answers.put("/get/page/status", "{\"isSignMakeUpEnabled\":true}");
        answers.put("/check/in/user", "{\"reSignatureTotal\":4,\"reSignatureUsed\":1,\"daySings\":["
                + "{\"signDate\":\"20261216\",\"checked\":false},{\"signDate\":\"20261217\",\"today\":true,\"checked\":true}]}");
        LocalBackend.serve(app, answers);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WelfareFragment fragment = WelfareFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        FragmentWelfareBinding binding = fragment.getBinding();
        assertEquals(View.VISIBLE, binding.tvMakeUp.getVisibility());
        binding.tvMakeUp.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MonthlyCheckinActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theAdTaskPlaysItsRewardedAdThenCoolsDownAndRefreshesTheTask() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> answers = new HashMap<>();
        answers.put("/get/user/tasks", "[{\"taskType\":\"AD\",\"taskList\":[{\"taskCode\":\"AD_DAILY\",\"taskType\":\"AD\","
                + "\"taskName\":\"Watch a video\",\"taskNum\":1,\"finishNum\":0,\"stu\":0,\"rewardAmount\":10}]}]");
        answers.put("/get/ads/config", "{\"adInfos\":[{\"advertisePlatform\":\"google\",\"thirdPosId\":\"unit\",\"adConfigId\":120}]}");
        LocalBackend.serve(app, answers);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WelfareFragment fragment = WelfareFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView ads = fragment.getBinding().rvAdsTasks;
        ads.getChildAt(0).findViewById(com.brivitor.global.R.id.tv_task_go).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The ad fills and rewards: the reward dialog shows the task's gems and the task cools down.
        AdRewardDelayDialog reward = (AdRewardDelayDialog) host.getSupportFragmentManager().findFragmentByTag("AdRewardDelayDialog");
        assertEquals("10", ((TextView) reward.getDialog().findViewById(com.brivitor.global.R.id.tv_gem_count)).getText().toString());
        assertEquals("30s", ((TextView) ads.getChildAt(0).findViewById(com.brivitor.global.R.id.tv_task_go)).getText().toString());
        LocalBackend.requests.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream()
                .anyMatch(r -> r.startsWith("/get/user/task/detail") && r.contains("taskCode=AD_DAILY")));
    }

    /** The tab as MainActivity holds it before the user opens it: created and started, not resumed. */
    private static WelfareFragment unopenedTab(Map<String, String> answers) {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, answers);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WelfareFragment fragment = WelfareFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void eventRulesOpenTheRulesThatTheBackendGives() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/get/task/rule", "\"<p><b>Check-in</b>: 10 gems a day</p>\""));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WelfareFragment fragment = WelfareFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        fragment.getBinding().tvEventRules.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocalBackend.requests.stream().anyMatch(r -> r.startsWith("/get/task/rule") && r.contains("taskCode=fl_task")));
        WelfareRulesDialog rules = (WelfareRulesDialog) fragment.getChildFragmentManager().findFragmentByTag("welfare_rules");
        assertEquals("Check-in: 10 gems a day", ((TextView) rules.getDialog().findViewById(com.brivitor.global.R.id.content_text))
                .getText().toString().trim());
    }

    @Test
    public void theCheckInReminderAtTheEndOfThePopupChainShowsOnlyWhileTodayIsNotSigned() {
        boolean[] signed = {true};
        Map<String, String> answers = new HashMap<String, String>() {
            @Override
            public Set<Entry<String, String>> entrySet() {
                put("/get/user/check/in/status", "{\"checkInStatus\":" + !signed[0] + "}");
                return super.entrySet();
            }
        };
        answers.put("/check/in/user", "{\"daySings\":[{\"signDate\":\"20261217\",\"today\":true,\"checked\":false,\"canGetGems\":10}]}");
        WelfareFragment fragment = unopenedTab(answers);

        LiveDataBus.get().with("event_key_show_welfare_sign_dialog", Boolean.class).postValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragment.getChildFragmentManager().findFragmentByTag("WelfareSignDialog"));

        signed[0] = false;
        LiveDataBus.get().with("event_key_show_welfare_sign_dialog", Boolean.class).postValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.getChildFragmentManager().findFragmentByTag("WelfareSignDialog") instanceof WelfareSignDialog);
    }

    @Test
    public void eachHandOnShowsOneReminderAndOneHandedOnBeforeTheTabObservesIsNotReplayed() {
        Map<String, String> answers = new HashMap<>();
        answers.put("/get/user/check/in/status", "{\"checkInStatus\":true}");
        answers.put("/check/in/user", "{\"daySings\":[{\"signDate\":\"20261217\",\"today\":true,\"checked\":false,\"canGetGems\":10}]}");
        // An earlier main screen's popup chain handed the reminder on.
        LiveDataBus.get().with("event_key_show_welfare_sign_dialog", Boolean.class).setValue(true);
        WelfareFragment fragment = unopenedTab(answers);
        assertEquals(0, reminders(fragment).size());

        LiveDataBus.get().with("event_key_show_welfare_sign_dialog", Boolean.class).postValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reminders(fragment).size());
        reminders(fragment).get(0).binding.ivClose.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, reminders(fragment).size());
    }

    private static java.util.List<WelfareSignDialog> reminders(WelfareFragment fragment) {
        java.util.List<WelfareSignDialog> shown = new java.util.ArrayList<>();
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof WelfareSignDialog) {
                shown.add((WelfareSignDialog) f);
            }
        }
        return shown;
    }

    @Test
    public void theRewardsDotShowsWhileARewardWaitsAndGoesWhenTheTabIsOpened() {
        LiveDataBus.get().with("event_key_welfare_red_dot", Boolean.class).setValue(false);
        WelfareFragment fragment = unopenedTab(Collections.singletonMap("/get/user/red/dot/status", "{\"redDotStatus\":true}"));
        assertEquals(Boolean.TRUE, LiveDataBus.get().with("event_key_welfare_red_dot", Boolean.class).getValue());

        fragment.getParentFragmentManager().beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, LiveDataBus.get().with("event_key_welfare_red_dot", Boolean.class).getValue());
    }
}
