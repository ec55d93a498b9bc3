package com.brivitor.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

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
import java.time.Duration;
import java.util.Base64;
import java.util.Map;

import com.brivitor.databaseapi.user.entity.Users;

import app.core.IdcManager;
import app.core.LocalBackend;
import app.core.UserDatabaseHelper;
import app.core.UserSession;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountManagerActivityTest {

    @After
    public void reset() {
        LocalBackend.reset();
    }

    @Test
    public void aRememberedAccountIsSwitchedToByLoggingItIn() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        String publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        Application app = GuidePages.start(Map.of(
                "/login/key", "{\"userId\":43,\"signKey\":\"sk9\",\"rsaPubKey\":\"" + publicKey + "\"}",
                "/user", "{\"userId\":\"43\",\"session\":\"s-43\",\"userEmail\":\"bob@example.com\",\"isFirstLogin\":\"0\"}"));
        String idc = IdcManager.getInstance().getIdc();
        UserDatabaseHelper.saveLoginUser(app, "42", "s-42", "Ann", "ann@example.com", "", idc, "gp", "", "normal", (ok, u) -> { });
        UserDatabaseHelper.saveLoginUser(app, "43", "s-old", "Bob", "bob@example.com", "secret123", idc, "gp", "", "normal", (ok, u) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        UserSession.getInstance().saveAllUserData("42", "s-42", "ann@example.com");

        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        center.findViewById(R.id.layout_account_manager).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(AccountManagerActivity.class.getName(), opened.intent.getComponent().getClassName());

        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class, opened.intent).setup().get();
        manager.recyclerView.measure(0, 0);
        manager.recyclerView.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // The two accounts of this data centre and the add tile.
        assertEquals(3, manager.adapter.getItemCount());
        int bob = ((Users) manager.adapter.getData().get(0)).getUserId().equals("43") ? 0 : 1;
        manager.recyclerView.findViewHolderForAdapterPosition(bob).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        String sent = GuidePages.sentTo("/user");
        assertTrue(sent, sent.contains("userName=bob@example.com"));
        assertEquals("43", UserSession.getInstance().getUserId());
        assertEquals("s-43", UserSession.getInstance().getUserSession());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("PhoneList", main.getStringExtra("toPage"));
    }
}
