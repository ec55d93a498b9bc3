package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.ads.bean.AdPlatformInfo;
import com.brivitor.adsapi.helper.AdsPosKeyHelper;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.mall.R;
import com.brivitor.mall.activity.ApplyFreeTrialActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The free trial's reward ad: a certified user who accepts the ad offer gets the trial pad applied for, also when the ad network fills nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardAdPlayerTest {

    @After
    public void tearDown() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
        LocalBackend.reset();
    }

    @Test
    public void acceptingTheAdOfferAppliesForTheTrialWhenNoAdFills() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        AppDatabase.instance = null;
        Map<String, String> backend = new HashMap<>();
        backend.put(UrlConstant.USER_INFO_URL, "{\"certifiedEmail\":\"1\"}");
        LocalBackend.serve(app, backend);
        AdPlatformInfo ad = new AdPlatformInfo();
        ad.setAdConfigId(1);
        ad.setAdvertisePlatform("unity");
        ad.setPosKey(AdsPosKeyHelper.getApplyFreeTrialPosKey());
        ad.setThirdAppId("app");
        ad.setThirdPosId("trial");
        ad.setViewMaxCntPerDay(3);
        new AdConfigConverter().onHandleAdsConfigToAdsConfigEntity(Collections.singletonList(ad));

        PayPropertyBean property = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.BUY.getType(), "", "", "", "");
        Intent intent = new Intent(app, ApplyFreeTrialActivity.class).putExtra("pay_property", property);
        ApplyFreeTrialActivity activity = Robolectric.buildActivity(ApplyFreeTrialActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LocalBackend.requests.clear();
        activity.onClick(activity.findViewById(R.id.btn_apply_free));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(AdsPosKeyHelper.getApplyFreeTrialPosKey(), activity.adsManager.getRequestBean().getPosKey());
        boolean applied = false;
        for (String request : LocalBackend.requests) {
            applied |= request.startsWith(UrlConstant.NEW_BIND_TASTE_PAD_URL);
        }
        assertTrue(LocalBackend.requests.toString(), applied);
        activity.finish();
    }
}
