package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;

import app.core.LocalBackend;
import app.core.Md5Util;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SendCodeForgetActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void forgottenPasswordGetsACodeThatIsCheckedThenTheNewPasswordIsSet() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        Application app = GuidePages.start(Map.of("/login/key",
                "{\"userId\":42,\"signKey\":\"sk9\",\"rsaPubKey\":\"" + publicKey + "\"}"));

        SendCodeForgetActivity send = Robolectric.buildActivity(SendCodeForgetActivity.class).setup().get();
        ((EditText) send.findViewById(R.id.et_account)).setText("ann@example.com");
        send.findViewById(R.id.btn_next_send_code).performClick();
        assertEquals("ann@example.com", GuidePages.formOf("/user/forget/pw/email/code").get("userEmail"));
        Intent codePage = shadowOf(app).getNextStartedActivity();
        assertEquals(VerCodeUpdatePWActivity.class.getName(), codePage.getComponent().getClassName());

        VerCodeUpdatePWActivity check = Robolectric.buildActivity(VerCodeUpdatePWActivity.class, codePage).setup().get();
        ((EditText) check.findViewById(R.id.et_code)).setText("123456");
        check.findViewById(R.id.btn_ver_code).performClick();
        assertEquals(Map.of("userEmail", "ann@example.com", "userEmailCode", "123456", "emailCodeType", "1"),
                GuidePages.formOf("/register/email/valid"));
        Intent passwordPage = shadowOf(app).getNextStartedActivity();
        assertEquals(RetrievePasswordActivity.class.getName(), passwordPage.getComponent().getClassName());
        assertFalse(passwordPage.getBooleanExtra("resetpw", true));

        RetrievePasswordActivity reset = Robolectric.buildActivity(RetrievePasswordActivity.class, passwordPage).setup().get();
        ((EditText) reset.findViewById(R.id.et_password)).setText("secret123");
        reset.findViewById(R.id.btn_reset_pw).performClick();
        Map<String, String> update = GuidePages.formOf("/update/user/password");
        assertEquals("ann@example.com", update.get("userEmail"));
        assertEquals(Md5Util.md5(publicKey), update.get("rsaPubKeyMd5"));
        assertTrue(update.get("newUserPwd").length() > 100);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("pw_check", true));
    }

    @Test
    public void signedInUserChangesThePasswordThroughACodeMailedToTheirEmail() throws Exception {
        Application app = GuidePages.start(Map.of("/user/info", "{\"userId\":\"42\",\"userEmail\":\"ann@example.com\"}"));
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.layout_reset_pw).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), opened.getComponent().getClassName());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, opened).setup().get();
        reset.findViewById(R.id.btn_next_send_code).performClick();
        assertEquals("ann@example.com", GuidePages.formOf("/user/send/code/reset/password").get("userEmail"));
        Intent codePage = shadowOf(app).getNextStartedActivity();
        assertEquals(VerCodeUpdatePWActivity.class.getName(), codePage.getComponent().getClassName());
        assertEquals("ann@example.com", codePage.getStringExtra("email"));
        assertTrue(codePage.getBooleanExtra("isReset", false));
    }
}
