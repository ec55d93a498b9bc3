package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.R;
import com.brivitor.webviewapi.bean.WebRequestBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.core.ServerUrls;

/** The store page offers buying and renewing (buying opens the buy page), and hands the pay flow's closing result to its caller. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseChoiceActivityTest {

    /** The network the launcher sets up before any screen. */
    @Before
    public void startNetwork() {
        AppStartHelper.INSTANCE.initNewWork();
    }

    @Test
    public void offersBuyAndRenewAndPassesThePayResultUp() {
        PurchaseChoiceActivity activity = Robolectric.buildActivity(PurchaseChoiceActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_add_device).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_renewal_device).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_redeem_device).getVisibility());

        activity.onActivityResult(1, 18888, null);

        assertEquals(405, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buyOpensTheBuyPage() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        PurchaseChoiceActivity activity = Robolectric.buildActivity(PurchaseChoiceActivity.class).setup().get();
        activity.findViewById(R.id.layout_add_device).performClick();

        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String url = ((WebRequestBean) web.getSerializableExtra("webview_request")).getUrl();
        assertTrue(url, url.startsWith(ServerUrls.buyUrl() + "?"));
    }
}
