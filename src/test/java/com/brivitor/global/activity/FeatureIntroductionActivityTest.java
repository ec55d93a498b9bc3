package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeatureIntroductionActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void aLoadedPageOfFeaturesIsListed() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap(UrlConstant.GET_FEATURE_INTRODUCTION_LIST_URL,
                "{\"featureList\":[{\"title\":\"Cloud phone\",\"description\":\"Run apps in the cloud\"},"
                        + "{\"title\":\"Groups\",\"description\":\"Sort your phones\"}]}"));

        FeatureIntroductionActivity activity = Robolectric.buildActivity(FeatureIntroductionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.getVB().rvFeatureList.getAdapter().getItemCount());
    }
}
