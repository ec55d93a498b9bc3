package com.brivitor.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.dialog.RobloxUpgradeGuideDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.ServerUrls;
import app.core.UserSession;

/**
 * The Roblox multi-open tip on the cloud phone tab: once the list shows a phone, the tab asks for the
 * kill detail; after the popup chain's welfare sign event, killed phones get the drop-down tip with
 * their count, and closing it leads to the upgrade guide, whose button opens the renewal page.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the extra instrumented package makes Robolectric build one): in the shared one, a
// cloud phone tab that an earlier test class left behind can take the process-wide kill flag and the
// detail first.
@Config(application = Application.class, instrumentedPackages = "com.brivitor.device.robloxkill")
public class RobloxKillTipTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
        UserSession.getInstance().setUserId("");
    }

    private static String pad(String code) {
        return "{\"padCode\":\"" + code + "\",\"padName\":\"" + code + "\",\"padId\":\"" + code + "\",\"userPadId\":\"u"
                + code + "\",\"padStatus\":\"1\",\"vmStatus\":\"1\",\"maintStatus\":\"0\",\"faultStatus\":\"0\","
                + "\"expireFlag\":\"0\",\"padGrade\":\"1\",\"leftTimeInMilliSecond\":\"86400000\"}";
    }

    @Test
    public void killedPhonesGetTheTipThenTheUpgradeGuide() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        UserSession.getInstance().setUserId("roblox-user");
        Map<String, String> backend = new HashMap<>();
        String pads = "[" + pad("RB01") + "," + pad("RB02") + "]";
        backend.put("/pad/group", "{\"totalPadCount\":2,\"groupList\":[{\"userPadGroupId\":\"\",\"groupName\":\"Ungrouped\","
                + "\"type\":1,\"padList\":" + pads + "}]}");
        backend.put("/pad/list", "{\"padList\":" + pads + ",\"controlList\":[],\"padMaintainInfoVos\":[],\"totalCount\":2}");
        // No first-charge draw: the chain goes on to the welfare sign event.
        backend.put("/user/first/charge/draw", "{\"raffleConfigDto\":{\"raffleSwitch\":\"0\"}}");
        backend.put("/roblox/multiopen/kill/detail", "{\"userNoticeShow\":true,\"upgradeGuideShow\":true,\"deviceList\":["
                + "{\"padCode\":\"RB01\",\"killedCount\":2},{\"padCode\":\"RB02\",\"killedCount\":1}]}");
        LocalBackend.serve(app, backend);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PadListHostFragment host = new PadListHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();

        // The list and the popup chain also work on background threads: wait up to 20 s.
        PopupWindow tip = null;
        for (int i = 0; i < 200 && tip == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            tip = shadowOf(app).getLatestPopupWindow();
            if (tip != null && tip.getContentView().findViewById(com.brivitor.device.R.id.roblox_kill_text) == null) {
                tip = null;
            }
            Thread.sleep(tip == null ? 100 : 0);
        }
        assertNotNull("the kill tip drops down: " + LocalBackend.requests, tip);
        assertEquals(app.getString(com.brivitor.device.R.string.device_roblox_kill_popup, 2),
                ((TextView) tip.getContentView().findViewById(com.brivitor.device.R.id.roblox_kill_text)).getText().toString());

        tip.getContentView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RobloxUpgradeGuideDialog guide = (RobloxUpgradeGuideDialog) host.getChildFragmentManager()
                .findFragmentByTag("RobloxUpgradeGuideDialog");
        assertNotNull("closing the tip leads to the upgrade guide", guide);
        assertTrue(LocalBackend.requests.toString(),
                LocalBackend.requests.contains("/roblox/multiopen/kill/read?upgradeGuideRead=true"));

        guide.getView().findViewById(com.brivitor.device.R.id.upgrade_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the upgrade button opens the renewal page", web);
        assertTrue(String.valueOf(web.getExtras()), String.valueOf(web.getExtras()).contains(ServerUrls.renewUrl()));
    }
}
