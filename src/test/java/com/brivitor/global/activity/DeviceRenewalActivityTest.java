package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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

import java.util.Collections;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceRenewalActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void theRenewalScreenSelectsTheFirstOfTheUsersPads() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/get/pad/list",
                "{\"padList\":[{\"padCode\":\"AC32010\",\"padName\":\"Phone one\",\"padGrantStatus\":\"0\"},"
                        + "{\"padCode\":\"AC32011\",\"padName\":\"Lent phone\",\"padGrantStatus\":\"2\"}]}"));

        DeviceRenewalActivity activity = Robolectric.buildActivity(DeviceRenewalActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(1, activity.padList.size());
        assertEquals("Phone one", ((TextView) activity.findViewById(R.id.selected_tv_device)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_next).isClickable());
    }
}
