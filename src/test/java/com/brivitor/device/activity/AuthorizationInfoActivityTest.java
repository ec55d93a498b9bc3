package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** The info of a generated grant code, as the grant screen opens it: the unused code is shown and
 * copied; cancelling the grant ends the flow with 535. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorizationInfoActivityTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
    }

    @Test
    public void showsAndCopiesTheUnusedCodeThenCancelsTheGrant() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/get/authorization/info",
                "{\"padCode\":\"AC01\",\"padName\":\"Phone one\",\"leftDays\":5,\"grantCode\":\"ABCDE-12345\","
                        + "\"grantCodeStatus\":\"0\",\"grantControl\":\"1\",\"grantType\":\"2\",\"userId\":\"2888\"}"));

        Intent intent = new Intent(app, AuthorizationInfoActivity.class).putExtra("grant_code_id", "9")
                .putExtra("is_grant_come", true).putExtra("padCode", "AC01").putExtra("authorization_type", "2");
        AuthorizationInfoActivity activity = Robolectric.buildActivity(AuthorizationInfoActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.toString().contains("/get/authorization/info?padCode=AC01&grantCodeId=9"));
        assertEquals("ABCDE-12345", ((TextView) activity.findViewById(R.id.tv_authori_code)).getText().toString());
        assertEquals(activity.getString(R.string.grant_permission_controller),
                ((TextView) activity.findViewById(R.id.tv_authori_code_permission)).getText().toString());
        // Each value lies on its own row, beside its label: the code and its Copy word apart.
        View code = activity.findViewById(R.id.tv_authori_code), copy = activity.findViewById(R.id.tv_authori_code_copy);
        assertTrue(code.getRight() > 0 && code.getRight() <= copy.getLeft());
        int[] phone = new int[2], codeAt = new int[2];
        activity.findViewById(R.id.tv_device_num).getLocationInWindow(phone);
        code.getLocationInWindow(codeAt);
        assertTrue(phone[1] < codeAt[1]);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABCDE-12345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.tv_grant_cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(LocalBackend.requests.toString(), LocalBackend.requests.contains("/grant/cancel?padCode=AC01"));
        assertTrue(activity.isFinishing());
        assertEquals(535, shadowOf(activity).getResultCode());
    }
}
