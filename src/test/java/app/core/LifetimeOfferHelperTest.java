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

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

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
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        LocalBackend.serve(app, Collections.singletonMap("/new/guide/conversion/video/goods/v2", resultInfo));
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
}
