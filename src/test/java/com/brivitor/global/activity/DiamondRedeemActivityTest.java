package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.android.basecomp.application.AppStartHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import app.core.DiamondRedeemBinding;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiamondRedeemActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void showsTheSapphireTotalWithItsHoursAndTurnsToNewPhoneWithoutAPad() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> answers = new HashMap<>();
        answers.put("/get/sapphire/info",
                "{\"totalSapphire\":\"25\",\"configVoList\":[{\"classifyValue\":\"A\",\"sapphire\":\"10\"}]}");
        answers.put("/has/user/pad", "false");
        LocalBackend.serve(app, answers);

        DiamondRedeemActivity activity = Robolectric.buildActivity(DiamondRedeemActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DiamondRedeemBinding binding = activity.getVB();
        assertEquals("25", binding.tvTotalSapphire.getText().toString());
        // 25 sapphires at 10 an hour: 2.5 hours, rounded down to one decimal.
        assertTrue(binding.tvTotalHours.getText().toString().contains("2.5"));
        assertEquals(1, binding.viewPager.getCurrentItem());
    }
}
