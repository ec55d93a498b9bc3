package com.brivitor.exchange.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.core.CheckinDayAdapter;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.WelfareAdvertManager;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.brivitor.exchange.R;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The check-in calendar opened through /exchange_layer/monthly_checkin marks the backend's signed days of the month and adds up their sapphires; a chosen make-up day stands out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonthlyCheckinActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    /** Opens the calendar through its route, the backend answering these days of a month whose server day is the 20th. */
    private static MonthlyCheckinActivity open(Calendar serverDay, String daySigns) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        LocalBackend.serve(app, Collections.singletonMap(UrlConstant.CHECK_IN_USER_URL,
                "{\"currentServerTime\":" + serverDay.getTimeInMillis() + ",\"reSignatureTotal\":3,\"reSignatureUsed\":1,\"daySings\":[" + daySigns + "]}"));

        Router.getInstance().build("/exchange_layer/monthly_checkin").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MonthlyCheckinActivity.class.getName(), opened.getComponent().getClassName());

        MonthlyCheckinActivity activity = Robolectric.buildActivity(MonthlyCheckinActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static String day(Calendar month, int day, String state) {
        Calendar date = (Calendar) month.clone();
        date.set(Calendar.DAY_OF_MONTH, day);
        return "{\"signDate\":\"" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(date.getTime()) + "\"," + state + "}";
    }

    @Test
    public void signedDaysAreMarkedAndCounted() throws Exception {
        Calendar serverDay = Calendar.getInstance();
        serverDay.set(Calendar.DAY_OF_MONTH, 20);
        Calendar first = (Calendar) serverDay.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar second = (Calendar) serverDay.clone();
        second.set(Calendar.DAY_OF_MONTH, 2);
        MonthlyCheckinActivity activity = open(serverDay, day(serverDay, 1, "\"checked\":true") + "," + day(serverDay, 2, "\"checked\":true"));

        int blanks = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertEquals(blanks + first.getActualMaximum(Calendar.DAY_OF_MONTH), activity.days.size());
        CheckinDayAdapter.CheckinDay day1 = activity.days.get(blanks);
        CheckinDayAdapter.CheckinDay day3 = activity.days.get(blanks + 2);
        assertTrue(day1.claimed);
        assertEquals(1, day1.status);
        assertEquals(2, day3.status);
        int earned = activity.gemsForWeekday(first.get(Calendar.DAY_OF_WEEK)) + activity.gemsForWeekday(second.get(Calendar.DAY_OF_WEEK));
        assertEquals(String.valueOf(earned), activity.sapphireTotal.getText().toString());
        assertEquals(2, activity.makeupRemaining);
        activity.finish();
    }

    @Test
    public void aMissedDayIsMadeUpAfterTheRewardedAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        String day1 = new SimpleDateFormat("yyyyMMdd", Locale.US).format(first.getTime());
        Map<String, String> answers = new HashMap<>();
        answers.put(UrlConstant.CHECK_IN_USER_URL, "{\"currentServerTime\":" + (first.getTimeInMillis() + 20 * 86400000L)
                + ",\"reSignatureTotal\":4,\"reSignatureUsed\":0,\"daySings\":[{\"signDate\":\"" + day1
                + "\",\"checked\":false,\"canRepair\":true,\"canGetGems\":10}]}");
        answers.put(UrlConstant.GET_ADS_CONFIG, "{\"adInfos\":[{\"advertisePlatform\":\"google\",\"thirdPosId\":\"unit\",\"adConfigId\":116}]}");
        answers.put(UrlConstant.EXECUTE_CHECK_IN_URL, "true");
        LocalBackend.serve(app, answers);
        // The Rewards tab fetches its ad positions' configs on each resume, before the month page opens.
        WelfareAdvertManager.INSTANCE.preloadAll();
        MonthlyCheckinActivity activity = Robolectric.buildActivity(MonthlyCheckinActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        activity.onMakeupDayClick(1);
        activity.makeupButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LocalBackend.requests.clear();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("WelfareResignDialog"))
                .getDialog().findViewById(com.brivitor.exchange.R.id.ll_resign_go_watch).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        boolean madeUp = false;
        for (String request : LocalBackend.requests) {
            madeUp |= request.startsWith(UrlConstant.EXECUTE_CHECK_IN_URL) && request.contains("checkinType=2")
                    && request.contains("checkinDate=" + day1);
        }
        assertTrue(LocalBackend.requests.toString(), madeUp);
        activity.finish();
    }

    public void aChosenMakeUpDayStandsApartFromAPlainDay() throws Exception {
        Calendar serverDay = Calendar.getInstance();
        serverDay.set(Calendar.DAY_OF_MONTH, 20);
        MonthlyCheckinActivity activity = open(serverDay, day(serverDay, 3, "\"checked\":false,\"canRepair\":true"));
        int cell = activity.days.size() - serverDay.getActualMaximum(Calendar.DAY_OF_MONTH) + 2;
        assertEquals(5, activity.days.get(cell).status);

        activity.calendarRecycler.findViewHolderForAdapterPosition(cell).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.selectedDay);
        // 3: the chosen make-up day, whose background is another picture than a plain day's
        assertEquals(3, activity.days.get(cell).status);
        assertFalse(Arrays.equals(bytes(activity, R.drawable.exchange_bg_checkin_day_selected), bytes(activity, R.drawable.exchange_bg_checkin_day_cell)));
        activity.finish();
    }

    private static byte[] bytes(Activity activity, int drawable) throws Exception {
        try (InputStream in = activity.getResources().openRawResource(drawable)) {
            return in.readAllBytes();
        }
    }
}
