package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AdsConfigManager;
import app.core.LocalBackend;
import app.core.Router;

import com.android.basecomp.config.UrlConstant;
import com.brivitor.global.StartApp;
import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The payment conversion page /user_layer/payment_conversion shows the backend's offer, and its
 * free claim of the A group checks the stock and claims the free cloud phone, after which the C group's
 * ads earn more time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentConversionActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void offerIsShownAndTheFreePhoneClaimed() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put(UrlConstant.NEW_GUIDE_CONVERSION_VIDEO_GOODS_V2_URL,
                "{\"video\":{\"title\":\"Play on a cloud phone\"},"
                        + "\"goods\":{\"goodsId\":11,\"buttonTitle\":\"Buy one month\"},"
                        + "\"freeTrialAGroup\":{\"idcCode\":\"sg01\",\"title\":\"Try 30 minutes free\",\"freeMinutes\":30}}");
        answers.put(UrlConstant.PAD_PROPERTY_INVENTORY_V2_URL, "{\"count\":1}");
        PaymentConversionActivity activity = open(GuidePages.start(answers));

        assertEquals("Play on a cloud phone", ((TextView) activity.findViewById(R.id.checkout_title_tv)).getText().toString());
        assertEquals("Buy one month", ((TextView) activity.findViewById(R.id.checkout_primary_tv)).getText().toString());
        assertEquals("Try 30 minutes free", ((TextView) activity.findViewById(R.id.checkout_secondary_tv)).getText().toString());

        activity.findViewById(R.id.checkout_secondary_ll).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(GuidePages.sentTo(UrlConstant.PAD_PROPERTY_INVENTORY_V2_URL).contains("idcCode=sg01"));
        String claim = GuidePages.sentTo(UrlConstant.NEW_GUIDE_RECEIVE_REWARD_URL);
        assertTrue(claim.contains("opType=pad") && claim.contains("idcCode=sg01"));
    }

    @Test
    public void afterTheFreePhoneClaimMoreTakesUpAnAdOfTheCGroupAndPlaysItToTheReward() throws Exception {
        String ad = "{\"adConfigId\":302,\"posKey\":\"30\",\"advertisePlatform\":\"google\",\"thirdAppId\":\"app\","
                + "\"thirdPosId\":\"unit-302\",\"viewMaxCntPerDay\":10,\"watchNum\":2,\"padTimeMinutes\":120}";
        Map<String, String> answers = new HashMap<>();
        answers.put(UrlConstant.NEW_GUIDE_CONVERSION_VIDEO_GOODS_V2_URL, "{\"freeTrialAGroup\":{\"idcCode\":\"sg01\","
                + "\"title\":\"Try 30 minutes free\",\"freeMinutes\":30},\"freeTrialCGroup\":{\"idcCode\":\"sg01\",\"adConfigs\":[" + ad + "]}}");
        answers.put(UrlConstant.PAD_PROPERTY_INVENTORY_V2_URL, "{\"count\":1}");
        answers.put("/get/ads/config", "{\"adInfos\":[" + ad + "]}");
        PaymentConversionActivity activity = open(GuidePages.start(answers));
        // The ad positions that the app stores at sign-in (LoginBroadCastReceiver).
        AdsConfigManager.getInstance().loadPadActivityConfig("");

        activity.findViewById(R.id.checkout_secondary_ll).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog claimed = ShadowDialog.getLatestDialog();
        assertEquals("Claim more", ((TextView) claimed.findViewById(R.id.watch_ad_complete_enter_tv)).getText().toString());
        claimed.findViewById(R.id.watch_ad_complete_enter_tv).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad_rv)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("302", GuidePages.formOf("/hit/ad/config").get("adConfigId"));

        // The first ad is watched; the next one brings the reward.
        ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad_progress_watch_next_tv).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(StartApp.screenTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You got 2h of free time"));
    }

    @Test
    public void buyingOutOfStockTellsTheUserWhenTheUserInfoFails() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put(UrlConstant.NEW_GUIDE_CONVERSION_VIDEO_GOODS_V2_URL,
                "{\"goods\":{\"goodsId\":11,\"buttonTitle\":\"Buy one month\"}}");
        answers.put(UrlConstant.PAD_PROPERTY_INVENTORY_V2_URL, "{\"count\":0}");
        answers.put(UrlConstant.USER_INFO_URL, "{\"resultCode\":500,\"resultMsg\":\"Server busy\"}");
        PaymentConversionActivity activity = open(GuidePages.start(answers));

        activity.findViewById(R.id.checkout_primary_tv).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Server busy", ShadowToast.getTextOfLatestToast());
    }

    private static PaymentConversionActivity open(Application app) {
        Router.getInstance().build("/user_layer/payment_conversion")
                .withString("integrateOpType", "guide").withString("from_page", "PagePainVisitV1").navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PaymentConversionActivity.class.getName(), opened.getComponent().getClassName());
        PaymentConversionActivity activity = Robolectric.buildActivity(PaymentConversionActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }
}
