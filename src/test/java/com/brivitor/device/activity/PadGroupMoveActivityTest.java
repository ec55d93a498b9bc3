package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.LocalBackend;
import app.core.MmkvStore;
import app.core.Router;
import app.core.ViewHolder;

import com.android.basecomp.application.AppStartHelper;
import com.brivitor.device.R;
import com.brivitor.deviceapi.bean.PadGroupBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Moving phones to a group: the screen lists the backend's groups, and picking one moves the
 * phones there and closes with result 405. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PadGroupMoveActivityTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
    }

    @Test
    public void listsTheGroupsAndMovesThePhonesToThePickedOne() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/pad/group", "{\"totalPadCount\":1,\"groupList\":["
                + "{\"userPadGroupId\":\"0\",\"groupName\":\"Ungrouped\",\"padList\":[{\"userPadId\":\"u1\",\"userPadGroupId\":\"0\"}]},"
                + "{\"userPadGroupId\":\"7\",\"groupName\":\"Farm\",\"padList\":[]}]}");
        LocalBackend.serve(app, backend);

        Intent intent = new Intent(app, PadGroupMoveActivity.class)
                .putExtra("pads", new ArrayList<>(Arrays.asList("u1")));
        PadGroupMoveActivity activity = Robolectric.buildActivity(PadGroupMoveActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView list = activity.findViewById(R.id.rv_pad_group);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Farm", ((TextView) list.getChildAt(1).findViewById(R.id.tv_pad_group_name)).getText().toString());

        list.getChildAt(1).findViewById(R.id.tv_move_group).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(405, org.robolectric.Shadows.shadowOf(activity).getResultCode());
    }

    @Test
    public void aRowReboundToATypeSeventeenEntryNoLongerMovesToTheGroupItShowedBefore() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        Map<String, String> backend = new HashMap<>();
        backend.put("/pad/group", "{\"totalPadCount\":1,\"groupList\":[{\"userPadGroupId\":\"7\",\"groupName\":\"Farm\",\"padList\":[]}]}");
        LocalBackend.serve(app, backend);
        Intent intent = new Intent(app, PadGroupMoveActivity.class)
                .putExtra("pads", new ArrayList<>(Arrays.asList("u1")));
        PadGroupMoveActivity activity = Robolectric.buildActivity(PadGroupMoveActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.rv_pad_group);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        // The recycler hands the Farm row's holder to an entry of type 17.
        PadGroupBean.GroupListBean typeSeventeen = new PadGroupBean.GroupListBean();
        typeSeventeen.setType(17);
        activity.adapter.bindGroupItem((ViewHolder) list.getChildViewHolder(list.getChildAt(0)), typeSeventeen, 0);
        list.getChildAt(0).findViewById(R.id.tv_move_group).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(activity.isFinishing());
    }
}
