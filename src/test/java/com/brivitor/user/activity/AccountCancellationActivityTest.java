package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.core.LocalBackend;
import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountCancellationActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void confirmedCancellationIsPostedAndSignsOut() throws Exception {
        Application app = GuidePages.start(Map.of(
                "/user/info", "{\"userId\":\"42\",\"nickName\":\"Ann\",\"userEmail\":\"ann@example.com\"}"));
        UserSession.getInstance().saveAllUserData("42", "s-1", "ann@example.com");

        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.account_cancellation).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountCancellationActivity.class.getName(), opened.getComponent().getClassName());

        AccountCancellationActivity page = Robolectric.buildActivity(AccountCancellationActivity.class, opened).setup().get();
        assertEquals("Ann", page.accountNameView.getText().toString());
        // Nothing is sent until the terms are confirmed.
        page.submitButton.performClick();
        assertEquals(null, GuidePages.sentTo("/account/cancellation"));
        page.confirmCheckBox.setChecked(true);
        Thread.sleep(600);
        page.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/account/cancellation?", GuidePages.sentTo("/account/cancellation"));

        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginThirdActivity.class.getName(), signIn.getComponent().getClassName());
        assertFalse(signIn.getBooleanExtra("pw_check", true));
        Robolectric.buildActivity(LoginThirdActivity.class, signIn).setup();
        assertTrue(TextUtils.isEmpty(UserSession.getInstance().getUserSession()));
    }
}
