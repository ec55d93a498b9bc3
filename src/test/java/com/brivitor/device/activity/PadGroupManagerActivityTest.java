package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** Group management lists the backend's groups, each with its phone count, and ends with the
 * add-group row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PadGroupManagerActivityTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
    }

    @Test
    public void listsTheGroupsAndTheAddRow() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/pad/group", "{\"totalPadCount\":2,\"groupList\":["
                + "{\"userPadGroupId\":\"0\",\"groupName\":\"Ungrouped\",\"padList\":[{\"userPadId\":\"u1\",\"padCode\":\"AC01\",\"userPadGroupId\":\"0\"}]},"
                + "{\"userPadGroupId\":\"7\",\"groupName\":\"Farm\",\"padList\":[{\"userPadId\":\"u2\",\"padCode\":\"AC02\",\"userPadGroupId\":\"7\"}]}]}"));

        PadGroupManagerActivity activity = Robolectric.buildActivity(PadGroupManagerActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView list = activity.findViewById(R.id.rv_pad_group);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("Farm", ((TextView) list.getChildAt(1).findViewById(R.id.tv_pad_group_name)).getText().toString());
        assertEquals("1 cloud phones", ((TextView) list.getChildAt(1).findViewById(R.id.tv_tip)).getText().toString());
    }
}
