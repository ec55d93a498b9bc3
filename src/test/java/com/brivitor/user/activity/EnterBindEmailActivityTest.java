package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.brivitor.global.activity.MainActivity;
import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.Map;

import app.core.LocalBackend;
import app.core.Md5Util;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EnterBindEmailActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void accountWithoutEmailBindsOneThroughItsCodeAndAPassword() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        Application app = GuidePages.start(Map.of("/login/key",
                "{\"userId\":42,\"signKey\":\"sk9\",\"rsaPubKey\":\"" + publicKey + "\"}"));

        // Account security's password row asks an account without an e-mail to bind one first.
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.as_modify_pw).performClick();
        Intent enter = shadowOf(app).getNextStartedActivity();
        assertEquals(EnterBindEmailActivity.class.getName(), enter.getComponent().getClassName());

        EnterBindEmailActivity enterPage = Robolectric.buildActivity(EnterBindEmailActivity.class, enter).setup().get();
        ((EditText) enterPage.findViewById(R.id.et_account)).setText("ann@example.com");
        enterPage.findViewById(R.id.btn_next_send_code).performClick();
        assertEquals("ann@example.com", GuidePages.formOf("/bind/email/send/code").get("userEmail"));
        ShadowActivity.IntentForResult code = shadowOf(enterPage).getNextStartedActivityForResult();
        assertEquals(VerBindEmailCodeActivity.class.getName(), code.intent.getComponent().getClassName());

        VerBindEmailCodeActivity codePage = Robolectric.buildActivity(VerBindEmailCodeActivity.class, code.intent).setup().get();
        ((EditText) codePage.findViewById(R.id.et_code)).setText("654321");
        codePage.findViewById(R.id.btn_ver_code).performClick();
        assertEquals(Map.of("userEmail", "ann@example.com", "userEmailCode", "654321", "emailCodeType", "3"),
                GuidePages.formOf("/register/email/valid"));
        ShadowActivity.IntentForResult setPassword = shadowOf(codePage).getNextStartedActivityForResult();
        assertEquals(BindEmailActivity.class.getName(), setPassword.intent.getComponent().getClassName());

        BindEmailActivity bind = Robolectric.buildActivity(BindEmailActivity.class, setPassword.intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_password)).setText("secret123");
        bind.findViewById(R.id.btn_create_pw).performClick();
        Map<String, String> update = GuidePages.formOf("/update/user/password");
        assertEquals("ann@example.com", update.get("userEmail"));
        assertEquals(Md5Util.md5(publicKey), update.get("rsaPubKeyMd5"));
        assertTrue(update.get("newUserPwd").length() > 100);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
