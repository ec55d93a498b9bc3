package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.brivitor.user.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import app.core.LocalBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SetNickNameActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void typedNicknameIsSentAndShownInTheUserCentre() throws Exception {
        GuidePages.start(Map.of("/user/info", "{\"userId\":\"42\",\"nickName\":\"Ann\",\"userEmail\":\"ann@example.com\"}"));
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        assertEquals("Ann", center.nickNameView.getText().toString());
        assertEquals("ann@example.com", center.emailView.getText().toString());

        center.findViewById(R.id.layput_set_nick_name).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(SetNickNameActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(35, opened.requestCode);

        SetNickNameActivity editor = Robolectric.buildActivity(SetNickNameActivity.class, opened.intent).setup().get();
        EditText field = editor.findViewById(R.id.et_nick_name);
        assertEquals("Ann", field.getText().toString());
        field.setText(" Bea ");
        editor.findViewById(R.id.tv_nav_right).performClick();

        assertEquals("/user/reset/nickname?nickName=Bea", GuidePages.sentTo("/user/reset/nickname"));
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(51, shadowOf(editor).getResultCode());
        shadowOf(center).receiveResult(opened.intent, 51, result);
        assertEquals("Bea", center.nickNameView.getText().toString());
    }
}
