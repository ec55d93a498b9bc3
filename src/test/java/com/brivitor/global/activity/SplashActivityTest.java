package com.brivitor.global.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.brivitor.global.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.core.HtjAgreement;

/** The launcher asks for the agreement on the first start; the answer decides whether it goes on. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void firstStart() {
        HtjAgreement.setAgreed(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void agreeingStoresTheAgreementAndTheSplashGoesOn() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(HtjAgreement.isAgreed());

        dialog.findViewById(R.id.tv_privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(HtjAgreement.isAgreed());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disagreeingClosesTheSplashWithoutAgreement() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_disagree).performClick();

        assertFalse(HtjAgreement.isAgreed());
        assertTrue(activity.isFinishing());
    }
}
