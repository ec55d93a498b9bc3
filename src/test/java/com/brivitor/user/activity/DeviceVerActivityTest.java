package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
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
import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceVerActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void passwordLoginOnANewDeviceIsFinishedWithTheMailedCode() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        Map<String, String> answers = Map.of(
                "/login/key", "{\"userId\":42,\"signKey\":\"sk9\",\"rsaPubKey\":\"" + publicKey + "\"}",
                "/user", "{\"resultCode\":3401,\"resultMsg\":\"new device\",\"resultInfo\":{\"userEmail\":\"ann@example.com\"}}",
                "/user/third/login", "{\"userId\":\"42\",\"session\":\"s-9\",\"userEmail\":\"ann@example.com\",\"isFirstLogin\":\"0\"}");
        Application app = GuidePages.start(answers);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login page sets the network up again once the settings arrive; point it back here.
        LocalBackend.serve(app, answers);
        ((EditText) login.findViewById(R.id.et_account)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.et_passwords)).setText("secret123");
        login.findViewById(R.id.btn_login_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, String> loginForm = GuidePages.formOf("/user");
        assertEquals("ann@example.com", loginForm.get("userName"));
        String token = Md5Util.md5(Md5Util.md5("42##secret123") + "sk9");
        assertEquals(token, loginForm.get("token"));

        // The backend's 3401 (a device it doesn't know) opens the e-mail check.
        Intent check = shadowOf(app).getNextStartedActivity();
        assertEquals(EmailSatefyVerActivity.class.getName(), check.getComponent().getClassName());
        EmailSatefyVerActivity checkPage = Robolectric.buildActivity(EmailSatefyVerActivity.class, check).setup().get();
        assertEquals("ann@example.com", ((EditText) checkPage.findViewById(R.id.tv_account)).getText().toString());
        checkPage.findViewById(R.id.btn_ver_code).performClick();
        assertEquals("/device/lock/send/email/code?userEmail=ann@example.com",
                GuidePages.sentTo("/device/lock/send/email/code"));

        Intent codePage = shadowOf(app).getNextStartedActivity();
        assertEquals(DeviceVerActivity.class.getName(), codePage.getComponent().getClassName());
        DeviceVerActivity ver = Robolectric.buildActivity(DeviceVerActivity.class, codePage).setup().get();
        ((EditText) ver.findViewById(R.id.et_code)).setText("112233");
        ver.findViewById(R.id.btn_ver_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The code goes with the e-mail and the login that the backend stopped.
        Map<String, String> verified = GuidePages.formOf("/user/third/login");
        assertEquals("ann@example.com", verified.get("userEmail"));
        assertEquals("112233", verified.get("deviceLockCode"));
        assertEquals(token, verified.get("token"));
        assertEquals("s-9", UserSession.getInstance().getUserSession());
        assertEquals("42", UserSession.getInstance().getUserId());
    }
}
