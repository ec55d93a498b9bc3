package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import app.core.IdcManager;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.PadCache;
import app.core.Router;
import app.core.UserSession;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Granting a phone, as its operation sheet opens the screen (pad_code): to an account the grant
 * ends the flow with 535; by code, for no more days than the phone has left, the generated code
 * opens the authorization info screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorizationProcessActivityTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
        PadCache.INSTANCE.clear();
    }

    private AuthorizationProcessActivity open(Map<String, String> answers) {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, answers);
        PadEntity pad = new PadEntity();
        pad.setPadCode("AC01");
        pad.setPadName("Phone one");
        pad.setLeftOnlineTime("5");
        pad.setUserId(UserSession.getInstance().getUserId());
        pad.setIdc(IdcManager.getInstance().getCurrentIdc());
        PadCache.INSTANCE.replacePads(Collections.singletonList(pad));
        Intent intent = new Intent(app, AuthorizationProcessActivity.class).putExtra("pad_code", "AC01");
        AuthorizationProcessActivity activity = Robolectric.buildActivity(AuthorizationProcessActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String sentTo(String path) {
        for (String request : LocalBackend.requests) {
            if (request.startsWith(path + "?")) {
                return request;
            }
        }
        return "";
    }

    @Test
    public void grantToAnAccountEndsTheFlow() {
        AuthorizationProcessActivity activity = open(new HashMap<>());
        // The ways, the agreement and the confirm button lie one under another.
        int[] account = new int[2], agree = new int[2], confirm = new int[2];
        activity.findViewById(R.id.layout_grant_account).getLocationInWindow(account);
        activity.findViewById(R.id.tv_agree_proxy).getLocationInWindow(agree);
        activity.findViewById(R.id.tv_confirm_authori).getLocationInWindow(confirm);
        assertTrue(account[1] > 0 && account[1] < agree[1] && agree[1] < confirm[1]);
        activity.findViewById(R.id.layout_grant_account).performClick();
        ((EditText) activity.findViewById(R.id.et_authorization_time)).setText("3");
        ((EditText) activity.findViewById(R.id.et_authorization_code)).setText("friend@mail.test");
        activity.findViewById(R.id.tv_agree_proxy).performClick();
        activity.findViewById(R.id.tv_confirm_authori).performClick();
        ShadowLooper.idleMainLooper();

        String sent = sentTo("/grante/authorization/account");
        assertTrue(sent, sent.contains("granteeAccount=friend@mail.test") && sent.contains("grantDays=3")
                && sent.contains("padCode=AC01"));
        assertTrue(activity.isFinishing());
        assertEquals(535, shadowOf(activity).getResultCode());
    }

    @Test
    public void grantByCodeOpensTheGeneratedCodesInfo() {
        AuthorizationProcessActivity activity = open(Collections.singletonMap("/create/authorization/code",
                "{\"padCode\":\"AC01\",\"grantCodeId\":9}"));
        activity.findViewById(R.id.layout_grant_code).performClick();
        activity.findViewById(R.id.tv_agree_proxy).performClick();
        ((EditText) activity.findViewById(R.id.et_authorization_time)).setText("6");
        activity.findViewById(R.id.tv_confirm_authori).performClick();
        assertEquals("more days than the phone has left", "", sentTo("/create/authorization/code"));

        ((EditText) activity.findViewById(R.id.et_authorization_time)).setText("2");
        activity.findViewById(R.id.tv_confirm_authori).performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult info = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuthorizationInfoActivity.class.getName(), info.intent.getComponent().getClassName());
        assertEquals("9", info.intent.getStringExtra("grant_code_id"));
        assertEquals("2", info.intent.getStringExtra("authorization_type"));
        shadowOf(activity).receiveResult(info.intent, 535, null);
        assertEquals(535, shadowOf(activity).getResultCode());
    }
}
