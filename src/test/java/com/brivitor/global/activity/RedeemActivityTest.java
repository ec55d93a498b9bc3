package com.brivitor.global.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.global.R;
import com.brivitor.global.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.core.HtjAgreement;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedeemActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    @Test
    public void aRedeemCodeIsSentAndTheBackendsAnswerIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        HtjAgreement.setAgreed(app, true);
        UserSession.getInstance().setUserId("10001");
        UserSession.getInstance().setUserSession("session-10001");
        Map<String, String> answers = new HashMap<>();
        answers.put("/pad/list", "{\"padList\":[],\"padMaintainInfoVos\":[]}");
        answers.put("/pad/property/new", "[{\"optionsType\":\"idc_code\",\"title\":\"Region\","
                + "\"attributes\":[{\"name\":\"Region 1\",\"attributeValue\":\"IDC_01\",\"defaultSelectFlag\":\"1\"}]}]");
        answers.put("/check/activity/code", "{\"codeId\":\"9\",\"usCurrencyCode\":\"USD\",\"orderPrice\":0}");
        LocalBackend.serve(app, answers);
        LocalBackend.serveRx(app, Collections.singletonMap("activation/v2/countFailTime.json",
                "{\"actuallyTimes\":0,\"leftExpiredTime\":0}"));

        Intent intent = new Intent(app, RedeemActivity.class).putExtra("pay_way", 33);
        RedeemActivity activity = Robolectric.buildActivity(RedeemActivity.class, intent).setup().get();
        // A pasted code, which the field groups in fours as it takes it.
        ((EditText) activity.findViewById(R.id.et_renewal_code)).setText("abcdefghijkl");
        ShadowLooper.idleMainLooper();
        assertEquals("ABCDEFGHIJKL", activity.pendingCode);
        // The code's options are listed (each option's row holds its ping and tag in a frame).
        RecyclerView options = activity.findViewById(R.id.rv_pad_property_class);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, 1920);
        assertTrue(StartApp.screenTexts(options).contains("Region 1"));

        activity.findViewById(R.id.btn_exchange).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(405, shadowOf(activity).getResultCode());
    }
}
