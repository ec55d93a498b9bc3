package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The questionnaire's pain point step opened through /user_layer/pain_point_select lists the backend's pain points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PainPointSelectActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void configuredPainPointsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // ARouter starts pages from the context of its first init; an earlier test's may be kept.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        LocalBackend.serve(app, Collections.singletonMap(UrlConstant.NEW_GUIDE_PAIN_POINT_CONFIG_URL,
                "{\"painPointList\":[{\"id\":2,\"reorder\":2,\"content\":\"Games drain my battery\"},"
                        + "{\"id\":1,\"reorder\":1,\"content\":\"My phone is too slow\"}]}"));

        Router.getInstance().build("/user_layer/pain_point_select").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PainPointSelectActivity.class.getName(), opened.getComponent().getClassName());

        PainPointSelectActivity activity = Robolectric.buildActivity(PainPointSelectActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView cards = activity.findViewById(R.id.pain_cards_rv);
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals(1, activity.getPainPointList().get(0).getId());
        activity.finish();
    }
}
