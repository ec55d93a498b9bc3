package com.brivitor.global.activity;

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

import java.util.Collections;

import app.core.DeviceInfo;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void theAboutPageShowsTheAppVersion() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.emptyMap());

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        String version = ((TextView) activity.findViewById(R.id.tv_version)).getText().toString();
        assertTrue(version, version.startsWith(DeviceInfo.getVersionName() + "(Build:"));
    }
}
