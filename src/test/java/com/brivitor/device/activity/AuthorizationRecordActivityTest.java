package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;
import com.brivitor.device.fragment.AuthoriFragment;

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

/** The authorization records screen shows, in its first tab, the grants that the backend returns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorizationRecordActivityTest {

    @After
    public void resetSchedulers() {
        LocalBackend.reset();
    }

    @Test
    public void grantRecordsAreListedInTheApplyTab() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/grand/get",
                "[{\"padCode\":\"AC01\",\"grantId\":\"1\",\"grantCodeId\":\"1\",\"grantStatus\":\"0\",\"grantMode\":\"1\"},"
                        + "{\"padCode\":\"AC02\",\"grantId\":\"2\",\"grantCodeId\":\"2\",\"grantStatus\":\"1\",\"grantMode\":\"2\"}]"));

        AuthorizationRecordActivity activity = Robolectric.buildActivity(AuthorizationRecordActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(2, activity.tabLayout.getTabCount());
        AuthoriFragment applied = (AuthoriFragment) activity.fragments.get(0);
        RecyclerView list = applied.getView().findViewById(R.id.authori_list_apply);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("AC02", applied.adapter.getItem(1).getPadCode());
        // The tabs lie side by side under the title bar, which stays in view.
        android.view.View first = activity.tabLayout.getTabAt(0).view, second = activity.tabLayout.getTabAt(1).view;
        assertTrue(first.getRight() > 0 && first.getRight() <= second.getLeft());
        int titleBottom = activity.findViewById(R.id.layout_content).getBottom();
        assertTrue(titleBottom > 0 && titleBottom <= activity.tabLayout.getTop());
        assertTrue(activity.tabLayout.getBottom() <= activity.viewPager.getTop());
    }
}
