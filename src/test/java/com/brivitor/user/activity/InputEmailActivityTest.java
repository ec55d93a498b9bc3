package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brivitor.global.activity.MainActivity;
import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.core.LocalBackend;
import app.core.Router;
import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InputEmailActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void anEmailGetsARegisterCodeThatIsCheckedThenThePasswordRegistersAndSignsIn() throws Exception {
        Application app = GuidePages.start(Map.of("/user/register",
                "{\"userId\":\"43\",\"session\":\"s-43\",\"userEmail\":\"bob@example.com\",\"newUserFlag\":\"0\",\"isFirstLogin\":\"0\"}"));

        Router.getInstance().build("/user_layer/input_email").navigation();
        Intent emailPage = shadowOf(app).getNextStartedActivity();
        InputEmailActivity input = Robolectric.buildActivity(InputEmailActivity.class, emailPage).setup().get();
        ((EditText) input.findViewById(R.id.et_account)).setText("bob@example.com");
        input.findViewById(R.id.btn_next_send_code).performClick();
        assertEquals("bob@example.com", GuidePages.formOf("/send/code/regist").get("userEmail"));
        Intent codePage = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterVerCodeActivity.class.getName(), codePage.getComponent().getClassName());

        RegisterVerCodeActivity check = Robolectric.buildActivity(RegisterVerCodeActivity.class, codePage).setup().get();
        ((EditText) check.findViewById(R.id.et_code)).setText("123456");
        check.findViewById(R.id.btn_ver_code).performClick();
        assertEquals(Map.of("userEmail", "bob@example.com", "userEmailCode", "123456", "emailCodeType", "4"),
                GuidePages.formOf("/register/email/valid"));
        Intent passwordPage = shadowOf(app).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), passwordPage.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, passwordPage).setup().get();
        ((EditText) register.findViewById(R.id.et_password)).setText("secret123");
        assertTrue(register.findViewById(R.id.btn_register).isEnabled());
        register.findViewById(R.id.btn_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> sent = GuidePages.formOf("/user/register");
        assertEquals("bob@example.com", sent.get("userEmail"));
        assertEquals("secret123", sent.get("newUserPwd"));
        assertEquals("s-43", UserSession.getInstance().getUserSession());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
