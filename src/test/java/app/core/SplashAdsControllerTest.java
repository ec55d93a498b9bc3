package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.ads.bean.SplashAdsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collections;

import javax.imageio.ImageIO;

import kotlin.Pair;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdsControllerTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void theSplashAdvertArrivesWithItsImage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        File image = new File(app.getCacheDir(), "splash.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        LocalBackend.serve(app, Collections.singletonMap("/splash/ads",
                "{\"startPageImgUrl\":\"" + image.getAbsolutePath() + "\",\"activityCode\":\"A1\"}"));

        SplashAdsController controller = new SplashAdsController();
        controller.loadSplashAds();
        for (int i = 0; i < 50 && controller.getViewModel().getValue() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }

        Pair<?, ?> shown = (Pair<?, ?>) controller.getViewModel().getSuccessValue();
        assertTrue(String.valueOf(controller.getViewModel().getValue()), shown != null && shown.getFirst() instanceof Bitmap);
        assertEquals("A1", ((SplashAdsBean.SplashActiveAdvert) shown.getSecond()).getActivityCode());
    }
}
