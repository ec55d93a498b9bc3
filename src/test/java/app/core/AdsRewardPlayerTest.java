package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.ads.bean.AdPlatformInfo;
import com.brivitor.databaseapi.ads.entity.AdsConfigEntity;
import com.brivitor.databaseapi.dao.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The platform's ad configs are stored, the reward player picks one under its daily cap, and a view counts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsRewardPlayerTest {

    private Application context;
    private final List<String> outcomes = new ArrayList<>();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppStartHelper.INSTANCE.initApp(context);
        AppDatabase.instance = null;
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        AppDatabase.getDatabase(context).close();
        AppDatabase.instance = null;
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static AdPlatformInfo platformAd(int id, String posId, int views) {
        AdPlatformInfo info = new AdPlatformInfo();
        info.setAdConfigId(id);
        info.setAdvertisePlatform("unity");
        info.setPosKey("reward");
        info.setThirdAppId("app");
        info.setThirdPosId(posId);
        info.setUserViewCnt(views);
        info.setViewInterval(0);
        info.setViewMaxCntPerDay(2);
        return info;
    }

    private void play() {
        new AdsRewardPlayer().loadAds(context, "reward", new AdsCallback() {
            @Override
            public void onAdConfigReady(AdsConfigEntity entity) {
                outcomes.add("play " + entity.getThirdPosId());
                AdsConfigManager.getInstance().updateAdsViewTime(context, "reward", entity, 1L, null);
            }

            @Override
            public void onOutWatchMaxCn() {
                outcomes.add("max");
            }

            @Override
            public void onWatchViewIntervalWarn() {
                outcomes.add("interval");
            }

            @Override
            public void onAdsPlayFail() {
                outcomes.add("fail");
            }

            @Override
            public void onAdsEmpty() {
                outcomes.add("empty");
            }
        });
    }

    @Test
    public void storedConfigsPlayUntilEachReachesItsDailyCap() {
        new AdConfigConverter().onHandleAdsConfigToAdsConfigEntity(
                Arrays.asList(platformAd(1, "first", 2), platformAd(2, "second", 1)));
        play();
        play();
        assertEquals(Arrays.asList("play second", "max"), outcomes);
    }

    @Test
    public void withNoStoredConfigsOnlyTheEmptyOutcomeIsReported() {
        play();
        assertEquals(Arrays.asList("empty"), outcomes);
    }
}
