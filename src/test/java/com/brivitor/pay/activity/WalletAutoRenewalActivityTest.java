package com.brivitor.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.pay.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The wallet's auto renewals are listed, a record opens its detail with the record shown, and once
 * it is cancelled an empty reload leaves the list empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletAutoRenewalActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void recordsAreListedAndOpenTheirDetail() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> answers = new HashMap<>();
        answers.put(UrlConstant.GET_WALLET_ORDER_URL,
                "[{\"orderAutoRenewId\":\"R-1\",\"padCode\":\"P-1\",\"userPadName\":\"My phone\",\"status\":\"1\","
                        + "\"onlineTimeHours\":720,\"currencyOrderPrice\":999,\"currencyDisplayCode\":\"$\",\"payModeName\":\"PayPal\"}]");
        LocalBackend.serve(app, answers);

        Router.getInstance().build("/pay_layer/wallet_auto_renewal").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        WalletAutoRenewalActivity list = Robolectric.buildActivity(WalletAutoRenewalActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        androidx.recyclerview.widget.RecyclerView records = list.findViewById(R.id.recyclerView);
        assertEquals(1, records.getAdapter().getItemCount());
        records.measure(0, 0);
        records.layout(0, 0, 1000, 2000);
        records.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AutoRenewalDetailActivity.class.getName(), detail.getComponent().getClassName());

        AutoRenewalDetailActivity activity = Robolectric.buildActivity(AutoRenewalDetailActivity.class, detail).setup().get();
        assertEquals("P-1", ((TextView) activity.findViewById(R.id.tvDeviceCode)).getText().toString());
        assertEquals("30" + activity.getString(R.string.day_new), ((TextView) activity.findViewById(R.id.tvDuration)).getText().toString());
        assertEquals("$9.99", ((TextView) activity.findViewById(R.id.tvAmount)).getText().toString());

        answers.put(UrlConstant.GET_WALLET_ORDER_URL, "[]");
        shadowOf(list).receiveResult(detail, 1, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, records.getAdapter().getItemCount());
    }
}
