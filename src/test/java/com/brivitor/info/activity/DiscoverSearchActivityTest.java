package com.brivitor.info.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoverSearchActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void aSearchListsTheMatchingTutorials() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap(UrlConstant.DISCOVER_TAB_INFO_URL,
                "{\"discoveryList\":[{\"title\":\"Install apps\",\"url\":\"https://example.invalid/1\"},"
                        + "{\"title\":\"Install games\",\"url\":\"https://example.invalid/2\"}]}"));

        // The search screen opens through its route.
        Router.getInstance().build("/info_layer/discover_search").navigation(app);
        android.content.Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoverSearchActivity.class.getName(), opened.getComponent().getClassName());

        DiscoverSearchActivity activity = Robolectric.buildActivity(DiscoverSearchActivity.class, opened).setup().get();
        activity.searchKeyword("install");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.getViewBinding().discoverContentRv.getAdapter().getItemCount());
    }

    @Test
    public void aSearchThatFindsNothingShowsTheEmptyState() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        // the backend's answer holds no discoveryList
        LocalBackend.serve(app, Collections.emptyMap());

        DiscoverSearchActivity activity = Robolectric.buildActivity(DiscoverSearchActivity.class).setup().get();
        activity.searchKeyword("nothing");
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getViewBinding().statusLayout.findViewById(com.brivitor.info.R.id.tv_empty_text));
        assertEquals(0, activity.getViewBinding().discoverContentRv.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshReplacesTheListedTutorials() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap(UrlConstant.DISCOVER_TAB_INFO_URL,
                "{\"discoveryList\":[{\"title\":\"Install apps\",\"url\":\"https://example.invalid/1\"}]}"));

        DiscoverSearchActivity activity = Robolectric.buildActivity(DiscoverSearchActivity.class).setup().get();
        activity.searchKeyword("install");
        shadowOf(Looper.getMainLooper()).idle();
        activity.getViewBinding().refreshLayout.autoRefresh();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertEquals(1, activity.getViewBinding().discoverContentRv.getAdapter().getItemCount());
    }
}
