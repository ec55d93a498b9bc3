package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitor.info.fragment.DiscoverTutorialFragment;
import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.core.LocalBackend;
import app.core.PadMenu;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NewUserTutorialGuideActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void thePhoneMenusTipsOpenTheTutorialGuideWithTheDiscoverTutorials() throws Exception {
        Application app = GuidePages.start(Collections.emptyMap());
        AppCompatActivity play = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new PadMenu().show(play, "Phone 1", null, Collections.emptyList(), null, null, false, null);

        ShadowDialog.getLatestDialog().findViewById(com.brivitor.device.R.id.tv_tips).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewUserTutorialGuideActivity.class.getName(), opened.getComponent().getClassName());

        NewUserTutorialGuideActivity guide = Robolectric.buildActivity(NewUserTutorialGuideActivity.class, opened).setup().get();
        assertTrue(guide.getSupportFragmentManager().findFragmentById(R.id.user_tutorial_container)
                instanceof DiscoverTutorialFragment);
    }
}
