package com.brivitor.device.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;
import com.brivitor.device.dialog.PadListGuideDialog;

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

import app.core.ActivityTracker;
import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.PadListMode;
import app.core.Router;
import app.core.UserSession;

/**
 * A new user whom the login routed to the new phone page (the stored page mode NEW) gets the
 * page's two-step guide from the dialog queue: the mode button's card, then the device section's;
 * the last "got it" ends the guide and stores that it is not to show again.
 */
@RunWith(RobolectricTestRunner.class)
// Its own sandbox (the extra instrumented package makes Robolectric build one): the dialog queue is
// one per class loader, and a dialog that an earlier test left open (its activity never destroyed)
// keeps the queue waiting, so the guide would never be shown.
@Config(application = Application.class, instrumentedPackages = "com.brivitor.device.dialog.guide")
public class PadListGuideDialogTest {

    @After
    public void reset() {
        MmkvStore.putString2("key_pad_list_page_mode", PadListMode.OLD.name());
        LocalBackend.reset();
        UserSession.getInstance().setUserId("");
    }

    @Test
    public void aNewUsersGuideStepsThroughItsCardsAndIsNotShownAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        app.registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE); // as the app class BriviTor installs it
        UserSession.getInstance().setUserId("guide-user");
        MmkvStore.putString2("key_pad_list_page_mode", PadListMode.NEW.name());
        Map<String, String> backend = new HashMap<>();
        backend.put("/pad/list", "{\"padList\":[{\"padCode\":\"AC01\",\"padName\":\"Phone one\",\"userPadId\":\"uAC01\","
                + "\"padStatus\":\"1\",\"vmStatus\":\"1\",\"maintStatus\":\"0\",\"faultStatus\":\"0\",\"expireFlag\":\"0\","
                + "\"leftTimeInMilliSecond\":\"86400000\"}],\"controlList\":[],\"padMaintainInfoVos\":[],\"totalCount\":1}");
        backend.put("/user/info", "{\"userId\":\"guide-user\",\"newUserFlag\":\"1\"}");
        LocalBackend.serve(app, backend);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PadListHostFragment host = new PadListHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();

        PadListGuideDialog guide = null;
        for (int i = 0; i < 100 && guide == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof PadListGuideDialog) guide = (PadListGuideDialog) f;
            }
            if (guide == null) Thread.sleep(20);
        }
        assertTrue(host.getChildFragmentManager().findFragmentById(R.id.host_container) instanceof PadListNewFragment);
        assertNotNull("the new page queues its guide", guide);

        View card = guide.requireView();
        assertEquals(activity.getString(R.string.basecomp_guide_pro_mode), text(card, R.id.tv_guide_title));
        card.findViewById(R.id.tv_guide_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.basecomp_new_my_device), text(card, R.id.tv_guide_title));

        card.findViewById(R.id.tv_guide_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the guide has closed", guide.isAdded());
        assertFalse(MmkvStore.getBoolean2("guide-usershow_pad_list_guide_dialog", true));
        assertTrue("the pro list may then tip its switch button", MmkvStore.getBoolean2("guide-usernew_guide_seen", false));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
