package com.brivitor.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.dialog.RenewRetentionDialog;
import com.brivitor.webview.activity.WebActivity;
import com.brivitor.webviewapi.bean.WebRequestBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.core.DeviceRenewRetentionBinding;
import app.core.LiveDataBus;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.UserSession;

/**
 * The renewal offer of the cloud phone tab: when the expiry-soon answer carries an experiment
 * (popType 2) with its goods and the user's expiring phone, the tab offers those goods with their
 * price and discount, and the offer's confirm opens the phone's renewal order page; the float that
 * stays behind reopens the offer.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the extra instrumented package makes Robolectric build one): the tab's offer is
// fetched once per user for the whole class loader, and the tabs that earlier tests left resumed
// hear the same phone-list bus event, so one of them would fetch and show the offer instead.
@Config(application = Application.class, instrumentedPackages = "com.brivitor.device.fragment.retention")
public class RenewRetentionDialogTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
        UserSession.getInstance().setUserId("");
    }

    @Test
    public void theOfferShowsItsGoodsAndItsConfirmOpensTheRenewalOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        UserSession.getInstance().setUserId("retention-user");
        Map<String, String> backend = new HashMap<>();
        backend.put("/pad/time/not/enough/pop", "{\"popType\":\"2\",\"abtestId\":\"9\",\"experiment\":{\"remainingTime\":\"3600\","
                + "\"renewPopGoodsInfo\":{\"goodsId\":\"77\",\"goodsName\":\"Pro 30 days\",\"goodsPrice\":\"1500\","
                + "\"originalGoodsPrice\":\"2000\",\"currencyDisplayCode\":\"$\",\"periodUnit\":\"mo\"},"
                + "\"userPadInfoDtoList\":[{\"padCode\":\"AC01\",\"padName\":\"Phone one\",\"userPadId\":\"uAC01\"}]}}");
        backend.put("/renew/pop/pad/list", "{\"remainingTime\":\"1800\",\"userPadList\":[{\"padCode\":\"AC01\"}]}");
        LocalBackend.serve(app, backend);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PadListHostFragment host = new PadListHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        // The tab's popup chain starts once the phone list reports that it has loaded.
        LiveDataBus.getInstance().get("event_key_pad_list_loaded", Integer.class).postValue(1);
        RenewRetentionDialog dialog = awaitOffer(host);
        assertNotNull("the retention offer is shown", dialog);

        DeviceRenewRetentionBinding offer = DeviceRenewRetentionBinding.bind(dialog.requireView());
        assertEquals("Pro 30 days", offer.goodsName.getText().toString());
        assertEquals("$15/mo", offer.price.getText().toString());
        assertEquals("$20", offer.originPrice.getText().toString());
        assertEquals("25%", offer.discount.getText().toString());

        offer.confirmLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        String url = ((WebRequestBean) opened.getSerializableExtra("webview_request")).getUrl();
        assertTrue(url, url.contains("order/confirm?buyType=renew&goodsId=77") && url.contains("padCodes=AC01"));

        // The offer stays beside the list as a float; its tap asks for the phones again and reopens it.
        ViewGroup floatSlot = host.requireView().findViewById(com.brivitor.device.R.id.right_float_layout);
        floatSlot.getChildAt(0).performClick();
        RenewRetentionDialog reopened = awaitOffer(host);
        assertNotNull("the float reopens the offer", reopened);
        assertNotSame(dialog, reopened);
        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.contains("/renew/pop/pad/list?goodsId=77&abtestId=9"));
    }

    private static RenewRetentionDialog awaitOffer(PadListHostFragment host) throws InterruptedException {
        RenewRetentionDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            dialog = (RenewRetentionDialog) host.getChildFragmentManager().findFragmentByTag("renewRetentionDialog");
            Thread.sleep(20);
        }
        return dialog;
    }
}
