package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The installation history lists, per phone, the apps that were sent to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallationHistoryActivityTest {

    @After
    public void resetSchedulers() {
        LocalBackend.reset();
    }

    @Test
    public void installRequestsAreListedPerPhone() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/batch/install/history",
                "{\"padItems\":[{\"padCode\":\"AC01\",\"padName\":\"Phone one\",\"padGrade\":\"VIP\",\"createTime\":1700000000000,"
                        + "\"installApps\":[{\"appName\":\"Chat\",\"installStatus\":\"1\"}]}]}"));

        InstallationHistoryActivity activity = Robolectric.buildActivity(InstallationHistoryActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView list = activity.findViewById(R.id.rv_install_history);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Phone one", ((TextView) list.getChildAt(0).findViewById(R.id.tv_pad_name)).getText().toString());
        assertEquals("Chat  1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_install_apps)).getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWithItsRetry() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/batch/install/history",
                "{\"resultCode\":500,\"resultMsg\":\"Server busy\",\"resultInfo\":null}"));

        InstallationHistoryActivity activity = Robolectric.buildActivity(InstallationHistoryActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(activity.stateLayout.isErrorState());
    }
}
