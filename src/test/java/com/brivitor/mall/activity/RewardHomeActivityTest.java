package com.brivitor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.mall.R;
import com.brivitor.mall.fragment.AllRewardFragment;
import com.brivitor.mall.fragment.CouponFragment;
import com.brivitor.mall.fragment.PadRewardFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** The reward home opened through /mall_layer/reward_home shows the routed reward lists as its three tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardHomeActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void rewardListsBecomeTabs() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.emptyMap());
        Router.getInstance().build("/mall_layer/reward_home").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();

        RewardHomeActivity activity = Robolectric.buildActivity(RewardHomeActivity.class, opened).setup().get();
        assertEquals(3, activity.tabLayout.getTabCount());
        assertTrue(activity.fragments.get(0) instanceof AllRewardFragment);
        assertTrue(activity.fragments.get(1) instanceof PadRewardFragment);
        assertTrue(activity.fragments.get(2) instanceof CouponFragment);
        TextView couponTab = activity.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tab_title);
        assertEquals("Coupons", couponTab.getText().toString());
    }
}
