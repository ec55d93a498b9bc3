package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.config.UrlConstant;
import com.brivitor.adsapi.helper.AdsPosKeyHelper;
import com.brivitor.databaseapi.dao.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The ad configs that the backend hands at start are stored per placement, and an answer without ads clears them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsConfigManagerTest {

    @After
    public void tearDown() {
        AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        AppDatabase.instance = null;
        LocalBackend.reset();
    }

    /** Loads the ad configs from the backend's answer and says, for each later check, whether the free trial has an ad. */
    private static boolean freeTrialAdAfterLoading(Application app, String answer) throws InterruptedException {
        LocalBackend.serve(app, Collections.singletonMap(UrlConstant.GET_ADS_CONFIG, answer));
        AdsConfigManager.getInstance().loadPadActivityConfig("");
        List<Boolean> available = new ArrayList<>();
        // The configs are converted and stored on a worker thread (@ThreadRun).
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            available.clear();
            new RewardAdPlayer().checkAdsAvailable(app, available::add);
            if (available.equals(Collections.singletonList(answer.contains("adInfos")))) {
                break;
            }
        }
        return available.get(0);
    }

    @Test
    public void backendAdConfigsAreStoredAndAnEmptyAnswerClearsThem() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        AppDatabase.instance = null;

        assertEquals(true, freeTrialAdAfterLoading(app, "{\"adInfos\":[{\"adConfigId\":1,\"advertisePlatform\":\"unity\","
                + "\"posKey\":\"" + AdsPosKeyHelper.getApplyFreeTrialPosKey() + "\",\"thirdAppId\":\"app\",\"thirdPosId\":\"trial\"}]}"));
        assertEquals(false, freeTrialAdAfterLoading(app, "{}"));
    }
}
