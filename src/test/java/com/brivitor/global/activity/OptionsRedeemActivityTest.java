package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptionsRedeemActivityTest {

    @Test
    public void theRedeemOptionsOpenTheRedeemPageToBuyAndCloseWithItsResult() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);

        // The user tab's redemption-code entry opens the options for a result.
        Activity userTab = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("/app_layer/pre_excchage_code_option").navigation(userTab, 405);
        ShadowActivity.IntentForResult opened = shadowOf(userTab).getNextStartedActivityForResult();
        assertEquals(OptionsRedeemActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(405, opened.requestCode);

        OptionsRedeemActivity options = Robolectric.buildActivity(OptionsRedeemActivity.class, opened.intent).setup().get();
        options.findViewById(R.id.layout_add_device).performClick();
        ShadowActivity.IntentForResult redeem = shadowOf(options).getNextStartedActivityForResult();
        assertEquals(RedeemActivity.class.getName(), redeem.intent.getComponent().getClassName());
        assertEquals(33, redeem.intent.getIntExtra("pay_way", 0));

        // A redeemed code closes the redeem page with 405, which the options hand on as they close.
        shadowOf(options).receiveResult(redeem.intent, 405, null);
        assertTrue(options.isFinishing());
        assertEquals(405, shadowOf(options).getResultCode());
    }
}
