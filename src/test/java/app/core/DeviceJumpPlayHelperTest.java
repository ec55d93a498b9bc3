package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.activity.PlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** Tapping a phone: one whose control time is used up gets the renewal; a playable one opens the play screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceJumpPlayHelperTest {

    @After
    public void resetSchedulers() {
        LocalBackend.reset();
    }

    @Test
    public void phoneWithoutControlTimeGetsTheRenewalDialog() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, new HashMap<>());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PadEntity pad = new PadEntity();
        pad.setPadCode("AC0001");
        pad.setPadStatus("1");
        pad.setLeftControlTime("0");

        new DeviceJumpPlayHelper().handlePadConnect(activity, activity, pad);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PopupDialog && dialog.isShowing());
        assertEquals("AC0001", MmkvStore.getString2("mPadCode", ""));
    }

    @Test
    public void aPlayablePhoneOpensThePlayScreenThroughItsRoute() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PadEntity pad = new PadEntity();
        pad.setPadCode("AC0002");

        new DeviceJumpPlayHelper().toPlay(activity, activity, pad);

        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            ShadowLooper.idleMainLooper();
            started = Shadows.shadowOf(activity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(PlayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("AC0002", started.getStringExtra("padCode"));
    }

    @Test
    public void aReplaceDialogClosedByBackOpensAgainOnTheScreenWhereThePhoneIsTapped() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        PadEntity pad = new PadEntity();
        pad.setPadCode("AC0003");
        pad.setChangeBootState("1");
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        new DeviceJumpPlayHelper().handlePadConnect(first.get(), first.get(), pad);
        ShadowDialog.getLatestDialog().cancel();
        first.pause().stop().destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();

        new DeviceJumpPlayHelper().handlePadConnect(second, second, pad);

        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog.getContext();
        while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertTrue(dialog.isShowing());
        assertSame(second, owner);
    }
}
