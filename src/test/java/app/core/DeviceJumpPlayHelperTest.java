package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/** Tapping a phone whose control time is used up offers the renewal instead of playing. */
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
}
