package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/** A group's phones, as group management opens the list (groupId, groupTitle): only that group's
 * phones are listed; checking one shows the move bar, whose move hands the phone's id to the move
 * screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PadGroupListActivityTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
    }

    /** The screen works on worker threads that post back to the main looper. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void movesTheCheckedPhoneOfTheGroup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/pad/group", "{\"totalPadCount\":3,\"groupList\":["
                + "{\"userPadGroupId\":\"0\",\"groupName\":\"Ungrouped\",\"padList\":[{\"userPadId\":\"u1\",\"padCode\":\"AC01\",\"userPadGroupId\":\"0\"}]},"
                + "{\"userPadGroupId\":\"7\",\"groupName\":\"Farm\",\"padList\":[{\"userPadId\":\"u2\",\"padCode\":\"AC02\",\"userPadGroupId\":\"7\"},"
                + "{\"userPadId\":\"u3\",\"padCode\":\"AC03\",\"userPadGroupId\":\"7\"}]}]}"));

        Intent intent = new Intent(app, PadGroupListActivity.class).putExtra("groupId", "7").putExtra("groupTitle", "Farm");
        PadGroupListActivity activity = Robolectric.buildActivity(PadGroupListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_pad);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.getChildAt(1).performClick();
        View moveBar = activity.findViewById(R.id.layout_pad_operator);
        idleUntil(() -> moveBar.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, moveBar.getVisibility());

        activity.findViewById(R.id.tv_pad_move).performClick();
        ShadowActivity.IntentForResult move = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PadGroupMoveActivity.class.getName(), move.intent.getComponent().getClassName());
        assertEquals(Collections.singletonList("u3"), move.intent.getStringArrayListExtra("pads"));
    }
}
