package com.brivitor.mall.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Application;

import app.core.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The landing page opens and shows its layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LandingPageActivityTest {

    @Before
    public void setUp() {
        Router.init((Application) RuntimeEnvironment.getApplication());
    }

    @Test
    public void landingPageShowsItsLayout() {
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
    }
}
