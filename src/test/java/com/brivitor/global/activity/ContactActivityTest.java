package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactActivityTest {

    @Test
    public void facebookChatOpensThePageInTheBrowserWhenTheAppIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        AppStartHelper.INSTANCE.initApp(app);
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();

        activity.findViewById(R.id.layout_facebook_chat).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.facebook.com/exampleapp", opened.getDataString());
    }
}
