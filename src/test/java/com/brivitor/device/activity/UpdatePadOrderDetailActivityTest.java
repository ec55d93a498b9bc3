package com.brivitor.device.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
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

/** An upgrade task's order detail, as the update history opens it (userPadRenewalTaskId): each
 * phone of the task with its old and new grade; a failed phone shows no grade change. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdatePadOrderDetailActivityTest {

    @After
    public void resetBackend() {
        LocalBackend.reset();
    }

    @Test
    public void listsThePhonesOfTheTask() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);
        AppStartHelper.INSTANCE.initApp(app);
        Router.init(app);
        LocalBackend.serve(app, Collections.singletonMap("/pad/update/history", "{\"renewalLogList\":["
                + "{\"userPadName\":\"Phone one\",\"renewalFlag\":\"2\",\"oldPadClassifyName\":\"VIP\",\"newPadClassifyName\":\"SVIP\","
                + "\"oldExpireTimeMills\":1700000000000,\"newExpireTimeMills\":\"1700000000000\"},"
                + "{\"userPadName\":\"Phone two\",\"renewalFlag\":\"1\",\"oldExpireTimeMills\":1700000000000}]}"));

        Intent intent = new Intent(app, UpdatePadOrderDetailActivity.class).putExtra("userPadRenewalTaskId", "7");
        UpdatePadOrderDetailActivity activity = Robolectric.buildActivity(UpdatePadOrderDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("/pad/update/history?userPadRenewalTaskId=7", LocalBackend.requests.get(0));
        RecyclerView list = activity.findViewById(R.id.update_pad_detail_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals("SVIP", ((TextView) list.getChildAt(0).findViewById(R.id.post_grade_tv)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.post_pad_grade_layout).getVisibility());
    }
}
