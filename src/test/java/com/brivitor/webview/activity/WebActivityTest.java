package com.brivitor.webview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.userapi.bean.UserBean;
import com.brivitor.webview.R;
import com.brivitor.webviewapi.app.BrivitorWebApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.UserLocalDataManager;
import app.core.UserSession;
import app.core.WebJumpManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebActivityTest {

    @After
    public void tearDown() {
        LocalBackend.reset();
    }

    private Intent open(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WebJumpManager.jumpWithTitle(from, "Help", url, false, true);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aLinkOutsideTheWhitelistClosesThePageUnloaded() throws Exception {
        WebActivity page = Robolectric.buildActivity(WebActivity.class, open("https://elsewhere.example/help")).setup().get();

        assertFalse(String.valueOf(shadowOf(page.webView).getLastLoadedUrl()).contains("elsewhere.example"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void aWebLinkOpensTheWebPageWhichLoadsItUnderItsTitle() throws Exception {
        WebActivity page = Robolectric.buildActivity(WebActivity.class, open("https://webhost.example/help")).setup().get();

        // The jump adds the app's common parameters to the link.
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://webhost.example/help?from=android&"));
        assertEquals("Help", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void thePagesBridgeSetsTheTitleAndAnswersItsApiCallsThroughResolvePromise() throws Exception {
        Intent link = open("https://webhost.example/orders");
        LocalBackend.serve(RuntimeEnvironment.getApplication(), Collections.singletonMap("/order/list.json", "{\"total\":2}"));
        WebActivity page = Robolectric.buildActivity(WebActivity.class, link).setup().get();
        BrivitorWebApp bridge = (BrivitorWebApp) shadowOf(page.webView).getJavascriptInterface("brivitorApp");

        bridge.setAppTitle("{\"title\":\"Orders\"}");
        assertEquals("Orders", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        bridge.useClientInterface("POST", "tag7", "/order/list.json", "{\"page\":1,\"__htj\":{}}", 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocalBackend.requests.contains("/order/list.json?page=1"));
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:resolvePromise('tag7','"));
        String answer = new String(Base64.decode(js.substring(js.indexOf(",'") + 2, js.lastIndexOf("')")), Base64.DEFAULT),
                StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"total\":2"));
    }

    @Test
    public void thePagesUserInfoCarriesTheNicknameThatTheMyTabStored() throws Exception {
        Intent link = open("https://webhost.example/me");
        LocalBackend.serve(RuntimeEnvironment.getApplication(), Collections.emptyMap());
        UserSession.getInstance().setUserId("77");
        UserBean user = new UserBean();
        user.setUserId("77");
        user.setNickName("Ann");
        UserLocalDataManager.getInstance().syncUserFromServer(RuntimeEnvironment.getApplication(), user);
        WebActivity page = Robolectric.buildActivity(WebActivity.class, link).setup().get();
        BrivitorWebApp bridge = (BrivitorWebApp) shadowOf(page.webView).getJavascriptInterface("brivitorApp");

        String info = bridge.getUserInfo();
        assertTrue(info, info.contains("\"nickName\":\"Ann\""));
    }
}
