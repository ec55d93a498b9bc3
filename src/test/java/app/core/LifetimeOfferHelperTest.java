package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.StartApp;
import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifetimeOfferHelperTest {

    private static final String GOODS = "\"goods\":{\"goodsId\":1000058,\"buttonTitle\":\"Start trial\","
            + "\"buttonDesc\":\"Cancel anytime\",\"dailyUnitPrice\":\"0.33\",\"currencyDisplayCode\":\"US$\"}";

    @After
    public void tearDown() {
        LifetimeOfferHelper.releaseAll();
        LocalBackend.reset();
    }

    private AppCompatActivity serve(String resultInfo) {
        return serve(Collections.singletonMap("/new/guide/conversion/video/goods/v2", resultInfo));
    }

    private AppCompatActivity serve(Map<String, String> answers) {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        LocalBackend.serve(app, answers);
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void withoutAdsTheNewUserPopupOffersTheGoodsAtTheirDailyPrice() {
        AppCompatActivity host = serve("{\"popupTipsScene\":1," + GOODS + "}");
        LifetimeOfferHelper.show(host, "pop", 90L, 0L, null);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView price = dialog.findViewById(R.id.lifetime_offer_price_tv);
        assertEquals("≈US$0.33", price.getText().toString());
        // No ad group: the dialog offers no second claim.
        assertEquals(View.GONE, dialog.findViewById(R.id.lifetime_offer_secondary_btn).getVisibility());
    }

    @Test
    public void sceneTwoWithAdConfigsShowsTheCountdownPopupWithTheAdReward() {
        AppCompatActivity host = serve("{\"popupTipsScene\":2," + GOODS + ",\"freeTrialCGroup\":{\"adConfigs\":"
                + "[{\"adConfigId\":7,\"posKey\":\"20\",\"watchNum\":3,\"title\":\"Get 1.5 Hours\"}]}}");
        LifetimeOfferHelper.show(host, "pop", 90L, 0L, null);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        TextView title = dialog.findViewById(R.id.popup_ad_card_title_tv);
        assertTrue(title.getText().toString(), title.getText().toString().contains("1.5h"));
        assertEquals("Start trial", ((TextView) dialog.findViewById(R.id.popup_ad_subscribe_tv)).getText().toString());
    }

    @Test
    public void groupCsAdIsTakenUpFromTheOfferAndPlaysUntilItsCountThenTheRewardShows() {
        String ad = "{\"adConfigId\":302,\"posKey\":\"30\",\"advertisePlatform\":\"google\",\"thirdAppId\":\"app\","
                + "\"thirdPosId\":\"unit-302\",\"viewMaxCntPerDay\":10,\"watchNum\":2,\"padTimeMinutes\":120}";
        Map<String, String> answers = new HashMap<>();
        answers.put("/new/guide/conversion/video/goods/v2", "{\"popupTipsScene\":1,\"adGroup\":1," + GOODS
                + ",\"freeTrialCGroup\":{\"idcCode\":\"IDC_01\",\"adConfigs\":[" + ad + "]}}");
        answers.put("/get/ads/config", "{\"adInfos\":[" + ad + "]}");
        AppCompatActivity host = serve(answers);
        // The ad positions that the app stores at sign-in (LoginBroadCastReceiver).
        AdsConfigManager.getInstance().loadPadActivityConfig("");
        LifetimeOfferHelper.show(host, "pop", 90L, 0L, null);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowDialog.getLatestDialog().findViewById(R.id.lifetime_offer_secondary_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView ads = list.findViewById(R.id.watch_ad_rv);
        assertEquals("Watch 2 ads for 2 h", ((TextView) ads.getChildAt(0).findViewById(R.id.item_watch_ad_btn_tv)).getText().toString());
        ads.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.stream()
                .anyMatch(r -> r.startsWith("/hit/ad/config") && r.contains("adConfigId=302") && r.contains("op=1")));

        // The first ad is watched: the progress asks for one more.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("1 more ads", ((TextView) progress.findViewById(R.id.watch_ad_progress_pending_sub_tv)).getText().toString());
        progress.findViewById(R.id.watch_ad_progress_watch_next_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(StartApp.screenTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("You got 2h of free time"));
    }
}
